/*
 * Shows a school passed in EXTRA_SCHOOL: name, address, an optional hotline and a swipeable cover
 * banner with dot indicators. On every onResume the intent's school is shown at once, then a
 * detail query replaces it with the server copy and redraws the texts. The banner adapter and dots
 * are built only on the first successful response, so later responses update the texts but not the
 * covers. Tapping the address opens SchoolMapActivity, and tapping the phone asks for confirmation
 * before opening the dialer.
 */
package com.drabelix.android.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.drabelix.android.R;
import com.drabelix.android.model.Cover;
import com.drabelix.android.model.School;
import com.drabelix.android.net.Request;
import com.drabelix.android.net.SimpleRespondListener;
import com.brivezo.dialog.DialogUtil;
import com.brivezo.lib.ioc.annotations.InjectView;
import com.brivezo.lib.ioc.annotations.OnClick;
import com.brivezo.universalimageloader.core.ImageLoader;
import com.brivezo.util.CollectionUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 学校详情
 */
public class SchoolDetailActivity extends ActivityBaseCommonTitle {

	public static final String EXTRA_SCHOOL = "extra_school";

	@InjectView(R.id.tv_name)
	private TextView tvName;
	@InjectView(R.id.tv_location)
	@OnClick("onClickLocation")
	private TextView tvLocation;
	@InjectView(R.id.tv_phone)
	@OnClick("onClickPhone")
	private TextView tvPhone;
	@InjectView(R.id.lay_phone)
	private LinearLayout layPhone;
	@InjectView(R.id.divider_phone)
	private View dividerPhone;
	@InjectView(R.id.rg_banner)
	private RadioGroup rgBanner;
	@InjectView(R.id.view_pager)
	private ViewPager viewPager;

	private School mSchool;
	private AdapterBanner mAdapter;

	@Override
	protected int initContentView() {
		return R.layout.activity_school_detail;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView();
	}

	private void initView() {
		// Keeps the dot indicators in step with the pager. The visibility and bounds checks cover
		// one or no cover, where no dots are added.
		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				if (rgBanner.getVisibility() == View.VISIBLE) {
					if (position >= 0 && position < rgBanner.getChildCount()) {
						View child = rgBanner.getChildAt(position);
						if (child != null) {
							rgBanner.check(child.getId());
						}
					}
				}
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});
	}

	protected void onClickLocation() {
		Intent intent = new Intent(mContext, SchoolMapActivity.class);
		// The map screen receives the current mSchool, which is the server copy once a detail
		// response has arrived.
		intent.putExtra(EXTRA_SCHOOL, mSchool);
		startActivity(intent);
	}

	protected void onClickPhone() {
		DialogInterface.OnClickListener clickedOk = new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				try {
					// ACTION_DIAL opens the dialer with the number filled in but places no call.
					// The try block catches a failure to start it, such as no app handling the
					// intent.
					Intent intent = new Intent(Intent.ACTION_DIAL);
					intent.setData(Uri.parse("tel:" + tvPhone.getText()));
					mContext.startActivity(intent);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		};
		// Only the confirm button carries a listener; the cancel button is given null.
		DialogUtil.showDialog(mContext, "确定要拨打电话吗？", "确定", clickedOk, "取消", null);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Read again on each resume, so the passed school shows immediately, before the network
		// copy arrives.
		mSchool = (School) getIntent().getSerializableExtra(EXTRA_SCHOOL);
		setupSchoolData();
		sendQuerySchoolDetail();
		JPushInterface.onResume(this);
	}

	private void setupSchoolData() {
		tvName.setText(mSchool.getTitle());
		tvLocation.setText(mSchool.getAddress());
		String hotline = mSchool.getHotline();
		// With no hotline, both the phone row and its divider are hidden. The else branch shows
		// them again, because this method runs a second time with the server copy.
		if (TextUtils.isEmpty(hotline)) {
			layPhone.setVisibility(View.GONE);
			dividerPhone.setVisibility(View.GONE);
		} else {
			layPhone.setVisibility(View.VISIBLE);
			dividerPhone.setVisibility(View.VISIBLE);
			tvPhone.setText(hotline);
		}
	}

	private void sendQuerySchoolDetail() {
		Request.SchoolQuery.detail(mContext, mSchool.getId(), new SimpleRespondListener<School>() {

			@Override
			public void onSuccess(School data) {
				mSchool = data;
				setupSchoolData();
				// Covers are bound only once, so a response after a later resume keeps the
				// existing banner and dots.
				if (mAdapter == null) {
					mAdapter = new AdapterBanner(mContext, data.getCovers());
					viewPager.setAdapter(mAdapter);
					initBannerRadioGroup(data);
				}
			}

			private void initBannerRadioGroup(School data) {
				int size = CollectionUtil.size(data.getCovers());
				// One or zero covers need no indicator, so the group is left untouched.
				if (size <= 1) {
					return;
				}
				rgBanner.setVisibility(View.VISIBLE);
				int dp4 = SchoolDetailActivity.this.dp2px(4);
				int dp12 = SchoolDetailActivity.this.dp2px(12);
				// Each dot is 12dp square with 4dp on each side, e.g. 3 covers take 3 × (12 + 4 +
				// 4) = 60dp.
				for (int i = 0; i < size; i++) {
					RadioButton rbtn = new RadioButton(mContext);
					RadioGroup.LayoutParams lp = new RadioGroup.LayoutParams(dp12, dp12);
					lp.leftMargin = dp4;
					lp.rightMargin = dp4;
					rbtn.setLayoutParams(lp);
					// Dots are neither clickable nor focusable, so only swiping the pager changes
					// the checked dot.
					rbtn.setClickable(false);
					rbtn.setFocusableInTouchMode(false);
					rbtn.setFocusable(false);
					// A transparent button drawable hides the radio circle, leaving only the
					// selector background.
					rbtn.setButtonDrawable(R.color.transparent);
					rbtn.setBackgroundResource(R.drawable.selector_rbtn_banner);
					rgBanner.addView(rbtn);
				}
				// Checks the first dot to match the pager's initial page 0.
				rgBanner.check(rgBanner.getChildAt(0).getId());
			}
		});
	}

	private static class AdapterBanner extends PagerAdapter {

		private Context mContext;
		private List<Cover> mCovers;
		/**
		 * ImageViews keyed by page position, created on first use and never cleared.
		 */
		private SparseArray<ImageView> views = new SparseArray<ImageView>();

		public AdapterBanner(Context context, List<Cover> covers) {
			mContext = context;
			// A null cover list becomes an empty one, so getCount returns 0 and getItem never
			// reads from null.
			if (covers == null) {
				mCovers = new ArrayList<Cover>();
			} else {
				mCovers = covers;
			}
		}

		@Override
		public int getCount() {
			return CollectionUtil.size(mCovers);
		}

		public Cover getItem(int position) {
			return mCovers.get(position);
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// page views are cached by position
			ImageView view = views.get(position, null);
			if (view == null) {
				view = new ImageView(mContext);
				view.setScaleType(ImageView.ScaleType.CENTER_CROP);
				view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
				views.put(position, view);
			}
			// The image is requested again every time a page is instantiated, even when its view
			// came from the cache.
			ImageLoader.getInstance().displayImage(getItem(position).getCover(), view);
			container.addView(view);
			return view;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// The view leaves the container but stays in the cache for the next instantiateItem at
			// this position.
			ImageView view = views.get(position, null);
			if (view != null) {
				container.removeView(view);
			}
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// instantiateItem returns the view itself as the page key, so an identity check
			// matches them.
			return view == object;
		}
	}
}

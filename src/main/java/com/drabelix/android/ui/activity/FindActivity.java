/*
 * Builds the discovery screen: a paged list of hot galleries with two header views above it, a
 * banner pager of activities and a city radio group. Picking a city sets cityId, clears the list
 * and asks for page one again. Each gallery request remembers the city it was sent for, and its
 * response is dropped if the user has switched city since. mHotQuerying stops onResume and a
 * repeated city callback from starting a second request while one is running. Pull-to-refresh
 * starts again from the first page, and load-more asks for the next page.
 */
package com.drabelix.android.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import cn.jpush.android.api.JPushInterface;

import com.drabelix.android.R;
import com.drabelix.android.adapter.AdapterGalleryHot;
import com.drabelix.android.model.Activity;
import com.drabelix.android.model.Gallery;
import com.drabelix.android.net.Request;
import com.drabelix.android.net.SimpleRespondListener;
import com.brivezo.lib.ioc.annotations.InjectView;
import com.brivezo.net.HttpResult;
import com.brivezo.universalimageloader.core.ImageLoader;
import com.brivezo.universalimageloader.core.assist.ImageSize;
import com.brivezo.util.CollectionUtil;
import com.brivezo.util.ViewUtil;
import com.brivezo.widget.improve.IOnRefreshListener;
import com.brivezo.widget.improve.ListViewHelper;
import com.brivezo.widget.improve.PullRefreshLoadMoreListView;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.List;

/**
 * 发现
 */
public class FindActivity extends ActivityBaseCommonTitle implements IOnRefreshListener, RadioGroup.OnCheckedChangeListener {

	/**
	 * The index matches the radio buttons in onCheckedChanged; index 0 means all cities.
	 */
	private static final String[] CITYS_ID = {
		"0", "1010", "1011", "1291"
	}; // 全部、北京、上海、广州

	@InjectView(R.id.lv) private PullRefreshLoadMoreListView lv;
	/**
	 * This is set in initHeaderView, not by injection, so the header must be built before
	 * rgCitys.check in onCreate.
	 */
	private RadioGroup rgCitys;
	private CirclePageIndicator indicators;

	private AdapterGalleryHot mAdapter;
	private AdapterBanner mAdapterBanner;
	private String cityId;
	/**
	 * Set when a gallery request starts, and cleared only by a response for the city that is still
	 * selected.
	 */
	private boolean mHotQuerying;

	private ViewPager vpBanner;
	@Override
	protected int initContentView() {
		return R.layout.layout_simple_pull_load_more_list;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		mAdapter = new AdapterGalleryHot(mContext);

		// The banner header goes in first, so it sits above the city header, and both are added
		// before setAdapter.
		lv.addHeaderView(initBannerView());
		lv.addHeaderView(initHeaderView());
		lv.setAdapter(mAdapter);
		lv.setIOnRefreshListener(this);


		cityId = CITYS_ID[0];
		// check() fires onCheckedChanged, which sends the first gallery query; onResume then sees
		// mHotQuerying and does not send a second one.
		rgCitys.check(R.id.rbtn_all);
	}

	private View initBannerView(){
		View view = ViewUtil.inflate(mContext, R.layout.header_find_banner);

		indicators = (CirclePageIndicator) view.findViewById(R.id.indicators);
		vpBanner = (ViewPager) view.findViewById(R.id.vp_banner);

		// The banner is two thirds of the screen width high, for example 1080 px wide gives 720
		// px.
		int height = getScreenWidth() * 2 / 3;

		vpBanner.setLayoutParams(new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, height));

		return view;
	}

	private View initHeaderView(){
		View view = ViewUtil.inflate(mContext, R.layout.header_find);

		rgCitys = (RadioGroup) view.findViewById(R.id.rg_citys);
		rgCitys.setOnCheckedChangeListener(this);

		return view;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// The old value is kept so that a repeated callback for the same city can be told apart
		// from a real change.
		String lastCityId = cityId;
		switch (rgCitys.getCheckedRadioButtonId()) {
		case R.id.rbtn_all:
			cityId = CITYS_ID[0];
			break;

		case R.id.rbtn_beijing:
			cityId = CITYS_ID[1];
			break;

		case R.id.rbtn_shanghai:
			cityId = CITYS_ID[2];
			break;

		case R.id.rbtn_guangzhou:
			cityId = CITYS_ID[3];
			break;

		default:
			break;
		}
		// check() reports the same selection twice; the query already running for it is kept.
		if (mHotQuerying && cityId.equals(lastCityId)) {
			return;
		}

		// The old city's rows are cleared and the loading view shown before the new query, so
		// stale items never mix in.
		mAdapter.clearData();
		lv.showLoadingProgress();
		refreshHotGallery();
	}


	// 重新查询
	private void refreshHotGallery(){
		// The page number is reset first, because sendQueryHotGallery always asks for lv's current
		// page.
		lv.resetPageNo();
		sendQueryHotGallery();
	}

	@Override
	protected void onResume() {
		super.onResume();

		// The banner is asked for again on each resume until a non-empty list has arrived.
		if(mAdapterBanner == null || mAdapterBanner.isEmpty()) {
			sendQueryGalleryRecommend();	// 巴诺Item
		}
		if(mAdapter.isEmpty() && !mHotQuerying) {
			lv.showLoadingProgress();
			sendQueryHotGallery();	// 画册查询
		}

		JPushInterface.onResume(this);
	}

	// 查询画册
	private void sendQueryHotGallery() {
		// The city is captured per request; a late reply for an older city returns without
		// touching mHotQuerying, because the newer request now owns that flag.
		final String queryCityId = cityId;
		mHotQuerying = true;
		Request.GalleryQuery.hot(mContext, queryCityId, lv.getPageNo(), 10, new SimpleRespondListener<List<Gallery>>() {

			@Override
			public void onSuccess(List<Gallery> data) {
				if(!queryCityId.equals(cityId)) {	// 查询过程中切换了城市
					return ;
				}
				mHotQuerying = false;
				// The page size of 10 here must match the 10 passed to the request; the failure
				// path passes null to the same helper.
				ListViewHelper.handleResult(lv, mAdapter, data, 10);
			}

			@Override
			public void onFail(int status, String error, HttpResult result) {
				if(!queryCityId.equals(cityId)) {	// 查询过程中切换了城市
					return ;
				}
				mHotQuerying = false;
				ListViewHelper.handleResult(lv, mAdapter, null, 10);
			}
		});
	}

	// 查询巴诺Item
	private void sendQueryGalleryRecommend() {
		Request.ActivityQuery.query(mContext, new SimpleRespondListener<List<Activity>>() {
			@Override
			public void onSuccess(List<Activity> data) {
				// Each successful reply builds a new adapter, and the indicator is attached only
				// after the pager has it.
				mAdapterBanner = new AdapterBanner(mContext, data);
				vpBanner.setAdapter(mAdapterBanner);

				indicators.setViewPager(vpBanner);
			}
		});
	}

	@Override
	public void onRefresh() {
		refreshHotGallery();
	}

	@Override
	public void loadMore() {
		sendQueryHotGallery();
	}

	/**
	 * Builds one full-size ImageView per activity and keeps that activity in the view's tag for
	 * the click handler.
	 */
	private class AdapterBanner extends PagerAdapter implements View.OnClickListener {
		private Context mContext;
		private List<Activity> activitys;

		public AdapterBanner(Context context, List<Activity> activitys) {
			this.mContext = context;
			this.activitys = activitys;
		}

		public boolean isEmpty() {
			return CollectionUtil.isEmpty(activitys);
		}

		private Activity getItem(int position) {
			return activitys.get(position);
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			Activity activity = getItem(position);

			ImageView iv = new ImageView(mContext);
			iv.setBackgroundResource(R.color.app_gray_light);
			iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
			iv.setLayoutParams(new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT));

			// The icon is loaded at a square of screen width by screen width.
			ImageLoader.getInstance().displayImage(activity.getIcon(), iv, null,
					new ImageSize(getScreenWidth(), getScreenWidth()), null);

			container.addView(iv);

			// 设置数据
			iv.setTag(activity);
			iv.setOnClickListener(this);

			return iv;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			if(object != null && object instanceof View) {
				container.removeView((View) object);
			}
		}

		@Override
		public int getCount() {
			return CollectionUtil.size(activitys);
		}


		@Override
		public boolean isViewFromObject(View view, Object object) {
			// instantiateItem returns the page view itself, so an identity check is enough.
			return view == object;
		}

		@Override
		public void onClick(View v) {
			Activity activity = (Activity) v.getTag();

			Intent intent = new Intent(mContext, ActivityDetailActivity.class);
			intent.putExtra("extra_activity", activity);
			// This calls startActivity on the outer activity; the adapter's own mContext is only
			// used to build the Intent.
			startActivity(intent);
		}

	}
}

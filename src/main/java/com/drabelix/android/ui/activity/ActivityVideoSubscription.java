/*
 * Hosts the video subscription pages in a ViewPager with two text tabs and a sliding indicator
 * line. onCreate reads the start page from the "fragment index" extra. initView binds the tabs and
 * pager, init builds the single-fragment adapter and the page listener and picks the start page,
 * and initTabLineWidth sizes the indicator to a quarter of the screen width. Tab clicks and page
 * selection both restyle the tabs through resetTextView, and onPageSelected records currentIndex,
 * which onPageScrolled uses to place the indicator.
 */
package com.drabelix.android.ui.activity;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drabelix.android.R;
import com.drabelix.android.adapter.FragmentAdapter;
import com.drabelix.android.app.BabyPlanApp;
import com.drabelix.android.ui.fragment.FragmentVideoSubscriptionBoutique;

import java.util.ArrayList;
import java.util.List;

/**
 * 影音订阅主页面
 */
public class ActivityVideoSubscription extends ActivityBaseCommonTitle
		implements View.OnClickListener {

	/**
	 * Start page taken from the intent, 0 when the extra is absent.
	 */
	private int currentItemPosition = 0;
	private List<Fragment> mFragmentList = new ArrayList<>();
	private ImageView mTabLineIv;// 左下角滚动的图片
	private TextView tv2, tv3;
	private ViewPager mPageVp;
	private FragmentVideoSubscriptionBoutique fragment2;
	private FragmentAdapter mFragmentAdapter;

	private ImageView iv_back;
	/**
	 * Last selected page, set in onPageSelected; onPageScrolled compares it with the scroll
	 * position to tell a forward drag from a backward one.
	 */
	private int currentIndex;
	/**
	 * A quarter of the screen width; it is also the base offset added to every indicator margin.
	 */
	private int tabLineWidth;

	private int screenWidth;

	/**
	 * Indicator layout params kept by initTabLineWidth; onPageScrolled fetches its own copy from
	 * the view instead.
	 */
	private LinearLayout.LayoutParams lp;

	@Override
	protected int initContentView() {
		return R.layout.fragment_video_subscription;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		currentItemPosition = getIntent().getIntExtra("fragment index", 0);

		initView();
		init();
		initTabLineWidth();
	}

	private void initView() {

		// Hides the base title bar; going back is handled by iv_back instead.
		titleView.setVisibility(View.GONE);

		iv_back = (ImageView) findViewById(R.id.iv_back);
		iv_back.setOnClickListener(this);

		tv2 = (TextView) findViewById(R.id.tv2);
		tv3 = (TextView) findViewById(R.id.tv3);

		tv2.setOnClickListener(this);
		tv3.setOnClickListener(this);
		mTabLineIv = (ImageView) findViewById(R.id.id_tab_line_iv);
		mPageVp = (ViewPager) findViewById(R.id.id_page_vp);
		// Keeps up to two pages on each side of the current one alive instead of recreating them.
		mPageVp.setOffscreenPageLimit(2);

	}

	private void init() {

		fragment2 = new FragmentVideoSubscriptionBoutique();
		mFragmentList.add(fragment2);
		mFragmentAdapter = new FragmentAdapter(getSupportFragmentManager());
		mFragmentAdapter.setData(mFragmentList);
		mPageVp.setAdapter(mFragmentAdapter);

		mPageVp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageScrollStateChanged(int state) {

			}

			@Override
			public void onPageScrolled(int position, float offset, int offsetPixels) {

				LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mTabLineIv.getLayoutParams();
				Log.e("offset:", offset + "");
				/**
				 * 利用currentIndex(当前所在页面)和position(下一个页面)以及offset来
				 * 设置mTabLineIv的左边距 滑动场景：
				 * 
				 * 记 1->2 2->1 0->1 1->0 2->3 3->2
				 */

				if (currentIndex == 0 && position == 0)// 0->1
				{
					// Forward drag: margin = offset × quarter + currentIndex × quarter +
					// tabLineWidth. On a 1080-px screen (quarter 270), halfway out of page 0
					// (offset 0.5) gives 135 + 0 + 270 = 405.
					lp.leftMargin = (int) (offset * (screenWidth * 1.0 / 4) + currentIndex
							* (screenWidth / 4)) + tabLineWidth;

				} else if (currentIndex == 1 && position == 0) // 1->0
				{
					// A backward drag uses -(1 - offset), so the line moves left from the current
					// tab: halfway from page 1 to 0 on the same screen gives -135 + 270 + 270 =
					// 405, the same point the forward drag reaches.
					lp.leftMargin = (int) (-(1 - offset) * (screenWidth * 1.0 / 4) + currentIndex
							* (screenWidth / 4)) + tabLineWidth;

				} else if (currentIndex == 1 && position == 1) // 1->2
				{
					lp.leftMargin = (int) (offset * (screenWidth * 1.0 / 4) + currentIndex
							* (screenWidth / 4)) + tabLineWidth;
				} else if (currentIndex == 2 && position == 1) // 2->1
				{
					lp.leftMargin = (int) (-(1 - offset) * (screenWidth * 1.0 / 4) + currentIndex
							* (screenWidth / 4)) + tabLineWidth;
				} else if (currentIndex == 2 && position == 2) // 2->3
				{
					lp.leftMargin = (int) (offset * (screenWidth * 1.0 / 4) + currentIndex
							* (screenWidth / 4)) + tabLineWidth;
				} else if (currentIndex == 3 && position == 2) // 3->2
				{
					lp.leftMargin = (int) (-(1 - offset) * (screenWidth * 1.0 / 4) + currentIndex
							* (screenWidth / 4)) + tabLineWidth;
				}

				// The params must be set back on the view for the new margin to take effect.
				mTabLineIv.setLayoutParams(lp);
			}

			@Override
			public void onPageSelected(int position) {
				// 重置颜色
				resetTextView();
				// Position 0 highlights tv2 and 1 highlights tv3; any other position leaves both
				// unselected after the reset.
				switch (position) {
				case 0:
					tv2.setTextColor(getResources().getColor(R.color.white));
					tv2.setBackground(getResources().getDrawable(R.drawable.shape_circle_left_selected));
					break;

				case 1:
					tv3.setTextColor(getResources().getColor(R.color.white));
					tv3.setBackground(getResources().getDrawable(R.drawable.shape_circle_right_selected));
					break;
				default:
					break;
				}

				currentIndex = position;

			}
		});
		// Selecting the start page here runs onPageSelected, which styles the matching tab.
		mPageVp.setCurrentItem(currentItemPosition);

		// The app-wide isPaush flag overrides the intent's start page with page 1 and is then
		// cleared, so it applies to one launch only.
		if(BabyPlanApp.isPaush){
			mPageVp.setCurrentItem(1);
			BabyPlanApp.isPaush = false;
		}
	}

	/**
	 * 初始化滚动条的宽度
	 */
	private void initTabLineWidth() {
		DisplayMetrics dpMetrics = new DisplayMetrics();
		getWindow().getWindowManager().getDefaultDisplay()
				.getMetrics(dpMetrics);
		screenWidth = dpMetrics.widthPixels;

		// Stored apart from lp.width because onPageScrolled adds it to every margin.
		tabLineWidth = screenWidth / 4;

		lp = (LinearLayout.LayoutParams) mTabLineIv.getLayoutParams();
		lp.width = screenWidth / 4;
		mTabLineIv.setLayoutParams(lp);

	}

	/**
	 * 重置颜色
	 */

	private void resetTextView() {
		tv2.setTextColor(getResources().getColor(R.color.app_text_color));
		tv2.setBackground(getResources().getDrawable(R.drawable.shape_circle_left_unselected));
		tv3.setTextColor(getResources().getColor(R.color.app_text_color));
		tv3.setBackground(getResources()
				.getDrawable(R.drawable.shape_circle_right_unselected));
	}
	
	/**切换到第二个页面*/
	public void setCurrentTab(){
        // Moves to page 1; onPageSelected then restyles the tabs.
        mPageVp.setCurrentItem(1);
	}


	@Override
	public void onClick(View v) {
		// Resetting first leaves only the clicked tab highlighted; a back click just resets the
		// tabs and then finishes.
		resetTextView();
		switch (v.getId()) {

		case R.id.iv_back:
			finish();
			break;
		case R.id.tv2:
			// 设置颜色
			tv2.setTextColor(getResources().getColor(R.color.white));
			tv2.setBackground(getResources().getDrawable(R.drawable.shape_circle_left_selected));
			// Changing the page also runs onPageSelected, which repeats this styling and updates
			// currentIndex.
			mPageVp.setCurrentItem(0);
			break;
		case R.id.tv3:
			// 设置颜色
			tv3.setTextColor(getResources().getColor(R.color.white));
			tv3.setBackground(getResources()
					.getDrawable(R.drawable.shape_circle_right_selected));
			// The second tab's page is 1 (see onPageSelected), but the adapter holds only page 0.
			mPageVp.setCurrentItem(1);
			break;
		default:
			break;
		}

	}

}

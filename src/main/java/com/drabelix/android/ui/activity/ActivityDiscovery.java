/*
 * Runs a discovery screen with an auto-cycling banner pager on top and tiles that open other
 * screens. Each resume queries the banners, and a non-empty answer makes getview build N+2 pager
 * pages, with one padding page at each end, plus N dots. changeListener loads the selected page's
 * image and jumps from a padding page to its matching real page without animation. It also stores
 * in finalpositoin the page that runnable moves to; runnable repeats every 5 seconds on the shared
 * handler. Dragging stops that loop, settling restarts it, and onStop removes it.
 */
package com.drabelix.android.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.drabelix.android.R;
import com.drabelix.android.adapter.AdapterBannerPager;
import com.drabelix.android.core.UserManager;
import com.drabelix.android.model.HomeRecommendNew;
import com.drabelix.android.net.IRespondListener;
import com.drabelix.android.net.Request;
import com.drabelix.android.utils.WebViewUtil;
import com.brivezo.log.Log;
import com.brivezo.net.HttpResult;
import com.brivezo.universalimageloader.core.ImageLoader;
import com.brivezo.util.TextUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * PagerOnclic lets the banner adapter report taps back to onclicPager.
 */
public class ActivityDiscovery extends ActivityBaseCommonTitle implements View.OnClickListener,
		AdapterBannerPager.PagerOnclic {

	private ImageView iv_back, iv_search, iv_sign;
	private LinearLayout lay_see_gallery, lay_listen_story, lay_line_live, lay_art,lay_shopping,lay_offline_vip;
	private Intent myIntent;
	/**
	 * Replaced only by a non-empty query result; banner index i is shown on pager page i + 1.
	 */
	private List<HomeRecommendNew.Advertise> bannerList = new ArrayList<HomeRecommendNew.Advertise>();

	AdapterBannerPager bannerAdapter;
	ViewPager viewPager;
	LinearLayout ll_dian;
	/**
	 * Pager pages, bannerList.size() + 2 of them; getview clears and refills this same list object
	 * that was handed to the adapter.
	 */
	List<ImageView> viewsList = new ArrayList<ImageView>();
	/**
	 * One dot per banner, indexed by banner index.
	 */
	List<ImageView> imageList;

	/**
	 * Next page for the timer to show; starts at 1, the first real banner.
	 */
	int finalpositoin = 1;
	/**
	 * True while runnable is posted, so the settling case does not post it a second time.
	 */
	boolean isstart = false;

	Handler handler = new Handler();
	/**
	 * Each run re-posts itself, so one post starts a loop that lasts until removeCallbacks. If
	 * setCurrentItem throws, the re-post is skipped and the loop ends.
	 */
	Runnable runnable = new Runnable() {
		public void run() {
			try {
				viewPager.setCurrentItem(finalpositoin);
				handler.postDelayed(runnable, 5000);
			} catch (Exception e) {
				Log.e("轮播图异常" + e.getMessage());
			}
		}
	};

	@Override
	protected int initContentView() {
		return R.layout.fragment_home_find;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		initView();
	}

	private void initView() {
		titleView.setVisibility(View.GONE);

		// 得到viewPager
		viewPager = (ViewPager) this.findViewById(R.id.mViewPager);

		ViewTreeObserver pagerV = viewPager.getViewTreeObserver();
		pagerV.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				// Removed on the first call so the size is set once. Height is width / 2.3, for
				// example 1080 px wide gives int 469 px tall.
				viewPager.getViewTreeObserver().removeGlobalOnLayoutListener(this);
				ViewGroup.LayoutParams layParams = viewPager.getLayoutParams();
				layParams.width = viewPager.getWidth();
				layParams.height = (int) (viewPager.getWidth() / 2.3);
				viewPager.setLayoutParams(layParams);
			}
		});

		// 防止切换的时候，后面页面被清空后重新加载
		viewPager.setOffscreenPageLimit(5);
		// Built before any banners exist; it is only attached to the pager in getview.
		bannerAdapter = new AdapterBannerPager(viewsList, this);
		// 得到底部小圆点
		ll_dian = (LinearLayout) findViewById(R.id.ll_dian);

		iv_back = (ImageView) findViewById(R.id.iv_back);
		iv_search = (ImageView) findViewById(R.id.iv_search);
		iv_sign = (ImageView) findViewById(R.id.iv_sign);
		lay_see_gallery = (LinearLayout) findViewById(R.id.lay_see_gallery);
		lay_listen_story = (LinearLayout) findViewById(R.id.lay_listen_story);
		lay_line_live = (LinearLayout) findViewById(R.id.lay_line_live);
		lay_art = (LinearLayout) findViewById(R.id.lay_art);
		lay_shopping = (LinearLayout) findViewById(R.id.lay_shopping);
		lay_offline_vip = (LinearLayout) findViewById(R.id.lay_offline_vip);

		setListener();
	}

	private void setListener() {
		iv_back.setOnClickListener(this);
		iv_search.setOnClickListener(this);
		iv_sign.setOnClickListener(this);
		lay_see_gallery.setOnClickListener(this);
		lay_listen_story.setOnClickListener(this);
		lay_line_live.setOnClickListener(this);
		lay_art.setOnClickListener(this);
		lay_shopping.setOnClickListener(this);
		lay_offline_vip.setOnClickListener(this);
	}

	@Override
	public void onResume() {
		// The banner is queried again on every resume, so both the view list and the dot list are
		// rebuilt in getview. Until an answer with banners arrives, the old banners stay.
		queryAdvertise();
		handler.postDelayed(runnable, 5000);// 打开定时器，5秒后执行runnable操作
		isstart = true;
		super.onResume();
	}

	@Override
	public void onStop() {
		handler.removeCallbacks(runnable);// 关闭定时器处理
		isstart = false;
		super.onStop();
	}

	/**
	 * 得到轮播图
	 */
	private void queryAdvertise() {
		Request.RequestBanner.queryBanner(mContext, 1, new IRespondListener<HomeRecommendNew>() {
			@Override
			public void onSuccess(HomeRecommendNew data) {
				// An empty or missing list keeps the previous banners and pages untouched.
				if (data.getAdvertiseList() != null && data.getAdvertiseList().size() > 0) {
					bannerList = data.getAdvertiseList();
					getview();
				} else {
					toastShort("null data");
				}
			}

			@Override
			public void onFail(int status, String error, HttpResult result) {
				toastShort("网络异常");
			}
		});
	}

	@Override
	public void onClick(View v) {
		Intent intentS;
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;

		case R.id.iv_search:
			intentS = new Intent(mContext, ActivitySearch.class);
			startActivity(intentS);
			break;

		case R.id.iv_sign:
			// The sign page opens only when UserManager.isLoginToActivity returns false.
			if (!UserManager.isLoginToActivity(this)) {
				Intent intentSing = new Intent(mContext, ActivitySign.class);
				startActivity(intentSing);
			}
			break;

		case R.id.lay_see_gallery:
			toActivityLoadFragment(1);
			break;

		case R.id.lay_listen_story:
			toActivityLoadFragment(2);
			break;

		case R.id.lay_line_live:
			Intent intnetLive = new Intent(this, ActivityQiNiuMain.class);
			startActivity(intnetLive);
			break;

		case R.id.lay_art:
			Intent artisticIntent = new Intent(mContext, ActivityArtisticTheory.class);
			startActivity(artisticIntent);
			break;

		case R.id.lay_shopping:
			Intent webShoppingIntent = new Intent(mContext, ActivityShowWeb.class);
			webShoppingIntent.putExtra("webUrl", "https://shop.example/store"); 
			startActivity(webShoppingIntent);
			break;
			
		case R.id.lay_offline_vip:
			 Intent vipIntent=new Intent(mContext,ActivityOfflineVip.class);
			 startActivity(vipIntent);
			break;
			
		default:
			break;
		}

	}

	/**
	 * The tiles pass type 1 and 2; ActivityLoadFragment reads it from the "type" extra.
	 */
	private void toActivityLoadFragment(int type) {
		Intent intent = new Intent(mContext, ActivityLoadFragment.class);
		intent.putExtra("type", type);
		mContext.startActivity(intent);
	}

	/**
	 * getview()描述：得到ViewPager的View
	 */
	public void getview() {
		// The list is emptied and the adapter notified before new pages are added.
		if (viewsList == null) {
			viewsList = new ArrayList<ImageView>();
		} else {
			viewsList.clear();
			bannerAdapter.notifyDataSetChanged();
		}

		// For example 3 banners give 5 pages: page 0 shows banner 2, pages 1–3 show banners 0–2,
		// and page 4 shows banner 0.
		int length = bannerList.size() + 2;
		for (int i = 0; i < length; i++) {
			ImageView mViewPagerImageView = new ImageView(this);
			android.view.ViewGroup.LayoutParams viewPagerImageViewParams = new android.view.ViewGroup.LayoutParams(
					android.view.ViewGroup.LayoutParams.FILL_PARENT, android.view.ViewGroup.LayoutParams.FILL_PARENT);
			mViewPagerImageView.setLayoutParams(viewPagerImageViewParams);
			mViewPagerImageView.setScaleType(ImageView.ScaleType.FIT_XY);
			viewsList.add(mViewPagerImageView);
		}

		if (imageList == null) {
			imageList = new ArrayList<ImageView>();
		} else {
			// Old dots are removed from ll_dian so repeated resumes do not pile up dots.
			imageList.clear();
			ll_dian.removeAllViews();
		}

		for (int i = 0; i < bannerList.size(); i++) {
			ImageView imageView = new ImageView(this);
			imageView.setTag("" + i);
			imageView.setBackgroundResource(R.drawable.feature_point);
			// Each dot is a fixed 30 by 30 px.
			ll_dian.addView(imageView, new ViewGroup.LayoutParams(30, 30));
			imageList.add(imageView);
		}

		viewPager.setAdapter(bannerAdapter);
		viewPager.setOnPageChangeListener(changeListener);
		// Starts on page 1, the first real banner, not on the leading padding page.
		viewPager.setCurrentItem(1);
		bannerAdapter.notifyDataSetChanged();
	}

	/**
	 * 页卡切换监听
	 */
	ViewPager.OnPageChangeListener changeListener = new ViewPager.OnPageChangeListener() {

		@Override
		public void onPageScrollStateChanged(int state) {
			// Idle needs no action: the timer state is already settled by the dragging and
			// settling cases.
			switch (state) {
			case ViewPager.SCROLL_STATE_IDLE:

				break;
			case ViewPager.SCROLL_STATE_DRAGGING:
				// 手势滑动中
				// 停止定时器
				handler.removeCallbacks(runnable);
				isstart = false;
				break;
			case ViewPager.SCROLL_STATE_SETTLING:
				// A timer-driven page change also settles, but isstart is then still true, so
				// nothing is posted twice.
				if (!isstart) {
					handler.postDelayed(runnable, 5000);
					isstart = true;
				}
				break;
			}
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {

		}

		@Override
		public void onPageSelected(int position) {
			// With 3 banners: page 0 shows banner 2 and sets the next page to 4; page 4 shows
			// banner 0 and sets it to 0; page 2 shows banner 1 and sets it to 3.
			int newPosition = position;
			if (position == 0) {
				ImageLoader.getInstance().displayImage(bannerList.get(bannerList.size() - 1).getPictureBig(),
						viewsList.get(position));
				finalpositoin = bannerList.size() + 1;
			} else if (position == viewsList.size() - 1) {
				ImageLoader.getInstance().displayImage(bannerList.get(0).getPictureBig(), viewsList.get(position));
				finalpositoin = 0;
			} else {
				ImageLoader.getInstance().displayImage(bannerList.get(position - 1).getPictureBig(),
						viewsList.get(position));
				finalpositoin = position + 1;
			}

			// Padding pages redirect without animation, 0 to 3 and 4 to 1 for 3 banners. That jump
			// selects the real page, which runs this method again and lands in the dot-update
			// branch.
			if (position == 0) {
				newPosition = bannerList.size();
			} else if (position == bannerList.size() + 1) {
				newPosition = 1;
			}
			if (position != newPosition) {
				viewPager.setCurrentItem(newPosition, false);
			} else {
				int startnum = position;
				int countnum = viewsList.size() - 2;
				if (viewsList != null && countnum > 0) {
					String wz = startnum + "/" + countnum;
				}
				// Page p highlights dot p - 1.
				setimageview_dian(position - 1);
			}
		}

	};

	// 改变小圆点的方法
	public void setimageview_dian(int position) {
		// Exactly the dot at position is given the current-point background; an out-of-range
		// position leaves every dot plain.
		for (int i = 0; i < bannerList.size(); i++) {
			if (position == i) {
				imageList.get(i).setBackgroundResource(R.drawable.feature_point_cur);
			} else {
				imageList.get(i).setBackgroundResource(R.drawable.feature_point);
			}
		}
	}

	/**
	 * 轮播图点击事件
	 */
	@Override
	public void onclicPager(int position) {
		// position is a pager page index, so page 1 reads banner 0.
		String url = bannerList.get(position - 1).getLink();
		if (!TextUtil.isEmpty(url)) {
			// A link longer than four characters that starts with "http" stops the timer and opens
			// in a web view. Any other link of that length is read as JSON.
			if (url.length() > 4) {
				url.substring(0, 4);
				if (url.substring(0, 4).equals("http")) {
					isstart = false;
					handler.removeCallbacks(runnable);
					WebViewUtil.webView(this, url, "");
				} else {
					try {
						// The JSON needs an int "type" and a string "id". The type picks the
						// target screen, and some targets receive the id as an extra.
						JSONObject linkJson = new JSONObject(url);
						int type = linkJson.getInt("type");
						String id = linkJson.getString("id");

						switch (type) {
						case 0:// 首页
							myIntent = new Intent(mContext, HomeActivity.class);
							break;

						case 1:// 绘本馆绘本
							myIntent = new Intent(mContext, ActivityShowPictureBook.class);
							myIntent.putExtra("galleryId", id);
							break;

						case 2:// 听故事绘本
							myIntent = new Intent(mContext, ActivityAudioGalleryPlayer.class);
							myIntent.putExtra("audioId", id);
							break;

						case 3:// 看视频
							myIntent = new Intent(mContext, ActivityPlayVideo.class);
							myIntent.putExtra("videoId", id);
							break;

						case 4:// 点播
							myIntent = new Intent(mContext, ActivityVideoSubscription.class);
							myIntent.putExtra("fragment index", 0);
							break;

						case 5:// 直播
							myIntent = new Intent(mContext, ActivityLiveCourse.class);
							break;

						case 6:// 预告
							myIntent = new Intent(mContext, ActivityLiveYuGaoList.class);
							break;

						case 7:// webView
							myIntent = new Intent(mContext, ActivityShowWeb.class);
							myIntent.putExtra("webUrl", id);
							break;

						case 8:// 精品视频
							myIntent = new Intent(mContext, ActivityVideoBoutique.class);
							myIntent.putExtra("videoId", id);
							break;

						case 9:// 单个直播
							myIntent = new Intent(mContext, ActivityLiveCourseDetail.class);
							myIntent.putExtra("courseId", Integer.parseInt(id));
							break;
							
						case 10:// 原创绘本详情
							myIntent = new Intent(mContext, ActivityOriginalPictureBookDetail.class);
							myIntent.putExtra("stuBooksID", id);
							break;
							
						case 11:// 艺术理论
							myIntent = new Intent(mContext, ActivityArtisticTheory.class);
							break;
						}

					} catch (JSONException e) {
						e.printStackTrace();
						myIntent = new Intent(mContext, HomeActivity.class);
					}

					if (myIntent != null) {
						mContext.startActivity(myIntent);
					}
				}
			}
		}
	}
}

/*
 * Shows a home "find" page: a looping banner carousel fed by a server query, a dot indicator under
 * it, and a row of shortcut buttons that open other screens. Each resume refetches banners, and a
 * successful reply replaces bannerList, after which getview rebuilds the pager pages and the dots.
 * changeListener keeps finalpositoin pointing at the page to show next, which runnable moves to
 * every five seconds, and it redirects the two helper pages at the ends to real ones so the
 * carousel appears endless. Tapping a banner goes through onclicPager, which opens either a web
 * page or a screen chosen by a JSON link.
 */
package com.drabelix.android.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import androidx.viewpager.widget.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.drabelix.android.R;
import com.drabelix.android.adapter.AdapterBannerPager;
import com.drabelix.android.app.BabyPlanApp;
import com.drabelix.android.core.UserManager;
import com.drabelix.android.model.HomeRecommendNew;
import com.drabelix.android.net.IRespondListener;
import com.drabelix.android.net.Request;
import com.drabelix.android.ui.activity.ActivityArtisticTheory;
import com.drabelix.android.ui.activity.ActivityAudioGalleryPlayer;
import com.drabelix.android.ui.activity.ActivityLiveCourseDetail;
import com.drabelix.android.ui.activity.ActivityLiveYuGaoList;
import com.drabelix.android.ui.activity.ActivityLoadFragment;
import com.drabelix.android.ui.activity.ActivityOfflineVip;
import com.drabelix.android.ui.activity.ActivityPlayVideo;
import com.drabelix.android.ui.activity.ActivityQiNiuMain;
import com.drabelix.android.ui.activity.ActivitySearch;
import com.drabelix.android.ui.activity.ActivityShowPictureBook;
import com.drabelix.android.ui.activity.ActivityShowWeb;
import com.drabelix.android.ui.activity.ActivitySign;
import com.drabelix.android.ui.activity.ActivityVideoBoutique;
import com.drabelix.android.ui.activity.HomeActivity;
import com.drabelix.android.utils.WebViewUtil;
import com.brivezo.log.Log;
import com.brivezo.net.HttpResult;
import com.brivezo.universalimageloader.core.ImageLoader;
import com.brivezo.util.TextUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class FragmentHomeFind extends FragmentBase implements View.OnClickListener, AdapterBannerPager.PagerOnclic {
	
	/**
	 * Inflated once and kept for the fragment's life, so later onCreateView calls reuse it and
	 * initView with its listeners runs only once.
	 */
	private View view;
	private ImageView iv_search, iv_sign;
	LinearLayout ll_dian;
	private LinearLayout lay_see_gallery;
	private LinearLayout lay_listen_story;
	private LinearLayout lay_line_live;
	private LinearLayout lay_art;
	private LinearLayout lay_shopping;
	private LinearLayout lay_offline_vip;

	/**
	 * Banners from the last successful query; it starts empty and is replaced as a whole, never
	 * appended to.
	 */
	private List<HomeRecommendNew.Advertise> bannerList = new ArrayList<HomeRecommendNew.Advertise>();

	/**
	 * Set only by onclicPager, which clears it before building the intent for a non-web link.
	 */
	private Intent myIntent;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if (view == null)  {
			view = View.inflate(mContext,R.layout.fragment_home_find, null);
			initView();
		}
		// 缓存的viewView需要判断是否已经被加过parent，
		// 如果有parent需要从parent删除，要不然会发生这个view已经有parent的错误。
		ViewGroup parent = (ViewGroup) view.getParent();
		if (parent != null) {
			parent.removeView(view);
		}
		return view;
	}

	private void initView() {
		viewPager = (ViewPager) view.findViewById(R.id.mViewPager);
		// 应该确保view的布局已经填充完成，然后再获取view的宽、高
		ViewTreeObserver vto = viewPager.getViewTreeObserver();
		// The listener removes itself on its first call, so the size is fixed once from the first
		// measured width; a width of 1080 px gives a height of (int)(1080 / 2.3) = 469 px.
		vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

			@Override
			public void onGlobalLayout() {
				viewPager.getViewTreeObserver().removeGlobalOnLayoutListener(this);
				ViewGroup.LayoutParams layParams = viewPager.getLayoutParams();
				layParams.width = viewPager.getWidth();
				layParams.height = (int) (viewPager.getWidth() / 2.3);
				viewPager.setLayoutParams(layParams);
			}
		});
		viewPager.setOffscreenPageLimit(5);
		// The adapter holds viewsList itself, which getview clears and refills, so the adapter
		// sees rebuilt pages without being recreated.
		bannerAdapter = new AdapterBannerPager(viewsList, this);
		ll_dian = (LinearLayout) view.findViewById(R.id.ll_dian);
		iv_search = (ImageView) view.findViewById(R.id.iv_search);
		iv_sign = (ImageView) view.findViewById(R.id.iv_sign);
		lay_see_gallery = (LinearLayout) view.findViewById(R.id.lay_see_gallery);
		lay_listen_story = (LinearLayout) view.findViewById(R.id.lay_listen_story);
		lay_line_live = (LinearLayout) view.findViewById(R.id.lay_line_live);
		lay_art = (LinearLayout) view.findViewById(R.id.lay_art);
		lay_shopping = (LinearLayout) view.findViewById(R.id.lay_shopping);
		lay_offline_vip = (LinearLayout) view.findViewById(R.id.lay_offline_vip);

		setListener();
	}

	private void setListener() {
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
		// Banners are refetched on every resume; the shown ones stay until new ones arrive. The
		// auto-scroll is restarted here and stopped in onStop, so at most one pending runnable
		// should exist while the fragment is visible.
		queryAdvertise();
		handler.postDelayed(runnable, 5000);
		isstart = true;
		super.onResume();
	}

	@Override
	public void onStop() {
		handler.removeCallbacks(runnable);
		isstart = false;
		super.onStop();
	}

	private void queryAdvertise() {
		// Asks for banners with argument 1; an empty or missing list keeps the previous banners
		// and pages and only shows a toast, as does a failed request.
		Request.RequestBanner.queryBanner(mContext, 1,
				new IRespondListener<HomeRecommendNew>() {
					@Override
					public void onSuccess(HomeRecommendNew data) {
						if (data.getAdvertiseList() != null
								&& data.getAdvertiseList().size() > 0) {
							bannerList = data.getAdvertiseList();
							getview();
						} else {
							toastShort("null data");
						}
					}

					@Override
					public void onFail(int status, String error,
							HttpResult result) {
						toastShort("网络异常");
					}
				});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_search:
			Intent intentS = new Intent(mContext, ActivitySearch.class);
			startActivity(intentS);
			break;
		case R.id.iv_sign:
			// The sign screen opens only when UserManager.isLoginToActivity returns false for this
			// activity.
			if(!UserManager.isLoginToActivity(getActivity())){
				Intent intentSing = new Intent(mContext,ActivitySign.class);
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
			Intent intnetLive = new Intent(getActivity(), ActivityQiNiuMain.class);
			getActivity().startActivity(intnetLive);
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
			Intent vipIntent = new Intent(mContext, ActivityOfflineVip.class);
			startActivity(vipIntent);
			break;
		default:
			break;
		}
	}

	/**
	 * Opens ActivityLoadFragment with a "type" extra; the gallery button passes 1 and the story
	 * button passes 2.
	 */
	private void toActivityLoadFragment(int type) {
		Intent intent = new Intent(mContext,ActivityLoadFragment.class);
		intent.putExtra("type",type);
		mContext.startActivity(intent);
	}

	// 轮播图
	boolean isstart;
	Handler handler = new Handler();
	ViewPager viewPager;
	AdapterBannerPager bannerAdapter;
	/**
	 * Jumps to finalpositoin as last computed by onPageSelected, then reposts itself after five
	 * seconds, so one post keeps the carousel turning until removeCallbacks. If the jump throws,
	 * the error is logged and the repost is skipped, which ends the chain.
	 */
	Runnable runnable = new Runnable() {
		@Override
		public void run() {
			try {
				viewPager.setCurrentItem(finalpositoin);
				handler.postDelayed(runnable, 5000);
			} catch (Exception e) {
				Log.e("轮播图异常" + e.getMessage());
			}
		}
	};
	List<ImageView> viewsList = new ArrayList<ImageView>();
	/**
	 * Page the auto-scroll moves to next; it starts at 1, the first real banner page.
	 */
	int finalpositoin = 1;

	/**
	 * Builds bannerList.size() + 2 pages: page 0 mirrors the last banner, pages 1 to n hold the
	 * banners in order, and page n + 1 mirrors the first. With three banners there are five pages,
	 * 0 to 4, and page 4 shows banner 0. No pictures load here; onPageSelected loads each page's
	 * image when that page is selected.
	 */
	public void getview() {
		if (viewsList == null) {
			viewsList = new ArrayList<ImageView>();
		} else {
			viewsList.clear();
			// Notifying while the list is empty lets the adapter drop its old pages before the
			// refill.
			bannerAdapter.notifyDataSetChanged();
		}
		for (int i = 0; i < bannerList.size() + 2; i++) {
			ImageView mViewPagerImageView = new ImageView(getActivity());
			ViewGroup.LayoutParams mViewPagerImageViewParams = new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			mViewPagerImageView.setLayoutParams(mViewPagerImageViewParams);
			mViewPagerImageView.setScaleType(ImageView.ScaleType.FIT_XY);
			viewsList.add(mViewPagerImageView);
		}

		if (imageList == null) {
			imageList = new ArrayList<ImageView>();
		} else {
			imageList.clear();
			ll_dian.removeAllViews();
		}
		// One dot per real banner, 30 by 30 px, tagged with its zero-based index as a string.
		for (int i = 0; i < bannerList.size(); i++) {
			ImageView image = new ImageView(getActivity());
			image.setTag(i + "");
			image.setBackgroundResource(R.drawable.feature_point);
			ll_dian.addView(image, new ViewGroup.LayoutParams(30, 30));
			imageList.add(image);
		}

		viewPager.setAdapter(bannerAdapter);
		viewPager.setOnPageChangeListener(changeListener);
		// Opens on page 1, the first real banner, so the helper page 0 is never the starting page.
		viewPager.setCurrentItem(1);
		bannerAdapter.notifyDataSetChanged();
	}

	ViewPager.OnPageChangeListener changeListener = new ViewPager.OnPageChangeListener() {
		@Override
		public void onPageScrollStateChanged(int state) {
			// Dragging cancels the pending auto-scroll; once the pager starts settling,
			// auto-scroll restarts with a fresh five-second delay unless isstart shows one is
			// already queued.
			switch (state) {
			case ViewPager.SCROLL_STATE_DRAGGING:// 手势滑动中
				handler.removeCallbacks(runnable);
				isstart = false;
				break;
			case ViewPager.SCROLL_STATE_SETTLING:// 界面切换中
				if (!isstart) {
					handler.postDelayed(runnable, 5000);
					isstart = true;
				}
				break;
			default:
				break;
			}
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		}

		@Override
		public void onPageSelected(int position) {
			// Loads this page's picture and sets finalpositoin to the page after it: n + 1 at page
			// 0, 0 at the last page, else position + 1. With three banners, selecting page 3 sets
			// it to 4, the helper page.
			if (position == 0) {
				ImageLoader.getInstance().displayImage(
						bannerList.get(bannerList.size() - 1).getPictureBig(),
						viewsList.get(position));
				finalpositoin = bannerList.size() + 1;
			} else if (position == viewsList.size() - 1) {
				ImageLoader.getInstance().displayImage(
						bannerList.get(0).getPictureBig(),
						viewsList.get(position));
				finalpositoin = 0;
			} else {
				ImageLoader.getInstance().displayImage(
						bannerList.get((position - 1)).getPictureBig(),
						viewsList.get(position));
				finalpositoin = position + 1;
			}

			// 首尾的辅助页跳转到对应的真实页
			int pageIndex = position;
			if (position == 0) {
				pageIndex = bannerList.size();
			} else if (position == bannerList.size() + 1) {
				pageIndex = 1;
			}
			// With three banners, page 0 redirects to 3 and page 4 to 1; the instant jump fires
			// onPageSelected again for the real page, which then recomputes finalpositoin and
			// updates the dots.
			if (position != pageIndex) {
				viewPager.setCurrentItem(pageIndex, false);
			} else {
				String bzs = position + "/" + (viewsList.size() - 2);
				if (viewsList != null && viewsList.size() - 2 > 0) {
					bzs = position + "/" + (viewsList.size() - 2);
				}
				// Dots are zero-based, one behind the page index.
				setimageview_dian(position - 1);
			}

		}
	};

	List<ImageView> imageList;

	/**
	 * Highlights the dot at the given zero-based banner index and resets all others; an index
	 * outside 0 to n - 1 leaves every dot plain.
	 */
	public void setimageview_dian(int position) {
		for (int i = 0; i < bannerList.size(); i++) {
			if (position == i) {
				imageList.get(i).setBackgroundResource(
						R.drawable.feature_point_cur);
			} else {
				imageList.get(i).setBackgroundResource(R.drawable.feature_point);
			}
		}
	}

	@Override
	public void onclicPager(int position) {
		// position is the pager page, so position - 1 is the banner index; links that are empty or
		// four characters or shorter are ignored.
		String url = bannerList.get(position - 1).getLink();
		if (TextUtil.isEmpty(url) || url.length() <= 4) {
			return;
		}
		String code = url.substring(0, 4);

		// A link starting with "http" opens in a web view and stops auto-scroll here; onResume
		// restarts it.
		if (url.substring(0, 4).equals("http")) {
			isstart = false;
			handler.removeCallbacks(runnable);
			WebViewUtil.webView(getActivity(), url, "");
		} else {
			myIntent = null;
			// Any other link is parsed as a JSON object with an int "type" and a string "id"; the
			// type picks the screen and the id goes into that screen's extra.
			try {
				JSONObject obj = new JSONObject(url);
				int type = obj.getInt("type");
				String id = obj.getString("id");
				switch (type) {
				case 0:
					myIntent = new Intent(mContext, HomeActivity.class);
					break;
				case 1:
					// 绘本书
					myIntent = new Intent(mContext,
							ActivityShowPictureBook.class);
					myIntent.putExtra("galleryId", id);
					break;
				case 2:
					// 有声书
					myIntent = new Intent(mContext,
							ActivityAudioGalleryPlayer.class);
					myIntent.putExtra("audioId", id);
					break;
				case 3:
					// 视频
					myIntent = new Intent(mContext, ActivityPlayVideo.class);
					myIntent.putExtra("videoId", id);
					break;
				case 4:
					// 想象
					myIntent = new Intent(mContext, HomeActivity.class);
					myIntent.putExtra("homePageIndex", 1);
					// Type 4 also sets BabyPlanApp.isPaush before opening HomeActivity on page
					// index 1.
					BabyPlanApp.isPaush = true;
					break;
				// Type 5 starts no activity; it switches the hosting HomeActivity to tab 2,
				// leaving myIntent null.
				case 5:
					// 找到
					((HomeActivity)getActivity()).setCurrentTab(2);

					break;
				case 6:
					// 直播预告
					myIntent = new Intent(mContext,
							ActivityLiveYuGaoList.class);

					break;
				case 7:
					// 网页
					myIntent = new Intent(mContext, ActivityShowWeb.class);
					myIntent.putExtra("webUrl", id);
					break;
				case 8:
					// 精品课——播放视频
					myIntent = new Intent(mContext, ActivityVideoBoutique.class);
					myIntent.putExtra("videoId", id);
					break;
				case 9:
					// 线上课,进入详情页面
					myIntent = new Intent(mContext, ActivityLiveCourseDetail.class);
					// The course screen takes the id as an int, so it is parsed from the JSON
					// string.
					myIntent.putExtra("courseId", Integer.parseInt(id));
					break;
				// An unknown type leaves myIntent null, so nothing is started.
				default:
					break;
				}
			} catch (JSONException e) {
				e.printStackTrace();
				myIntent = new Intent(mContext, HomeActivity.class);
			}

			if (this.myIntent != null) {
				mContext.startActivity(myIntent);
			}
		}

	}

}

/*
 * Shows a recommendation feed: a list whose header holds an auto-advancing banner carousel,
 * shortcut tiles and a scrolling text ticker. The fetch from Request.QueryGallery runs when the
 * view is first built and again on every resume. Each success refreshes the list adapter, while
 * the banner pages, dots and ticker are built only from the first success. The carousel wraps by
 * keeping one extra page at each end, and onPageSelected jumps from those ends to the matching
 * real page. A Handler runnable advances to finalpositoin every 5000 ms and is stopped on stop or
 * while the user drags; banner taps turn each link into a web page or an in-app screen.
 */
package com.drabelix.android.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import androidx.viewpager.widget.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.drabelix.android.R;
import com.drabelix.android.adapter.AdapterBannerPager;
import com.drabelix.android.adapter.AdapterFragmentRecommendGalleryShowNew;
import com.drabelix.android.app.BabyPlanApp;
import com.drabelix.android.core.UserManager;
import com.drabelix.android.model.AdEntity;
import com.drabelix.android.model.HomeRecommendNew;
import com.drabelix.android.net.IRespondListener;
import com.drabelix.android.net.Request;
import com.drabelix.android.ui.activity.ActivityAudioGalleryPlayer;
import com.drabelix.android.ui.activity.ActivityLiveYuGaoList;
import com.drabelix.android.ui.activity.ActivityPlayVideo;
import com.drabelix.android.ui.activity.ActivityRanking;
import com.drabelix.android.ui.activity.ActivityShowPictureBook;
import com.drabelix.android.ui.activity.ActivityShowWeb;
import com.drabelix.android.ui.activity.ActivityVideoBoutique;
import com.drabelix.android.ui.activity.HomeActivity;
import com.drabelix.android.utils.BitmapUtils;
import com.drabelix.android.utils.ImageOptions;
import com.drabelix.android.utils.WebViewUtil;
import com.drabelix.android.widget.ADTextView;
import com.brivezo.net.HttpResult;
import com.brivezo.universalimageloader.core.ImageLoader;
import com.brivezo.util.TextUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own click listener for the header tiles, as the tap callback of the banner pager
 * adapter, and as the list adapter's gallery-selection callback, which it forwards to an outside
 * listener.
 */
public class FragmentRecommendGalleryShow extends FragmentBase implements
		View.OnClickListener, AdapterBannerPager.PagerOnclic,
		AdapterFragmentRecommendGalleryShowNew.IOnSelectedPager {

	private ListView lv;
	private View view;
	private View topView;
	private AdapterFragmentRecommendGalleryShowNew mAdapter;
	LinearLayout ll_dian;
	List<ImageView> imageList;
	ViewPager viewPager;
	/**
	 * Banners from the first successful fetch; real banner i is shown on pager page i + 1.
	 */
	private List<HomeRecommendNew.Advertise> bannerList;
	private List<HomeRecommendNew.Roll> RollList;
	/**
	 * Stays true until the first successful fetch, so the carousel and ticker are built once;
	 * getview adds dots to ll_dian each time it runs.
	 */
	private boolean isFirstComeOn = true;
	/**
	 * Pager pages: one per banner, plus a copy of the last banner at page 0 and a copy of the
	 * first at the end.
	 */
	List<ImageView> viewsList;
	private int screenWidth;
	/**
	 * Page the runnable scrolls to next, which onPageSelected sets to the page after the selected
	 * one; starts at 1, the first real banner.
	 */
	int finalpositoin = 1;
	Handler handler = new Handler();
	/**
	 * True while the runnable is queued, so settling after a drag does not post it a second time.
	 */
	boolean isstart = false;
	
	private IOnSelectedPager listener;
	private ADTextView mADTextView;
	private List<AdEntity> mList = new ArrayList<AdEntity>();
	private LinearLayout lay_online,lay_jigouruzhu,
			lay_teacher_reviews, lay_yishuxiu;
	private ImageView iv_shopping_mall;
	/**
	 * Moves to finalpositoin and posts itself again, so it repeats every 5000 ms until it is
	 * removed from handler.
	 */
	Runnable runnable = new Runnable() {
		@Override
		public void run() {
			viewPager.setCurrentItem(finalpositoin);
			handler.postDelayed(this, 5000);
		}
	};
	
	/** 跳转 **/
	private Intent myIntent;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		// The inflated view is kept across calls, so the header, adapter and first fetch are set
		// up only once.
		if (null == view) {
			view = View.inflate(mContext, R.layout.list_view, null);
			initView();

			//寻找自己服务器的数据
			queryRecommendNew();

		}

		// A reused view may still be attached from an earlier call, and a view can have only one
		// parent, so it is detached before being returned.
		ViewGroup parent = (ViewGroup) view.getParent();
		if (parent != null) {
			parent.removeView(view);
		}
		return view;
	}

	private void initView() {
		this.lv = (ListView) view.findViewById(R.id.lv);

		// add headerview
		lv.addHeaderView(initTopView());

		mAdapter = new AdapterFragmentRecommendGalleryShowNew(getActivity());
		mAdapter.setIOnSelectedPager(this);
		lv.setAdapter(mAdapter);
	}

	private View initTopView() {
		WindowManager wm = getActivity().getWindowManager();
		// The banner is sized from the display width, with height = width / 2.07; for example,
		// 1080 px wide gives (int) 521.7 = 521 px tall.
		screenWidth = wm.getDefaultDisplay().getWidth();

		topView = View.inflate(getActivity(),
				R.layout.fragment_recommend_gallery_show_title_view, null);
		viewPager = (ViewPager) topView.findViewById(R.id.mViewPager);
		ViewGroup.LayoutParams layParams = viewPager.getLayoutParams();
		layParams.width = screenWidth;
		layParams.height = (int) (screenWidth /2.07);
		viewPager.setLayoutParams(layParams);
		// Keeps up to five pages on each side of the current one attached, so nearby banners are
		// not rebuilt while swiping.
		viewPager.setOffscreenPageLimit(5);

		ll_dian = (LinearLayout) topView.findViewById(R.id.ll_dian);
		lay_online = (LinearLayout) topView.findViewById(R.id.lay_online);
		lay_online.setOnClickListener(this);
		lay_teacher_reviews = (LinearLayout) topView.findViewById(R.id.lay_teacher_reviews);
		lay_teacher_reviews.setOnClickListener(this);
		lay_yishuxiu = (LinearLayout) topView.findViewById(R.id.lay_yishuxiu);
		lay_yishuxiu.setOnClickListener(this);
		lay_jigouruzhu = (LinearLayout) topView.findViewById(R.id.lay_jigouruzhu);
		lay_jigouruzhu.setOnClickListener(this);
		iv_shopping_mall = (ImageView) topView.findViewById(R.id.iv_shopping_mall);
		iv_shopping_mall.setImageBitmap(BitmapUtils.readBitMap(getActivity(),
				R.drawable.icon_shoping_mall));
		mADTextView = (ADTextView) topView.findViewById(R.id.ad_textview);
		mADTextView.setSpeed(5);// 设置滚动速度
		mADTextView.setInterval(5000);// 设置滚动的内容停留时间
		mADTextView.setFrontColor(0xff666666);// 设置字体颜色
		mADTextView.setBackColor(0xff000000);// 设置背景色

		return topView;
	}

	// 获取viewpage 以及点的 view
	public void getview() {
		// Needs bannerList set and ll_dian empty. Builds bannerList.size() + 2 full-size pages;
		// for example, 3 banners give pages 0..4, where 0 and 4 are the wrap copies. Images are
		// loaded later, page by page, in onPageSelected.
		viewsList = new ArrayList<ImageView>();
		int length = bannerList.size() + 2;
		for (int i = 0; i < length; i++) {
			ImageView mViewPagerImageView = new ImageView(getActivity());
			ViewGroup.LayoutParams viewPagerImageViewParams = new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
			mViewPagerImageView.setLayoutParams(viewPagerImageViewParams);
			mViewPagerImageView.setScaleType(ImageView.ScaleType.FIT_XY);
			viewsList.add(mViewPagerImageView);
		}

		// One 30 x 30 px dot per real banner, tagged with its index; setimageview_dian switches
		// their drawables.
		imageList = new ArrayList<ImageView>();

		for (int i = 0; i < bannerList.size(); i++) {
			ImageView imageView = new ImageView(getActivity());
			imageView.setTag(i + "");
			imageView.setBackgroundResource(R.drawable.feature_point);
			ll_dian.addView(imageView, new ViewGroup.LayoutParams(30, 30));
			imageList.add(imageView);
		}

		AdapterBannerPager adapter = new AdapterBannerPager(viewsList, this);
		viewPager.setAdapter(adapter);
		viewPager.setOnPageChangeListener(changeListener);
		// Starts on page 1, the first real banner, so page 0 is there for swiping back to the last
		// banner.
		viewPager.setCurrentItem(1);
	}

	private void queryRecommendNew() {
		Request.QueryGallery.queryRecommendNew(mContext, new IRespondListener<HomeRecommendNew>() {

			@Override
			public void onSuccess(HomeRecommendNew data) {

				// The list gets the fresh data on every success; only the header parts below
				// depend on isFirstComeOn.
				mAdapter.setupData(data);
				mAdapter.notifyDataSetChanged();
				
				if (isFirstComeOn) {
					bannerList = data.getAdvertiseList();
					getview();
					RollList = data.getRollList();
					if (RollList!=null && !RollList.isEmpty()) {
						initADTextView(RollList);
					}
				}
				isFirstComeOn = false;
			
			}

			@Override
			public void onFail(int status, String error, HttpResult result) {
				// A failure only shows a short toast, and the adapter keeps its previous data.
				toastShort("网络异常");			
			}

		});
	}
	
	private void initADTextView(List<HomeRecommendNew.Roll> RollList) {
		// Each roll item becomes an entry with its introduction as text and its link as target;
		// mList is not cleared here, so it keeps entries from every call.
		for (HomeRecommendNew.Roll roll : RollList) {
			AdEntity adEntity = new AdEntity(roll.getIntroduction(), "", roll.getLink());
			mList.add(adEntity);
		}
        mADTextView.setTexts(mList);
        // A ticker tap opens the entry's link in ActivityShowWeb under the "webUrl" extra.
        mADTextView.setOnItemClickListener(new ADTextView.OnItemClickListener() {
            @Override
            public void onClick(String mUrl) {
            	Intent intent = new Intent(getActivity(),ActivityShowWeb.class);
             	intent.putExtra("webUrl", mUrl);
       		 	startActivity(intent);
            	}
        });
	}

	@Override
	public void onClick(View v) {
		Intent inOnline = null;
		Intent webShoppingIntent;
		// Each tile opens its screen only when UserManager.isLoginToActivity returns false;
		// lay_teacher_reviews and lay_yishuxiu start nothing in either case.
		switch (v.getId()) {
		case R.id.lay_online:
			if (!UserManager.isLoginToActivity(getActivity())) {
				inOnline = new Intent(mContext, ActivityRanking.class);
				startActivity(inOnline);
			}
			break;
		case R.id.lay_teacher_reviews:
			if (!UserManager.isLoginToActivity(getActivity())) {
				
			}
			break;
		case R.id.lay_yishuxiu:
			if (!UserManager.isLoginToActivity(getActivity())) {
				
			}
			break;
		case R.id.lay_jigouruzhu:
			if (!UserManager.isLoginToActivity(getActivity())) {
				webShoppingIntent = new Intent(mContext, ActivityShowWeb.class);
				startActivity(webShoppingIntent);
			}
			break;

		}
	}

	@Override
	public void onResume() {
		// Fetches again on every resume, including right after the fetch made in onCreateView, and
		// restarts auto-scroll after 5000 ms; onStop removes the same runnable, so resume and stop
		// must pair up to keep only one queued.
		queryRecommendNew();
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

	ViewPager.OnPageChangeListener changeListener = new ViewPager.OnPageChangeListener() {

		@Override
		public void onPageSelected(int position) {
			// With no banners there are only the two wrap pages, so nothing is shown or moved.
			if (bannerList.isEmpty()) {
				return;
			}
			// Page p shows banner p - 1, page 0 shows the last banner, and the last page shows the
			// first. finalpositoin becomes the page after this one; on page 0 that is
			// bannerList.size() + 1.
			if (position == 0) {
				ImageLoader.getInstance().displayImage(
						bannerList.get(bannerList.size() - 1).getPictureBig(),
						viewsList.get(position),
						ImageOptions.ImageOriginalOption());
				finalpositoin = bannerList.size() + 1;
			} else if (position == viewsList.size() - 1) {
				ImageLoader.getInstance().displayImage(
						bannerList.get(0).getPictureBig(),
						viewsList.get(position),
						ImageOptions.ImageOriginalOption());
				finalpositoin = 0;
			} else {
				ImageLoader.getInstance().displayImage(
						bannerList.get(position - 1).getPictureBig(),
						viewsList.get(position),
						ImageOptions.ImageOriginalOption());
				finalpositoin = position + 1;
			}
			// pageIndex is the real page that matches this one; with 3 banners, page 0 maps to 3,
			// page 4 maps to 1, and other pages map to themselves.
			int pageIndex = position;
			if (position == 0) {
				pageIndex = bannerList.size();
			} else if (position == bannerList.size() + 1) {
				pageIndex = 1;
			}

			// On a wrap copy the pager jumps without animation to the matching real page, so the
			// carousel seems endless; selecting that real page then sets the dots.
			if (position != pageIndex) {
				viewPager.setCurrentItem(pageIndex, false);
			} else {

				int page = position;
				int pageCount = viewsList.size() - 2;
				if (viewsList != null && pageCount > 0) {
					String pageLabel = page + "/" + pageCount;
				}
				// Real page p lights dot p - 1.
				setimageview_dian(position - 1);
			}

		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		@Override
		public void onPageScrollStateChanged(int state) {
			switch (state) {
			case ViewPager.SCROLL_STATE_IDLE:

				break;
			// Dragging stops auto-scroll; once the pager settles, the runnable is queued again,
			// 5000 ms from then.
			case ViewPager.SCROLL_STATE_DRAGGING:
				handler.removeCallbacks(runnable);
				isstart = false;
				break;
			case ViewPager.SCROLL_STATE_SETTLING:
				if (!isstart) {
					handler.postDelayed(runnable, 5000);
					isstart = true;
				}
				break;
			}

		}
	};

	// 点的切换
	public void setimageview_dian(int position) {

		// Lights only the dot at position; a position outside 0..size-1 leaves every dot plain.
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
		// The pager position is one ahead of the banner index because page 0 is the wrap copy.
		String url = bannerList.get(position-1).getLink();
		if (TextUtil.isEmpty(url)) {
			return;
		}
		// Links of four characters or fewer are ignored. A link starting with "http" opens in a
		// web view and stops auto-scroll; any other link is read as JSON with an int type and a
		// string id, e.g. {"type":2,"id":"15"} opens ActivityAudioGalleryPlayer with audioId "15".
		if (url.length() >4 ) {
			String prefix = url.substring(0, 4);
	    		if (prefix.equals("http")) {
	    			isstart = false;
	    			handler.removeCallbacks(runnable);
	    			WebViewUtil.webView(getActivity(),url, "");
			} else {
				try {
					JSONObject obj = new JSONObject(url);
					int type = obj.getInt("type");
					String id = obj.getString("id");
					switch (type) {
					case 0:
						myIntent = new Intent(mContext,HomeActivity.class);
						break;
					case 1:
						myIntent = new Intent(mContext,ActivityShowPictureBook.class);
						myIntent.putExtra("galleryId", id);
						break;
					case 2:
						myIntent = new Intent(mContext,ActivityAudioGalleryPlayer.class);
						myIntent.putExtra("audioId", id);
						break;
					case 3:
						myIntent = new Intent(mContext,ActivityPlayVideo.class);
						myIntent.putExtra("videoId", id);
						break;
					case 4:
						myIntent = new Intent(mContext,HomeActivity.class);
						myIntent.putExtra("homePageIndex", 1);
						BabyPlanApp.isPaush = true;
						break;
					case 5:
						myIntent = new Intent(mContext,HomeActivity.class);
						myIntent.putExtra("homePageIndex", 2);
						break;
					case 6:
						myIntent = new Intent(mContext,ActivityLiveYuGaoList.class);
						break;
					case 7:
						myIntent = new Intent(mContext,ActivityShowWeb.class);
						myIntent.putExtra("webUrl", id);
						break;
					case 8:
						myIntent = new Intent(mContext,ActivityVideoBoutique.class);
						myIntent.putExtra("videoId", id);
					default:
						break;
					}
				} catch (JSONException e) {
					e.printStackTrace();
					// JSON that cannot be parsed, or that lacks type or id, opens HomeActivity.
					myIntent = new Intent(mContext,HomeActivity.class);
				}
				if (myIntent != null) {
					mContext.startActivity(myIntent);
				}
			}
		}
		
	}

	/**
	 * Receives the gallery index picked in the list adapter, passed on by OnSelectedGallery.
	 */
	public interface IOnSelectedPager {
		void OnSelectedGallery(int positon);
	}

	@Override
	public void OnSelectedGallery(int pagerIndex) {
		if (listener != null) {
			listener.OnSelectedGallery(pagerIndex);
		}
	}

	/**
	 * A null argument is ignored, so the current listener stays.
	 */
	public void setIOnSelectedPager(IOnSelectedPager listener) {
		if (listener != null) {
			this.listener = listener;
		}
	}
	
	/**
	 * Empties the banner, roll, page and dot lists, then fetches again.
	 */
	private void restData(){
		bannerList.clear();
		RollList.clear();
		viewsList.clear();
		imageList.clear();
		queryRecommendNew();
	}
}

/*
 * Shows one video album: it plays the current item in a PLVideoTextureView, lists every item in a
 * one-row grid inside the list header, and pages the comments for the playing item below. Loading
 * is a chain: onCreate calls restData, then queryDetail replaces the album, fills the views and
 * calls queryData, which picks playingItemPosition and itemData, starts playback if allowed, and
 * then loads comments. A one-second Timer, restarted on every prepare, copies the player position
 * into alwaysLength, updates the time text and seek bar, auto-hides the controls and checks the
 * network. Buying succeeds through either the pay dialog listener or an EventBus message; both
 * resume the current item at alwaysLength and rebuild the views. The watch position is sent on
 * completion and on destroy, and the time spent is sent on pause.
 */
package com.drabelix.android.ui.activity;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.drabelix.android.R;
import com.drabelix.android.adapter.AdapterCommentVideo;
import com.drabelix.android.adapter.AdapterCourse;
import com.drabelix.android.app.BabyPlanApp;
import com.drabelix.android.core.UserManager;
import com.drabelix.android.dialog.DialogBuyCourse;
import com.drabelix.android.dialog.DialogLogin;
import com.drabelix.android.dialog.DialogMedalHighlight;
import com.drabelix.android.dialog.ShareDialog;
import com.drabelix.android.dialog.ShareDialogUtil;
import com.drabelix.android.message.EventBusPayStatusMessage;
import com.drabelix.android.model.AddIntegral;
import com.drabelix.android.model.BookingVideoItem;
import com.drabelix.android.model.BookingVideoList;
import com.drabelix.android.model.CommentVideoCourse;
import com.drabelix.android.model.MedalList;
import com.drabelix.android.model.SubscriptionBoutique;
import com.drabelix.android.net.IRespondListener;
import com.drabelix.android.net.Request;
import com.drabelix.android.utils.NetWorkType;
import com.drabelix.android.utils.SizeUtil;
import com.drabelix.android.widget.ExpandableTextView;
import com.brivezo.dialog.DialogUtil;
import com.brivezo.net.HttpResult;
import com.brivezo.universalimageloader.core.ImageLoader;
import com.brivezo.util.TextUtil;
import com.brivezo.util.ToastUtil;
import com.brivezo.widget.improve.IOnRefreshListener;
import com.brivezo.widget.improve.ListViewHelper;
import com.brivezo.widget.improve.PullRefreshLoadMoreListView;
import com.pili.pldroid.player.PLOnCompletionListener;
import com.pili.pldroid.player.PLOnPreparedListener;
import com.pili.pldroid.player.widget.PLVideoTextureView;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Handles clicks on the views wired in setOnClick plus iv_share, taps on grid items through
 * OnBookingItemClick, and refresh and load-more on the comment list through IOnRefreshListener.
 */
public class ActivityVideoBoutiqueBooking extends ActivityBaseCommonTitle implements OnClickListener,AdapterCourse.OnBookingItemClick,IOnRefreshListener {
	
	private PLVideoTextureView mVideoView;
	private View mLoadingView;
	/**
	 * Read from the "isBookingFrom" extra; if it is true and the user is logged in, onCreate
	 * forces the album's booking flag to "1".
	 */
	private boolean isFromBooking;
	
	
	
	
	//定时器
	private Timer alwaysTimer = null;
	//定时任务
	private TimerTask  alwaysTask = null;
	//播放长度
	private String alwaysTime;
	//播放时长 
	private long alwaysLength = 0;
	//视频总长度
	private long videoLength = 0;
	//用于计算播放进度：播放时长 / 视频总长度
	private double alwaysL = 0;
	private double videoL = 0;
	/**
	 * Seek bar progress on a 0–1000 scale, worked out on each timer tick from alwaysL / videoL.
	 */
	private double seekTo = 0;
	//正在播放的Item是视频列表的第几个
	private int playingItemPosition = 0;
	/**
	 * Counts timer ticks while the controller is visible; a touch toggle or a seek-bar drag resets
	 * it to 0, and more than 5 ticks hides the controls.
	 */
	private int hideView = 0;
	/**
	 * Item id from the intent; when it is non-empty, queryData starts on the matching item instead
	 * of the last-watched one.
	 */
	private String playingVideoId = "";

	/**
	 * Seconds between currentTime and the call to sendLearnTime.
	 */
	private long learnTime = 0;
	/**
	 * Start of the current learn-time window: set in onResume and reset after a report is
	 * accepted.
	 */
	private long currentTime = 0;
	
	
	
	

	private GridView gv_course;
	private AdapterCourse mAdapterCourse;
	private TextView tv_play_count;
	private TextView tv_item_video_title;
	private ExpandableTextView tv_introduction;
	private TextView tv_subscription;
	private LinearLayout lay_teacher_info;
	private ImageView iv_t_avatar;
	private TextView  tv_t_name;
	private TextView tv_t_introduction;
	private TextView tv_update_count;
	private LinearLayout lay_watch_other;
	private TextView tv_watch_other;

	private PullRefreshLoadMoreListView lv;
	private AdapterCommentVideo mAdapter;
	private LinearLayout lay_bottom;
	private TextView tv_watch;
	private TextView tv_buy;
	private TextView tv_updata;
	
	private View  touch_view;
	private RelativeLayout lay_back_share;
	private ImageView iv_share;
	private ImageView iv_back;
	private LinearLayout lay_video_controller;
	private ImageView iv_play;
	private ImageView iv_screen;
	private SeekBar seekbar;
	private TextView tv_always_length;
	private TextView tv_video_length;
	

	
	
	/**
	 * Never null after onCreate; it begins as the intent's album or a shell holding only the id,
	 * and queryDetail swaps in the server copy.
	 */
	private SubscriptionBoutique data;
	/**
	 * Stays null until the watchVideo request succeeds.
	 */
	private BookingVideoList bookingVideoList;
	/**
	 * The item shown in the header and given to the player; null when the album list is empty.
	 */
	private BookingVideoItem itemData;
	/**
	 * Inflated by initHeadView; it must exist before initView adds it as the list header.
	 */
	private View headView;

	@Override
	protected int initContentView() {
		return R.layout.activity_video_subscription_boutique_booking;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Keeps the screen on for as long as this activity's window is shown.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		
		// Subscribes onMainEventBus to pay status messages; onDestroy unregisters it.
		EventBus.getDefault().register(this);
		
		Intent intent = getIntent();
		// Either the full album comes in as a serializable extra, or only its id comes in through
		// "subscripID"; queryDetail later needs data.getId().
		data = (SubscriptionBoutique) intent.getSerializableExtra("SubscriptionBoutique");
		if(data == null){
			data = new SubscriptionBoutique();
			String subscripID = intent.getStringExtra("subscripID");
			if(!TextUtil.isEmpty(subscripID)){
				data.setId(subscripID);
			}
		}
		isFromBooking = intent.getBooleanExtra("isBookingFrom", false);
		playingVideoId = intent.getStringExtra("playingVideoId");
		if(UserManager.isLogin() && isFromBooking){//现在登录并且以前是yes 则强制设置为已订阅
			data.setIsbooking("1");
		}
		// Order matters: initView adds headView to the list, and setOnClick wires views that live
		// inside headView.
		initHeadView();
		initView();
		
		// Starts the network chain; nothing plays until queryData has chosen an item.
		restData();
		
		
	}
	
	/**
	 * Runs on each prepare, including after every setVideoPath: it reads the duration in
	 * milliseconds, formats it, and restarts the progress timer.
	 */
	private PLOnPreparedListener prepated = new PLOnPreparedListener(){

		@Override
		public void onPrepared(int what) {
			videoLength = mVideoView.getDuration();
			final String time = mediaTime(videoLength);
			
			alwaysTimer();
			// Posts the text change through runOnUiThread so the view is only touched on the UI
			// thread.
			runOnUiThread(new Runnable(){

				@Override
				public void run() {
					tv_video_length.setText(time);
				}
			});
		}
	};
	
	/**
	 * Saves the full duration as the last-watch position, then moves on to the next item. For
	 * example, with 5 items, finishing index 3 plays index 4, while finishing index 4 stops
	 * playback and shows the "watch other" panel.
	 */
	private PLOnCompletionListener mOnCompletionListener = new PLOnCompletionListener() {
		@Override
		public void onCompletion() {
			if(data != null && itemData != null){
				userLastWatch(data.getId(),itemData.getId(),mVideoView.getDuration());
			}
			if(playingItemPosition < bookingVideoList.getClazzList().size() -1 ){
				playingItemPosition ++ ;
				
				itemData = (BookingVideoItem) bookingVideoList.getClazzList().get(playingItemPosition);
				// Marks the new item in the grid before deciding whether it may play, so the
				// highlight moves even when only a toast is shown.
				mAdapterCourse.setPlayingItemId(playingItemPosition);
				if(itemData != null){
					setupItem();
					// A limited-free item plays for everyone. Any other item needs the album to be
					// bought or free, or the user only sees a toast.
					if(itemData.getLimitFree() == 1){
						mVideoView.stopPlayback();
						mVideoView.setVideoPath(itemData.getFullPath());
						mVideoView.start();
					}else {
						if(data.getIsbuy() == 1 || "0".equals(data.getPrice())){
							mVideoView.stopPlayback();
							mVideoView.setVideoPath(itemData.getFullPath());
							mVideoView.start();
						}else {
							toastShort("该视频需要收费，观看请购买");
						}
					}
				}
			}else {
				mVideoView.stopPlayback();
				toastLong("视频专辑全部播放完毕");
				lay_watch_other.setVisibility(View.VISIBLE);
			}
		}
	};
	
	
	/**
	 * Only the drag end matters; progress changes made by the timer are ignored here.
	 */
	private SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBar.OnSeekBarChangeListener(){

		@Override
		public void onProgressChanged(SeekBar seekBar, int progress,
				boolean fromUser) {
		}

		@Override
		public void onStartTrackingTouch(SeekBar seekBar) {
			// Keeps the controls from auto-hiding while the user is dragging.
			hideView = 0;
		}

		@Override
		public void onStopTrackingTouch(SeekBar seekBar) {
			// Maps the 0–1000 progress back to milliseconds: duration 120000 ms and progress 250
			// give 120 × 250 = 30000 ms. The duration is first cut to whole seconds by integer
			// division.
			int seekTo = (Integer.parseInt(String.valueOf(mVideoView.getDuration()))/1000)*seekBar.getProgress();
			mVideoView.seekTo(seekTo);
			hideView = 0;
		}};
	
	private OnClickListener ivBackClick = new OnClickListener(){

		@Override
		public void onClick(View v) {
			ActivityVideoBoutiqueBooking.this.finish();
		}
	};
	
	
	private OnClickListener touchViewClick = new OnClickListener(){

		@Override
		public void onClick(View v) {
			// Hides or shows the bottom controller and the back/share bar together; hiding also
			// resets the tick counter, so the next showing gets the full delay.
			if(lay_video_controller.getVisibility() == View.VISIBLE){
				lay_video_controller.setVisibility(View.GONE);
				lay_back_share.setVisibility(View.GONE);
				hideView = 0;
			}else {
				lay_video_controller.setVisibility(View.VISIBLE);
				lay_back_share.setVisibility(View.VISIBLE);
			}
			
		}
	};
	
	private OnClickListener ivPlayClick = new OnClickListener(){

		@SuppressWarnings("deprecation")
		@Override
		public void onClick(View v) {
			// Pause and resume happen only on WIFI; on any other network, netWorkType pauses and
			// asks the user first.
			if(NetWorkType.GetNetworkType().equals("WIFI")){
				if(mVideoView.isPlaying()){
					mVideoView.pause();
					iv_play.setImageDrawable(BabyPlanApp.getContext().getResources().getDrawable(R.drawable.see_live_pause_btn));
				}else {
					mVideoView.start();
					iv_play.setImageDrawable(BabyPlanApp.getContext().getResources().getDrawable(R.drawable.see_live_play_btn));
				}
			}else {
				netWorkType();
			}
		}
	};
	
	private void initView(){
		// The base class title bar is hidden because this screen draws its own back and share bar
		// over the video.
		titleView.setVisibility(View.GONE);
		
		//获取视频控件对象
		mVideoView = (PLVideoTextureView) findViewById(R.id.VideoView);
		//如果没有seek到指定位置，需要缓冲时显示
		mLoadingView = findViewById(R.id.LoadingView);
		// The player shows mLoadingView while it buffers; it starts out visible until the first
		// frame arrives.
		mVideoView.setBufferingIndicator(mLoadingView);
		mLoadingView.setVisibility(View.VISIBLE);
		mVideoView.setOnPreparedListener(prepated);
		mVideoView.setOnCompletionListener(mOnCompletionListener);
		
		//16:9
		mVideoView.setDisplayAspectRatio(PLVideoTextureView.ASPECT_RATIO_16_9);
		
		touch_view = findViewById(R.id.touch_view);
		touch_view.setOnClickListener(touchViewClick);
		
		lay_back_share = (RelativeLayout) findViewById(R.id.lay_back_share);
		lay_back_share.setVisibility(View.VISIBLE);
		iv_share = (ImageView) findViewById(R.id.iv_share);
		iv_share.setOnClickListener(this);
		iv_back = (ImageView) findViewById(R.id.iv_back);
		iv_back.setOnClickListener(ivBackClick);
		
		
		lay_video_controller = (LinearLayout) findViewById(R.id.lay_video_controller);
		lay_video_controller.setVisibility(View.VISIBLE);
		iv_play = (ImageView) findViewById(R.id.iv_play);
		iv_play.setOnClickListener(ivPlayClick);
		
		iv_screen = (ImageView) findViewById(R.id.iv_screen);
		iv_screen.setOnClickListener(ivScreenClick);
		
		tv_always_length = (TextView) findViewById(R.id.tv_always_length);
		tv_video_length = (TextView) findViewById(R.id.tv_video_length);
		seekbar = (SeekBar) findViewById(R.id.seekbar);
		seekbar.setOnSeekBarChangeListener(seekBarListener);
		
		
		lay_watch_other = (LinearLayout) findViewById(R.id.lay_watch_other);
		lay_watch_other.setVisibility(View.GONE);
		tv_watch_other = (TextView) findViewById(R.id.tv_watch_other);
		
		
		lv = (PullRefreshLoadMoreListView) findViewById(R.id.lv);
		// The header goes in before setAdapter, so the grid and video details scroll together with
		// the comments.
		lv.addHeaderView(headView);
		lv.setNoDataTip("暂未获得数据");
    lv.setClickable(false);
		lv.setIOnRefreshListener(this);
		mAdapter = new AdapterCommentVideo(this);
		lv.setAdapter(mAdapter);
		
		lay_bottom = (LinearLayout) findViewById(R.id.lay_bottom);
		// The bottom bar and the watch button stay hidden until setupData or queryAlreadyLearn
		// decide what to show.
		lay_bottom.setVisibility(View.GONE);
		tv_watch = (TextView) findViewById(R.id.tv_watch);
		tv_watch.setVisibility(View.GONE);
		tv_buy = (TextView) findViewById(R.id.tv_buy);
		
		
		
		setOnClick();
	}
	
	
	private void initHeadView(){
		headView = View.inflate(this, R.layout.activity_video_subscription_boutique_booking_headview, null);
		tv_play_count = (TextView) headView.findViewById(R.id.tv_play_count);
		tv_item_video_title = (TextView) headView.findViewById(R.id.tv_item_video_title);
		tv_introduction = (ExpandableTextView) headView.findViewById(R.id.tv_introduction);
		tv_subscription = (TextView) headView.findViewById(R.id.tv_subscription);
		lay_teacher_info = (LinearLayout) headView.findViewById(R.id.lay_teacher_info);
		iv_t_avatar= (ImageView)headView. findViewById(R.id.iv_t_avatar);
		tv_t_name = (TextView) headView.findViewById(R.id.tv_t_name);
		tv_t_introduction = (TextView)headView.findViewById(R.id.tv_t_introduction);
		tv_update_count = (TextView) headView.findViewById(R.id.tv_update_count);
		gv_course = (GridView)headView. findViewById(R.id.gv_course);
		tv_updata = (TextView)headView. findViewById(R.id.tv_updata);
	
	}
	
	/**
	 * Opens the landscape screen with the current item, its index, the whole list, the album and
	 * the position. onActivityResult reads the returned position, item and index back when that
	 * screen closes.
	 */
	private OnClickListener ivScreenClick = new OnClickListener(){

		@Override
		public void onClick(View v) {
			
			Intent intent = new Intent(ActivityVideoBoutiqueBooking.this, ActivityVideoBoutiqueBookingHorizontal.class);
			intent.putExtra("BookingVideoItem", itemData);
		 	intent.putExtra("alwaysLength", alwaysLength);
			intent.putExtra("playingItemPosition", playingItemPosition);
			intent.putExtra("BookingVideoList", bookingVideoList);
			intent.putExtra("SubscriptionBoutique", data);
			startActivityForResult(intent, 0);
		}
	};
	
	/**
	 * Sizes the grid so that all items fit in one row: with 4 items and density 2, the width is
	 * (4+1) × 130 × 2 = 1300 px, and each column is 120 × 2 = 240 px wide with a 14 dp gap.
	 */
	public void horizontal_layout(int size) {
		//定义显示指标的对象  
        DisplayMetrics dm = new DisplayMetrics();  
        //用这个方法将屏幕分辩率设置到显示指标的对象中  
        getWindowManager().getDefaultDisplay().getMetrics(dm); 
		float density  = dm.density;
		
	    int allWidth = (int)((size+1)*130*density );
	    int itemWidth = (int)(120*density);
	    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(allWidth,
	                    LinearLayout.LayoutParams.FILL_PARENT);
	    gv_course.setLayoutParams(params);
	    gv_course.setColumnWidth(itemWidth);
	    gv_course.setHorizontalSpacing(SizeUtil.Dp2Px(this, 14));
	    gv_course.setStretchMode(GridView.NO_STRETCH);
	    // One column per item, so the grid never wraps onto a second row.
	    gv_course.setNumColumns(size);
	}
	
	private void setOnClick(){
		tv_watch_other.setOnClickListener(this);
		tv_subscription.setOnClickListener(this);
		lay_teacher_info.setOnClickListener(this);
		tv_watch.setOnClickListener(this);
		tv_buy.setOnClickListener(this);
		tv_updata.setOnClickListener(this);
	}
	
	@Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
          // Result code 4000 reloads the comments from the first page. Any other result that comes
          // back with an intent is treated as a return from the landscape player.
          if (resultCode == 4000) {//添加评论
        	  lv.resetPageNo();
				queryCourseComment();
          }else if (data != null) {
          	alwaysLength = data.getLongExtra("alwaysLength", alwaysLength);
  		   	BookingVideoItem backData = (BookingVideoItem) data.getSerializableExtra("BookingVideoItem");
  		   	// A different title means the user switched items in landscape, so the old stream
  		   	// stops. In both cases the path is set again and the player seeks to the returned
  		   	// alwaysLength.
  		   	if(!itemData.getTitle().equals(backData.getTitle())){
  		   		itemData = backData;
  					mVideoView.stopPlayback();
  		   	}
          	// Falls back to index 0 when the extra is missing.
          	playingItemPosition = data.getIntExtra("playingItemPosition", 0);
          	mVideoView.setVideoPath(itemData.getFullPath());
          	mVideoView.seekTo(alwaysLength);
          	mAdapterCourse.setPlayingItemId(playingItemPosition);
          	mVideoView.start();
          	setupItem();
          }
          super.onActivityResult(requestCode, resultCode, data);
  }
	
	@Override
	protected void onResume() {
		super.onResume();
		// Resumes the player and opens a new learn-time window.
		mVideoView.start();
		currentTime = System.currentTimeMillis();
	}
	@Override
	protected void onPause() {
		super.onPause();
		mVideoView.pause();
		// Pausing closes the learn-time window and reports it.
		sendLearnTime();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
		// The timer is cancelled before stopPlayback, and alwaysLength, the last position the
		// timer read, is then sent as the last-watch point.
		if(alwaysTimer != null){
			alwaysTimer.cancel();
		}
		mVideoView.stopPlayback();
		
		if(data != null && itemData != null){
			userLastWatch(data.getId(),itemData.getId(),alwaysLength);
		}
	}
	
	
		@Override
		public void onRefresh() {
			// Pull-to-refresh goes back to the first page; loadMore keeps lv's current page
			// number.
			lv.resetPageNo();
			queryCourseComment();
		}
	
		@Override
		public void loadMore() {
			queryCourseComment();
		}
		
		/**
		 * Rebuilds the grid adapter with the album's price and purchase flag, fills the teacher
		 * block, and decides the buy bar. Teacher name "A" and intro "B" give "A  B", with two
		 * spaces between them.
		 */
		private void setupData(){
			setGridCourse();
			setupBookingData();
			if(!TextUtil.isEmpty(data.getIpimageBig())){
				ImageLoader.getInstance().displayImage(data.getIpimageBig(), iv_t_avatar);
			}
			if(!TextUtil.isEmpty(data.getTitle())){
				tv_t_name.setText(data.getTitle());
			}
			String intro = "";
			if(!TextUtil.isEmpty(data.getTname())){
				intro = data.getTname();
			}
			if(!TextUtil.isEmpty(data.getTintro())){
				intro = intro + "  " +data.getTintro();
			}
			tv_t_introduction.setText(intro);
			if(!TextUtil.isEmpty(data.getUpdateCount())){
				tv_update_count.setText("已更新至第"+data.getUpdateCount()+"期");
			}
			// The buy bar shows only when the album is neither bought nor priced "0"; otherwise it
			// shows the price per year.
			if(data.getIsbuy() == 1){
				lay_bottom.setVisibility(View.GONE);
			}else {
				lay_bottom.setVisibility(View.VISIBLE);
				String price = data.getPrice();
				if(price.equals("0")){
					lay_bottom.setVisibility(View.GONE);
				}else {
					lay_bottom.setVisibility(View.VISIBLE);
					tv_buy.setText("购买：￥"+price+"/年");
				}
			}
		}
		/**
		 * Only non-empty fields are written, so an item with an empty title or intro keeps the
		 * previous item's text.
		 */
		private void setupItem(){
			if(!TextUtil.isEmpty(itemData.getPageViews())){
				tv_play_count.setText(itemData.getPageViews()+" 次播放");
			}
			if(!TextUtil.isEmpty(itemData.getTitle())){
				tv_item_video_title.setText(itemData.getTitle());
			}
			if(!TextUtil.isEmpty(itemData.getIntroduction())){
				tv_introduction.setText(itemData.getIntroduction());
			}
		}
		
		private void setGridCourse(){
			// A new adapter holds no items; queryData fills it through setUpdata.
			mAdapterCourse = new AdapterCourse(this,data.getPrice(),data.getIsbuy());
			mAdapterCourse.setOnBookingItemClick(this);
			gv_course.setAdapter(mAdapterCourse);
			
		}
		
		@SuppressLint("NewApi")
		private void setupBookingData(){
			if(!TextUtil.isEmpty(data.getIsbooking())){
				if(data.getIsbooking().equals("0")){
					tv_subscription.setText("订阅");
					tv_subscription.setBackground(getResources().getDrawable(R.drawable.shape_circle20_stroke_appyellow));
					
					tv_subscription.setTextColor(getResources().getColor(R.color.app_text_color));
				}else {
					if(data.getIsbuy() == 1){
						
					}
					tv_subscription.setText("已订阅");
					tv_subscription.setTextColor(getResources().getColor(R.color.color_999999));
					tv_subscription.setBackground(getResources().getDrawable(R.drawable.shape_circle20_stroke_gary));
					
				}
			}
		}

		/**
		 * A result of 1 blocks commenting with a toast; any other value opens the comment screen
		 * for the playing item with request code 4000.
		 */
		private void queryIsTeacher(){
			Request.UserQuery.isTeacher(this, new IRespondListener<Integer>() {
				
				@Override
				public void onSuccess(Integer data) {
					if(data==1){
						toastShort("线下老师无法上传");
					}else {
						Intent addCZJLIntnent = new Intent(ActivityVideoBoutiqueBooking.this, ActivityAddCommentForVideo.class);
						addCZJLIntnent.putExtra("video id", bookingVideoList.getClazzList().get(playingItemPosition).getId());
						startActivityForResult(addCZJLIntnent, 4000);
					}
				}
				
				@Override
				public void onFail(int status, String error, HttpResult result) {
				}
			});
		}
		
		
		
		/**
		 * 获取接口详细数据
		 */
		private void queryDetail(){
			// On success, the server album replaces data before setupData and queryData run. A
			// free album ("0") also checks whether the user has joined it for learning.
			Request.QueryCourse.subscriptionBoutiqueDetail(mContext, data.getId(), new IRespondListener<SubscriptionBoutique>() {
				
				@Override
				public void onSuccess(SubscriptionBoutique subData) {
					data = subData;
					
					setupData();
					queryData();
					
					if(data.getPrice().equals("0")){
						queryAlreadyLearn(data.getId());
					}
					
				}
				
				@Override
				public void onFail(int status, String error, HttpResult result) {
					
				}
			});
		}
		
		private void queryData(){
			// Asks for page 1 with up to 1000 items, so the whole album arrives in one response.
			Request.QueryCourse.watchVideo(this,1,1000, data.getId(), new IRespondListener<BookingVideoList>() {
				@Override
				public void onSuccess(BookingVideoList list) {
					bookingVideoList = list;
					tv_update_count.setText("已更新至第"+list.getClazzList().size()+"期");
					horizontal_layout(bookingVideoList.getClazzList().size());
					mAdapterCourse.setUpdata(bookingVideoList.getClazzList());
					
					// The starting item is chosen in this order: the item matching playingVideoId
					// (resuming its saved seconds if it is the last-watched one), else the
					// last-watched item, else in a paid album the first limit-free item, else
					// index 0. The id loop has no break, so the last match wins.
					if(!TextUtil.isEmpty(playingVideoId)){//有ID的给出相应的视频 --1
						BookingVideoItem typeData;
						for(int i = 0 ; i < list.getClazzList().size() ; i++){
							typeData = list.getClazzList().get(i);
							if(playingVideoId.equals(typeData.getId())){
								playingItemPosition = i;
								//为激活播放正确的Item的代码
								if(bookingVideoList.getUserLastWatch() != null 
										&& bookingVideoList.getUserLastWatch().getClazzId().equals(list.getClazzList().get(i).getId())){
									alwaysLength = bookingVideoList.getUserLastWatch().getSeconds();
								}
							}
						}
					}else {//用户此视频专辑最后观看视频的ID不为空 的情况下  updata条 跳转到上次的播放位置
						if(bookingVideoList.getUserLastWatch() != null){//用户此视频专辑最后观看视频的ID不为空 的情况下  updata条
							for(int i = 0 ; i < bookingVideoList.getClazzList().size() ; i++){
								String lastId = bookingVideoList.getUserLastWatch().getClazzId();
								String classId = bookingVideoList.getClazzList().get(i).getId();
								if(lastId.equals(classId)){
									playingItemPosition = i;
									alwaysLength = bookingVideoList.getUserLastWatch().getSeconds();
									break;
								}
							}
						}else {//用户专辑最后观看视频的ID为空 的情况
							if(!data.getPrice().equals("0")){//不是免费专辑 免费专辑所有视频都能看  则不做任何处理 默认播放第一条
								for(int i = 0; i < bookingVideoList.getClazzList().size() ; i++ ){
									if(bookingVideoList.getClazzList().get(i).getLimitFree() == 1){
										playingItemPosition = i;
										break;
									}
								}
							}
						}
					}
					
					// An empty list leaves itemData null.
					itemData = list.getClazzList().isEmpty() ? null : list.getClazzList().get(playingItemPosition);
					mAdapterCourse.setPlayingItemId(playingItemPosition);
					
					// Playback starts for a free album, a bought album, or when getCantry() is 1;
					// otherwise only a toast is shown. In each playing case a play count is sent.
					if(itemData != null){
						setupItem();
						if(data.getPrice().equals("0")){
							mVideoView.stopPlayback();
							mVideoView.setVideoPath(itemData.getFullPath());
							mVideoView.start();
							clazzAddpage();
						}else {
							if(data.getIsbuy() == 1){
								mVideoView.stopPlayback();
								mVideoView.setVideoPath(itemData.getFullPath());
								mVideoView.start();
								clazzAddpage();
							}else {
								if(data.getCantry()==1) {
									mVideoView.stopPlayback();
									mVideoView.setVideoPath(itemData.getFullPath());
									mVideoView.start();
									clazzAddpage();
								}else {
									toastShort("该视频 无权限观看");
								}
							}
						}
					}
					// Comments load only after playingItemPosition is fixed, because they are
					// keyed by the playing item's id.
					queryCourseComment();
				}
				
				@Override
				public void onFail(int status, String error, HttpResult result) {
				}
			});
		}
	
	
	private void queryCourseComment(){
		// Comments belong to the playing item, so they load only once bookingVideoList holds it.
		// Each page holds 20 comments.
		if(bookingVideoList == null || bookingVideoList.getClazzList().size() <= playingItemPosition){
			ListViewHelper.handleResult(lv, mAdapter, null, 20);
			return;
		}
		Request.QueryCourse.queryCourseComment(this, lv.getPageNo(), 20, bookingVideoList.getClazzList().get(playingItemPosition).getId(), new IRespondListener<CommentVideoCourse>() {
			
			@Override
			public void onSuccess(CommentVideoCourse data) {
				ListViewHelper.handleResult(lv, mAdapter, data.getClientList(), 20);
			}
			
			@Override
			public void onFail(int status, String error, HttpResult result) {
				ListViewHelper.handleResult(lv, mAdapter, null, 20);
			}
		});
	}
	
	
	/**
	 * 统计
	 */
	private void clazzAddpage(){
		// Sends a play count for itemData; the result is ignored.
		Request.QueryCourse.clazzAddpage(this, itemData.getId(), new IRespondListener<Void>(){

			@Override
			public void onSuccess(Void data) {
			}

			@Override
			public void onFail(int status, String error, HttpResult result) {
			}});
	}
	
	/**
	 * Sends the value as given. Callers pass alwaysLength or the full player duration, and
	 * queryData reads the same field back into alwaysLength, which is later passed to seekTo.
	 */
	private void userLastWatch(String type_id ,String clazz_id, long seconds){
		Request.QueryCourse.userLastWatch(this, type_id, clazz_id, seconds, new IRespondListener<BookingVideoList>(){

			@Override
			public void onSuccess(BookingVideoList data) {
			
			}

			@Override
			public void onFail(int status, String error, HttpResult result) {
			}});
	}
	
	
	/**
	 * 路径累加统计
	 * @param id
	 */
	private void addPage(String id){
		// Called only from playItemVideo, with the id of the tapped item; the result is ignored.
		Request.QueryCourse.addPage(this, id, new IRespondListener<Void>(){

			@Override
			public void onSuccess(Void data) {
			}

			@Override
			public void onFail(int status, String error, HttpResult result) {
			}});
	}
	
	
	@SuppressLint("NewApi")
	private void booking(final int booking){
		// The caller passes 1 when the album is already subscribed and 0 when it is not. On
		// success the local flag is flipped, points of type 2 are requested when the server
		// returns 0, and the button is restyled.
		Request.QueryCourse.subscriptionBoutiqueDetailBooking(this, data.getId(), booking, new IRespondListener<Integer>(){

			@Override
			public void onSuccess(Integer v) {
				String isBooking;
				
				if(data.getIsbooking().equals("0")){
					isBooking = "1";
				}else {
					isBooking = "0";
				}
				if(v == 0){
					addIntegral(2);
				}
				data.setIsbooking(isBooking);
				setupBookingData();
			}

			@Override
			public void onFail(int status, String error, HttpResult result) {
				toastShort("error");
			}
		});
	}
	
	private void addLearn(){
		
		// The album id must parse as an int. On success the watch tag becomes "yes", so a later
		// tap on tv_watch does nothing.
		Request.AddLearn.addLearn(this, Integer.parseInt(data.getId()), 1, new IRespondListener<Void>(){

			@Override
			public void onSuccess(Void data) {
		
				toastShort("加入成功");
				tv_watch.setText("进入学习");
				tv_watch.setTag(R.id.first, "yes");
				lay_bottom.setVisibility(View.GONE);
			
			}

			@Override
			public void onFail(int status, String error, HttpResult result) {
				
			}});
	}
	
	private void queryAlreadyLearn(String id){
		// A "Join" value of "yes" or "no" sets the watch button and the bottom bar. Any non-empty
		// value is stored as the tag that onClick reads for tv_watch.
		Request.AddLearn.queryAlreadyAddedLearn(this, Integer.parseInt(id), 1, new IRespondListener<JSONObject>(){

			@Override
			public void onSuccess(JSONObject jObject) {
				
				String Status = jObject.getString("Join");
				if(!TextUtil.isEmpty(Status)){
					if("yes".equals(Status)){
						tv_watch.setText("进入学习");
						tv_watch.setVisibility(View.GONE);
						lay_bottom.setVisibility(View.GONE);
					}
					if("no".equals(Status)){
						tv_watch.setText("加入学习");
						tv_watch.setVisibility(View.VISIBLE);
						lay_bottom.setVisibility(View.VISIBLE);
					}
					tv_watch.setTag(R.id.first,Status );
				}
			}

			@Override
			public void onFail(int status, String error, HttpResult result) {
				
			}});
	}
	
	
   /**
    * Formats milliseconds as hh:mm:ss: 3725000 gives h=1, m=62%60=2, s=3725%60=5, so "01:02:05".
    * Hours are not wrapped, so 100 hours prints "100".
    */
   private String mediaTime(long mediaDuration){
	    StringBuffer mediaTime = new StringBuffer();
	      long h =((mediaDuration/(1000*60*60)));   
	      long m =((mediaDuration/(1000*60)%60));   
	      long s =((mediaDuration/1000%60));   
	      String hh = h<10?"0"+h:h+"";   
	      String mm = m<10?"0"+m:m+"";   
	      String ss = s<10?"0"+s:s+""; 
	      mediaTime.append(hh).append(":").append(mm).append(":").append(ss);
	      return mediaTime.toString();
   }
	
   
  private void alwaysTimer(){
	  // Each onPrepared cancels the earlier Timer before creating a new one, so only one timer
	  // ticks.
	  if(alwaysTimer != null){
		  alwaysTimer.cancel();
	  }
	  alwaysTimer = new Timer();
	  alwaysTask = new TimerTask(){
		  
		  public void run() {
			  try {
				  // The position updates only while playing, so a paused video keeps its last
				  // reading.
				  if(mVideoView != null && mVideoView.isPlaying()){
					  alwaysLength = mVideoView.getCurrentPosition();
				  }
				  alwaysTime = mediaTime(alwaysLength);
				  alwaysL = Double.parseDouble(String.valueOf(alwaysLength));
				  videoL = Double.parseDouble(String.valueOf(videoLength));
				  
				  // For example, 30000 ms played of 120000 gives 0.25 × 1000 = 250 on the seek
				  // bar.
				  seekTo = (alwaysL/videoL)*1000;
				  
				  runOnUiThread(new Runnable(){
					@Override
					public void run() {
						
				  	// A zero result leaves the bar where it is.
				  	if((int)seekTo >0){ 
				  		seekbar.setProgress((int)seekTo);
						}
						tv_always_length.setText(alwaysTime);
						
						if(lay_video_controller.getVisibility() == View.VISIBLE){
							hideView++;
							// At one tick a second, the controls hide on the sixth tick after they
							// appear.
							if(hideView > 5){
								lay_video_controller.setVisibility(View.GONE);
								lay_back_share.setVisibility(View.GONE);
								hideView = 0;
							}
						}
						// Runs once a second until the user has accepted mobile data, so leaving
						// WIFI pauses playback and cancels this timer. netWorkType clears
						// alwaysTimer; confirming its dialog starts a fresh one.
						if(NetWorkType.NETWORK_STATUS){
							netWorkType();
						}
					}});
			} catch (Exception e) {
			}
		}
	  };
	  // The first tick runs at once, then one every 1000 ms. Exceptions in the tick body are
	  // swallowed, but not those in the posted Runnable.
	  alwaysTimer.schedule(alwaysTask, 0, 1000);
   }
  
  /**
   * Kept so that a payment success arriving over EventBus can close this dialog.
   */
  DialogBuyCourse payDialog = null;
  
  private DialogBuyCourse.PayResultListner payResultListner = new DialogBuyCourse.PayResultListner() {
	
	@Override
	public void payResultData(int status) {
		// Status 1 resumes the current item at alwaysLength, marks the album bought and
		// subscribed, and rebuilds the views; 2, 3 and 4 only show a toast, and other values are
		// ignored.
		switch (status) {
		case 1:
			mVideoView.setVideoPath(itemData.getFullPath());
			mVideoView.seekTo(alwaysLength);
			mVideoView.start();
			
			data.setIsbooking("1");
			data.setIsbuy(1);
			setupData();  
			break;
		case 2:
			toastShort("支付结果确认中");
			break;
		case 3:
			toastShort("支付取消");
			break;
		case 4:
			toastShort("支付失败");
			break;

		default:
			break;
		}
	}
  };
	
	private ShareDialog.IOnShareListener shareListener = new ShareDialog.IOnShareListener() {

		@Override
		public void onShareError() {
		}

		@Override
		public void onShareComplete() {
			// A completed share requests points of type 7; errors and cancels do nothing.
			addIntegral(7);
		}

		@Override
		public void onShareCancel() {
		}
	};

	@SuppressLint("NewApi")
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_watch_other:
			finish();
			break;
			
		case R.id.tv_updata:
			 // The teacher check runs only when isLoginDialog returns true.
			 if(UserManager.isLoginDialog(this,getFragmentManager(), loginCompleteListener)){
				 queryIsTeacher();
			 }
			
			break;

		case R.id.lay_teacher_info:
			Intent intent = new Intent(mContext,ActivityVideoBoutique.class);
			intent.putExtra("SubscriptionBoutique", data);
			mContext.startActivity(intent);
			break;

		case R.id.tv_buy:
			
			if(UserManager.isLogin()){
				// The price string is parsed as a double for the dialog; payResultListner receives
				// the outcome.
				payDialog = new DialogBuyCourse("购买专辑课程","购买专辑 "+data.getTitle()+"课程。",Double.parseDouble(data.getPrice()),data.getId(),6);
				payDialog.setIOnPayResultListener(payResultListner);
				payDialog.show(getFragmentManager(), "ActivityVideoBOutique Pay");
			
			}else {
				Intent intentLogin = new Intent(this, LoginActivity.class);
				intentLogin.putExtra("extra_nav_to_home", false);
				startActivity(intentLogin);
			}
			
			
			break;

		case R.id.tv_watch:
			// The tag is set by queryAlreadyLearn or addLearn. Only "no" joins; an empty tag
			// returns early and skips super.onClick.
			String isAddLearn = (String) tv_watch.getTag(R.id.first);
			
			if(!TextUtil.isEmpty(isAddLearn)){
				 if("no".equals(isAddLearn)){
					 addLearn();
					}
			}else {
				return;
			}
			break;
			
		case R.id.tv_subscription:
	
			if (UserManager.isLogin()) {
				// When not logged in, opens the login screen with "extra_nav_to_home" set to false
				// instead of subscribing.
				booking(!data.getIsbooking().equals("0") ? 1 : 0);
			}else{
				Intent intentLogin = new Intent(this, LoginActivity.class);
				intentLogin.putExtra("extra_nav_to_home", false);
				startActivity(intentLogin);
			}
			break;

		case R.id.iv_share:
			ShareDialog<String> dialog = ShareDialogUtil.shareVideoBoutique(this, data.getId(), data.getTitle(),data.getImageBig());
			dialog.share("课程专辑");
			dialog.setIOnShareListener(shareListener);
			break;
			
		default:
			break;
		}

		// Every click that is not returned from early also reaches the base class handler.
		super.onClick(v);
	}
	
	
	 private void addIntegral(int type){
			// Shows a toast with the points earned. When the medal history id is above 0, it also
			// shows a medal dialog built from that record's name, image and medal id.
			Request.MedalRequest.sendAddIntegral(mContext, type, 1, new IRespondListener<AddIntegral>(){

				@Override
				public void onSuccess(AddIntegral data) {
					toastShort("订阅成功，获得"+data.getAddIntegral()+"积分");
					if(data.getMedalExchangeHistory().getId() > 0){
						MedalList.MedalListBean bean = new MedalList.MedalListBean();
						bean.setName(data.getMedalExchangeHistory().getName());
						bean.setImage(data.getMedalExchangeHistory().getImage());
						bean.setId(data.getMedalExchangeHistory().getMedalId());
						DialogMedalHighlight dialog = new DialogMedalHighlight(bean, getFragmentManager());
						dialog.show(getFragmentManager(), "show DialogMedalHighlight"); 
					}
				}

				@Override
				public void onFail(int status, String error,
						HttpResult result) {
				}
	    	});
		}
	
	
	/**
	 * Refreshing the screen only re-runs queryDetail, which re-runs the whole loading chain.
	 */
	private void restData(){
		queryDetail();
	}
	
	

	@Override
	public void onBookingItemClick(BookingVideoItem itemVideoData, int position) {
		mAdapterCourse.notifyDataSetChanged();
		if(playingItemPosition != position && itemData != null){
			if(itemVideoData.getLimitFree() == 1){
				playItemVideo(itemVideoData, position);
				lay_watch_other.setVisibility(View.GONE);
			}else {
				if(data.getIsbuy() == 1){
					playItemVideo(itemVideoData, position);
					lay_watch_other.setVisibility(View.GONE);
				}else {
					
					if(data.getPrice().equals("0")){//免费专辑，非限免的视频也能看
						playItemVideo(itemVideoData, position);
					}else toastShort("购买后可立即观看");
				}
			}
		}
	}
	
	/**
	 * Switches the playing state to the tapped item, restarts the player, sends both counters, and
	 * reloads comments from the first page for the new item.
	 */
	private void playItemVideo(BookingVideoItem itemVideoData, int position){
		playingItemPosition = position;
		mAdapterCourse.setPlayingItemId(playingItemPosition);
		itemData = itemVideoData;
		setupItem();
		mAdapterCourse.setPlayingItemId(position);
		mVideoView.stopPlayback();
		mVideoView.setVideoPath(itemData.getFullPath());
		mVideoView.start();
		addPage(itemVideoData.getId());
		clazzAddpage();
		lv.resetPageNo();
		queryCourseComment();
	}


/**
 * Does nothing on WIFI. On other networks it drops the timer and pauses; "OK" clears
 * NETWORK_STATUS, resumes and starts a new timer, while "Cancel" has no listener, so playback
 * stays paused.
 */
private void netWorkType() {//区分3G 网络 非WIFI 网络
	
	if(!NetWorkType.GetNetworkType().equals("WIFI")){
		if(alwaysTimer != null){
			alwaysTimer.cancel();
			alwaysTask.cancel();
			alwaysTimer = null;
			alwaysTask = null;
		}
		mVideoView.pause();
		iv_play.setImageDrawable(BabyPlanApp.getContext().getResources().getDrawable(R.drawable.see_live_pause_btn));
		//3G网络 提示
		DialogUtil.showDialog(mContext, "正在使用非WIFI网络，播放将产生流量费用", "确定", new DialogInterface.OnClickListener(){

			@Override
			public void onClick(DialogInterface dialog, int which) {
				NetWorkType.NETWORK_STATUS = false;
				mVideoView.start();
				alwaysTimer();
				iv_play.setImageDrawable(BabyPlanApp.getContext().getResources().getDrawable(R.drawable.see_live_play_btn));
			}
			
		},"取消",null);
	}
}

	/**
	 * Passed to isLoginDialog; finishing a login triggers no action here.
	 */
	DialogLogin.IOnLoginCompleteListener loginCompleteListener = new DialogLogin.IOnLoginCompleteListener() {
		@Override
		public void onLoginCompleteListener() {
		}
	};
	
	private void sendLearnTime(){
		// Whole seconds since currentTime; for example, 95400 ms gives 95. If the report fails,
		// currentTime is left alone, so the next report counts from the older start.
		learnTime = (System.currentTimeMillis() - currentTime)/1000;
		if(itemData != null && !TextUtil.isEmpty(itemData.getId())){
			// The item id must parse as an int for the statistics request.
			Request.StatisticsRequest.sendLearnALesson(this, 1, Integer.parseInt(itemData.getId()), learnTime, new IRespondListener<Void>(){
	
				@Override
				public void onSuccess(Void data) {
					learnTime = 0;
					currentTime = System.currentTimeMillis();
				}
	
				@Override
				public void onFail(int status, String error, HttpResult result) {
				}
			});
		}
	}
	
	@Subscribe(threadMode = ThreadMode.MainThread)
	public void onMainEventBus(EventBusPayStatusMessage msg) {
		// Status 0 closes the pay dialog (releasing coupons when it has them) and then does the
		// same resume and refresh as payResultData case 1. -1 and -2 show toasts, and other
		// statuses are ignored.
		switch (msg.getStatus()) {
			case 0://支付成功
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if(payDialog != null){
							if(payDialog.isHasCoupons()){
								payDialog.destroyCoupon();
							}else {
								payDialog.dismissAllowingStateLoss();
							}
						}
						
						mVideoView.setVideoPath(itemData.getFullPath());
						mVideoView.seekTo(alwaysLength);
						mVideoView.start();
						
						data.setIsbooking("1");
						data.setIsbuy(1);
						setupData();
					}
				});
				break;
			case -1:
				ToastUtil.showShort(this, "支付失败");
				break;
			case -2:
				ToastUtil.showShort(this, "支付取消");
				break;
		}
	}
}

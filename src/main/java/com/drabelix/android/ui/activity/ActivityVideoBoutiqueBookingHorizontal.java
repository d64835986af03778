/*
 * Plays a course's episodes full-screen. The course, the episode list, the current episode and a
 * resume position arrive as intent extras, and leaving returns the position, episode and index to
 * the caller. When the player is prepared it seeks once to the resume point and starts a
 * one-second progress timer, which fills the seek bar and elapsed time and checks the network. A
 * separate countdown timer hides the control bars. Completion reports the watch and moves to the
 * next episode if it may be played, and taps in the episode list switch episodes directly. The
 * time between onResume and onPause is sent as learning time.
 */
package com.drabelix.android.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.drabelix.android.R;
import com.drabelix.android.adapter.AdapterVideoBoutiqueBookingHorizontal;
import com.drabelix.android.app.BabyPlanApp;
import com.drabelix.android.model.BookingVideoItem;
import com.drabelix.android.model.BookingVideoList;
import com.drabelix.android.model.SubscriptionBoutique;
import com.drabelix.android.net.IRespondListener;
import com.drabelix.android.net.Request;
import com.drabelix.android.utils.NetWorkType;
import com.brivezo.dialog.DialogUtil;
import com.brivezo.log.Log;
import com.brivezo.net.HttpResult;
import com.brivezo.util.TextUtil;
import com.brivezo.util.ToastUtil;
import com.pili.pldroid.player.PLOnCompletionListener;
import com.pili.pldroid.player.PLOnErrorListener;
import com.pili.pldroid.player.PLOnInfoListener;
import com.pili.pldroid.player.PLOnPreparedListener;
import com.pili.pldroid.player.PLOnVideoSizeChangedListener;
import com.pili.pldroid.player.widget.PLVideoTextureView;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 精品课程学习
 */
public class ActivityVideoBoutiqueBookingHorizontal extends Activity implements View.OnClickListener,
		PLOnPreparedListener, PLOnInfoListener, PLOnCompletionListener,
		PLOnVideoSizeChangedListener, PLOnErrorListener,
		SeekBar.OnSeekBarChangeListener,AdapterVideoBoutiqueBookingHorizontal.OnBookingItemClick {
	private RelativeLayout lay_top;//顶部控件
	private TextView tv_video_title,tv_update_count;
	private ImageView iv_back;//返回
	private TextView iv_select;//选集
	private PLVideoTextureView video_view;//视频播放控件
	private LinearLayout lay_bottom;//底部时间轴控件
	private TextView tv_video_length,tv_always_length;//时间，进度时间
	private SeekBar seekbar;//拖动控件
	private ImageView iv_play;//播放暂停按钮
	private LinearLayout lay_list;
	private ListView lv;
	private View touch_view;//触摸屏幕显示隐藏View控件
	private LinearLayout loading_view;
	private Timer timer = null;
	private TimerTask task = null;
	/**
	 * Starts at 5 and is decremented once a second by timingLay's task; when it drops below zero
	 * the bars hide and it is set back to 5.
	 */
	private int timing = 5;//用于控件显示隐藏的倒计时
	private Timer alwaysTimer = null;
	private TimerTask alwaysTask = null;
	private long alwaysLength = 0;//当前播放进度
	private long resumeLength = 0;//进入时需要恢复的播放进度
	/**
	 * Seek bar progress in thousandths of the duration, written by the progress timer thread and
	 * read inside its UI runnable.
	 */
	private double seekTo = 0.00;
	private double alwaysL = 0;
	private double videoL = 0;
	private String alwaysTime = "";
	/**
	 * Index into bookingVideoList.getClazzList() of the episode now playing; also the row the
	 * adapter marks as playing.
	 */
	private int playingItemPosition = 0;
	private BookingVideoList bookingVideoList;
	private SubscriptionBoutique data;//精品视频课程相关信息
	private BookingVideoItem itemData;
	private AdapterVideoBoutiqueBookingHorizontal mAdapter;
	/**
	 * Duration in ms from getDuration(), set in onPrepared; the progress ratio and the drag seek
	 * both divide by or scale from it.
	 */
	private long videoLenght;//视频总长度
	/**
	 * Seconds between the last onResume (or last successful upload) and the onPause that sends
	 * them.
	 */
	private long learnTime = 0;
	private long currentTime = 0;

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window flags and features must be requested before setContentView, so they come ahead of
		// super.onCreate and the layout.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().addFlags(
				WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
		if (Build.VERSION.SDK_INT >= 11) {
			requestWindowFeature(Window.FEATURE_ACTION_BAR_OVERLAY);
		} else {
			requestWindowFeature(Window.FEATURE_NO_TITLE);
		}
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_video_subscription_boutique_booking_horizontal);
		Intent intent=getIntent();
		data=(SubscriptionBoutique)intent.getSerializableExtra("SubscriptionBoutique");
		bookingVideoList=(BookingVideoList)intent.getSerializableExtra("BookingVideoList");
		itemData=(BookingVideoItem)intent.getSerializableExtra("BookingVideoItem");
		playingItemPosition=intent.getIntExtra("playingItemPosition", 0);
		alwaysLength=intent.getLongExtra("alwaysLength", 0);
		// Kept apart from alwaysLength because the timer overwrites alwaysLength every second;
		// onPrepared uses this copy once and then zeroes it.
		resumeLength=alwaysLength;
		initView();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Start of the learning-time interval measured by sendLearnTime.
		currentTime = System.currentTimeMillis();
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			getWindow()
					.getDecorView()
					.setSystemUiVisibility(
							View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
									| View.SYSTEM_UI_FLAG_IMMERSIVE);
		}
		video_view.start();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Pausing here and then sending learning time closes the interval opened in onResume.
		video_view.pause();
		sendLearnTime();
	}

	@Override
	protected void onDestroy() {
		// Both timers are cancelled so their tasks stop touching views after the activity is gone.
		video_view.stopPlayback();
		if (timer!=null) {
			timer.cancel();
		}
		if (alwaysTimer!=null) {
			alwaysTimer.cancel();
		}
		super.onDestroy();
	}

	/**
	 * Binds views, registers this activity for every player and control callback, and starts the
	 * received episode if it has a path. Both bars and the episode list start hidden.
	 */
	private void initView(){
		lay_top=(RelativeLayout)findViewById(R.id.lay_top);
		lay_top.setVisibility(View.GONE);
		lay_bottom=(LinearLayout)findViewById(R.id.lay_bottom);
		lay_bottom.setVisibility(View.GONE);
		touch_view=findViewById(R.id.touch_view);
		touch_view.setOnClickListener(this);
		video_view=(PLVideoTextureView)findViewById(R.id.video_view);
		loading_view=(LinearLayout)findViewById(R.id.loading_view);
		// The player shows loading_view itself while buffering.
		video_view.setBufferingIndicator(loading_view);
		video_view.setOnClickListener(this);
		video_view.setDisplayAspectRatio(PLVideoTextureView.ASPECT_RATIO_16_9);
		video_view.setOnPreparedListener(this);
		video_view.setOnInfoListener(this);
		video_view.setOnCompletionListener(this);
		video_view.setOnVideoSizeChangedListener(this);
		video_view.setOnErrorListener(this);
		if (!TextUtil.isEmpty(itemData.getFullPath())) {
			video_view.setVideoPath(itemData.getFullPath());
			video_view.start();
		}
		iv_back=(ImageView)findViewById(R.id.iv_back);
		iv_back.setOnClickListener(this);
		tv_video_title=(TextView)findViewById(R.id.tv_video_title);
		if (!TextUtil.isEmpty(itemData.getTitle())) {
			tv_video_title.setText(itemData.getTitle());
		}
		iv_select=(TextView) findViewById(R.id.iv_select);
		iv_select.setOnClickListener(this);
		iv_play=(ImageView)findViewById(R.id.iv_play);
		iv_play.setOnClickListener(this);
		lay_list=(LinearLayout)findViewById(R.id.lay_list);
		lay_list.setVisibility(View.GONE);
		tv_update_count=(TextView)findViewById(R.id.tv_update_count);
		// The count shown is the list size, e.g. 12 entries give "已更新至第12集".
		tv_update_count.setText("已更新至第"+bookingVideoList.getClazzList().size()+"集");
		tv_video_length=(TextView)findViewById(R.id.tv_video_length);
		tv_always_length=(TextView)findViewById(R.id.tv_always_length);
		seekbar=(SeekBar)findViewById(R.id.seekbar);
		seekbar.setOnSeekBarChangeListener(this);
		lv=(ListView)findViewById(R.id.lv);
		mAdapter=new AdapterVideoBoutiqueBookingHorizontal(this, bookingVideoList.getClazzList(),playingItemPosition);
		mAdapter.setOnBookingItemClick(this);
		lv.setAdapter(mAdapter);
	}

	/**
	 * Restarts the one-second progress task. Example: position 30000 ms of 120000 ms gives seekTo
	 * (30000/120000)*1000 = 250, and the label reads 00:00:30.
	 */
	private void alwaysTimer(){
		if (alwaysTimer!=null) {
			alwaysTimer.cancel();
		}
		alwaysTimer = new Timer();
		alwaysTask = new TimerTask() {
			@Override
			public void run() {
				try {
					alwaysLength=video_view.getCurrentPosition();
					alwaysTime=mediaTime(alwaysLength);
					alwaysL = Double.parseDouble(String.valueOf(alwaysLength));
					videoL = Double.parseDouble(String.valueOf(videoLenght));
					seekTo = (alwaysL/videoL)*1000;
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							// A zero result leaves the bar where it was rather than resetting it.
							if((int)seekTo>0)
								seekbar.setProgress((int)seekTo);
							tv_always_length.setText(alwaysTime);
							// Checked every second until the user has accepted mobile data, so a
							// switch away from WIFI during playback pauses the video within about
							// a second.
							if (NetWorkType.NETWORK_STATUS) {
								netWorkType();//判断网络使用状态
							}
						}
					});

				} catch (Exception e) {
				}
			}
		};

		// Ticks every 1000 ms from time zero; each call cancels the earlier Timer and creates a
		// new one.
		alwaysTimer.schedule(alwaysTask, 0, 1000);
	}

	/**
	 * 定时器用于定时隐藏播放视频控件
	 */
	private void timingLay(){
		// Shows both bars, then replaces any earlier hide timer. The task runs at 0 s and each
		// second after, taking timing 5→4→…→0→-1, so the bars hide about five seconds later.
		lay_top.setVisibility(View.VISIBLE);
		lay_bottom.setVisibility(View.VISIBLE);
		if (timer!=null) {
			timer.cancel();
		}
		// Held in a final local so the task cancels its own Timer, even if timer is reassigned by
		// a later call.
		final Timer hideTimer = new Timer();
		timer = hideTimer;
		task = new TimerTask() {
			@Override
			public void run() {
				timing--;
				if (timing<0) {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							lay_top.setVisibility(View.GONE);
							lay_bottom.setVisibility(View.GONE);
							video_view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
									| View.SYSTEM_UI_FLAG_FULLSCREEN
									| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
						}
					});
					timing = 5;
					hideTimer.cancel();
				}
			}
		};
		timer.schedule(task, 0, 1000);
	}

	@Override
	public void onClick(View v) {
		// Handles back, play/pause, taps on the video area and the episode-list button.
		switch (v.getId()) {
			case R.id.iv_back:
				Intent intent=new Intent();
				// The same three extras are returned by onBackPressed and at the end of the list,
				// so the caller can resume this episode at this position.
				intent.putExtra("alwaysLength",alwaysLength);
				intent.putExtra("BookingVideoItem",itemData);
				intent.putExtra("playingItemPosition",playingItemPosition);
				// Result code 0 is the value of Activity.RESULT_CANCELED.
				setResult(0, intent);
				finish();
				break;
			case R.id.iv_play:
				// Play and pause toggle only on WIFI; on any other network netWorkType pauses and
				// asks for confirmation.
				if (NetWorkType.GetNetworkType().equals("WIFI")) {
					if (video_view.isPlaying()) {
						video_view.pause();
						iv_play.setImageDrawable(BabyPlanApp.getContext().getResources()
								.getDrawable(R.drawable.see_live_pause_btn));
					} else {
						video_view.start();
						iv_play.setImageDrawable(BabyPlanApp.getContext().getResources()
								.getDrawable(R.drawable.see_live_play_btn));
					}
				}else {
						netWorkType();
					}
					break;

					case R.id.touch_view:
						// A tap first closes the episode list if it is open; otherwise it toggles
						// the bars, and showing them restarts the auto-hide countdown.
						if (lay_list.getVisibility() == View.VISIBLE) {
							lay_list.setVisibility(View.GONE);
						} else {
		/*设置好定时器用于显示隐藏标题和菜单*/
							if (lay_top.getVisibility() == View.VISIBLE || lay_bottom.getVisibility() == View.VISIBLE) {
								if (timer != null) {
									timer.cancel();
								}
								lay_top.setVisibility(View.GONE);
								lay_bottom.setVisibility(View.GONE);
								v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
										| View.SYSTEM_UI_FLAG_FULLSCREEN
										| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
							} else {
								timingLay();
							}
						}
				break;
			case R.id.iv_select:
				// Any visible bars are hidden and their countdown stopped before the list opens,
				// so the countdown does not fire while the list is shown.
				if (lay_top.getVisibility() == View.VISIBLE || lay_bottom.getVisibility() == View.VISIBLE) {
					if (timer != null) {
						timer.cancel();
					}
					lay_top.setVisibility(View.GONE);
					lay_bottom.setVisibility(View.GONE);
					v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
							| View.SYSTEM_UI_FLAG_FULLSCREEN
							| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
				}
				lay_list.setVisibility(View.VISIBLE);
				break;
		}
	}

	@Override
	public void onBackPressed() {
		// Same result as the back button, so the system back key also hands the position back.
		Intent intent=new Intent();
		intent.putExtra("alwaysLength",alwaysLength);
		intent.putExtra("BookingVideoItem",itemData);
		intent.putExtra("playingItemPosition",playingItemPosition);
		setResult(0, intent);
		finish();
	}

	@Override
	public void onPrepared(int arg0) {
		// Duration is known only once prepared, which is why the seek, the progress timer and the
		// length label all start here.
		videoLenght=video_view.getDuration();
		final String time=mediaTime(videoLenght);
		// Seeks only for the first prepare; zeroing resumeLength keeps later episodes from jumping
		// to the old position.
		if (resumeLength>0) {
			video_view.seekTo(resumeLength);
			resumeLength=0;
		}
		alwaysTimer();
		// post() runs the label update on the UI thread through the view's handler.
		tv_video_length.post(new Runnable() {
			@Override
			public void run() {
				tv_video_length.setText(time);
			}
		});
		// Shows the bars when playback is ready, with the usual five-second auto-hide.
		timingLay();
	}

	@Override
	public boolean onError(int arg0) {
		return false;
	}

	@Override
	public void onVideoSizeChanged(int width, int height) {
		Log.i("TAG", "----");
	}

	@Override
	public void onCompletion() {
		if (data!=null&&itemData!=null) {
			// Reports the finished episode with its full duration as the watched time.
			userLastWatch(data.getId(), itemData.getId(), video_view.getDuration());
		}
		// Advances only while a later index exists; with 3 episodes, positions 0 and 1 move on and
		// position 2 ends the activity.
		if (playingItemPosition<bookingVideoList.getClazzList().size()-1) {
			playingItemPosition+=1;
			itemData =(BookingVideoItem)bookingVideoList.getClazzList().get(playingItemPosition);
			mAdapter.setPlayingItemId(playingItemPosition);
			if (itemData!=null) {
				// A limitFree value of 1 plays without purchase; otherwise the course must have
				// isbuy set to 1 or be free.
				if (itemData.getLimitFree()==1) {
					video_view.stopPlayback();
					video_view.setVideoPath(itemData.getFullPath());
					video_view.start();
					clazzAddpage();
					if (!TextUtil.isEmpty(itemData.getTitle())) {
						tv_video_title.setText(itemData.getTitle());
					}
				}else {
					// Checks the course rather than the episode: bought, or price string exactly
					// "0". Otherwise playback stops on a toast and the index and highlight stay on
					// the locked episode.
					if (data.getIsbuy()==1 || "0".equals(data.getPrice())) {
						video_view.stopPlayback();
						video_view.setVideoPath(itemData.getFullPath());
						video_view.start();
						clazzAddpage();
						if (!TextUtil.isEmpty(itemData.getTitle())) {
							tv_video_title.setText(itemData.getTitle());
						}
					}else {
						video_view.stopPlayback();
						ToastUtil.showShort(this,"该视频需要收费，观看请购买");
					}
				}
			}
		}else {
			ToastUtil.showShort(this,"全部播放完毕");
			// Timers are cancelled before finishing so no tick runs against a stopped player.
			if (alwaysTimer!=null) {
				alwaysTimer.cancel();
			}
			if (timer!=null) {
				timer.cancel();
			}
			Intent intent=new Intent();
			intent.putExtra("alwaysLength",alwaysLength);
			intent.putExtra("BookingVideoItem",itemData);
			intent.putExtra("playingItemPosition",playingItemPosition);
			setResult(0, intent);
			video_view.stopPlayback();
			finish();
		}
	}

	/**
	 * Sends course id, episode id and watched ms; both outcomes are ignored.
	 */
	private void userLastWatch(String type_id,String clazz_id,long time){
		Request.QueryCourse.userLastWatch(this, type_id, clazz_id, time, new IRespondListener<BookingVideoList>() {
			@Override
			public void onSuccess(BookingVideoList data) {

			}

			@Override
			public void onFail(int httpStatusCode, String tipMsg, HttpResult result) {

			}
		});
	}

	private void clazzAddpage(){
		// Sent each time completion starts the next episode; the reply is ignored.
		Request.QueryCourse.clazzAddpage(this, itemData.getId(), new IRespondListener<Void>() {
			@Override
			public void onSuccess(Void data) {
			}

			@Override
			public void onFail(int httpStatusCode, String tipMsg, HttpResult result) {
			}
		});
	}

	@Override
	public void onInfo(int arg0, int arg1) {
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		// Maps progress back to ms by whole seconds of duration. Example: 120000 ms and progress
		// 500 give 120*500 = 60000 ms.
		int seekTo=(Integer.parseInt(String.valueOf(videoLenght))/1000)*seekBar.getProgress();
		video_view.seekTo(seekTo);
	}

	/**
	 * Formats ms as zero-padded hh:mm:ss by integer division. Example: 3725000 ms gives h=1,
	 * m=62%60=2, s=3725%60=5, so "01:02:05". Hours are not wrapped, so 100 h prints as "100".
	 */
	private String mediaTime(long mediaDuration){
		StringBuffer mediaTime = new StringBuffer();
		long h = mediaDuration / 1000 / 60 / 60;
		long m = (mediaDuration / 1000 / 60) % 60;
		long s = (mediaDuration / 1000) % 60;
		String hh = h < 10 ? "0" + h : h + "";
		String mm = m < 10 ? "0" + m : m + "";
		String ss = s < 10 ? "0" + s : s + "";
		mediaTime.append(hh).append(":").append(mm).append(":").append(ss);
		return mediaTime.toString();
	}


	@Override
	public void onBookingItemClick(BookingVideoItem itemVideoData,
			int position) {
		// Tapping the row already playing does nothing. Others play if the episode has limitFree 1
		// or the course is bought; unlike onCompletion, a price of "0" is not checked here.
		if (playingItemPosition!=position&&itemData!=null) {
			if (itemVideoData.getLimitFree()==1) {
				playItemVideo(itemVideoData, position);
			}else {
				if (data.getIsbuy()==1) {
					playItemVideo(itemVideoData, position);
				}else {
					ToastUtil.showShort(this,"购买后可立即观看");
				}
			}
		}
	}

	private void playItemVideo(BookingVideoItem itemVideoData,int position){
		// Moves the index, the adapter highlight and itemData to the chosen episode, then reloads
		// the player with its path.
		playingItemPosition=position;
		mAdapter.setPlayingItemId(position);
		itemData =itemVideoData;
		mAdapter.setPlayingItemId(position);
		video_view.stopPlayback();
		video_view.setVideoPath(itemData.getFullPath());
		video_view.start();
	}


	/**
	 * 判断网络使用状态
	 */
	private void netWorkType(){
		// On a non-WIFI network the progress timer is torn down and nulled, so its per-second
		// check cannot raise the dialog again while it is open.
		if (!NetWorkType.GetNetworkType().equals("WIFI")) {
			if (alwaysTimer!=null) {
				alwaysTimer.cancel();
				alwaysTask.cancel();
				alwaysTimer=null;
				alwaysTask=null;
			}
			video_view.pause();
			iv_play.setImageDrawable(BabyPlanApp.getContext().getResources()
					.getDrawable(R.drawable.see_live_pause_btn));
			// Cancel has no listener, so playback stays paused and the timer stays stopped until
			// the user presses play again.
			DialogUtil.showDialog(this,"正在使用非WIFI网络，播放将产生流量费用", "确定",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// Confirming sets NETWORK_STATUS to false, resumes, and starts again
							// the progress timer nulled above.
							NetWorkType.NETWORK_STATUS=false;
							video_view.start();
							alwaysTimer();
							iv_play.setImageDrawable(BabyPlanApp.getContext().getResources()
									.getDrawable(R.drawable.see_live_play_btn));
						}
					}, "取消", null);
		}
	}

	private void sendLearnTime() {
		// Whole seconds since onResume or the last successful upload, e.g. 95400 ms gives 95.
		learnTime = (System.currentTimeMillis() - currentTime) / 1000;
		if (!TextUtil.isEmpty(itemData.getId())) {
			// The episode id is parsed as an int, so it must be numeric; 1 is passed as the first
			// argument of sendLearnALesson.
			Request.StatisticsRequest.sendLearnALesson(this, 1, Integer.parseInt(itemData.getId()), learnTime,
					new IRespondListener<Void>() {
						@Override
						public void onSuccess(Void data) {
							// On success the counter restarts from now; on failure currentTime is
							// kept, so the next send includes this interval again.
							learnTime = 0;
							currentTime = System.currentTimeMillis();
						}

						@Override
						public void onFail(int httpStatusCode, String tipMsg, HttpResult result) {

						}
					});
		}
	}
}

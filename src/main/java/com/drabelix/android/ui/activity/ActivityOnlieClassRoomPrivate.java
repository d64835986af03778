/*
 * Plays a single course video full screen in a player widget, taking the path and title from the
 * ClassList passed in the intent. When the player reports it is prepared, onPrepared reads the
 * duration and starts a once-per-second timer. That timer copies the playback position into the
 * seek bar, as thousandths of the duration, and into the elapsed-time label; onPrepared also shows
 * the control panels. A second timer hides the panels after a countdown, and tapping the touch
 * area toggles them. Both timers are cancelled on completion and on destroy, and completion also
 * closes the screen.
 */
package com.drabelix.android.ui.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.drabelix.android.R;
import com.drabelix.android.app.BabyPlanApp;
import com.drabelix.android.model.ClassList;
import com.pili.pldroid.player.PLOnCompletionListener;
import com.pili.pldroid.player.PLOnErrorListener;
import com.pili.pldroid.player.PLOnInfoListener;
import com.pili.pldroid.player.PLOnPreparedListener;
import com.pili.pldroid.player.PLOnVideoSizeChangedListener;
import com.pili.pldroid.player.widget.PLVideoTextureView;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 课程视频播放页
 */
public class ActivityOnlieClassRoomPrivate extends ActivityBaseCommonTitle implements View.OnClickListener,
		PLOnPreparedListener, PLOnInfoListener, PLOnCompletionListener, PLOnVideoSizeChangedListener,
		PLOnErrorListener, SeekBar.OnSeekBarChangeListener {
	private RelativeLayout lay_top;
	private LinearLayout lay_bottom;
	private View touch_view;
	private PLVideoTextureView video_view;
	private LinearLayout loading_view;
	// 返回
	private ImageView iv_back;
	// 标题
	private TextView iv_title;
	// 播放暂停
	private ImageView iv_play;
	// 视频总长度
	private TextView tv_video_length;
	// 当前播放时间
	private TextView tv_always_length;
	// 视频播放进度
	private SeekBar seekbar;
	// 视频数据
	private ClassList data;
	// 定时器 计时隐藏控制面板
	private Timer timer = null;
	// 定时器任务
	private TimerTask task = null;
	// 计数
	private int timing = 5;
	// 计时定时器
	private Timer alwaysTimer = null;
	// 定时器任务
	private TimerTask alwaysTask = null;
	// 视频播放时长
	private long alwaysLength = 0L;
	// 视频总长度
	private long videoLenght;
	// 播放进度（千分比）
	private double seekTo = 0;
	// 计时长度转换后
	private double alwaysL = 0;
	// 视频总长度转换后
	private double videoL = 0;
	// 当前播放时间
	private String alwaysTime = "";

	@Override
	protected int initContentView() {
		return R.layout.activity_online_class_room_private;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// requestWindowFeature must be called before content is set, so all window setup runs
		// ahead of super.onCreate; the screen stays on and shows full screen while the video
		// plays.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager
				.LayoutParams.FLAG_FULLSCREEN);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
		// On API 11 and above the action bar overlay feature is requested; older versions request
		// no title again.
		if (Build.VERSION.SDK_INT >= 11) {
			requestWindowFeature(Window.FEATURE_ACTION_BAR_OVERLAY);
		} else {
			requestWindowFeature(Window.FEATURE_NO_TITLE);
		}
		super.onCreate(savedInstanceState);
		titleView.setVisibility(View.GONE);
		// The caller must supply a ClassList under this key, because initView reads its path and
		// title straight away.
		data = (ClassList) getIntent().getSerializableExtra("ClassList");
		initView();
	}

	@Override
	protected void onResume() {
		// On API 19 and above the navigation bar is hidden again on every resume, using immersive
		// mode.
		if (Build.VERSION.SDK_INT >= 19) {
			getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
					| View.SYSTEM_UI_FLAG_IMMERSIVE);
		}
		// Playback resumes here and pauses in onPause, so it follows the activity's visibility.
		video_view.start();
		super.onResume();
	}

	@Override
	protected void onPause() {
		video_view.pause();
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		// Timer threads keep running after the activity is gone unless they are cancelled here.
		video_view.stopPlayback();
		if (timer != null) {
			timer.cancel();
		}
		if (alwaysTimer != null) {
			alwaysTimer.cancel();
		}
		super.onDestroy();
	}

	private void initView() {
		lay_top = (RelativeLayout) findViewById(R.id.lay_top);
		// Both panels start hidden and first appear from onPrepared.
		lay_top.setVisibility(View.GONE);
		lay_bottom = (LinearLayout) findViewById(R.id.lay_bottom);
		lay_bottom.setVisibility(View.GONE);
		touch_view = findViewById((R.id.touch_view));
		touch_view.setOnClickListener(this);

		video_view = (PLVideoTextureView) findViewById(R.id.video_view);
		loading_view = (LinearLayout) findViewById((R.id.loading_view));
		// The player shows loading_view by itself while it buffers.
		video_view.setBufferingIndicator(loading_view);
		video_view.setOnClickListener(this);

		video_view.setVideoPath(data.getFullPath());
		video_view.setDisplayAspectRatio(PLVideoTextureView.ASPECT_RATIO_16_9);
		video_view.setOnPreparedListener(this);
		video_view.setOnInfoListener(this);
		video_view.setOnCompletionListener(this);
		video_view.setOnVideoSizeChangedListener(this);
		video_view.setOnErrorListener(this);

		// start is called right after the path is set; reading the duration and starting the
		// timers wait for onPrepared.
		video_view.start();
		iv_back = (ImageView) findViewById(R.id.iv_back);
		iv_back.setOnClickListener(this);
		iv_title = (TextView) findViewById(R.id.iv_title);
		iv_title.setText(data.getTitle());
		iv_play = (ImageView) findViewById(R.id.iv_play);
		iv_play.setOnClickListener(this);
		tv_video_length = (TextView) findViewById(R.id.tv_video_length);
		tv_always_length = (TextView) findViewById(R.id.tv_always_length);
		seekbar = (SeekBar) findViewById(R.id.seekbar);
		seekbar.setOnSeekBarChangeListener(this);
	}

	/**
	 * 计时
	 */
	private void alwaysTimer() {
		// The task runs on the Timer's background thread with no initial delay and a 1000 ms
		// period; values are computed there and only the widget updates are posted to the UI
		// thread.
		alwaysTimer = new Timer();
		alwaysTask = new TimerTask() {
			@Override
			public void run() {
				alwaysLength = video_view.getCurrentPosition();
				alwaysTime = mediaTime(alwaysLength);
				alwaysL = Double.parseDouble(String.valueOf(alwaysLength));
				videoL = Double.parseDouble(String.valueOf(videoLenght));
				// The position becomes thousandths of the duration; for example, 30125 of 120500
				// ms gives 250.
				seekTo = (alwaysL / videoL) * 1000;
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// A zero fraction leaves the seek bar where it is.
						if ((int) seekTo > 0) {
							seekbar.setProgress((int) seekTo);
						}
						tv_always_length.setText(alwaysTime);
					}
				});
			}
		};
		alwaysTimer.schedule(alwaysTask, 0, 1000);
	}

	/**
	 * Shows both panels and starts a new hide countdown, cancelling any earlier countdown timer
	 * first.
	 */
	private void timingLay() {
		lay_top.setVisibility(View.VISIBLE);
		lay_bottom.setVisibility(View.VISIBLE);
		if (timer != null) {
			timer.cancel();
		}
		final Timer layTimer = new Timer();
		timer = layTimer;
		task = new TimerTask() {
			@Override
			public void run() {
				// The first tick runs at once, so starting from 5 the counter goes below zero on
				// the sixth tick, about five seconds after the panels appear.
				timing = timing - 1;
				if (timing < 0) {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							lay_top.setVisibility(View.GONE);
							lay_bottom.setVisibility(View.GONE);
							video_view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
									| View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
						}
					});
					// The counter is reset for the next showing, and this timer stops itself.
					timing = 5;
					layTimer.cancel();
					// The fields are cleared only if no newer countdown has replaced this one in
					// the meantime.
					if (timer == layTimer) {
						timer = null;
						task = null;
					}
				}
			}
		};
		layTimer.schedule(task, 0, 1000);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.iv_back:
				finish();
				break;
			case R.id.iv_play:
				if (video_view.isPlaying()) {
					video_view.pause();
					iv_play.setImageDrawable(BabyPlanApp.getContext().getResources().getDrawable(R.drawable.see_live_pause_btn));
				} else {
					video_view.start();
					iv_play.setImageDrawable(BabyPlanApp.getContext().getResources().getDrawable(R.drawable.see_live_play_btn));
				}
				break;
			case R.id.touch_view:
				// Visible panels are hidden at once and their countdown is stopped; otherwise they
				// are shown with a new countdown.
				if (lay_top.getVisibility() == View.VISIBLE && lay_bottom.getVisibility() == View.VISIBLE) {
					if (timer != null) {
						timer.cancel();
					}
					lay_top.setVisibility(View.GONE);
					lay_bottom.setVisibility(View.GONE);
				} else {
					timingLay();
				}
				break;
		}
		// The base class receives the click after the local handling.
		super.onClick(v);
	}

	@Override
	public void onPrepared(int preparedValue) {
		//note: 准备完成
		videoLenght = video_view.getDuration();
		final String time = mediaTime(videoLenght);
		alwaysTimer();
		// Posted so that the label is set on the UI thread.
		tv_video_length.post(new Runnable() {
			@Override
			public void run() {
				tv_video_length.setText(time);
			}
		});
		timingLay();
	}

	@Override
	public boolean onError(int errorCode) {
		//note: 播放发生错误
		return false;
	}

	@Override
	public void onVideoSizeChanged(int width, int height) {
	}

	@Override
	public void onCompletion() {
		//note: 播放完成了
		if (alwaysTimer != null) {
			alwaysTimer.cancel();
		}
		if (timer != null) {
			timer.cancel();
		}
		finish();
	}

	@Override
	public void onInfo(int what, int extra) {
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		// Converts 0–1000 progress back to milliseconds: duration × progress / 1000, e.g.
		// 120500×250/1000 = 30125.
		int seekTo = (int) (videoLenght * seekBar.getProgress() / 1000);
		video_view.seekTo(seekTo);
	}

	/**
	 * Formats milliseconds as zero-padded hh:mm:ss; for example, 3725000 ms gives 01:02:05, and
	 * hours of 100 or more print all their digits.
	 */
	private String mediaTime(long mediaDuration) {
		StringBuffer mediaTime = new StringBuffer();
		long h = mediaDuration / 1000 / 60 / 60;
		long m = mediaDuration / 1000 / 60 % 60;
		long s = mediaDuration / 1000 % 60;
		String hh = h < 10 ? ("0" + h) : ("" + h);
		String mm = m < 10 ? ("0" + m) : ("" + m);
		String ss = s < 10 ? ("0" + s) : ("" + s);
		mediaTime.append(hh);
		mediaTime.append(":");
		mediaTime.append(mm);
		mediaTime.append(":");
		mediaTime.append(ss);
		return mediaTime.toString();
	}
}

/*
 * Plays one course video full screen and hands a playback position back to the caller. onCreate
 * reads the video bean and a resume position from the intent, setListener wires the player
 * callbacks, and setData starts playback. Each player info event then drives the UI: it copies the
 * position into the seek bar and elapsed-time text, counts toward auto-hiding the controls, checks
 * the network type, and applies the resume seek on the first event. Leaving by back returns result
 * 4000 with the last position. Reaching the end returns 4001 with the full duration.
 */
package com.drabelix.android.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.drabelix.android.R;
import com.drabelix.android.app.BabyPlanApp;
import com.drabelix.android.dialog.ShareDialogUtil;
import com.drabelix.android.bean.ImaginationVideoBean;
import com.drabelix.android.utils.NetWorkType;
import com.brivezo.dialog.DialogUtil;
import com.brivezo.util.TextUtil;
import com.pili.pldroid.player.IMediaController;
import com.pili.pldroid.player.PLOnCompletionListener;
import com.pili.pldroid.player.PLOnInfoListener;
import com.pili.pldroid.player.PLOnPreparedListener;
import com.pili.pldroid.player.PLOnSeekCompleteListener;
import com.pili.pldroid.player.widget.PLVideoTextureView;

import java.util.Formatter;
import java.util.Locale;

/**
 * 描述：想象力课程 全屏播放视频
 */
public class ActivityImaginationHorizontal extends ActivityBaseCommonTitle {
	ImageView iv_back;
	LinearLayout lay_top;
	/******************************** 视频 **************************************/
	PLVideoTextureView mVideoView;
	ImageView iv_share; //分享
	TextView tv_title;
	ImageView iv_play;
	LinearLayout lay_video_controller;
	TextView tv_always_length;
	SeekBar seekbar;
	TextView tv_video_length;

	/**
	 * Last known position in milliseconds. It is updated on each info event and when the seek bar
	 * is released, and it is returned to the caller on exit.
	 */
	private long currentPosition = 0;// 当前播放位置
	/**
	 * Resume point from the caller's intent. It is applied only once, on the first info event.
	 */
	private long lastCurrentPosition = 0;// 前一个播放位置
	private ImaginationVideoBean bean;

	/**
	 * The controls hide after this many info callbacks while they are visible, not after a fixed
	 * time. The real delay therefore depends on how often the player reports info.
	 */
	int controllerDuration = 200;// 控制条自动消失前的信息回调次数
	int controllerCurrentDuration = 0;// 当前计数

	/**
	 * 分享
	 */
	private View.OnClickListener onclickShare = new View.OnClickListener() {
		@Override
		public void onClick(View arg0) {
			// Uses the bean read in onCreate, so sharing depends on the intent having carried an
			// ImaginationVideoBean.
			ShareDialogUtil.shareImaginationVideo(mContext, bean.getId() + "", bean.getTitle(), bean.getImage()).share("想象力课程H");
		}
	};

	/**
	 * 返回
	 */
	private View.OnClickListener onclickBack = new View.OnClickListener() {
		@Override
		public void onClick(View arg0) {
			backActivityForResult();
		}
	};

	// 拖动进度条结束后跳转到对应位置继续播放
	private SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBar.OnSeekBarChangeListener() {
		@Override
		public void onStopTrackingTouch(SeekBar seekBar) {
			// Seek bar units are milliseconds, because onPrepared sets the bar's max to the
			// duration. Progress therefore maps straight to a seek position.
			currentPosition = new Integer(seekbar.getProgress()).longValue();
			if (!mVideoView.isPlaying()) {
				// A paused video is started before seeking. onSeekComplete also calls start once
				// the seek lands.
				mVideoView.start();
			}
			mVideoView.seekTo(currentPosition);
		}

		@Override
		public void onStartTrackingTouch(SeekBar seekBar) {
			// Resetting the counter at the start of a drag keeps the controls visible while the
			// user drags.
			controllerCurrentDuration = 0;
		}

		@Override
		public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		}
	};
	private View.OnClickListener ivPlayClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Pausing shows the play icon so the user can resume. Starting hides both the icon and
			// the title.
			if (mVideoView.isPlaying()) {
				mVideoView.pause();
				iv_play.setImageDrawable(BabyPlanApp.getContext().getResources().getDrawable(R.drawable.video_play_imagination));
				iv_play.setVisibility(View.VISIBLE);
			} else {
				tv_title.setVisibility(View.GONE);
				mVideoView.start();
				iv_play.setImageDrawable(BabyPlanApp.getContext().getResources().getDrawable(R.drawable.video_pause_imagination));
				iv_play.setVisibility(View.GONE);
			}
		}
	};

	// 设置播放控制组件
	private IMediaController controller = new IMediaController() {

		@Override
		public void setMediaPlayer(MediaPlayerControl mediaPlayerControl) {

		}

		// The player calls show, hide and isShowing as it toggles its controller. Only these three
		// act; the other methods are left empty.
		@Override
		public void show() {
			lay_video_controller.setVisibility(View.VISIBLE);
			lay_top.setVisibility(View.VISIBLE);
			iv_play.setVisibility(View.VISIBLE);
		}

		@Override
		public void show(int i) {

		}

		@Override
		public void hide() {
			lay_video_controller.setVisibility(View.GONE);
			lay_top.setVisibility(View.GONE);
			iv_play.setVisibility(View.GONE);
			// Hiding resets the auto-hide count, so the next show starts a full countdown.
			controllerCurrentDuration = 0;
		}

		@Override
		public boolean isShowing() {
			return lay_video_controller.getVisibility() == View.VISIBLE;
		}

		@Override
		public void setEnabled(boolean b) {

		}

		@Override
		public void setAnchorView(View view) {

		}
	};

	/**
	 * 准备监听器
	 */
	private PLOnPreparedListener preparedListener = new PLOnPreparedListener() {
		@Override
		public void onPrepared(int i) {
			// Duration text and seek bar max share the same millisecond scale. This lets
			// updateStatInfo set progress directly from the position.
			int videoLength = new Long(mVideoView.getDuration()).intValue();
			tv_video_length.setText(stringForTime(videoLength));
			seekbar.setMax(videoLength);
		}
	};

	// 跳转完成监听器
	private PLOnSeekCompleteListener seekCompleteListener = new PLOnSeekCompleteListener() {

		@Override
		public void onSeekComplete() {
			if (mVideoView != null) {
				mVideoView.start();
			}
		}
	};

	/**
	 * 完成监听器
	 */
	private PLOnCompletionListener completionListener = new PLOnCompletionListener() {
		@Override
		public void onCompletion() {
			if (mVideoView != null) {
				// On completion the returned position is the full duration. The separate result
				// code 4001 lets the caller tell completion apart from a back press, which sends
				// 4000.
				currentPosition = mVideoView.getDuration();
				Intent intent = new Intent();
				intent.putExtra("playCurrentPosition", currentPosition);
				setResult(4001, intent);
				finish();
			}
		}
	};
	/**
	 * Stays true until the first info event has applied the resume seek.
	 */
	boolean isCurrent = true;

	private PLOnInfoListener mOnInfoListener = new PLOnInfoListener() {
		@Override
		public void onInfo(int i, int i1) {
			currentPosition = mVideoView.getCurrentPosition();
			updateStatInfo();
			videoControllerShowStatus();
			netWorkType();// 按照网络类型区分

			// The resume seek waits for the first info event rather than running in setData, so it
			// happens once the player is reporting. Clearing the flag stops later events from
			// seeking again.
			if (isCurrent) {
				mVideoView.seekTo(lastCurrentPosition);
				isCurrent = false;
			}
		}
	};

	@Override
	protected int initContentView() {
		return R.layout.activity_imagination_horizontal;
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The fullscreen flag and window feature are set before super.onCreate. Android requires
		// window features to be requested before any content is added.
		Window window = getWindow();
		window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			requestWindowFeature(Window.FEATURE_ACTION_BAR_OVERLAY);
		} else {
			requestWindowFeature(Window.FEATURE_NO_TITLE);
		}
		super.onCreate(savedInstanceState);


		Intent intent = getIntent();
		// Defaults to 0, so without this extra the first info event seeks to the start.
		lastCurrentPosition = intent.getLongExtra("playCurrentPosition", 0);
		bean = (ImaginationVideoBean) intent.getSerializableExtra("ImaginationVideoBean");
		initView();
	}

	private void initView() {
		titleView.setVisibility(View.GONE);

		lay_top = (LinearLayout) findViewById(R.id.lay_top);
		iv_back = (ImageView) findViewById(R.id.iv_back);
		tv_title = (TextView) findViewById(R.id.tv_title);
		iv_share = (ImageView) findViewById(R.id.iv_share);

		mVideoView = (PLVideoTextureView) findViewById(R.id.VideoView);
		tv_title = (TextView) findViewById(R.id.tv_title);
		iv_play = (ImageView) findViewById(R.id.iv_play);
		lay_video_controller = (LinearLayout) findViewById(R.id.lay_video_controller);
		tv_always_length = (TextView) findViewById(R.id.tv_always_length);
		seekbar = (SeekBar) findViewById(R.id.seekbar);
		tv_video_length = (TextView) findViewById(R.id.tv_video_length);

		setListener();

		setData();
	}

	/**
	 * 监听器
	 */
	private void setListener() {
		mVideoView.setMediaController(controller);
		mVideoView.setOnPreparedListener(preparedListener);
		mVideoView.setOnSeekCompleteListener(seekCompleteListener);
		mVideoView.setOnCompletionListener(completionListener);
		mVideoView.setOnInfoListener(mOnInfoListener);
		iv_play.setOnClickListener(ivPlayClick);
		seekbar.setOnSeekBarChangeListener(seekBarListener);
		iv_share.setOnClickListener(onclickShare);
		iv_back.setOnClickListener(onclickBack);
	}

	private void setData() {
		// Title and path are each optional. With an empty path nothing plays and no info events
		// arrive, so the resume seek and the UI updates never run.
		if (!TextUtil.isEmpty(bean.getTitle())) {
			tv_title.setText(bean.getTitle());
		}
		if (!TextUtil.isEmpty(bean.getFullPath())) {
			mVideoView.setVideoPath(bean.getFullPath());
			mVideoView.start();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (mVideoView.isPressed()) {
			mVideoView.start();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Pausing here leaves the position where it was.
		mVideoView.pause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mVideoView.stopPlayback();
	}

	@Override
	public void onBackPressed() {
		backActivityForResult();
	}

	/**
	 * Result 4000 carries the latest position recorded by info events or the seek bar, so the
	 * caller can continue from it.
	 */
	public void backActivityForResult() {
		Intent intent = new Intent();
		intent.putExtra("playCurrentPosition", currentPosition);
		setResult(4000, intent);
		finish();
	}

	/**
	 * 描述：控制条显示与否
	 */
	private void videoControllerShowStatus() {
		// Counts one step per info event while the controls show. At exactly controllerDuration it
		// hides them and restarts the count. With 200, the 200th info event after the last reset
		// hides the controls.
		if (lay_video_controller.getVisibility() == View.VISIBLE) {
			controllerCurrentDuration++;
			if (controllerCurrentDuration == controllerDuration) {
				lay_video_controller.setVisibility(View.GONE);
				lay_top.setVisibility(View.GONE);
				iv_play.setVisibility(View.GONE);
				controllerCurrentDuration = 0;
			}
		}
	}

	/**
	 * 描述：设置播放的进度条数
	 */
	private void updateStatInfo() {
		// The position is narrowed to int because both stringForTime and the seek bar take int
		// milliseconds.
		int currentProgress = new Long(currentPosition).intValue();
		tv_always_length.setText(stringForTime(currentProgress));
		seekbar.setProgress(currentProgress);
	}

	/**
	 * 将毫秒时间转化为时间字符串
	 *
	 * @param timeMs
	 * @return 格式为 0:00:00 或 00:00
	 */
	private String stringForTime(int timeMs) {
		// Example: 3,725,000 ms gives 3725 s, which splits into 1 h, 2 min and 5 s and formats as
		// "1:02:05". 65,000 ms gives 0 h, so the short form "01:05" is used.
		int totalSeconds = timeMs / 1000;

		int seconds = totalSeconds % 60;
		int minutes = (totalSeconds / 60) % 60;
		int hours = totalSeconds / 3600;

		StringBuilder mFormatBuilder = new StringBuilder();
		Formatter mFormatter = new Formatter(mFormatBuilder, Locale.getDefault());
		mFormatBuilder.setLength(0);
		if (hours > 0) {
			//0:00:00
			return mFormatter.format("%d:%02d:%02d", hours, minutes, seconds).toString();
		} else {
			//00:00
			return mFormatter.format("%02d:%02d", minutes, seconds).toString();
		}
	}

	/**
	 * 按照网络判断
	 */
	private void netWorkType() {
		// This runs on every info event, so on a non-WIFI network it pauses and shows the dialog
		// until the user confirms.
		if (NetWorkType.NETWORK_STATUS && !NetWorkType.GetNetworkType().equals("WIFI")) {
			// Pausing here also switches the play icon. Playback resumes only from the dialog's
			// confirm button, since the cancel button has no listener.
			mVideoView.pause();
			iv_play.setImageDrawable(BabyPlanApp.getContext().getResources().getDrawable(R.drawable.see_live_pause_btn));
			DialogUtil.showDialog(mContext, "正在使用非WIFI网络，播放将产生流量费用", "确定", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// Clearing the shared static flag stops later info events from pausing
					// playback and showing the dialog again. Choosing cancel leaves the flag set.
					NetWorkType.NETWORK_STATUS = false;
					mVideoView.start();
					iv_play.setImageDrawable(BabyPlanApp.getContext().getResources().getDrawable(R.drawable.see_live_play_btn));
				}
			}, "取消", null);
		}
	}
}

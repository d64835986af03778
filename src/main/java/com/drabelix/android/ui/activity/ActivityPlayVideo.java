/*
 * Plays one video in a portrait player with its own overlay controls, and lists related videos
 * under a teacher header, with a box for text or voice comments. onCreate reads either a video id
 * or a serialized VideoInfo from the intent. queryVideoOne fetches a VideoOne: the first success
 * sets the player path, starting it on Wi-Fi, and fills the header; later successes only add pages
 * of related videos. Once the player is prepared, a one-second Timer moves the seek bar and time
 * label, hides idle controls and rechecks the network. The completion listener, onDestroy and
 * netWorkType each cancel and null both timer fields.
 */
package com.drabelix.android.ui.activity;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.drabelix.android.R;
import com.drabelix.android.adapter.AdapterVideo;
import com.drabelix.android.adapter.AdapterVideoComments;
import com.drabelix.android.app.BabyPlanApp;
import com.drabelix.android.core.UserManager;
import com.drabelix.android.model.CommentsInfo;
import com.drabelix.android.model.VideoInfo;
import com.drabelix.android.model.VideoOne;
import com.drabelix.android.model.Voice;
import com.drabelix.android.net.IRespondListener;
import com.drabelix.android.net.Request;
import com.drabelix.android.utils.BitmapUtils;
import com.drabelix.android.utils.NetWorkType;
import com.drabelix.android.widget.InputCharacterVoiceLayout;
import com.brivezo.dialog.DialogUtil;
import com.brivezo.net.HttpResult;
import com.brivezo.util.TextUtil;
import com.brivezo.widget.improve.IOnRefreshListener;
import com.brivezo.widget.improve.ListViewHelper;
import com.brivezo.widget.improve.PullRefreshLoadMoreListView;
import com.pili.pldroid.player.PLOnCompletionListener;
import com.pili.pldroid.player.PLOnPreparedListener;
import com.pili.pldroid.player.widget.PLVideoTextureView;

import java.util.Timer;
import java.util.TimerTask;

public class ActivityPlayVideo extends ActivityBaseCommonTitle implements
		IOnRefreshListener, AdapterVideoComments.OnClickComment, InputCharacterVoiceLayout.IOnInputCharacterVoiceListener {
	
	private static final int MESSAGE_ID_RECONNECTING = 0x01;
	private View headView;
	// 播放界面
	private ImageView iv;
	private TextView tvTeacherName, tvVideoName, tvRegisterMember;

	// 布局
	private RelativeLayout lay_video, // PLVideoView布局
			lay_top; // 视频上部导航
	private LinearLayout lay_bottom; // 视频操作
	private TextView tv_title; // 视频题目,用在横屏显示
	
	private InputCharacterVoiceLayout layInput;  //底部评论布局

	// 进度条
	private SeekBar seekbar;
	// 播放时间,开始时间,总时间
	private TextView tv_always_length, // 播放时间
			tv_video_length; // 总时间

	// 触摸
	private View touch_view;

	// 返回,播放,横屏
	private ImageView iv_back, iv_play, iv_screen;

	// 适配器
	private AdapterVideoComments mAdapter;
	private AdapterVideo mAdapterVideoList;

	// 控件尺寸
	private int screenWidth;

	private String videoId;// 视频id

	private VideoInfo videoInfo;
	private VideoOne videoOne;
	private CommentsInfo commentsInfo;
	
	//list列表
	private PullRefreshLoadMoreListView lv;
	// 方向默认为竖屏
	private int mRotation = 0;
	private boolean mIsActivityPaused = true;
	private Toast mToast = null;

	private PLVideoTextureView mVideoView;
	private View 	mLoadingView;
	
	private Timer alwaysTimer = null;
	private TimerTask alwaysTask = null;
	/**
	 * Positions in milliseconds. alwaysLength comes from getCurrentPosition and videoLength from
	 * getDuration; alwaysLength is also sent to and read back from the landscape player.
	 */
	private long alwaysLength = 0l, videoLength = 0l;
	private String alwaysTime; // 转化后的开始时间
	/**
	 * seekTo is the progress in thousandths of the duration, e.g. 30000 of 120000 ms gives 250.
	 */
	private double alwaysL = 0, videoL = 0,
			seekTo = 0;
	/**
	 * Counts timer ticks while the top bar is visible; touches and drags reset it, and the seventh
	 * tick (count above 5) hides both bars.
	 */
	private int hideView = 0;

	/**
	 * When true, videoInfo is never set, so the completion listener checks this flag before
	 * reading it.
	 */
	private boolean isPush = false; // 是否是接收到推送

	private View.OnClickListener registerClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// 跳转到会员注册页面
			if (!UserManager.isLoginToActivity(ActivityPlayVideo.this)) {
				Intent intent = new Intent(mContext,
						ActivityRegisterMambar.class);
				startActivity(intent);
			}
		}
	};

	private SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBar.OnSeekBarChangeListener() {

		@Override
		public void onStopTrackingTouch(SeekBar seekBar) {
			// 拖动进度条播放位置
			int progress = (int) ((long) mVideoView.getDuration()
					* seekBar.getProgress() / 1000);
			mVideoView.seekTo(progress);
			hideView = 0;
		}

		@Override
		public void onStartTrackingTouch(SeekBar seekBar) {
			// Gives the user a fresh hide countdown while dragging.
			hideView = 0;
		}

		@Override
		public void onProgressChanged(SeekBar seekBar, int progress,
				boolean fromUser) {

		}
	};

	private View.OnClickListener ivBackClick = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			finish();
		}
	};

	private View.OnClickListener touchViewClick = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// The bottom bar's visibility decides the state of both bars, so they always switch
			// together.
			if (lay_bottom.getVisibility() == View.VISIBLE) {
				lay_bottom.setVisibility(View.GONE);
				lay_top.setVisibility(View.GONE);
				hideView = 0;
			} else {
				lay_bottom.setVisibility(View.VISIBLE);
				lay_top.setVisibility(View.VISIBLE);
			}
		}
	};

	private View.OnClickListener ivPlayClick = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// Play and pause only toggle on Wi-Fi; otherwise netWorkType pauses and asks before
			// using mobile data.
			if (NetWorkType.GetNetworkType().equals("WIFI")) {
				if (mVideoView.isPlaying()) {
					// 暂停
					mVideoView.pause();
					iv_play.setImageDrawable(BabyPlanApp.getContext()
							.getResources()
							.getDrawable(R.drawable.see_live_pause_btn));
				} else {

					// 播放
					mVideoView.start();
					iv_play.setImageDrawable(BabyPlanApp.getContext()
							.getResources()
							.getDrawable(R.drawable.see_live_play_btn));
				}
			} else {
				netWorkType();
			}

		}
	};

	private View.OnClickListener ivScreenClick = new View.OnClickListener() {

		@Override
		public void onClick(View v) { 
			Intent intent = new Intent(ActivityPlayVideo.this,
					ActivityPlayVideoHorizontal.class);
			// The current position lets the landscape player continue from the same point;
			// onActivityResult seeks back to the position it returns.
			intent.putExtra("VideoOne", videoOne);
			intent.putExtra("alwaysLength", alwaysLength); // 视频播放当前时间
			startActivityForResult(intent, 0);
		}
	};

	private PLOnPreparedListener prepated = new PLOnPreparedListener() {

		@Override
		public void onPrepared(final int preparedValue) {
			// The progress timer starts only here, so the seek bar and time label stay unchanged
			// until the player is prepared.
			videoLength = mVideoView.getDuration();
			final String time = mediaTime(videoLength);
			alwaysTimer();
			// The total-time label is set through runOnUiThread rather than directly from the
			// callback.
			runOnUiThread(new Runnable() {

				@Override
				public void run() {
					tv_video_length.setText(time); // 总时间
				}
			});
		}
	};

	private PLOnCompletionListener mOnCompletionListener = new PLOnCompletionListener() {

		@Override
		public void onCompletion() {
			if (!isPush) {
				// A type 2 video whose full path equals its free path has only the free clip; the
				// register button then shows unless limit-free is 1.
				if (videoInfo.getType() == 2
						&& videoOne.getVideo().getFullPath()
								.equals(videoOne.getVideo().getFreePath())) {
					// 类型为2且只能播放免费片段时,非限时免费则显示会员注册按钮
					if (videoInfo.getLimitFree() == 1) {
						tvRegisterMember.setVisibility(View.INVISIBLE);
					} else {
						tvRegisterMember.setVisibility(View.VISIBLE);
					}
				} else {
					tvRegisterMember.setVisibility(View.INVISIBLE);
				}
			}

			iv_play.setImageDrawable(BabyPlanApp.getContext().getResources()
					.getDrawable(R.drawable.see_live_pause_btn));
			mLoadingView.setVisibility(View.GONE);

			// Stopping the timer leaves the seek bar and time label at their last values.
			if (alwaysTimer != null) {
				alwaysTimer.cancel();
				alwaysTask.cancel();
				alwaysTimer = null;
				alwaysTask = null;
			}
		}
	};

	@Override
	protected int initContentView() {
		return R.layout.activity_play_video;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		/** 保持屏幕常亮 */
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		Intent mIntent = getIntent();
		// A videoId extra alone is enough to take the push path, even without the isPush flag.
		isPush = mIntent.getBooleanExtra("isPush", false) || mIntent.hasExtra("videoId");
		if (isPush) {
			videoId = mIntent.getStringExtra("videoId");
			queryVideoOne();
		} else {
			videoInfo = (VideoInfo) mIntent.getSerializableExtra("videoInfo");
		}

		initViews();

	}

	@SuppressLint("WrongViewCast")
	private void initViews() {
		titleView.setVisibility(View.GONE);
		
		lay_video = (RelativeLayout) findViewById(R.id.lay_video);
		screenWidth = getWindowManager().getDefaultDisplay().getWidth();
		ViewGroup.LayoutParams layParams = lay_video.getLayoutParams();
		layParams.width = screenWidth;
		// Height is 16:9 of the width plus 5 px, dividing first: width 1080 gives 1080/16 = 67,
		// times 9 is 603, plus 5 is 608.
		layParams.height = screenWidth / 16 * 9 + 5;
		lay_video.setLayoutParams(layParams);

		// 加载视频
		mVideoView = (PLVideoTextureView) findViewById(R.id.VideoView);
		mLoadingView = findViewById(R.id.LoadingView);
		mVideoView.setBufferingIndicator(mLoadingView);
		mLoadingView.setVisibility(View.VISIBLE);
		
		mVideoView.setOnPreparedListener(prepated);
		mVideoView.setOnCompletionListener(mOnCompletionListener); 

		mVideoView.setDisplayAspectRatio(PLVideoTextureView.ASPECT_RATIO_16_9); // 设置视频宽高比例

		initHeadView();
		
		mAdapter = new AdapterVideoComments(mContext);
		mAdapterVideoList = new AdapterVideo(mContext);
		lv = (PullRefreshLoadMoreListView) findViewById(R.id.lv);
		// The header is added before setAdapter, the order older ListView versions require.
		lv.addHeaderView(headView);
		lv.setIOnRefreshListener(this);
		lv.setAdapter(mAdapterVideoList);
		lv.setNoDataTip("暂未获取到数据");
		
		layInput = (InputCharacterVoiceLayout) findViewById(R.id.lay_input);
		layInput.setIOnInputCharacterVoiceListener(this);
		layInput.setVisibility(View.GONE);
		

		// 底部注册会员(竖屏显示)
		tvRegisterMember = (TextView) findViewById(R.id.tv_register_member);
		tvRegisterMember.setOnClickListener(registerClick);

		// 触摸区域,点击切换上下控制栏的显示
		touch_view = findViewById(R.id.touch_view);
		touch_view.setOnClickListener(touchViewClick);

		// 加载视频上部导航
		lay_top = (RelativeLayout) findViewById(R.id.lay_top);
		iv_back = (ImageView) findViewById(R.id.iv_back);
		iv_back.setOnClickListener(ivBackClick);
		tv_title = (TextView) findViewById(R.id.tv_title);

		// 加载底部
		lay_bottom = (LinearLayout) findViewById(R.id.lay_bottom);
		lay_bottom.setVisibility(View.VISIBLE);
		iv_play = (ImageView) findViewById(R.id.iv_play); // 播放
		iv_play.setOnClickListener(ivPlayClick);
		iv_screen = (ImageView) findViewById(R.id.iv_screen); // 横屏
		iv_screen.setOnClickListener(ivScreenClick);
		// 视频时间
		tv_always_length = (TextView) findViewById(R.id.tv_always_length);
		tv_video_length = (TextView) findViewById(R.id.tv_video_length);
		// 进度条
		seekbar = (SeekBar) findViewById(R.id.seekbar);
		seekbar.setOnSeekBarChangeListener(seekBarListener); // 主动拖动进度条更改video播放

	}

	private void initHeadView() {
		headView = View.inflate(mContext, R.layout.lay_play_video_teacher, null);
		iv = (ImageView) headView.findViewById(R.id.iv);
		tvTeacherName = (TextView) headView.findViewById(R.id.tv_teacher_name);
		tvVideoName = (TextView) headView.findViewById(R.id.tv_video_title);
	}

	@SuppressLint("NewApi")
	private void setupData() {
		// Needs videoOne loaded; it is called only from the first successful query.
		if (!TextUtil.isEmpty(videoOne.getVideo().getTeacher().getName())) {
			tvTeacherName.setText(videoOne.getVideo().getTeacher().getName());
		}
		if (!TextUtil.isEmpty(videoOne.getVideo().getName())) {
			tv_title.setText(videoOne.getVideo().getName());
			tvVideoName.setText(videoOne.getVideo().getName());
		}

		if (!TextUtil.isEmpty(videoOne.getVideo().getTeacher()
				.getAvatarSmall())) {
			BitmapUtils.loadAvatar(
					iv,
					videoOne.getVideo().getTeacher().getAvatarSmall());
		}

		// Tapping the avatar opens the teacher's user page by their user id.
		iv.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(ActivityPlayVideo.this, ActivityUserInfo.class);
				intent.putExtra("userId", videoOne.getVideo().getTeacher().getUserId());
				startActivity(intent);
			}
		});
	}

	private void queryVideoOne() {
		// The push path always asks for page 1 and does not read the list's page number; otherwise
		// the id comes from videoInfo and the page from the list.
		int lvPage = 1;
		if (!isPush) {
			videoId = videoInfo.getId();
			lvPage = lv.getPageNo();
		}
		// Copied to a final local so the callback can pass the requested page to the list helper.
		final int page = lvPage;
		Request.QueryCourse.queryVideoOne(mContext,lvPage, 10, videoId,
				new IRespondListener<VideoOne>() {

					@Override
					public void onSuccess(VideoOne data) {
						// Only the first successful response sets up the player and header. Later
						// calls from loadMore leave the video unchanged, because videoOne is no
						// longer null, and put the page they asked for in the list.
						if (videoOne == null) {
							// The path is set and started only when it is non-empty and the device
							// is on Wi-Fi.
							if (!TextUtil.isEmpty(data.getVideo().getFullPath())&&NetWorkType.isWIFI(mContext)) {
								mVideoView.setVideoPath(data.getVideo().getFullPath());
								mVideoView.start(); 
							}
							videoOne = data;
							setupData();
							// Treats the first response as the first page of related videos, 10
							// per page.
							ListViewHelper.handleResult(lv, mAdapterVideoList, data.getRelatedVideo(),10);
							mLoadingView.setVisibility(View.GONE);
						} else {
							ListViewHelper.handleResult(lv, mAdapterVideoList, data.getRelatedVideo(), page, 10, true);
						}
					}

					@Override
					public void onFail(int status, String error,
							HttpResult result) {
						// A failed request hides the spinner and gives the list a null result.
						toastShort("网络异常");
						mLoadingView.setVisibility(View.GONE);
						ListViewHelper.handleResult(lv, mAdapterVideoList, null,10);
					}
				});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs the query on resume until the video is set up; after that only loadMore and
		// resetData ask for pages, so coming back does not add one.
		if (videoOne == null) {
			queryVideoOne();
		}
		mIsActivityPaused = false;
		mVideoView.start();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Stops any comment voice clip the comments adapter is playing.
		mAdapter.stopPlayVoice();
		mVideoView.pause();
		mIsActivityPaused = true;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (alwaysTimer != null) {
			alwaysTimer.cancel();
			alwaysTask.cancel();
			alwaysTimer = null;
			alwaysTask = null;
		}

		// Release the video player
		mVideoView.stopPlayback();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			final Intent intent) {
		// 获取横屏播放的播放时间
		alwaysLength = intent.getLongExtra("alwaysLength", alwaysLength);
		mVideoView.seekTo(alwaysLength);
		mVideoView.start();
		super.onActivityResult(requestCode, resultCode, intent);
	}
	
	@Override
	public void onRefresh() {
		// Pull-to-refresh only ends the indicator; it does not reload.
		lv.onRefreshComplete();
	}
	
	@Override
	public void loadMore() {
		queryVideoOne();
	}
	
	/**重置页码并重新查询*/
	private void resetData() {
		// Starts over from page one, whose related videos then replace the list's.
		lv.resetPageNo();
		queryVideoOne();
	}

	@Override
	public void onClickComment(CommentsInfo commentsInfo) {
		this.commentsInfo = commentsInfo;
	}

	@Override
	public void sendVoice(Voice voice) {
		// Voice comments send empty text and text comments send empty voice fields; both use "-1"
		// as the parent id.
		sendComment("", voice.path, voice.length, "-1");
	}

	@Override
	public void sendCharacter(String text) {
		sendComment(text, "", "", "-1");
	}
	
	private void sendComment(String content , String voicePath ,String voiceLength ,String parentId) {
		// Reads the teacher and video ids from videoOne, so sending needs the first query to have
		// succeeded.
		Request.CommentQuery.videoCommentAdd(mContext, content,	videoOne.getVideo()
				.getTeacher().getUserId() + "", voicePath, voiceLength, videoOne.getVideo().getId(),parentId,
				new IRespondListener<String>() {

					@Override
					public void onSuccess(String data) {
						toastShort("发送成功");
						layInput.clearInput();
					}

					@Override
					public void onFail(int status, String error,
							HttpResult result) {
						toastShort("发送失败");
					}
				});
	}

	@Override
	public void starRecordVoice() {
		
	}
	@Override
	public void endRecordVoice() {
		
	}
	
	/**
	 * Formats milliseconds as zero-padded HH:MM:SS; hours do not wrap, e.g. 3725000 ms gives 1 h,
	 * 62 % 60 = 2 min, 3725 % 60 = 5 s, so "01:02:05".
	 */
	private String mediaTime(long mediaDuration) {
		StringBuffer mediaTime = new StringBuffer();
		long h = mediaDuration / (60 * 60 * 1000); // 占用的小时数
		long m = (mediaDuration / (60 * 1000)) % 60; // 占用的分钟数
		long s = (mediaDuration / 1000) % 60; // 占用的秒数
		String hh = "";
		String mm = "";
		String ss = "";
		if (h < 10) {
			hh += "0" + h;
		} else {
			hh += "" + h;
		}
		if (m < 10) {
			mm += "0" + m;
		} else {
			mm += "" + m;
		}
		if (s < 10) {
			ss += "0" + s;
		} else {
			ss += "" + s;
		}
		mediaTime.append(hh).append(":").append(mm).append(":").append(ss);
		return mediaTime.toString();
	}

	/** 更新视频时间进度条 */
	private void alwaysTimer() {
		alwaysTimer = new Timer();
		alwaysTask = new TimerTask() {

			@Override
			public void run() {

				try {
					// Runs on the Timer's thread; values are computed here and the views are
					// updated in the posted Runnable, and any exception only skips that tick.
					alwaysLength = mVideoView.getCurrentPosition(); // 当前播放进度
					alwaysTime = mediaTime(alwaysLength);
					alwaysL = Double.parseDouble(String.valueOf(alwaysLength));
					videoL = Double.parseDouble(String.valueOf(videoLength));

					// Before the duration is known, 0/0 gives NaN, which casts to 0, so the
					// positive check below leaves the bar alone.
					seekTo = (alwaysL / videoL) * 1000;
					
					
					runOnUiThread(new Runnable() {

						@Override
						public void run() {
							if ((int) seekTo > 0) {
								seekbar.setProgress((int) seekTo);
							}
							tv_always_length.setText(alwaysTime); // 当前播放时间
							
							if (lay_top.getVisibility() == View.VISIBLE) {
								hideView += 1;
								if (hideView > 5) {
									lay_top.setVisibility(View.GONE);
									lay_bottom.setVisibility(View.GONE);
									hideView = 0;
								}
							}

							// Re-checks the network every second until the user has accepted mobile
							// data. Leaving Wi-Fi cancels this timer and pauses playback; confirming
							// the dialog starts the timer again.
							if (NetWorkType.NETWORK_STATUS) {
								netWorkType();
							}
						}
					});
				} catch (Exception e) {

				}
			}
		};
		// First tick runs at once, then every 1000 ms until cancelled.
		alwaysTimer.schedule(alwaysTask, 0, 1000);

	}

	private void netWorkType() {
		// 网络条件
		if (!NetWorkType.GetNetworkType().equals("WIFI")) {
			if (alwaysTimer != null) {
				alwaysTimer.cancel();
				alwaysTask.cancel();
				alwaysTimer = null;
				alwaysTask = null;
			}

			mVideoView.pause();
			iv_play.setImageDrawable(BabyPlanApp.getContext().getResources()
					.getDrawable(R.drawable.see_live_pause_btn));
			// Cancel passes no listener, so playback stays paused and the timer stays stopped
			// until the play button is pressed on Wi-Fi.
			DialogUtil.showDialog(mContext,"正在使用非WIFI网络，播放将产生流量费用","确定", new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					NetWorkType.NETWORK_STATUS = false;
					mVideoView.start();
					alwaysTimer();
					iv_play.setImageDrawable(BabyPlanApp.getContext()
							.getResources()
							.getDrawable(R.drawable.see_live_play_btn));
				}
			}, "取消", null);
		}

	}
	
}

/*
 * Plays one video full screen in landscape. It starts from a position in milliseconds passed in by
 * the caller, and it hands the latest position back as the "alwaysLength" result extra when the
 * user leaves or playback ends. Once the player is prepared, a one-second timer samples the
 * position to drive the seek bar and elapsed-time label, and it re-checks the network until mobile
 * data has been accepted. A second timer hides the top and bottom control bars a few seconds after
 * they are shown. A tap on the touch layer toggles those bars, dragging the seek bar seeks, and
 * leaving WIFI pauses playback behind a confirmation dialog. Both timers run off the UI thread and
 * hand view updates back through runOnUiThread.
 */
package com.drabelix.android.ui.activity;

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
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.drabelix.android.R;
import com.drabelix.android.app.BabyPlanApp;
import com.drabelix.android.model.VideoOne;
import com.drabelix.android.utils.NetWorkType;
import com.brivezo.dialog.DialogUtil;
import com.pili.pldroid.player.PLOnCompletionListener;
import com.pili.pldroid.player.PLOnErrorListener;
import com.pili.pldroid.player.PLOnInfoListener;
import com.pili.pldroid.player.PLOnPreparedListener;
import com.pili.pldroid.player.PLOnVideoSizeChangedListener;
import com.pili.pldroid.player.widget.PLVideoTextureView;

import java.util.Timer;
import java.util.TimerTask;

public class ActivityPlayVideoHorizontal extends Activity implements View.OnClickListener, PLOnPreparedListener,
        PLOnInfoListener, PLOnCompletionListener, PLOnVideoSizeChangedListener, PLOnErrorListener,
        SeekBar.OnSeekBarChangeListener {
    private PLVideoTextureView video_view;
    private LinearLayout loading_view;
    private ImageView iv_back;
    private TextView iv_title;
    private RelativeLayout lay_top;
    private LinearLayout lay_bottom;
    private ImageView iv_play;
    private TextView tv_video_length;
    private TextView tv_always_length;
    private SeekBar seekbar;
    private VideoOne data;
    /**
     * Duration in milliseconds, set in onPrepared and zero until then, so the progress and seek
     * math only makes sense after preparation.
     */
    private long videoLenght;
    private Timer timer = null;
    private TimerTask task = null;
    /**
     * Countdown in ticks used by the timingLay task; it is reset to 5 only on the path where that
     * task hides the bars itself.
     */
    private int timing = 5;
    private Timer alwaysTimer = null;
    private TimerTask alwaysTask = null;
    /**
     * Playback position in milliseconds: first the start offset from the intent, then refreshed
     * each second by the sampling timer, and returned to the caller on every exit path.
     */
    private long alwaysLength = 0;
    /**
     * Written on the timer thread and read by the Runnable it posts to the UI thread; seekTo holds
     * the seek bar progress on a 0 to 1000 scale.
     */
    private double seekTo = 0, alwaysL = 0, videoL = 0;
    private String alwaysTime = "";
    private View touch_view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);// 保持屏幕常亮
        // Window features are requested before super.onCreate and setContentView, because
        // requestWindowFeature has to run before any content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        if (Build.VERSION.SDK_INT >= 11) {
            requestWindowFeature(Window.FEATURE_ACTION_BAR_OVERLAY);
        } else {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online_class_room_private);
        Intent intent = getIntent();
        // Both extras are read before initView, which uses data for the video path and title, so
        // the "VideoOne" extra has to be present; alwaysLength defaults to 0, meaning play from
        // the start.
        data = (VideoOne) intent.getSerializableExtra("VideoOne");
        alwaysLength = intent.getLongExtra("alwaysLength", 0);
        initView();
    }

    @Override
    protected void onResume() {
        if (android.os.Build.VERSION.SDK_INT >= 19) {// 隐藏导航栏
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_IMMERSIVE);
        }
        // Resumes after onPause paused the player; on first launch this follows the start already
        // issued in initView.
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
        video_view.stopPlayback();
        // Timers are cancelled here because their tasks would otherwise keep reading the player
        // and posting view updates after the activity is gone.
        if (timer != null) {
            timer.cancel();
        }
        if (alwaysTimer != null) {
            alwaysTimer.cancel();
        }
        super.onDestroy();
    }

    //初始化
    private void initView() {
        lay_top = (RelativeLayout) findViewById(R.id.lay_top);
        // Bars start hidden; onPrepared shows them through timingLay once the video is ready.
        lay_top.setVisibility(View.GONE);
        lay_bottom = (LinearLayout) findViewById(R.id.lay_bottom);
        lay_bottom.setVisibility(View.GONE);
        touch_view = findViewById(R.id.touch_view);
        touch_view.setOnClickListener(this);
        video_view = (PLVideoTextureView) findViewById(R.id.video_view);
        loading_view = (LinearLayout) findViewById(R.id.loading_view);
        video_view.setBufferingIndicator(loading_view);
        video_view.setOnClickListener(this);
        video_view.setVideoPath(data.getVideo().getFullPath());
        video_view.setDisplayAspectRatio(PLVideoTextureView.ASPECT_RATIO_16_9);
        video_view.setOnPreparedListener(this);
        video_view.setOnInfoListener(this);
        video_view.setOnCompletionListener(this);
        video_view.setOnVideoSizeChangedListener(this);
        video_view.setOnErrorListener(this);
        // Seeking before start makes playback resume at the position handed in by the caller
        // rather than at zero.
        video_view.seekTo(alwaysLength);
        video_view.start();

        iv_back = (ImageView) findViewById(R.id.iv_back);
        iv_back.setOnClickListener(this);
        iv_title = (TextView) findViewById(R.id.iv_title);
        iv_title.setText(data.getVideo().getName());
        iv_play = (ImageView) findViewById(R.id.iv_play);
        iv_play.setOnClickListener(this);
        tv_video_length = (TextView) findViewById(R.id.tv_video_length);
        tv_always_length = (TextView) findViewById(R.id.tv_always_length);
        seekbar = (SeekBar) findViewById(R.id.seekbar);
        seekbar.setOnSeekBarChangeListener(this);
    }

    //计时器
    private void alwaysTimer() {
        // Called from onPrepared and again after the user accepts mobile data; netWorkType cancels
        // and nulls the previous timer before that second call.
        alwaysTimer = new Timer();
        alwaysTask = new TimerTask() {
            @Override
            public void run() {
                try {
                    alwaysLength = video_view.getCurrentPosition();
                    alwaysTime = mediaTime(alwaysLength);
                    alwaysL = Double.parseDouble(String.valueOf(alwaysLength));
                    videoL = Double.parseDouble(String.valueOf(videoLenght));

                    // Maps the position to a 0 to 1000 scale, for example 30000 ms of 120000 ms
                    // gives 0.25 * 1000 = 250; onStopTrackingTouch turns it back into
                    // milliseconds.
                    seekTo = (alwaysL / videoL) * 1000;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Casting 0.0 or NaN to int gives 0, so a zero position, including the
                            // zero-by-zero case before the duration is known, leaves the bar
                            // unchanged.
                            if ((int) seekTo > 0){
                                seekbar.setProgress((int) seekTo);
                            }
                            tv_always_length.setText(alwaysTime);
                            // Re-checks the network on every tick until the user has accepted
                            // mobile data. When it is not WIFI, netWorkType() cancels this timer,
                            // so the warning dialog is raised once rather than every second.
                            if (NetWorkType.NETWORK_STATUS) {
                                netWorkType();
                            }
                        }
                    });
                } catch (Exception e) {}
            }
        };
        // The first tick runs immediately, then one runs every second.
        alwaysTimer.schedule(alwaysTask, 0, 1000);
    }

    //顶部标题头部计时器用来实现定时消失动画
    private void timingLay() {
        // Every call shows both bars and restarts the auto-hide countdown on a fresh Timer,
        // cancelling any earlier one.
        lay_top.setVisibility(View.VISIBLE);
        lay_bottom.setVisibility(View.VISIBLE);
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        task = new TimerTask() {
            @Override
            public void run() {
                // Starting from 5 with the first tick at once, ticks at 0 s through 5 s take
                // timing to 4, 3, 2, 1, 0 and -1, so the bars hide on the sixth tick, about five
                // seconds after being shown.
                timing -= 1;
                if (timing < 0) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            lay_top.setVisibility(View.GONE);
                            lay_bottom.setVisibility(View.GONE);
							// 隐藏导航栏
							video_view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
									| View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
                        }
                    });
                    // The counter is restored and the timer released only on this path.
                    timing = 5;
                    timer.cancel();
                    timer = null;
                    task = null;
                }
            }
        };
        timer.schedule(task, 0, 1000);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                Intent intent = new Intent();
                // The caller gets the last sampled position under the same key it passed in; it
                // can lag the real position by up to a second.
                intent.putExtra("alwaysLength", alwaysLength);
                setResult(0, intent);
                finish();
                break;
            case R.id.touch_view:
                // When both bars are visible, a tap hides them at once and stops the pending
                // auto-hide; otherwise the tap shows them and starts a new countdown.
                if (lay_top.getVisibility() == View.VISIBLE && lay_bottom.getVisibility() == View.VISIBLE) {
                    if (timer != null) {
                        timer.cancel();
                    }
                    lay_top.setVisibility(View.GONE);
                    lay_bottom.setVisibility(View.GONE);
					// 隐藏导航栏
					v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
							| View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
                } else {
                    timingLay();
                }
                break;
            case R.id.iv_play:
                // Play and pause toggle only on WIFI; on any other network the tap goes to
                // netWorkType, which pauses and asks before using mobile data.
                if (NetWorkType.GetNetworkType().equals("WIFI")) {
                    if (video_view.isPlaying()) {
                        video_view.pause();
                        iv_play.setImageDrawable(BabyPlanApp.getContext().getResources().getDrawable(R.drawable.see_live_pause_btn));
                    } else {
                        video_view.start();
                        iv_play.setImageDrawable(BabyPlanApp.getContext().getResources().getDrawable(R.drawable.see_live_play_btn));
                    }
                } else {
                    netWorkType();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 控制物理返回键退出播放
     */
    @Override
    public void onBackPressed() {
        // Same exit as the back icon, so the system back key also returns the position to the
        // caller.
        Intent intent = new Intent();
        intent.putExtra("alwaysLength", alwaysLength);
        setResult(0, intent);
        finish();
    }

    @Override
    public void onInfo(int arg1, int arg2) {

    }

    @Override
    public void onVideoSizeChanged(int arg1, int arg2) {

    }

    @Override
    public boolean onError(int arg1) {
        return false;
    }

    @Override
    public void onPrepared(int arg1) {
        // The duration is read only here, after preparation; it feeds the total-time label, the
        // seek bar ratio and the seek math in onStopTrackingTouch.
        videoLenght = video_view.getDuration();
        final String time = mediaTime(videoLenght);
        // The sampling timer starts only now because its ratio divides by videoLenght.
        alwaysTimer();

        // post queues the label update on the view's UI thread.
        tv_video_length.post(new Runnable() {
            @Override
            public void run() {
                tv_video_length.setText(time);
            }
        });
        // Shows the bars once so the title and controls appear when the video is ready, then hide
        // after the countdown.
        timingLay();
    }

    @Override
    public void onCompletion() {
        // Timers are stopped before finishing so no later tick posts to the views of a finishing
        // activity.
        if (alwaysTimer != null) {
            alwaysTimer.cancel();
        }
        if (timer != null) {
            timer.cancel();
        }
		Intent intent = new Intent();
		intent.putExtra("alwaysLength", alwaysLength);
		setResult(0, intent);
        finish();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Turns the 0 to 1000 progress back into milliseconds, with the duration first cut to
        // whole seconds: 125500 ms at progress 500 gives 125 * 500 = 62500 ms.
        int seekTo = ((Integer.parseInt(String.valueOf(videoLenght)) / 1000)) * seekBar.getProgress();
        video_view.seekTo(seekTo);
    }

    /**
     * 把被转换的时间戳改为00:00:00格式返回
     */
    private String mediaTime(long mediaDuration) {//初始化媒体时间方法
        StringBuffer mediaTime = new StringBuffer();
        // Splits milliseconds into hours, minutes and seconds and pads each to two digits: 3725000
        // ms gives 1 h, 62 % 60 = 2 min and 3725 % 60 = 5 s, so "01:02:05"; 100 or more hours
        // print with three digits.
        long h = mediaDuration / (1000 * 60 * 60);
        long m = mediaDuration / (1000 * 60) % 60;
        long s = mediaDuration / 1000 % 60;
        String hh = "", mm = "", ss = "";
        if (h < 10) {
            hh = "0" + h;
        } else {
            hh = h + "";
        }
        if (m < 10) {
            mm = "0" + m;
        } else {
            mm = m + "";
        }
        if (s < 10) {
            ss = "0" + s;
        } else {
            ss = s + "";
        }
        mediaTime.append(hh).append(":").append(mm).append(":").append(ss);
        return mediaTime.toString();
    }

    /**
     * 通过网络状态控制播放
     */
    private void netWorkType() {
        // Does nothing on WIFI. On any other network it cancels and nulls the sampling timer and
        // task so alwaysTimer can build fresh ones, pauses playback and asks the user to confirm
        // mobile data.
        if (!NetWorkType.GetNetworkType().equals("WIFI")) {
            if (alwaysTimer != null) {
                alwaysTimer.cancel();
                alwaysTask.cancel();
                alwaysTimer = null;
                alwaysTask = null;
            }
            video_view.pause();
            iv_play.setImageDrawable(BabyPlanApp.getContext().getResources().getDrawable(R.drawable.see_live_pause_btn));
            DialogUtil.showDialog(this, "正在使用非WIFI网络，播放将产生流量费用", "确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Clearing the flag stops the per-tick network check, so the sampling timer
                    // does not raise the dialog again; the play button still calls netWorkType
                    // directly on a non-WIFI network.
                    NetWorkType.NETWORK_STATUS = false;
                    video_view.start();
                    // A new timer replaces the one cancelled above, since a cancelled Timer cannot
                    // be scheduled again.
                    alwaysTimer();
                    iv_play.setImageDrawable(BabyPlanApp.getContext().getResources().getDrawable(R.drawable.see_live_play_btn));
                }
            }, "取消", null);
        }
    }
}

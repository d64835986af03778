/*
 * Plays a recorded session full screen from the HLS path in the "LiveBackPlayInfo" extra, resuming
 * at the millisecond offset passed as "alwaysLength". onCreate reads the extras and initView wires
 * the player listeners and starts loading. onPrepared then seeks to the resume point, stores the
 * duration, starts the once-per-second progress poller and shows the control bars through
 * timingLay. The poller maps position onto a 0–1000 seekbar scale, and releasing the seekbar seeks
 * back through the same scale. The back icon, system back and completion each finish with result
 * code 0 and the last polled position. A non-WIFI connection pauses playback until the user
 * confirms a dialog.
 */
package com.drabelix.android.ui;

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
import com.drabelix.android.model.LiveBackPlayInfo;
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

/**
 * 进入回放界面
 */
public class PLVideoTextureBackActivityHorizontal extends Activity implements View.OnClickListener, PLOnPreparedListener, PLOnInfoListener, PLOnCompletionListener, PLOnVideoSizeChangedListener, PLOnErrorListener, SeekBar.OnSeekBarChangeListener {

    private ImageView iv_back, iv_play;
    private RelativeLayout lay_top;
    private LinearLayout lay_bottom, loading_view;
    private TextView tv_video_length, tv_always_length, iv_title;
    private SeekBar seekbar;
    private View touch_view;
    private PLVideoTextureView video_view;
    /**
     * Countdown that hides the top and bottom bars; timer, task and timing are rebuilt together by
     * timingLay.
     */
    private Timer timer = null;
    private TimerTask task = null;
    private int timing = 5;
    /**
     * Progress poller created by alwaysTimer(); netWorkType cancels and nulls it, and the dialog
     * confirm builds a new one.
     */
    private Timer alwaysTimer = null;
    private TimerTask alwaysTask = null;
    private LiveBackPlayInfo data;
    /**
     * Sent back as the result on exit, so it must be in the same milliseconds that
     * getCurrentPosition returns.
     */
    private long alwaysLength = 0;      //记录回放视频播放时长
    /**
     * Seekbar position on a 0–1000 scale; written on the poller thread and read inside
     * runOnUiThread.
     */
    private double seekTo = 0;
    private double alwaysL = 0;
    private double videoL = 0;
    private String alwaysTime = "";
    /**
     * Stays 0 until onPrepared reads the duration, which happens before the poller starts.
     */
    private long videoLenght;           //记录视频时长


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // requestWindowFeature must run before setContentView below, or the framework throws.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            requestWindowFeature(Window.FEATURE_ACTION_BAR_OVERLAY);
        } else {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online_class_room_private);
        Intent intent = this.getIntent();
        // initView dereferences this at once, so the extra is required.
        data = (LiveBackPlayInfo) intent.getSerializableExtra("LiveBackPlayInfo");
        // Defaults to 0, which starts playback from the beginning.
        alwaysLength = intent.getLongExtra("alwaysLength", 0);          //继续播放时间
        initView();
    }

    @Override
    protected void onResume() {
        // Immersive mode with a hidden navigation bar is applied again on every resume.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_IMMERSIVE
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }
        // Resumes playback that onPause paused.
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
        // Both timers are cancelled so no scheduled task touches views after the activity is gone.
        video_view.stopPlayback();
        if (timer != null) {
            timer.cancel();
        }
        if (alwaysTimer != null) {
            alwaysTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * 控件初始化
     */
    private void initView() {
        // Both bars start hidden; onPrepared reveals them through timingLay.
        lay_top = (RelativeLayout) findViewById(R.id.lay_top);
        lay_top.setVisibility(View.GONE);
        lay_bottom = (LinearLayout) findViewById(R.id.lay_bottom);
        lay_bottom.setVisibility(View.GONE);
        touch_view = findViewById(R.id.touch_view);
        touch_view.setOnClickListener(this);
        video_view = (PLVideoTextureView) findViewById(R.id.video_view);
        loading_view = (LinearLayout) findViewById(R.id.loading_view);
        // The player shows this view while it buffers.
        video_view.setBufferingIndicator(loading_view);       //buffer界面
        video_view.setOnClickListener(this);
        video_view.setVideoPath(data.getRoom().getHlsPath());
        video_view.setDisplayAspectRatio(PLVideoTextureView.ASPECT_RATIO_16_9);
        video_view.setOnPreparedListener(this);
        video_view.setOnInfoListener(this);
        video_view.setOnCompletionListener(this);
        video_view.setOnVideoSizeChangedListener(this);
        video_view.setOnErrorListener(this);
        // Starts loading the stream; onPrepared fires once it is ready.
        video_view.start();
        iv_back = (ImageView) findViewById(R.id.iv_back);
        iv_back.setOnClickListener(this);
        iv_title = (TextView) findViewById(R.id.iv_title);
        iv_title.setText(data.getRoom().getTitle());
        iv_play = (ImageView) findViewById(R.id.iv_play);
        iv_play.setOnClickListener(this);
        tv_video_length = (TextView) findViewById(R.id.tv_video_length);
        tv_always_length = (TextView) findViewById(R.id.tv_always_length);
        seekbar = (SeekBar) findViewById(R.id.seekbar);
        // Of the seekbar callbacks, only onStopTrackingTouch acts.
        seekbar.setOnSeekBarChangeListener(this);
    }

    /**
     * 播放已经进行了多久
     */
    private void alwaysTimer() {
        // Builds a fresh Timer on each call, because a cancelled Timer cannot be scheduled again.
        alwaysTimer = new Timer();
        alwaysTask = new TimerTask() {
            @Override
            public void run() {
               try {
                   // Runs on the Timer thread, so view updates are handed to runOnUiThread below.
                   alwaysLength = video_view.getCurrentPosition();                  //已经播放的时长
                   alwaysTime = mediaTime(alwaysLength);                            //已经播放时长转换
                   // Converting to double avoids integer division: 30,000 ms of 120,000 ms gives
                   // 0.25, scaled to 250, where long division would give 0.
                   alwaysL = Double.parseDouble(String.valueOf(alwaysLength));      //已播放时长字符串转为double
                   videoL = Double.parseDouble(String.valueOf(videoLenght));        //视频时长字符串转为double
                   seekTo = (alwaysL / videoL) * 1000;                              //播放时长与总时长比例
                   runOnUiThread(new Runnable() {
                       @Override
                       public void run() {
                           // A ratio of 0 is skipped, so the bar is not reset while the position
                           // is still zero.
                           if ((int) seekTo > 0) {
                               seekbar.setProgress((int) seekTo);                   //进度条显示
                           }
                           tv_always_length.setText(alwaysTime);                    //文字显示已播放时长
                           // The network check runs every second on the UI thread until the
                           // user has accepted mobile data. If the connection is not WIFI, this
                           // timer is cancelled and a dialog is shown; confirming it starts the
                           // timer again.
                           if (NetWorkType.NETWORK_STATUS) {
                               netWorkType();
                           }
                       }
                   });
               }catch(Exception e){

               }
            }
        };
        // First tick runs at once, then every 1000 ms.
        alwaysTimer.schedule(alwaysTask, 0, 1000);
    }

    /**
     * Shows both bars and restarts a countdown that hides them after about five seconds.
     */
    private void timingLay() {
        lay_top.setVisibility(View.VISIBLE);
        lay_bottom.setVisibility(View.VISIBLE);
        // Any earlier timer is cancelled here, so only one countdown runs on the shared timing
        // field.
        if (timer != null) {
            timer.cancel();
        }
        // Reset so a tap while the bars are shown restarts the full five seconds.
        timing = 5;
        timer = new Timer();
        task = new TimerTask() {
            @Override
            public void run() {
                // Ticks at 0 to 4 s take timing from 5 down to 0, and the tick at 5 s takes it to
                // -1 and hides the bars.
                timing = timing - 1;
                if (timing < 0) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            lay_top.setVisibility(View.GONE);
                            lay_bottom.setVisibility(View.GONE);
                        }
                    });
                    // The task cancels its own timer and clears the fields, so the next timingLay
                    // starts clean.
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
            case R.id.iv_back:           //返回主界面
                Intent intent = new Intent();
                // Hands back the last polled position so the caller can resume from it.
                intent.putExtra("alwaysLength", alwaysLength);
                setResult(0, intent);
                finish();
                break;
            case R.id.iv_play:           //暂停和播放
                // Play and pause act only on WIFI; otherwise netWorkType pauses and asks for
                // confirmation.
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
            case R.id.touch_view:        //控制顶部和底部界面显示隐藏
                // Hiding cancels the pending countdown so it does not fire later; showing goes
                // through timingLay, which restarts it.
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
    }

    @Override
    public void onBackPressed() {
        // Same result as the back icon; finish() closes the activity without calling super.
        Intent intent = new Intent();
        intent.putExtra("alwaysLength", alwaysLength);
        setResult(0, intent);
        finish();
    }

    @Override
    public void onPrepared(int i) {
        // Seeks to the resume point passed in by the caller, or 0.
        video_view.seekTo(alwaysLength);          //继续播放时长
        // Read before alwaysTimer() starts, so the poller divides by the real duration.
        videoLenght = video_view.getDuration();   //视频总时长
        // Formatted here and applied on the UI thread through post.
        final String time = mediaTime(videoLenght);
        alwaysTimer();
        tv_video_length.post(new Runnable() {
            @Override
            public void run() {
                tv_video_length.setText(time);
            }
        });
        // Shows the controls for the first countdown once playback is ready.
        timingLay();
    }

    @Override
    public boolean onError(int i) {
        return false;
    }

    @Override
    public void onVideoSizeChanged(int i, int i1) {

    }

    @Override
    public void onCompletion() {
        // Stops both pollers before finishing, so no tick updates views afterwards.
        if (alwaysTimer != null) {
            alwaysTimer.cancel();
        }
        if (timer != null) {
            timer.cancel();
        }
        Intent intent = new Intent();
        // The returned position can trail the true end by up to one polling interval.
        intent.putExtra("alwaysLength", alwaysLength);
        setResult(0, intent);
        finish();
    }

    @Override
    public void onInfo(int i, int i1) {

    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // The product is taken before the division, so the seek target is duration * progress /
        // 1000, and the bar max is assumed to be 1000. For a 125,500 ms video at progress 500,
        // this gives 62,750 ms.
        // Integer.parseInt throws if the duration exceeds the int range.
        int Position = (int) ((long) Integer.parseInt(String.valueOf(videoLenght)) * seekBar.getProgress() / 1000);
        // Seeks only when the thumb is released, since onProgressChanged does nothing; the next
        // poll tick then moves the bar to the real position.
        video_view.seekTo(Position);
    }


    /**
     * 根据媒体时长返回相应的时分秒
     *
     * */
    private String mediaTime(long mediaDuration) {
        StringBuffer mediaTime = new StringBuffer();
        String hh, mm, ss;
        long h, m, s;
        // Example: 3,725,000 ms gives h = 1, m = 62 % 60 = 2 and s = 3725 % 60 = 5, which prints
        // "01:02:05". Hours are not wrapped.
        h = mediaDuration / (3600 * 1000);
        m = (mediaDuration / (60 * 1000)) % 60;
        s = ((mediaDuration / 1000) % 60);
        // Each part is zero-padded to two digits; hours of 100 or more print with three digits.
        if (h < 10) {
            hh = "0" + h;
        } else {
            hh = "" + h;
        }
        if (m < 10) {
            mm = "0" + m;
        } else {
            mm = "" + m;
        }
        if (s < 10) {
            ss = "0" + s;
        } else {
            ss = "" + s;
        }
        mediaTime.append(hh).append(":").append(mm).append(":").append(ss);
        return mediaTime.toString();
    }
    /**
     * 判断网络类型
     */
    private void netWorkType() {
        // If the check fails, the progress timer is dropped and playback is paused. Confirming the
        // dialog resumes play and restarts the progress timer.
        if (!NetWorkType.GetNetworkType().equals("WIFI")) {
            // The cancelled poller is nulled so the dialog confirm can create a new one through
            // alwaysTimer().
            if (alwaysTimer != null) {
                alwaysTimer.cancel();
                alwaysTask.cancel();
                alwaysTimer = null;
                alwaysTask = null;
            }
            video_view.pause();
            iv_play.setImageDrawable(BabyPlanApp.getContext().getResources().getDrawable(R.drawable.see_live_pause_btn));
            // The cancel button has no listener, so playback stays paused and polling stays
            // stopped until play is pressed again.
            DialogUtil.showDialog(this, "正在使用非WIFI网络，播放将产生流量费用", "确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Clearing the static flag stops the poller from repeating this check every
                    // second after the user accepts mobile data.
                    NetWorkType.NETWORK_STATUS = false;
                    video_view.start();
                    alwaysTimer();
                    iv_play.setImageDrawable(BabyPlanApp.getContext().getResources().getDrawable(R.drawable.see_live_play_btn));
                }
            }, "取消", null);
        }
    }

}

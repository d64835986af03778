/*
 * Records a spoken note over a chosen cover image, plays it back, and uploads both as one gallery
 * entry. A tap on the record image starts MP3Record and a one-second Timer, and a second tap stops
 * both. Each timer tick is sent through the Handler, which updates the elapsed-time label on the
 * activity's thread. When the recorder reports success, the file path and the timer-based length
 * go into recordVoice and singleGallery. Save opens a name dialog, and its complete callback sets
 * the title and uploads the gallery, closing the screen on success.
 */
package com.drabelix.android.ui.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.drabelix.android.R;
import com.example.mymp3lame.RecordManager;
import com.drabelix.android.dialog.DialogSingleGalleryRecordName;
import com.drabelix.android.model.GalleryUpload;
import com.drabelix.android.model.SingleGallery;
import com.drabelix.android.model.Voice;
import com.drabelix.android.net.IRespondListener;
import com.drabelix.android.net.Request;
import com.brivezo.media.IOnRecordListener;
import com.brivezo.media.MP3Record;
import com.brivezo.media.Player;
import com.brivezo.net.HttpResult;
import com.brivezo.universalimageloader.core.ImageLoader;
import com.brivezo.util.Progress;
import com.brivezo.util.TextUtil;
import com.brivezo.util.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

public class ActivityStoryVoice extends ActivityBaseCommonTitle implements View.OnClickListener,
        IOnRecordListener, DialogSingleGalleryRecordName.IOnDialogClickListener {
    // 封面图片的路径
    private String imagePath = "";

    private ImageView ivAnimation;
    private Animation animation;
    private TextView tvPlayBack; // 回放
    private TextView tvInputTime;// 录音时长
    private ImageView ivInputVoice; // 录音背景
    private Timer timer;
    private TimerTask task;
    private TextView tvSave;
    private MP3Record mRecord;

    private Player mPlayer;

    private Voice recordVoice = new Voice();
    private SingleGallery singleGallery = new SingleGallery();

    /**
     * Elapsed recording time in milliseconds, raised by 1000 on each timer tick. Nothing here sets
     * it back to zero, so a later recording keeps counting from the earlier total.
     */
    private long time = 0;
    /**
     * The TimerTask runs on the Timer's own thread, so it posts each tick here and does not touch
     * views itself. stopRecord is checked first, so once the 20-minute cap is passed the label is
     * no longer updated. In a whole-hour time zone, obj 65000 is shown as 01:05/20:00.
     */
    private Handler handler = new Handler() {
        @SuppressLint("SimpleDateFormat")
        public void handleMessage(android.os.Message msg) {
            if (!stopRecord()) {
                long timerTemp = (Long) msg.obj;
                SimpleDateFormat sdf = new SimpleDateFormat("mm:ss");
                String timerShow = sdf.format(new Date(timerTemp));
                tvInputTime.setText(timerShow + "/20:00");
            }
        };
    };

    // 判断是否正在录音的标志位
    private boolean isInputVoice = false;

    @Override
    protected int initContentView() {
        return R.layout.activity_story_voice;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        titleView.setVisibility(View.GONE);

        // The extra may be absent. initView loads the image only when the path is non-empty, but
        // onRecordSuccess passes it to setCover as it is.
        imagePath = getIntent().getStringExtra("imagePath");

        initView();
    }

    /***
     * 初始化UI
     */
    private void initView() {
        ivAnimation = (ImageView) findViewById(R.id.iv_animation);
        if (!TextUtil.isEmpty(imagePath)) {
            ImageLoader.getInstance().displayImage("file://" + imagePath, ivAnimation);
        }
        // The animation is loaded once and reused on each recording start, then cleared when
        // recording stops or hits the cap.
        animation = AnimationUtils.loadAnimation(this, R.anim.loop_ratote);
        LinearInterpolator lin = new LinearInterpolator(); // 设置动画匀速运动

        animation.setInterpolator(lin);
        findViewById(R.id.iv_back).setOnClickListener(this);

        tvInputTime = (TextView) findViewById(R.id.tv_input_time);
        tvPlayBack = (TextView) findViewById(R.id.tv_play_back);
        tvPlayBack.setOnClickListener(this);
        ivInputVoice = (ImageView) findViewById(R.id.iv_input_voice);
        ivInputVoice.setOnClickListener(this);
        tvSave = (TextView) findViewById(R.id.tv_save);
        tvSave.setOnClickListener(this);
        // The activity itself is the record listener, so the recorder's start, success, cancel and
        // error callbacks arrive in the methods below.
        mRecord = RecordManager.initMP3Record(mContext, this);
        mPlayer = new Player(mContext);
    }

    @Override
    protected void onDestroy() {
        // However the screen is left, a recording still running is stopped with its timer.
        if (isInputVoice) {
            mRecord.stop();
            timer.cancel();
            isInputVoice = false;
        }
        super.onDestroy();
    }

    /***
     * 点击事件
     */
    @SuppressLint("NewApi")
    @Override
    public void onClick(View v) {
        super.onClick(v);

        switch (v.getId()) {
            case R.id.iv_back:
                // Playback is stopped before finish so audio does not continue after the screen
                // closes.
                mPlayer.stopPlay();
                finish();
                break;
            case R.id.iv_input_voice:
                // Any playback is stopped before recording is toggled, so the two never run
                // together from this button.
                mPlayer.stopPlay();
                onClickInputVoice();
                break;
            case R.id.tv_play_back: // 回放
                // A tap while playing stops playback. recordVoice is null after a cancel or an
                // error, and then nothing plays.
                if (mPlayer.isPlaying()) {
                    mPlayer.stopPlay();
                } else {
                    if (recordVoice != null && !mPlayer.isPlaying()) {
                        mPlayer.startPlay(recordVoice.path);
                    }
                }
                break;
            case R.id.tv_save: // 保存
                // Saving does not upload directly. The dialog's onClickComplete supplies the title
                // and then calls sendGallery.
                DialogSingleGalleryRecordName dialog = new DialogSingleGalleryRecordName(this);
                dialog.setIOnDialogClickListener(this);
                dialog.show(getFragmentManager(), "inputName");
                break;
        }
    }

    /***
     * 录音的点击方法
     */
    @SuppressLint("NewApi")
    private void onClickInputVoice() {
        // Stopping clears the spin and the recorder, and cancels the timer so no more ticks reach
        // the label.
        if (isInputVoice) {
            ivAnimation.clearAnimation();
            mRecord.stop();
            timer.cancel();
            ivInputVoice.setBackground(getResources().getDrawable(R.drawable.ic_voice_record));
            isInputVoice = false;
        } else {
            // A new recording starts only while the accumulated time is within the cap. Past the
            // cap, stopRecord shows the toast and isInputVoice stays false.
            if (!stopRecord()) {
                ivInputVoice.setBackground(getResources().getDrawable(R.drawable.ic_voice_recording));
                ivAnimation.startAnimation(animation);
                mRecord.startRecord();
                // A fresh Timer is created on each start because a cancelled java.util.Timer
                // cannot schedule again.
                timer = new Timer();
                task = new TimerTask() {

                    @Override
                    public void run() {
                        time = time + 1000;
                        Message msg = new Message();
                        msg.obj = time;
                        handler.sendMessage(msg);
                    }
                };
                // With a delay of 0, the first tick runs at once, so time is already 1000 and the
                // label shows 00:01 right after the tap.
                timer.schedule(task, 0, 1000);
                isInputVoice = true;
            }
        }
    }

    /***
     * 停止录音
     */
    private boolean stopRecord() {
        // Returns true only when time is greater than 20 * 60 * 1000 = 1,200,000 ms, and then also
        // cancels the timer, the spin and the recorder. At exactly 1,200,000 it still returns
        // false. The next tick makes 1,201,000, which trips it.
        boolean isStopRecord = false;

        if (time > 20 * 60 * 1000) {
            toastShort("亲~ 录音封顶了哦！");
            timer.cancel();
            ivAnimation.clearAnimation();
            mRecord.stop();
            isStopRecord = true;
        }
        return isStopRecord;
    }


    @Override
    public void onRecordStart() {

    }

    @Override
    public void onRecording(int voiceLength) {
    }

    @Override
    public void onRecordCancel() {
        recordVoice = null;
    }

    @Override
    public void onRecordProgressUpdate(int voiceSeconds) {
    }

    @Override
    public void onRecordSuccess(int voiceLength, String filePath) {
        // A reported length of 1 or less gets a toast, and singleGallery is left as it was. The
        // stored length comes from the timer count, not voiceLength: time 65000 stores "65".
        // recordVoice is re-created here if a cancel or error cleared it.
        if (voiceLength > 1) {
            if (recordVoice == null) {
                recordVoice = new Voice();
            }
            recordVoice.path = filePath;
            recordVoice.length = time / 1000 + "";

            // Cover and voice are attached now so that a later save sends them.
            singleGallery.setCover(imagePath);
            singleGallery.setVoice(recordVoice);
        } else {
            ToastUtil.showShort(mContext, "时间太短");
        }
    }

    @Override
    public void onRecordError(String error) {
        ToastUtil.showShort(mContext, "录音初始化失败");
        recordVoice = null;
    }

    @Override
    public void onClickContinue() {
        // 继续录音
    }

    @Override
    public void onClickComplete(String recordNmae) {
        // 保存
        singleGallery.setTitle(recordNmae);
        // The title is set first, because sendGallery submits singleGallery as it stands.
        sendGallery();
    }


    /**
     * sendGallery 提交相册数据
     */
    private void sendGallery() {
        // Both callbacks dismiss the progress indicator. The screen closes only on success, so
        // after a failure the user can save again.
        Progress.showProgress(this);
        Request.sendSingleGallery.add(mContext, singleGallery,
                new IRespondListener<GalleryUpload>() {

                    @Override
                    public void onSuccess(GalleryUpload data) {
                        Progress.dismissProgress();
                        finish();
                        toastShort(" 上传成功 ");
                    }

                    @Override
                    public void onFail(int status, String error, HttpResult result) {
                        Progress.dismissProgress();
                        toastShort(" 网络异常 ");
                    }
                });
    }
}

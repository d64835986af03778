/*
 * Records microphone audio to an AAC file in an MPEG-4 container through MediaRecorder, with a
 * progress tick every second and a 30-second cap. startRecord checks external storage, builds a
 * fresh recorder and starts a Timer whose ticks are posted to recordHandler. The handler reports
 * progress, ends the recording at the cap, and passes errors and completion to the
 * IOnRecordListener. stopRecord and the timeout both cancel the timer, release the recorder and
 * post a completion message carrying the seconds recorded. isRecording, mRecordSeconds and
 * mRecorder are shared by the public calls and the handler.
 */
package com.example.mymp3lame.media;

import android.annotation.TargetApi;
import android.content.Context;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.example.mymp3lame.R;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Performs audio record operations using {@link MediaRecorder}.
 */
@TargetApi(Build.VERSION_CODES.GINGERBREAD_MR1)
public final class AACRecord {

    /**
     * Message codes for recordHandler; for MSG_RECORD_COMPLETE, arg1 carries the recorded seconds.
     */
    private static final int MSG_RECORD_ERROR = -1;
    private static final int MSG_RECORD_UPDATING = 1;
    private static final int MSG_RECORD_COMPLETE = 2;
    private static final String DEFAULT_FILE_NAME = "upload_record.aac";
    /**
     * Once the handler's tick counter reaches this value the recording is ended, and stopRecord
     * clamps its result to it.
     */
    private static final int MAX_RECORD_SECONDS = 30;
    /**
     * Static, so the mount-SD toast throttle is shared by every instance in the process; -1 means
     * no toast has been shown yet.
     */
    private static long lastToastTime = -1;
    private Context mContext;
    private String mFilePath;
    private boolean isEnable;
    /**
     * Tick counter advanced by the handler once per timer tick; it is set to zero on start and
     * again after stop.
     */
    private int mRecordSeconds;
    private Timer recordSecondTimer;
    private MediaRecorder mRecorder;
    private IOnRecordListener mOnRecordListener;
    /**
     * Blocks a second start while set, and once cleared the handler ignores progress ticks.
     */
    private boolean isRecording;


    public AACRecord(Context context) {
        this.mContext = context;
        init();
    }

    /**
     * 初始化
     */
    private void init() {
        // Below API 10 the instance stays disabled and returns before the recorder or the timer is
        // created, so mRecorder and recordSecondTimer stay null.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD_MR1) {
            /* 系统需要在2.3以上 */
            Toast toast = Toast.makeText(mContext, "该版本暂时不支持录音", Toast.LENGTH_LONG);
            toast.show();
            VdsAgent.showToast(toast);

            isEnable = false;
            return;
        }
        /* 检查录音Sdcard是否可用 */
        isEnable = checkSDCardState();
        // The path is resolved only if storage is mounted at construction; otherwise mFilePath
        // stays null.
        if (isEnable) {
            mFilePath = getRecordUploadPath();
        }

        initialize();

        recordSecondTimer = new Timer();
    }

    private void initialize() {
        // If the MediaRecorder constructor throws, mRecorder is left null and startRecord tries to
        // create it again.
        try {
            mRecorder = new MediaRecorder();
        } catch (Exception e) {
            mRecorder = null;
            Logger.e("initialize MediaRecorder catch exception.");
        }
    }

    /**
     * True only for MEDIA_MOUNTED, so storage mounted read-only counts as unavailable.
     */
    private boolean checkSDCardState() {
        String status = Environment.getExternalStorageState();
        if (status.equals(Environment.MEDIA_MOUNTED)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 获取录音文件路径
     */
    private String getRecordUploadPath() {
        return Util.getRecordUploadPath(DEFAULT_FILE_NAME);
    }

    /**
     * Null when storage was not mounted at construction or the SDK check failed.
     */
    public String getFilePath() {
        return mFilePath;
    }


    /**
     * 开始录音
     */
    public boolean startRecord() {
        /* 检测SDCard是否可用 */
        isEnable = checkSDCardState();
        // Example: a toast shown at t=0 s, a failed start at t=5 s stays silent, and one at t=9 s
        // shows it again because 9000 - 0 > 8000.
        if (!isEnable) {
            long nowTime = new Date().getTime();
            if (lastToastTime == -1 || (nowTime - lastToastTime > 8 * 1000)) {
                lastToastTime = nowTime;
                Toast toast = Toast.makeText(mContext, R.string.msg_need_mount_sd_card, Toast.LENGTH_SHORT);
                toast.show();
                VdsAgent.showToast(toast);
            }
            return false;
        }
        // A start while already recording is refused without touching the current recorder.
        if (isRecording) return false;
        // releaseRecord always leaves mRecorder null, so the branch below builds a new
        // MediaRecorder for every recording and the one made in the constructor is discarded.
        releaseRecord();
        try {
            /* 定时每秒更新录音进度 */
            mRecordSeconds = 0;
            if (mRecorder == null) {
                initialize();
            }
            if (mRecorder != null) {
                // MediaRecorder needs this order: source, then format, then output file and
                // encoder settings, then prepare before start. Calling them out of order throws
                // IllegalStateException, which lands in the catch below.
                mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);// 声音来源
                mRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);// 输出格式
                mRecorder.setOutputFile(mFilePath);// 设置输出文件
                mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);// 设置编码格式
                mRecorder.setAudioSamplingRate(8000);// 声音的采样频率
                mRecorder.setAudioEncodingBitRate(60000);// 声音的编码率,60kbps
                mRecorder.setAudioChannels(1);// 设置录音的声道，1为单声道。
                mRecorder.prepare();
                mRecorder.start();

                /* 开始录音 */
                isRecording = true;
                // A cancelled java.util.Timer cannot be scheduled again, so each recording gets a
                // new one. The task only posts a message and leaves all state changes to the
                // handler's thread. The first tick fires immediately.
                recordSecondTimer = new Timer();
                recordSecondTimer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        recordHandler.sendEmptyMessage(MSG_RECORD_UPDATING);
                    }

                }, 0, 1000);
            } else {
                return false;
            }
        } catch (Exception e) {
            Logger.e("MediaRecorder prepare() exception: " + e.getMessage());
            // The error is reported asynchronously through the handler, which also releases the
            // recorder.
            recordHandler.sendEmptyMessage(MSG_RECORD_ERROR);
            return false;
        }
        return true;
    }


    /**
     * 录音超时，结束录音
     */
    private void cancelRecordForTimeout() {
        // Runs on the handler's thread and posts completion with the full 30 seconds rather than
        // the counter value.
        isRecording = false;
        recordSecondTimer.cancel();
        releaseRecord();
        recordHandler.sendMessage(recordHandler.obtainMessage(MSG_RECORD_COMPLETE, MAX_RECORD_SECONDS, 0));
    }


    /* 停止录音 */
    public int stopRecord() {
        Logger.e("stop record..");
        try {
            isRecording = false;
            Logger.e("record timer cancel..");
            // On a disabled instance the timer is null; the resulting exception is caught, so
            // completion is still posted.
            recordSecondTimer.cancel();
            releaseRecord();
        } catch (Exception e) {
            Logger.e("stop record exception: " + e.getMessage());
        }

        Logger.e("stopRecord, mRecordSeconds: " + mRecordSeconds);
        int recordSeconds = mRecordSeconds;
        // Example: a counter of 12 is reported as 12, and any value above 30 is reported as 30.
        if (recordSeconds > MAX_RECORD_SECONDS) {
            recordSeconds = MAX_RECORD_SECONDS;
        }
        /* 录音成功 */
        recordHandler.sendMessage(recordHandler.obtainMessage(MSG_RECORD_COMPLETE, recordSeconds, 0));
        mRecordSeconds = 0;
        Logger.e("recordSeconds: " + recordSeconds + ", mRecordSeconds: " + mRecordSeconds);
        return recordSeconds;
    }


    /* 释放录音资源 */
    public void releaseRecord() {
        // stop and release are caught separately, so if stop fails, for example on a recorder that
        // never started, release still frees the recorder. The field is then nulled so the next
        // start creates a new one.
        if (mRecorder != null) {
            try {
                mRecorder.stop();
            } catch (Exception e) {
                Logger.e("releaseRecord. stop exception: " + e.getMessage());
            }
            try {
                mRecorder.release();
            } catch (Exception e) {
                Logger.e("releaseRecord. release exception: " + e.getMessage());
            }
            mRecorder = null;
        }
    }

    public boolean isEnable() {
        return isEnable;
    }

    public void setIOnRecordListener(IOnRecordListener listener) {
        this.mOnRecordListener = listener;
    }

    /**
     * Created with the no-argument Handler constructor, so it is bound to the Looper of the thread
     * that constructs this object, and every listener callback runs on that thread.
     */
    private Handler recordHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_RECORD_ERROR:
                    releaseRecord();
                    if (mOnRecordListener != null) {
                        mOnRecordListener.onRecordError("");
                    }
                    break;

                // Post-increment: the first tick reports 0, then 1, 2 and so on. The counter is
                // advanced by the same call that reports it, so it moves only while a listener is
                // set.
                case MSG_RECORD_UPDATING:
                    if (isRecording) {
                        if (mOnRecordListener != null) {
                            mOnRecordListener.onRecordProgressUpdate(mRecordSeconds++);
                        }
                    }

                    // At 30 ticks the recording is released and reported complete.
                    if (isRecording && mRecordSeconds >= MAX_RECORD_SECONDS) {
                        cancelRecordForTimeout();
                    }
                    break;

                // Receives completions from both stopRecord and the timeout; the path passed on is
                // the one fixed at construction.
                case MSG_RECORD_COMPLETE:
                    if (mOnRecordListener != null) {
                        Log.i("TAG", "---1----");
                        mOnRecordListener.onRecordSuccess(msg.arg1, mFilePath);
                    }
                    break;
            }
        }
    };
}

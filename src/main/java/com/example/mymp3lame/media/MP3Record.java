/*
 * Records audio to a timestamped MP3 file on external storage through one MP3Recorder that all
 * instances share, and reports progress and results to an IOnRecordListener. startRecord starts
 * the recorder and a one-second Timer. The timer thread posts integer-coded messages to
 * RecordHandler, which is also handed to the recorder. RecordHandler runs the listener callbacks
 * on its own thread and stops recording once the tick count passes maxRecordLength. stop() ends
 * with onRecordSuccess, notifyRecordCanceled ends silently, and codes -7 to -1 end with
 * onRecordError.
 */
package com.example.mymp3lame.media;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.example.mymp3lame.MP3Recorder;
import com.example.mymp3lame.R;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;

/**
 * MP3 recorder
 */
public final class MP3Record {
    private static final int MSG_REC_UPDATING = 100;
    private static final int MSG_RECORDING = 1000;
    private static final int MSG_REC_CANCEL = 101;
    /**
     * No int tick count can be greater than Integer.MAX_VALUE, so with this default the timeout
     * check never fires.
     */
    private static final int DEFAULT_MAX_RECORD_SECONDS = Integer.MAX_VALUE;
    /**
     * 录音文件名的前缀
     */
    private static String DEFAULT_FILE_NAME = "upload_recorder";
    /**
     * Static, so every instance shares one recorder; init and resetRecordUploadPath replace it and
     * point it at the newest instance's handler.
     */
    private static MP3Recorder mRecorder;
    /**
     * Also static, so the 8-second throttle on the no-storage toast spans all instances; -1 means
     * no toast has been shown yet.
     */
    private static long lastToastTime = -1;

    private String mFilePath;
    private int maxRecordLength;
    private int mRecordSeconds;
    private boolean isEnable, isRecording;
    private static boolean isRestore;

    private Timer recordSecondTimer;
    /**
     * Built with the no-argument Handler constructor, so it binds to the Looper of the thread that
     * constructs this object, and every listener callback runs there; construct on a thread that
     * has a Looper.
     */
    private RecordHandler recordHandler = new RecordHandler(this);

    private Context mContext;
    private IOnRecordListener mOnRecordListener;

    public MP3Record(final Context context) {
        mContext = context;
        init();
    }

    /**
     * With isLimitTime true, no file path or recorder is set up for this instance; call
     * resetRecordUploadPath before startRecord to create them.
     */
    public MP3Record(final Context context, boolean isLimitTime) {
        mContext = context;
        if (isLimitTime) {
            /** 设置录音的长度 */
            maxRecordLength = Integer.MAX_VALUE;
            isEnable = checkSDCardState();
        } else {
            mContext = context;
            init();
        }
    }

    private void init() {
        maxRecordLength = DEFAULT_MAX_RECORD_SECONDS;
        isEnable = checkSDCardState();
        if (isEnable) {
            mFilePath = getRecordUploadPath();
            mRecorder = new MP3Recorder(mFilePath, 16000);
            // setHandle gives the shared recorder this instance's handler, so messages it sends
            // are handled here.
            mRecorder.setHandle(recordHandler);
        }
    }

    /**
     * Starts a new take: zeroes the second counter and creates a recorder on a fresh timestamped
     * file; does nothing if storage was unmounted at the last check.
     */
    public void resetRecordUploadPath() {
        if (isEnable) {
            mRecordSeconds = 0;
            mFilePath = getRecordUploadPath();
            mRecorder = new MP3Recorder(mFilePath, 16000);
            mRecorder.setHandle(recordHandler);
        }
    }

    public void setMaxRecordLength(int maxRecordLength) {
        this.maxRecordLength = maxRecordLength;
    }

    private boolean checkSDCardState() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * 获取录制后的文件路径
     */
    private String getRecordUploadPath() {
        // Example: at currentTimeMillis 12345 the name is upload_recorder12345.mp3, appended to
        // Util's directory, which is empty when storage is unmounted.
        return Util.getRecordUploadPath(DEFAULT_FILE_NAME + System.currentTimeMillis() + ".mp3");
    }

    public String getFilePath() {
        return mFilePath;
    }

    public void startRecord() {
        // Storage state is checked again on every call, so isEnable() reflects the latest attempt.
        isEnable = checkSDCardState();
        if (!isEnable) {
            long currentTime = System.currentTimeMillis();
            // Example: a failure at t=0 shows the toast, one at t=5000 shows none, and one at
            // t=9000 shows it again; the -6 message is posted each time, and the handler turns it
            // into onRecordError.
            if (lastToastTime == -1 || currentTime - lastToastTime > 8000) {
                Toast toast = Toast.makeText(mContext, R.string.msg_need_mount_sd_card, Toast.LENGTH_SHORT);
                toast.show();
                VdsAgent.showToast(toast);
                lastToastTime = currentTime;
            }
            // 录音机处于不能用的状态，所以直接发送录音初次倒计时中的停止消息
            recordHandler.sendEmptyMessage(-6);
            return;
        }

        // Either guard posts MSG_RECORDING, for which RecordHandler has no case, so a repeated
        // start simply returns.
        if (mRecorder != null && mRecorder.isRecording()) {
            // 在录音的时候不能重复录音
            recordHandler.sendEmptyMessage(MSG_RECORDING);
            return;
        }

        if (isRecording) {
            recordHandler.sendEmptyMessage(MSG_RECORDING);
            return;
        }

        try {
            // 准备工作完成,开始录音
            mRecorder.start();
            // Set before the timer exists, so the first tick, which fires at once with delay 0,
            // does not see a stopped state.
            isRecording = true;
            recordSecondTimer = new Timer();
            recordSecondTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // 当前显示状态已经不是初始录音状态，取消该录音计时器的工作
                    if (!isRecording) {
                        recordSecondTimer.cancel();
                    }
                    Logger.v("----- record seconds: " + mRecordSeconds + ", " + recordSecondTimer);
                    // Counts on from mRecordSeconds: after a reset the ticks post 1, 2, 3… one
                    // second apart, each as code 6.
                    mRecordSeconds++;

                    // 6: 录音中，每秒通知一次
                    recordHandler.sendMessage(recordHandler.obtainMessage(6, mRecordSeconds));
                }
            }, 0, 1000);
            // Posts the starting count (0 after a reset) once; the ticks check the maximum length.
            recordHandler.sendMessage(recordHandler.obtainMessage(MSG_REC_UPDATING, mRecordSeconds));
        } catch (Throwable t) {
            Logger.e("Recording Failed");
            // Any Throwable from starting becomes code -1; the handler then clears isRecording,
            // cancels any timer and calls onRecordError.
            recordHandler.sendEmptyMessage(-1);
        }
    }

    /**
     * Stops the timer and recorder as stop() does, but posts MSG_REC_CANCEL instead of 5, so the
     * listener gets no onRecordSuccess; exceptions are logged and not rethrown.
     */
    public void notifyRecordCanceled() {
        if (recordSecondTimer != null) {
            recordSecondTimer.cancel();
        }

        if (mRecorder != null) {
            try {
                mRecorder.stop();
                recordHandler.sendEmptyMessage(MSG_REC_CANCEL);
                Thread.sleep(200);// 200毫秒
            } catch (Exception e) {
                Logger.e("stopRecord catch exception: " + e.getMessage());
            }
        }
    }

    /**
     * 停止录音
     */
    public void stop() {
        if (recordSecondTimer != null) {
            recordSecondTimer.cancel();
        }
        if (mRecorder != null) {
            try {
                // Code 5 is posted only after mRecorder.stop() returns; if it throws, the
                // exception is logged and no completion is reported.
                mRecorder.stop();
                // 5: 录音完成
                recordHandler.sendEmptyMessage(5);
                Thread.sleep(200);// 200毫秒
            } catch (Exception e) {
                Logger.e("stopRecord catch exception: " + e.getMessage());
            }
        }
    }

    /**
     * Reached only through the single MSG_REC_UPDATING message; with no listener set, nothing
     * happens, not even the timeout check.
     */
    private void notifyRecordUpdate(int secondInFact) {
        if (mOnRecordListener != null) {
            if (secondInFact > maxRecordLength) {// 得到的秒数大于预定的最大录音秒数
                stopRecordForTimeout();
            } else {
                mOnRecordListener.onRecordProgressUpdate(secondInFact);
            }
        }
    }

    private void stopRecordForTimeout() {
        if (mContext != null) {
            String format = mContext.getString(R.string.msg_record_max_length);
            String maxLength = "" + maxRecordLength;
            // maxLength is built from an int, so it is never empty and the format always receives
            // the Integer; for example, maxRecordLength 60 fills the placeholder with 60.
            format = String.format(format, !TextUtils.isEmpty(maxLength) ? Integer.valueOf(maxRecordLength) : "");
            Toast toast = Toast.makeText(mContext, format, Toast.LENGTH_SHORT);
            toast.show();
            VdsAgent.showToast(toast);
        }
        // stop() posts code 5, so a timeout still ends in onRecordSuccess and not in an error.
        stop();
    }

    private void notifyRecording() {
        if (mOnRecordListener != null) {
            // Example: with a limit of 60, a counter already at 61 is clamped to 60 before it is
            // reported.
            if (mRecordSeconds > maxRecordLength) {
                mRecordSeconds = maxRecordLength;
            }
            mOnRecordListener.onRecording(mRecordSeconds);
        }
    }

    private void notifyRecordCompleted() {
        if (mOnRecordListener != null) {
            // The same clamp applies here, so a take stopped by timeout at tick 61 with a limit of
            // 60 reports 60 seconds along with mFilePath.
            if (mRecordSeconds > maxRecordLength) {
                mRecordSeconds = maxRecordLength;
            }
            mOnRecordListener.onRecordSuccess(mRecordSeconds, mFilePath);
        }
    }

    /**
     * 外部存储是否已挂载
     */
    public boolean isEnable() {
        return isEnable;
    }

    public void setIOnRecordListener(IOnRecordListener onRecordListener) {
        mOnRecordListener = onRecordListener;
    }

    private static class RecordHandler extends Handler {
        private WeakReference<MP3Record> mRecord;

        public RecordHandler(final MP3Record record) {
            mRecord = new WeakReference<>(record);
        }

        @Override
        public void handleMessage(Message msg) {
            // The WeakReference lets the MP3Record be collected while messages are still queued;
            // such messages are then dropped.
            if (mRecord == null || mRecord.get() == null) {
                return;
            }

            final MP3Record record = mRecord.get();
            switch (msg.what) {
                // No method of this class posts code 1; it arrives only from other holders of the
                // handler, such as the recorder given it through setHandle.
                case 1:
                    // 录音开始
                    if (record.mOnRecordListener != null) {
                        record.mOnRecordListener.onRecordStart();
                    }
                    break;

                // All codes from -7 to -1 are handled alike; startRecord posts -6 when storage is
                // unmounted and -1 when starting throws.
                case -7:
                case -6:
                case -5:
                case -4:
                case -3:
                case -2:
                case -1:
                    // 录音出错
                    record.isRecording = false;
                    if (record.recordSecondTimer != null) {
                        record.recordSecondTimer.cancel();
                    }
                    if (record.mOnRecordListener != null) {
                        record.mOnRecordListener.onRecordError("");
                    }
                    break;

                case 5:
                    // 录音机停止
                    record.isRecording = false;
                    record.notifyRecordCompleted();
                    break;

                case MSG_REC_UPDATING:
                    // Checked so the start-count message is ignored if an error has already
                    // cleared the flag.
                    if (record.isRecording) {
                        int secondInFact = (int) msg.obj;
                        Logger.v("record seconds: " + secondInFact);
                        record.notifyRecordUpdate(secondInFact);
                    }
                    break;
                case 6:
                    // With a limit of 60, tick 61 calls stopRecordForTimeout; ticks 1 to 60, or
                    // any tick after isRecording is cleared, go to notifyRecording.
                    if (record.isRecording && (int) msg.obj > record.maxRecordLength) {
                        record.stopRecordForTimeout();
                    } else {
                        record.notifyRecording();
                    }
                    break;
                case MSG_REC_CANCEL:
                    record.isRecording = false;
                    // notifyRecordCanceled() has already stopped the recorder before posting
                    // MSG_REC_CANCEL, so this case only clears the recording flag.
                    break;
            }
        }
    }
}

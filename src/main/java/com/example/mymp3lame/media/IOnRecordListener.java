/*
 * Callbacks through which a recorder reports start, progress, success with duration and path,
 * errors and cancellation.
 */
package com.example.mymp3lame.media;

public interface IOnRecordListener {
    /**
     * 开始录音
     */
    void onRecordStart();

    /**
     * 结束录音
     */
    void onRecordSuccess(int seconds, String path);

    /**
     * 录音出错
     */
    void onRecordError(String result);

    void onRecordCancel();

    /**
     * 录音中
     */
    void onRecording(int seconds);

    void onRecordProgressUpdate(int mRecordSeconds);
}

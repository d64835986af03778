/*
 * Callbacks the recorders use for start, progress, success, cancel and error; AACRecord calls only
 * progress, success and error.
 */
package com.brivezo.media;

public interface IOnRecordListener {
	/**
	 * 取消录制语音
	 */
	public void onRecordCancel();
	
	/**
	 * 开始录制语音
	 */
	public void onRecordStart();
	
	/**
	 * 当前录制中
	 */
	public void onRecordProgressUpdate(int recordSeconds);
	
	/**
	 * 录音结束
	 */
	public void onRecordSuccess(int recordSeconds,String filePath);
	
	/**
	 * 录音失败
	 */
	public void onRecordError(String msg);

	/**
	 * MP3Record calls this once per timer second, with the count capped at the length limit.
	 */
	public void onRecording(int recordSeconds);

}

package com.kubility.demo;

import android.media.MediaRecorder;
import android.os.Handler;

/**
 * Stand-in for the native LAME MP3 recorder (its .so can't be had here): records the microphone
 * with Android's MediaRecorder (AAC) into the given path and reports to the handler like the
 * recorder did: 1 when recording starts, a negative code when it fails.
 */
public class MP3Recorder {

	private static final int MSG_REC_STARTED = 1;
	private static final int MSG_ERROR_REC_START = -1;
	private static final int MSG_ERROR_STOP = -2;

	private final String mFilePath;
	private final int mSampleRate;
	private Handler mHandler;
	private MediaRecorder mRecorder;

	public MP3Recorder(String filePath, int sampleRate) {
		mFilePath = filePath;
		mSampleRate = sampleRate;
	}

	public void setHandle(Handler handler) {
		mHandler = handler;
	}

	public synchronized void start() {
		if (mRecorder != null) {
			return;
		}
		MediaRecorder recorder = new MediaRecorder();
		try {
			recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
			recorder.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS);
			recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
			recorder.setAudioSamplingRate(mSampleRate);
			recorder.setOutputFile(mFilePath);
			recorder.prepare();
			recorder.start();
			mRecorder = recorder;
			send(MSG_REC_STARTED);
		} catch (Exception e) {
			recorder.release();
			send(MSG_ERROR_REC_START);
		}
	}

	public synchronized void stop() {
		if (mRecorder == null) {
			return;
		}
		try {
			mRecorder.stop();
		} catch (RuntimeException e) {
			send(MSG_ERROR_STOP);
		} finally {
			mRecorder.release();
			mRecorder = null;
		}
	}

	public synchronized boolean isRecording() {
		return mRecorder != null;
	}

	private void send(int what) {
		if (mHandler != null) {
			mHandler.sendEmptyMessage(what);
		}
	}
}

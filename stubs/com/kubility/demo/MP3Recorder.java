package com.kubility.demo;

import android.media.MediaRecorder;
import android.os.Handler;

import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * Stand-in for the native LAME MP3 recorder (its .so can't be had here): records the microphone
 * with Android's MediaRecorder (AAC) into the given path and reports to the handler like the
 * recorder did: 1 when recording starts, a negative code when it fails. The file is opened here and handed
 * to the recorder, so it is there from the start, as the recorder's own file was.
 */
public class MP3Recorder {

	private static final int MSG_REC_STARTED = 1;
	private static final int MSG_ERROR_REC_START = -1;
	private static final int MSG_ERROR_STOP = -2;

	private final String mFilePath;
	private final int mSampleRate;
	private Handler mHandler;
	private MediaRecorder mRecorder;
	private RandomAccessFile mOutput;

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
			mOutput = new RandomAccessFile(mFilePath, "rw");
			recorder.setOutputFile(mOutput.getFD());
			recorder.prepare();
			recorder.start();
			mRecorder = recorder;
			send(MSG_REC_STARTED);
		} catch (Exception e) {
			recorder.release();
			close();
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
			close();
		}
	}

	private void close() {
		try {
			if (mOutput != null) {
				mOutput.close();
			}
		} catch (IOException e) {
			// the recording is already over
		}
		mOutput = null;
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

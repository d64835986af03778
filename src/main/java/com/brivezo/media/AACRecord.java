/*
 * Records up to 30 seconds of mono AAC audio from the microphone into an MPEG-4 file at one fixed
 * path on external storage, and reports through IOnRecordListener. startRecord sets up a fresh
 * MediaRecorder and starts a one-second Timer whose ticks are posted to recordHandler, which runs
 * on the thread that built this object. The handler keeps the second count and stops the take
 * itself at the limit. stopRecord and the timeout path both release the recorder and post a
 * completion message that carries the capped duration. The recorder is dropped after each take and
 * created again on the next start.
 */
package com.brivezo.media;

import android.annotation.TargetApi;
import android.content.Context;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.brivezo.library.media.R;

import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

@TargetApi(Build.VERSION_CODES.GINGERBREAD_MR1)
public final class AACRecord {
	
	private static final String DEFAULT_FILE_NAME = "upload_record.aac";
	private static final int MAX_RECORD_SECONDS = 30;
	
	private static final int MSG_RECORD_UPDATING = 1;
	private static final int MSG_RECORD_COMPLETE = 2;
	private static final int MSG_RECORD_ERROR = -1;
	
	/**
	 * Static, so all instances share one throttle on the unmounted-storage toast: at most one
	 * toast per 8 seconds.
	 */
	private static long lastToastTime = -1;
	
	private String mFilePath;
	private MediaRecorder mRecorder;
	private IOnRecordListener mOnRecordListener;
	
	/**
	 * Holds the external storage state from the last check in init or startRecord.
	 */
	private boolean isEnable;

	private boolean isRecording;
	private int mRecordSeconds;
	
	private Context mContext;


	
	public AACRecord(Context context) {
		mContext = context;	
		init();
	}
	
	private void init(){
		// Below the target API level only a toast is shown, and no path, recorder or timer is set
		// up.
		if(Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD_MR1){	
			Toast.makeText(mContext, "该版本暂时不支持录音",Toast.LENGTH_LONG).show();
			isEnable = false;
		}else{
			isEnable = checkSDCardState();
			if (isEnable) {
				// The file name is fixed, so each take overwrites the same file.
				mFilePath = getRecordUploadPath();
			}
			initialize();
			recordSecondTimer = new Timer();
		}
	}
	
	/**
	 * If construction fails, mRecorder stays null; startRecord tries again and returns false if it
	 * is still null.
	 */
	private void initialize(){
		try {
			mRecorder = new MediaRecorder();
		} catch (Exception e) {
			mRecorder = null;
			Logger.e("initialize MediaRecorder catch exception.");
		}
	}
	
	private boolean checkSDCardState(){
		String state = Environment.getExternalStorageState();
		if (Environment.MEDIA_MOUNTED.equals(state)) {
			// 已安装
			return true;
		}

		return false;
	}

	private String getRecordUploadPath(){
		return Util.getRecordUploadPath(DEFAULT_FILE_NAME);
	}

	public String getFilePath() {
		return mFilePath;
	}
	
	/**
	 * Returns false without recording when storage is unmounted, when a take is already running,
	 * or when setup throws; a setup failure also posts MSG_RECORD_ERROR, so the listener gets
	 * onRecordError.
	 */
	public boolean startRecord(){
		isEnable = checkSDCardState();
		if (!isEnable) {
			long nowl = new Date().getTime();
			if (lastToastTime==-1 || nowl-lastToastTime>8000) {
				lastToastTime = nowl;
				Toast.makeText(mContext, R.string.msg_need_mount_sd_card, Toast.LENGTH_SHORT).show();
			}
			return false;
		}else if(isRecording){
			return false;
		}else{
			// A released MediaRecorder cannot be reused, so any recorder left from the last take
			// is released and a new one is created just below.
			releaseRecord();
			try {
				mRecordSeconds=0;	
				if(mRecorder == null){
					initialize();
				}
				if(mRecorder==null){
					return false;
				}
				// MediaRecorder needs this order: source, then output format, then file and
				// encoder settings, then prepare and start.
				mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
				mRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
				mRecorder.setOutputFile(mFilePath);
				mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
				// Sample rate is 8000 Hz, bit rate 60000 bps, and there is one channel.
				mRecorder.setAudioSamplingRate(8000);
				mRecorder.setAudioEncodingBitRate(60000);
				mRecorder.setAudioChannels(1);
				mRecorder.prepare();
				mRecorder.start();
				isRecording= true;
				// With delay 0 and a period of 1000 ms, the first tick fires at once; the handler
				// reports and then increments, so after n ticks the count is n.
				recordSecondTimer = new Timer();
				recordSecondTimer.schedule(new TimerTask() {

					@Override
					public void run() {
						recordHandler.sendEmptyMessage(MSG_RECORD_UPDATING);
					}
				}, 0, 1000);

				return true;
			} catch (Exception e) {
				Logger.e("MediaRecorder prepare() exception: " + e.getMessage());
				recordHandler.sendEmptyMessage(MSG_RECORD_ERROR);
				return false;
			}
		}
	}

	/**
	 * Runs on the handler thread when the count reaches MAX_RECORD_SECONDS, and always reports
	 * exactly 30 seconds.
	 */
	private void cancelRecordForTimeout() {
		isRecording=false;
		recordSecondTimer.cancel();
		releaseRecord();
		recordHandler.sendMessage(recordHandler.obtainMessage(MSG_RECORD_COMPLETE, MAX_RECORD_SECONDS, 0));
	}
	
	/**
	 * 停止录音
	 */
	public int stopRecord() {
		int recordSeconds = MAX_RECORD_SECONDS; 
		Logger.e("stop record..");
		try {
			isRecording=false;
			Logger.e("record timer cancel..");
			recordSecondTimer.cancel();
			releaseRecord();
		} catch (Exception e) {
			Logger.e("stop record exception: " + e.getMessage());
		}
		Logger.e("stopRecord, mRecordSeconds: " + mRecordSeconds);
		// The count is capped at 30; for example, 12 handled ticks report 12 seconds.
		recordSeconds = mRecordSeconds<=MAX_RECORD_SECONDS ? mRecordSeconds : MAX_RECORD_SECONDS;
		// The result goes out through the handler, so onRecordSuccess runs after stopRecord has
		// returned.
		recordHandler.sendMessage(recordHandler.obtainMessage(MSG_RECORD_COMPLETE, recordSeconds, 0));
		// Reset so that the next take starts counting from zero.
		mRecordSeconds = 0;
		Logger.e("recordSeconds: " + recordSeconds + ", mRecordSeconds: " + mRecordSeconds);
		return recordSeconds;
	}
	
	/**
	 * stop can throw if the recorder never started; stop and release are each caught on their own
	 * so release still runs, and nulling the field forces a new recorder on the next start.
	 */
	public void releaseRecord(){
		if(mRecorder !=null){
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
	
	public boolean isEnable(){
		return this.isEnable;
	}
	
	public void setIOnRecordListener(IOnRecordListener l){
		mOnRecordListener = l;
	}
	
	private Timer recordSecondTimer;


	
	private Handler recordHandler = new Handler(){

		@Override
		public void handleMessage(Message msg) {
			switch(msg.what){
			case MSG_RECORD_UPDATING:
				if(isRecording && mOnRecordListener!=null){
					// Post-increment: the listener gets the count from before this tick, so the
					// first report is 0.
					mOnRecordListener.onRecordProgressUpdate(mRecordSeconds++);
				}
				// After the 30th tick the count is 30, and the take ends through the timeout path.
				if(isRecording && mRecordSeconds>=MAX_RECORD_SECONDS){
					cancelRecordForTimeout();
				}
				break;
			case MSG_RECORD_COMPLETE:
				if(mOnRecordListener!=null){
					Log.i("TAG", "---1----");
					mOnRecordListener.onRecordSuccess(msg.arg1, mFilePath);
				}
				break;
			case MSG_RECORD_ERROR:
				// The recorder is released here on the handler thread, before the listener is
				// told.
				releaseRecord();
				if (mOnRecordListener!=null) {
					mOnRecordListener.onRecordError("");
				}
				break;
			}
		}
		
	};

}

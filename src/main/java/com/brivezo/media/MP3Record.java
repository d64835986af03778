/*
 * Records MP3 audio through MP3Recorder into a new timestamped file on external storage and
 * reports to IOnRecordListener. Every state change goes through RecordHandler. startRecord starts
 * the recorder and a one-second Timer that posts code 6 with the running count. stop posts code 5
 * for completion, notifyRecordCanceled posts MSG_REC_CANCEL, and the remaining codes are treated
 * as a start or an error. The recorder is static, so all instances share the one created last. The
 * length limit defaults to Integer.MAX_VALUE, so no timeout happens unless setMaxRecordLength is
 * called.
 */
package com.brivezo.media;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.brivezo.library.media.R;
import com.brivezo.util.TextUtil;
import com.brivezo.util.ToastUtil;
import com.kubility.demo.MP3Recorder;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;

public final class MP3Record {
	
	private static final int DEFAULT_MAX_RECORD_SECONDS = Integer.MAX_VALUE;
	
	private static final int MSG_REC_UPDATING = 100;
	private static final int MSG_REC_CANCEL = 101;
	private static final int MSG_RECORDING = 1000;
	
	/**
	 * The current time in milliseconds and ".mp3" are added to this prefix, so each path differs
	 * from the last by millisecond.
	 */
	private static String DEFAULT_FILE_NAME="upload_recorder";
	private static long lastToastTime = -1;
	
	private String mFilePath;
	private IOnRecordListener mOnRecordListener;
	
	private boolean isEnable;

	private boolean isRecording;
	private int mRecordSeconds;
	private int maxRecordLength;
	
	private Context mContext;
	
	/**
	 * Static: init or resetRecordUploadPath on any instance replaces the recorder that every
	 * instance uses.
	 */
	private static MP3Recorder mRecorder;

    private static boolean isRestore = false;


    /**
     * The handler holds the record only weakly, so pending messages do not keep it alive; since no
     * Looper is passed, it binds to the constructing thread's Looper.
     */
    private RecordHandler recordHandler = new RecordHandler(this);

	
	public MP3Record(Context context) {
		mContext = context;	
		init();
	}

    /**
     * When restRecord is true, only the limit and the storage state are set; no path or recorder
     * is created here, and resetRecordUploadPath is what creates them.
     */
    public MP3Record(Context context,boolean restRecord) {
        mContext = context;
        if (restRecord) {
            maxRecordLength = DEFAULT_MAX_RECORD_SECONDS;
            // 检测SDCard是否存在
            isEnable = checkSDCardState();
        }else {
            init();
        }
    }
	
	private void init(){
		maxRecordLength = DEFAULT_MAX_RECORD_SECONDS;
		isEnable = checkSDCardState();
		if (isEnable) {
			mFilePath = getRecordUploadPath();
			mRecorder = new MP3Recorder(mFilePath, 16000);
			mRecorder.setHandle(recordHandler);
		}
	}
	
	/**
	 * Prepares a fresh take: resets the count, picks a new timestamped file and builds a new
	 * recorder for it; does nothing if storage was unmounted at the last check.
	 */
	public void resetRecordUploadPath(){
		if (isEnable) {
			mRecordSeconds=0;
			mFilePath = getRecordUploadPath();
			mRecorder = new MP3Recorder(mFilePath, 16000);
			mRecorder.setHandle(recordHandler);
		}
	}

	
	public void setMaxRecordLength(int maxRecordLength) {
		this.maxRecordLength = maxRecordLength;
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
		return Util.getRecordUploadPath(DEFAULT_FILE_NAME+System.currentTimeMillis()+".mp3");
	}

	public String getFilePath() {
		return mFilePath;
	}
	
	/**
	 * Results come back only as handler messages: -6 when storage is unmounted, MSG_RECORDING when
	 * a take is already running, and -1 when start throws.
	 */
	public void startRecord(){
		isEnable = checkSDCardState();
		if (!isEnable) {
			long nowl = System.currentTimeMillis();
			if (lastToastTime==-1 || nowl-lastToastTime>8000) {
				lastToastTime = nowl;
				Toast.makeText(mContext, R.string.msg_need_mount_sd_card, Toast.LENGTH_SHORT).show();
			}  

			recordHandler.sendEmptyMessage(-6);
		}else if (mRecorder!=null && mRecorder.isRecording()) {
			recordHandler.sendEmptyMessage(MSG_RECORDING);
		}else  if (isRecording) {
			recordHandler.sendEmptyMessage(MSG_RECORDING);
		}else {
			try {
				// A null recorder throws here, and the catch of Throwable reports it as -1.
				mRecorder.start();
				isRecording= true;
				
				recordSecondTimer = new Timer();
				// The first tick fires at once and increments before posting, so the first count
				// sent is 1. Once isRecording is false, the tick cancels the timer but still posts
				// its count once more.
				recordSecondTimer.schedule(new TimerTask() {

					@Override
					public void run() {
						if(!isRecording) recordSecondTimer.cancel();

						Logger.v("----- record seconds: " + mRecordSeconds+", "+ recordSecondTimer);
						mRecordSeconds++;
						recordHandler.sendMessage(recordHandler.obtainMessage(6,mRecordSeconds));
					}
                }, 0, 1000);

				// MSG_REC_UPDATING goes to notifyRecordUpdate, which either reports progress or
				// times out.
				recordHandler.sendMessage(recordHandler.obtainMessage(MSG_REC_UPDATING, mRecordSeconds));
			} catch (Throwable e) {
				Logger.e("Recording Failed");
				recordHandler.sendEmptyMessage(-1);
			}
		}
	}
	
	/**
	 * 通知录音取消
	 * */
	public void notifyRecordCanceled(){
		// The timer is cancelled first, so no more count messages are posted once the recorder
		// stops.
		if (recordSecondTimer!=null) {
			recordSecondTimer.cancel();
		}

		if (mRecorder != null) {
			try {
				mRecorder.stop();
				recordHandler.sendEmptyMessage(MSG_REC_CANCEL);
				Thread.sleep(200);
			} catch (Exception e) {
				Logger.e("stopRecord catch exception: "+e.getMessage());
			}
		}
	}
	
	/**
	 * With no listener set, nothing happens here, not even the timeout.
	 */
	private void notifyRecordUpdate(int seconds){
		if(mOnRecordListener!=null){
			if (seconds>maxRecordLength) {
				stopRecordForTimeout();
			}else {
				mOnRecordListener.onRecordProgressUpdate(seconds);
			}
		}
	}

	/**
	 * Completion is not reported here; code 5 makes the handler clear isRecording and call
	 * onRecordSuccess with the capped count and the path.
	 */
	public void stop() {
		if (recordSecondTimer!=null) {
			recordSecondTimer.cancel();
		}

		if (mRecorder != null) {
			try {
				mRecorder.stop();
				recordHandler.sendEmptyMessage(5);
				Thread.sleep(200);
			} catch (Exception e) {
				Logger.e("stopRecord catch exception: "+e.getMessage());
			}
		}
	}

	/**
	 * For example, with a limit of 60, tick 61 shows a toast formatted with 60 and then stops
	 * normally, so the listener gets onRecordSuccess with 60.
	 */
	private void stopRecordForTimeout() {
		String msg = TextUtil.formatString(mContext, R.string.msg_record_max_length, maxRecordLength);
		ToastUtil.showShort(mContext, msg);
		stop();
	}
	
	private void notifyRecording(){
		if(mOnRecordListener!=null){
			if (mRecordSeconds>maxRecordLength) {
				// The clamp rewrites the shared count itself, not only the value reported.
				mRecordSeconds=maxRecordLength;
			}
			mOnRecordListener.onRecording(mRecordSeconds);
		}
	}
	
	private void notifyRecordCompleted(){
		if(mOnRecordListener!=null){
			if (mRecordSeconds>maxRecordLength) {
				mRecordSeconds=maxRecordLength;
			}
			mOnRecordListener.onRecordSuccess(mRecordSeconds, mFilePath);
		}
	}
	
	public boolean isEnable(){
		return this.isEnable;
	}
	
	public void setIOnRecordListener(IOnRecordListener l){
		mOnRecordListener = l;
	}
	
	private Timer recordSecondTimer;


	
	private static class RecordHandler extends Handler{

		private WeakReference<MP3Record> mRecord;
		
		public RecordHandler(MP3Record theRecord){
			mRecord = new WeakReference<MP3Record>(theRecord);
		}

		@Override
		public void handleMessage(Message msg) {
			// If the referent has been collected, the message is dropped.
			if(mRecord==null || mRecord.get()==null){
				return;
			}
			
			MP3Record rec = mRecord.get();
			switch(msg.what){
				case MSG_REC_UPDATING:
					if(rec.isRecording){
						// obj is the count boxed by startRecord.
						int seconds = (Integer) msg.obj;
						Logger.v("record seconds: " + seconds);
						rec.notifyRecordUpdate(seconds);
					}
					break;
				case 6:
					// Compares the count carried in the message, not the field, which the timer
					// thread may have moved on already.
					if (rec.isRecording && (Integer) msg.obj > rec.maxRecordLength) {
						rec.stopRecordForTimeout();
					} else {
						rec.notifyRecording();
					}
					break;
				case MSG_REC_CANCEL:
					rec.isRecording = false;
					if (rec.mOnRecordListener!=null) {
						rec.mOnRecordListener.onRecordCancel();
					}
					break;
				case 5:
					rec.isRecording = false;
					rec.notifyRecordCompleted();
					break;
				case 1:
					if (rec.mOnRecordListener!=null) {
						rec.mOnRecordListener.onRecordStart();
					}
					break;
					
				case -7:
				case -6:
				case -5:
				case -4:
				case -3:
				case -2:
				case -1:
					// Every negative code listed is handled the same way: isRecording is cleared,
					// counting stops, and onRecordError is called with an empty message.
					rec.isRecording = false;
					if (rec.recordSecondTimer!=null) {
						rec.recordSecondTimer.cancel();
					}
					if (rec.mOnRecordListener!=null) {
						rec.mOnRecordListener.onRecordError("");
					}
					break;
			}
		}
		
	}
	

}

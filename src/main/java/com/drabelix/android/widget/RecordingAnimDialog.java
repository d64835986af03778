/*
 * A dialog that cannot be cancelled, which plays a recording animation and shows the elapsed
 * seconds. show restarts the animation, sets the counter to 0 and starts a Timer that fires every
 * 1000 ms. Each tick runs on the timer thread and posts message 1 to the Handler, which updates
 * the TextView. dismiss stops the animation and cancels the timer, so each show starts its own
 * timer again.
 */
package com.drabelix.android.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.drabelix.android.R;
import com.brivezo.util.ViewUtil;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 发语音录音动画弹出窗口的动画弹窗。 
 */
@SuppressWarnings("deprecation")
public class RecordingAnimDialog extends Dialog {
	private Context mContext;
	private View viewRecording;//录音动画显示视图
	private TextView tvLength;//时长
	private final AnimationDrawable animRecording;//显示动画图片的定义
	private Timer timer;//计算时长的定时器
	
	public RecordingAnimDialog(Context context) {
		super(context, R.style.Style_Dialog_VoiceAdd);
		mContext = context;
		final Drawable d = context.getResources().getDrawable(R.drawable.anim_list_recording);
		// If the drawable is not an AnimationDrawable the field stays null, and every animation
		// call checks for that.
		if(d != null && d instanceof AnimationDrawable) {
			animRecording = (AnimationDrawable)d;
		}
		else {
			animRecording = null;
		}
	}
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View view = ViewUtil.inflate(mContext, R.layout.dialog_recording_anim);
		viewRecording = view.findViewById(R.id.view_recording);
		tvLength = (TextView) view.findViewById(R.id.length);
		setContentView(view);
		setCanceledOnTouchOutside(false);
		setCancelable(false);
	}
	
	public void show() {
		super.show();
		// Stopping before starting makes a repeated show play the animation again from its first
		// frame.
		stopAnimDrawable();
		startAnimDrawable();
		// The tag holds the second count as an Integer, and the Handler casts it, so it must be
		// set before the first tick.
		tvLength.setTag(0);
		tvLength.setText("0''");
		timer = new Timer();
		// With a 0 delay the first tick fires at once, so the text turns to 1'' right after
		// showing.
		timer.schedule(new TimerTask() {
			
			@Override
			public void run() {
				mHandler.sendEmptyMessage(1);
			}
		}, 0, 1000);
	}
	
	public void dismiss() {
		super.dismiss();
		stopAnimDrawable();
		if(null != timer) {
			timer.cancel();
			timer = null;
		}
	}
	
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if(1 == msg.what) {
				// For example, a tag of 3 shows "4''" and stores 4.
				int timeLength = (Integer) tvLength.getTag();
				tvLength.setText((timeLength + 1) + "''");
				tvLength.setTag(timeLength + 1);
			}
		};
	};
	
	/** 开始显示录音动画。 **/
	private void startAnimDrawable() {
		if(null != animRecording) {
			viewRecording.setBackgroundDrawable(animRecording);
			animRecording.start();
		}
	}
	
	/** 结束显示录音动画。 **/
	private void stopAnimDrawable() {
		if(null != animRecording) {
			animRecording.stop();
		}
		// The background is cleared even when no animation could be loaded.
		viewRecording.setBackgroundResource(R.color.transparent);
	}
}

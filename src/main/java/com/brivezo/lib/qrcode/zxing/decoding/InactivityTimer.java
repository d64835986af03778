/*
 * Finishes the given Activity after five minutes without a call to onActivity. Each call cancels
 * the pending finish and posts a fresh one on the main looper, and shutdown cancels it.
 */
package com.brivezo.lib.qrcode.zxing.decoding;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * 扫码界面长时间（5分钟）无操作时关闭，省电
 */
public final class InactivityTimer {

	private static final long INACTIVITY_DELAY_MS = 5 * 60 * 1000L;

	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private final Runnable mFinish;

	public InactivityTimer(final Activity activity) {
		mFinish = new Runnable() {
			@Override
			public void run() {
				activity.finish();
			}
		};
		onActivity();
	}

	/** 有操作，重新计时 */
	public void onActivity() {
		mHandler.removeCallbacks(mFinish);
		mHandler.postDelayed(mFinish, INACTIVITY_DELAY_MS);
	}

	public void shutdown() {
		mHandler.removeCallbacks(mFinish);
	}
}

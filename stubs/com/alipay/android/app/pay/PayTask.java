package com.alipay.android.app.pay;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the old Alipay payment SDK (payment can't be had here): every payment answers
 * unpaid, reported to onPayFailed on the main thread.
 */
public class PayTask {

	/** Alipay's result code for a payment the user left unpaid */
	private static final String RESULT_UNPAID = "6001";

	public interface OnPayListener {
		void onPaySuccess(Context context, String resultStatus, String memo, String result);

		void onPayFailed(Context context, String resultStatus, String memo, String result);
	}

	private final Activity mActivity;
	private final OnPayListener mListener;

	public PayTask(Activity activity, OnPayListener listener) {
		mActivity = activity;
		mListener = listener;
	}

	public void pay(String orderInfo) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				mListener.onPayFailed(mActivity, RESULT_UNPAID, "unpaid", "");
			}
		});
	}
}

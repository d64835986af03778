/*
 * Shared base for the payment channels, holding the activity, the chosen Payment and a listener
 * set after construction; each helper here skips the listener while it is null.
 */
package com.brivezo.lib.payment;

import android.app.Activity;
import android.text.TextUtils;

public abstract class Payer {

	protected Activity mActivity;

	protected Payment mPayment;

	protected IOnPayListener mOnPayListener;

	public Payer(Activity activity, Payment payment){
		mActivity = activity;
		mPayment = payment;
	}
	
	public abstract void startPayment();

	public abstract void pay(PayResult payResult);

	/**
	 * 通知页面进入支付
	 * 
	 */
	protected void startWebPayment(){
		
		if (mOnPayListener != null){
			mOnPayListener.onPayStarted(mPayment, true);
		}
	}

	protected void handleWebPaymentResult(PayResult payResult){
		
		String payUrl = payResult.payUrl;

		if (mOnPayListener != null){
			// Success is judged only by whether payUrl is non-empty, and that same URL is passed
			// as the result text.
			mOnPayListener.onPayFinished(Payment.CMPAY, !TextUtils.isEmpty(payUrl), payUrl);
		}
	}
	
	public void setIOnPayListener(IOnPayListener listener){
		this.mOnPayListener=listener;
	}
}

/*
 * Payer for the Alipay channel, built for both ALIPAY and ALIPAY_GPHONE. startPayment only signals
 * the start. pay decodes the Base64 sign field into UTF-8 order text, hides the progress indicator
 * and hands the order to the Alipay PayTask. The task's success and failure callbacks become
 * onPayFinished with an empty description.
 */
package com.brivezo.lib.payment.alipay;

import android.app.Activity;
import android.content.Context;

import com.alipay.android.app.pay.PayTask;
import com.brivezo.lib.payment.PayResult;
import com.brivezo.lib.payment.Payer;
import com.brivezo.lib.payment.Payment;
import com.brivezo.log.Log;
import com.brivezo.util.Base64;
import com.brivezo.util.Progress;

public class AlipayPayer extends Payer {

	private static final String TAG = "payment.AlipayPayer";

	private static final String ENCODING = "UTF-8";

	public AlipayPayer(Activity activity, Payment payment) {
		super(activity, payment);

	}

	@Override
	public void startPayment() {

		if (mOnPayListener != null){
			mOnPayListener.onPayStarted(mPayment, true);
		}
	}

	@Override
	public void pay(PayResult payResult) {
		String signAlipay = payResult.sign;

		byte[] temp = Base64.decode(signAlipay);

		// Any exception while building the order string, creating the task or starting it is
		// reported as a failed payment with the same empty description.
		try {
			String orderInfo = new String(temp, ENCODING);
			Log.i(TAG, "alipay orderInfo: " + orderInfo);

			Progress.dismissProgress();
			
			PayTask task = new PayTask(mActivity, new PayTask.OnPayListener() {
				
				@Override
				public void onPaySuccess(Context arg0, String arg1, String arg2, String arg3) {
					if (mOnPayListener != null){
						mOnPayListener.onPayFinished(mPayment, true, "");
					}
				}
				
				@Override
				public void onPayFailed(Context arg0, String arg1, String arg2, String arg3) {
					if (mOnPayListener != null){
						mOnPayListener.onPayFinished(mPayment, false, "");
					}
				}
			});
			
			task.pay(orderInfo);
		} catch (Exception e) {
			
			if (mOnPayListener != null){
				mOnPayListener.onPayFinished(mPayment, false, "");
			}
		}
	}
}

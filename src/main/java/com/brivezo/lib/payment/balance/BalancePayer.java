/*
 * Payer for account-balance payments, which use no outside SDK: startPayment announces the start,
 * and pay maps the result status straight to the outcome.
 */
package com.brivezo.lib.payment.balance;

import android.app.Activity;

import com.brivezo.lib.payment.PayResult;
import com.brivezo.lib.payment.Payer;
import com.brivezo.lib.payment.Payment;

public class BalancePayer extends Payer {

	public BalancePayer(Activity activity, Payment payment) {
		super(activity, payment);
	}

	@Override
	public void startPayment() {
		if (mOnPayListener != null) {
			mOnPayListener.onPayStarted(mPayment, true);
		}
	}

	@Override
	public void pay(PayResult payResult) {
		if (mOnPayListener != null) {
			// Status 0 means success; any other value, negative ones included, counts as a
			// failure.
			if (payResult.status == 0) {
				mOnPayListener.onPayFinished(mPayment, true,
						"balance pay success");
			} else {
				mOnPayListener
						.onPayFinished(mPayment, false, "balance pay fail");
			}
		}
	}

}

/*
 * Member-card payer that reuses BalancePayer's startPayment and keeps its status rule, changing
 * only the result description text.
 */
package com.brivezo.lib.payment.balance;

import android.app.Activity;

import com.brivezo.lib.payment.PayResult;
import com.brivezo.lib.payment.Payment;

public class VipBalancePayer extends BalancePayer {

	public VipBalancePayer(Activity activity, Payment payment) {
		super(activity, payment);
	}

	@Override
	public void pay(PayResult payResult) {
		// With no listener set, the result is dropped without notice.
		if (mOnPayListener != null) {
			if (payResult.status == 0) {
				mOnPayListener.onPayFinished(mPayment, true,
						"vip balance pay success");
			} else {
				mOnPayListener.onPayFinished(mPayment, false,
						"vip balance pay fail");
			}
		}

	}

}

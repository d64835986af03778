/*
 * Turns a Payment choice into a concrete Payer and drives it in two steps. startPay builds a payer
 * that announces the start, and pay builds a fresh payer for the same Payment and hands it a
 * PayResult. A flag makes pay fail unless startPay ran first. A Payment with no payer dismisses
 * progress and shows an invalid-payment dialog instead of paying.
 */
package com.brivezo.lib.payment;

import android.app.Activity;

import com.brivezo.dialog.DialogUtil;
import com.brivezo.lib.payment.alipay.AlipayPayer;
import com.brivezo.lib.payment.balance.BalancePayer;
import com.brivezo.lib.payment.balance.VipBalancePayer;
import com.brivezo.lib.payment.cmpay.CMPayer;
import com.brivezo.lib.payment.unionpay.UnionPayer;
import com.brivezo.util.Progress;

public class PayHelper {

	private boolean isStartPayExecuted;

	private Activity mActivity;

	public PayHelper(Activity activity){
		mActivity = activity;
	}

	public void startPay(Payment payment, IOnPayListener payListener){
		// Set before the payer is built, so a later pay() is allowed even when this Payment turns
		// out invalid.
		isStartPayExecuted = true;

		Payer payer = createPayer(payment, payListener);
		if (payer == null) {
			performPaymentInvalid();
			return;
		}

		payer.startPayment();
	}

	public void pay(Payment payment, PayResult payResult, IOnPayListener payListener){
		// The flag is never reset, so one startPay on this helper permits any number of later pay
		// calls.
		if (!isStartPayExecuted) {
			throw new RuntimeException(
					"must execute startPay() method before invoke this method.");
		}

		Payer payer = createPayer(payment, payListener);
		if (payer == null) {
			performPaymentInvalid();
			return;
		}

		payer.pay(payResult);
	}

	private void performPaymentInvalid(){
		Progress.dismissProgress();

		// With no activity or a finishing one, only the progress is dismissed and no dialog
		// appears.
		if (mActivity != null && !mActivity.isFinishing()){
			DialogUtil.showDialog(mActivity,
					R.string.payment_invalid, R.string.confirm, null);
			return;
		}
	}

	private Payer createPayer(Payment payment, IOnPayListener payListener){
		Payer payer = null;

		// SOS is the only constant not matched below, so it leaves payer null.
		if (payment == Payment.ALIPAY || payment == Payment.ALIPAY_GPHONE) {
			payer = new AlipayPayer(mActivity,payment);
		}
		else if (payment == Payment.UNIONPAY) {
			payer = new UnionPayer(mActivity,payment);
		}
		else if (payment == Payment.CMPAY) {
			payer = new CMPayer(mActivity,payment);
		}
		else if (payment == Payment.BALANCE) {
			payer = new BalancePayer(mActivity,payment);
		}
		else if (payment == Payment.VIP) {
			payer = new VipBalancePayer(mActivity,payment);
		}
		
		if (payer!=null) {
			payer.setIOnPayListener(payListener);
		}
		
		return payer;
	}
}

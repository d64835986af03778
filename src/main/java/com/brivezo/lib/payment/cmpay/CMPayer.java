/*
 * Routes a payment through the base class's web flow: startPayment launches it, and pay hands the
 * returned result to the web result handler.
 */
package com.brivezo.lib.payment.cmpay;

import android.app.Activity;

import com.brivezo.lib.payment.PayResult;
import com.brivezo.lib.payment.Payer;
import com.brivezo.lib.payment.Payment;

/**
 * 中国移动支付
 */
public class CMPayer extends Payer {
    public CMPayer(Activity activity, Payment payment) {
        super(activity, payment);
    }

    @Override
    public void startPayment() {
        startWebPayment();
    }

    @Override
    public void pay(PayResult result) {
        handleWebPaymentResult(result);
    }

}

/*
 * Runs a payment through the UnionPay SDK in two steps. startPayment only tells the listener that
 * the payment may start. pay then launches the SDK's payment activity with the signed order taken
 * from the result. The static onActivityResult maps the SDK's returned pay_result extra to a
 * PayState without needing an instance.
 */
package com.brivezo.lib.payment.unionpay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.brivezo.lib.payment.PayResult;
import com.brivezo.lib.payment.PayState;
import com.brivezo.lib.payment.Payer;
import com.brivezo.lib.payment.Payment;
import com.unionpay.UPPayAssistEx;
import com.unionpay.uppay.PayActivity;

/**
 * 银联支付
 */
public class UnionPayer extends Payer {
    private static final String UNION_SERVER_MODE = "00";// "00" - 启动银联正式环境; "01" - 连接银联测试环境

    public UnionPayer(Activity activity, Payment payment) {
        super(activity, payment);
    }

    @Override
    public void startPayment() {
        // Nothing is launched here; the listener is expected to obtain a signed order and come
        // back through pay.
        if (null != mOnPayListener) {
            mOnPayListener.onPayStarted(Payment.UNIONPAY, true);
        }
    }

    @Override
    public void pay(PayResult result) {
        String signUnion = result.sign;
        // The SDK launch needs a live activity, so a null or finishing one is reported to the
        // listener as a failed payment instead.
        if (mActivity != null && !mActivity.isFinishing()) {
            startPay(mActivity, signUnion);
        } else {
            if (null != mOnPayListener)
                mOnPayListener.onPayFinished(mPayment, false, "UnionPay must be invoke in activity.");
        }
    }

    private void startPay(Activity activity, String orderInfo) {
        // Uses the mActivity field rather than the activity parameter; from pay the two are the
        // same object.
        UPPayAssistEx.startPayByJAR(mActivity, PayActivity.class, null, null, orderInfo,
                UNION_SERVER_MODE);
    }

    /**
     * Only the extras decide the state; requestCode and resultCode are never checked.
     */
    public static PayState onActivityResult(int requestCode, int resultCode, Intent data) {
        if (data != null) {
            Bundle bundle = data.getExtras();
            String payResult = bundle.getString("pay_result");
            // Matching ignores case, so SUCCESS also yields Success.
            if ("success".equalsIgnoreCase(payResult)) {
                return PayState.Success;
            } else if ("fail".equalsIgnoreCase(payResult)) {
                return PayState.Failure;
            } else if ("cancel".equalsIgnoreCase(payResult)) {
                return PayState.Cancel;
            }
        }

        // A null intent, a missing key or any other value all fall back to Failure.
        return PayState.Failure;
    }
}

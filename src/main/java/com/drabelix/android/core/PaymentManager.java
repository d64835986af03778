/*
 * Drives a payment in three steps: pay stores the order and asks PayHelper to start, PayHelper
 * calls onPayStarted, which fetches the order's payment data from the server, and PayHelper then
 * calls onPayFinished. pay must come first, since onPayStarted reads mOrder. Every path ends in
 * onPayFinished, which hides the progress dialog and either shows a failure toast or tells the
 * listener.
 */
package com.drabelix.android.core;

import android.app.Activity;
import android.widget.Toast;

import com.brivezo.lib.payment.IOnPayListener;
import com.brivezo.lib.payment.PayHelper;
import com.brivezo.lib.payment.PayResult;
import com.brivezo.lib.payment.Payment;
import com.brivezo.net.HttpResult;
import com.brivezo.net.RequestParams;
import com.brivezo.util.Progress;
import com.drabelix.android.model.Order;
import com.drabelix.android.net.BPlanRequest;
import com.drabelix.android.net.IRespondListener;
import com.drabelix.android.net.RequestWrapper;

/**
 * Pays an order with the chosen Payment through PayHelper: once the payer has started, the
 * server is asked for the order's payment data (the sign a plugin payer needs, or the url of a
 * website payment) and the payer finishes the payment with it.
 */
public class PaymentManager implements IOnPayListener {

	public interface IPaymentManagerListener {
		/** A payment plugin (Alipay, UnionPay) reported the order paid. */
		void onPluginPaySuccess(Payment payment);

		/** The order is to be paid on the website at payUrl. */
		void onWebsitePaySuccess(Payment payment, String payUrl, Order order);
	}

	/**
	 * mOrder is overwritten by every pay call, so one manager follows one payment at a time.
	 */
	private final Activity mActivity;
	private final PayHelper mPayHelper;
	private IPaymentManagerListener mListener;
	private Order mOrder;

	public PaymentManager(Activity activity) {
		mActivity = activity;
		mPayHelper = new PayHelper(activity);
	}

	public void setIPaymentManagerListener(IPaymentManagerListener listener) {
		mListener = listener;
	}

	public void pay(Order order, Payment payment) {
		mOrder = order;
		mPayHelper.startPay(payment, this);
	}

	@Override
	public void onPayStarted(final Payment payment, boolean isSuccess) {
		// A payer that failed to start ends at once as a failure, with no server request.
		if (!isSuccess) {
			onPayFinished(payment, false, null);
			return;
		}
		RequestParams params = new RequestParams();
		params.add("action", "order_Pay");
		params.add("order_id", mOrder.getId());
		params.add("pay_method", payment.method());
		// The server's payResult object is parsed as PayResult and handed to PayHelper, which
		// completes the payment and calls onPayFinished.
		RequestWrapper.queryObject(mActivity, new BPlanRequest(mActivity, params), "payResult",
				PayResult.class, new IRespondListener<PayResult>() {
					@Override
					public void onSuccess(PayResult data) {
						mPayHelper.pay(payment, data, PaymentManager.this);
					}

					@Override
					public void onFail(int status, String error, HttpResult result) {
						// A failed request ends as a failed payment, with the server's error as
						// resultDesc.
						onPayFinished(payment, false, error);
					}
				});
	}

	@Override
	public void onPayFinished(Payment payment, boolean isSuccess, String resultDesc) {
		Progress.dismissProgress();
		if (!isSuccess) {
			Toast.makeText(mActivity, "支付失败", Toast.LENGTH_SHORT).show();
		} else if (mListener != null) {
			// For Payment.CMPAY, resultDesc is passed on as the pay url; every other payer counts
			// as a plugin payment. With no listener set, a success shows nothing.
			if (payment == Payment.CMPAY) {
				mListener.onWebsitePaySuccess(payment, resultDesc, mOrder);
			} else {
				mListener.onPluginPaySuccess(payment);
			}
		}
	}
}

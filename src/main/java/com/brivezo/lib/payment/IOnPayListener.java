/*
 * Callbacks a Payer uses to report that a payment started and how it finished.
 */
package com.brivezo.lib.payment;

public interface IOnPayListener {

	public void onPayStarted(Payment payment, boolean isSuccess);

	public void onPayFinished(Payment payment, boolean isSuccess, String resultDesc);
}

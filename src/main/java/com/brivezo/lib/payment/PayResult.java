/*
 * Mutable holder for a payment response: a status code, the signed order data and a payment URL.
 */
package com.brivezo.lib.payment;

public class PayResult {

	public int status;

	public String sign;

	public String payUrl;

	@Override
	public String toString() {
		return "PayResult [status=" + status + ", sign=" + sign + ", payUrl="
				+ payUrl + "]";
	}
}

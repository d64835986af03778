/*
 * Holds the key names sign, sysprovide, pay_url and spid for fields of a payment result.
 */
package com.brivezo.lib.payment;

public interface PayConstants {

	public static final String PAY_RESULT_SIGN = "sign";

	public static final String PAY_RESULT_SYSPROVIDE = "sysprovide";

	public static final String PAY_RESULT_PAY_URL = "pay_url";

	public static final String PAY_RESULT_SPID = "spid";
}

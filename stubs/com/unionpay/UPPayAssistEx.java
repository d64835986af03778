/*
 * spId and sysProvider go unused, and 0 is always returned.
 */
package com.unionpay;

import android.app.Activity;
import android.content.Intent;

/**
 * Stand-in for the UnionPay payment plugin (payment can't be had here): opens the given pay
 * activity with the order, which answers unpaid.
 */
public final class UPPayAssistEx {

	/** request code of the pay activity's result */
	private static final int REQUEST_CODE = 10;

	private UPPayAssistEx() {
	}

	public static int startPayByJAR(Activity activity, Class<?> payActivity, String spId, String sysProvider,
			String orderInfo, String mode) {
		Intent intent = new Intent(activity, payActivity);
		intent.putExtra("paydata", orderInfo);
		intent.putExtra("mode", mode);
		activity.startActivityForResult(intent, REQUEST_CODE);
		return 0;
	}
}

/*
 * Drives PayHelper through an Alipay payment and records each listener call as text. Starting
 * reports success. Paying an order whose sign is a Base64 string ends with onPayFinished reporting
 * false.
 */
package com.brivezo.lib.payment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.util.Base64;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** An Alipay payment through PayHelper: the payer stand-in leaves the order unpaid. */
@RunWith(RobolectricTestRunner.class)
public class PayHelperTest {

	@Test
	public void alipayPaymentEndsUnpaid() {
		Activity activity = Robolectric.setupActivity(Activity.class);
		final List<String> events = new ArrayList<String>();
		IOnPayListener listener = new IOnPayListener() {
			@Override
			public void onPayStarted(Payment payment, boolean isSuccess) {
				events.add("started " + payment + " " + isSuccess);
			}

			@Override
			public void onPayFinished(Payment payment, boolean isSuccess, String resultDesc) {
				events.add("finished " + payment + " " + isSuccess);
			}
		};
		PayHelper helper = new PayHelper(activity);
		helper.startPay(Payment.ALIPAY, listener);

		PayResult order = new PayResult();
		// NO_WRAP keeps the Base64 text on one line; the encoded order carries a partner and an
		// out_trade_no.
		order.sign = Base64.encodeToString("partner=1&out_trade_no=77".getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
		helper.pay(Payment.ALIPAY, order, listener);
		// Runs work posted to the main looper so the finish callback can arrive before the
		// assertion.
		shadowOf(Looper.getMainLooper()).idle();

		// The list's text fixes the exact order, start before finish; each Payment prints as its
		// constant name.
		assertEquals("[started ALIPAY true, finished ALIPAY false]", events.toString());
	}
}

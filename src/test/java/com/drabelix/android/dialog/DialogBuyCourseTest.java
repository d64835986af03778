/*
 * Pays for the album course "2" through the login dialog and then DialogBuyCourse, hosted on a
 * plain Activity, and checks the outcome in Server's buys table. This class starts its own Server
 * and stops it afterwards, setting and clearing ServerSetting's property around the run. The steps
 * depend on each other: the login must finish before the pay dialog opens, and the unpaid attempt
 * comes before the coupon attempt in the same dialog, whose listener adds each result to results
 * in order.
 */
package com.drabelix.android.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.drabelix.android.AppDriver;
import com.drabelix.android.R;
import com.drabelix.android.core.UserManager;
import com.drabelix.android.net.ServerSetting;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import server.Server;

/** Buying an album course from the older screens: the login prompt, then the pay dialog with a payer and with coupons. */
@RunWith(RobolectricTestRunner.class)
public class DialogBuyCourseTest {

	@BeforeClass
	public static void startServer() throws Exception {
		// Server.start returns the base URL, which becomes ServerSetting's property for this
		// class's requests.
		System.setProperty(ServerSetting.PROPERTY, Server.start(0));
	}

	@AfterClass
	public static void stopServer() {
		Server.stop();
		System.clearProperty(ServerSetting.PROPERTY);
	}

	/**
	 * Counts the buy rows of user 1 for the course. Both sides go through String.valueOf, so a
	 * targetId stored as the number 2 or as the string "2" matches alike.
	 */
	private static int buys(int courseId) {
		int n = 0;
		for (Map<String, Object> buy : Server.table("buys")) {
			if (String.valueOf(courseId).equals(String.valueOf(buy.get("targetId"))) && "1".equals(String.valueOf(buy.get("userId")))) {
				n++;
			}
		}
		return n;
	}

	@Test
	public void loginThenPayUnpaidThenCouponsBuyTheCourse() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		// A one-element array lets the lambda set the flag. It turns true only when
		// isLoginDialog's action runs after the login succeeds.
		final boolean[] loggedIn = new boolean[1];
		// logged out: the prompt opens instead of the action
		assertFalse(UserManager.isLoginDialog(activity, activity.getFragmentManager(), () -> loggedIn[0] = true));
		shadowOf(Looper.getMainLooper()).idle();
		DialogLogin login = (DialogLogin) activity.getFragmentManager().findFragmentByTag("DialogLogin");
		((EditText) login.getView().findViewById(R.id.edt_phone)).setText("13800000001");
		((EditText) login.getView().findViewById(R.id.edt_password)).setText("123456");
		login.getView().findViewById(R.id.btn_login).performClick();
		// The login goes over the network, so the test waits for the action instead of settling
		// for a fixed time; 13800000001 is expected to come back as uid 1.
		AppDriver.waitFor(() -> loggedIn[0]);
		assertEquals(Integer.valueOf(1), UserManager.getUid());

		final List<Integer> results = new ArrayList<>();
		// The price is 99 and the course is "2", the id that buys(2) counts.
		DialogBuyCourse pay = new DialogBuyCourse("购买专辑课程", "购买专辑 水墨小画家课程。", 99, "2", 6);
		pay.setIOnPayResultListener(results::add);
		pay.show(activity.getFragmentManager(), "pay");
		shadowOf(Looper.getMainLooper()).idle();

		// Alipay: an order is placed, and the payer answers unpaid
		pay.getView().findViewById(R.id.lay_zhifubao).performClick();
		pay.getView().findViewById(R.id.tv_pay).performClick();
		// The listener reports 4 for the unpaid answer, and no buy row is written.
		AppDriver.waitFor(() -> !results.isEmpty());
		assertEquals(Integer.valueOf(4), results.get(0));
		assertEquals(0, buys(2));

		// a 100 coupon covers the 99 price: the course is bought with it
		pay.getView().findViewById(R.id.lay_coupon).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		DialogBuyCourseUseCoupon coupons = (DialogBuyCourseUseCoupon) activity.getFragmentManager().findFragmentByTag("DialogBuyCourseUseCoupon");
		final ListView lv = coupons.getView().findViewById(R.id.lv);
		// Waits until the list holds at least one row beyond its header and footer views, that is,
		// until the coupons have loaded.
		AppDriver.waitFor(() -> lv.getAdapter() != null && lv.getAdapter().getCount() > lv.getHeaderViewsCount() + lv.getFooterViewsCount());
		ListAdapter adapter = lv.getAdapter();
		for (int i = 0; i < adapter.getCount(); i++) {
			Object item = adapter.getItem(i);
			if (item instanceof com.drabelix.android.bean.UserCouponBean && ((com.drabelix.android.bean.UserCouponBean) item).getMoney() == 100) {
				// A fresh row view is built for the coupon worth 100, and its lay view is clicked
				// to select it.
				adapter.getView(i, null, lv).findViewById(R.id.lay).performClick();
			}
		}
		coupons.getView().findViewById(R.id.tv_use_coupon).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Choosing the coupon sets the pay dialog to use one. The second payment then reports 1
		// and adds exactly one buy row.
		assertTrue(pay.isHasCoupons());
		pay.getView().findViewById(R.id.tv_pay).performClick();
		AppDriver.waitFor(() -> results.size() == 2);
		assertEquals(Integer.valueOf(1), results.get(1));
		assertEquals(1, buys(2));
	}
}

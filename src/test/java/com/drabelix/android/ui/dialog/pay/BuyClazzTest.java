/*
 * Shows BuyClazzDialog for course 3 to user 13800000001 on a bare FragmentActivity and checks what
 * a purchase leaves on Server and on the "token_pay_status" message. Setup logs in through
 * DataRepository directly rather than the login screen, fetches the course detail and registers a
 * listener before showing the dialog. One test pays by Alipay and expects an unpaid order; the
 * other applies a coupon that brings the price to zero and expects no order at all.
 */
package com.drabelix.android.ui.dialog.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.brivezo.util.MD5;
import com.drabelix.android.AppDriver;
import com.drabelix.android.app.Injection;
import com.drabelix.android.bean.ClazzBean;
import com.drabelix.android.core.UserManager;
import com.drabelix.android.data.DataRepository;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import me.goldze.mvvmhabit.binding.command.BindingConsumer;
import me.goldze.mvvmhabit.bus.Messenger;
import server.Server;

/** Buying a course: the order goes to the pay server and the payment stand-in answers unpaid; a coupon can cover the price. */
@RunWith(RobolectricTestRunner.class)
public class BuyClazzTest {
    /**
     * Collects every status posted on "token_pay_status", in order, so a test can assert both
     * which statuses came and that no others did.
     */
    private final List<Integer> payStatus = new ArrayList<>();
    private FragmentActivity host;
    private BuyClazzDialog buy;

    @Before
    public void openTheBuyDialogOfAPaidCourse() throws Exception {
        AppDriver.startServer();
        Server.reset();
        DataRepository repository = Injection.provideDemoRepository();
        // The password goes over as its MD5, the form the repository's login takes here.
        UserManager.updateLoginInfo(repository.login("13800000001", MD5.makeMd5("123456")).blockingFirst());
        ClazzBean course = repository.queryCourseDetail("3").blockingFirst().getClazzType();
        // Registered before the dialog is shown so no early status is missed.
        Messenger.getDefault().register(this, "token_pay_status", false, new BindingConsumer<Integer>() {
            @Override
            public void call(Integer status) {
                payStatus.add(status);
            }
        }, Integer.class);
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        buy = new BuyClazzDialog(course);
        buy.show(host.getSupportFragmentManager(), "buyClazzDialog");
        AppDriver.settle();
    }

    @After
    public void unregister() {
        // Without this the Messenger would keep this test instance and keep feeding its list after
        // the test ends.
        Messenger.getDefault().unregister(this);
    }

    @Test
    public void alipayOrdersTheCourseAndReportsItUnpaid() throws Exception {
        View dialog = buy.getDialog().getWindow().getDecorView();
        AppDriver.click(dialog, "支付宝支付");
        // The button label carries the price, so "￥49" also checks the course's price.
        AppDriver.click(dialog, "确认支付 ￥49");

        List<Map<String, Object>> orders = Server.table("orders");
        assertEquals(1, orders.size());
        assertEquals("3", String.valueOf(orders.get(0).get("serviceId")));
        // Choosing "支付宝支付" is expected to send way "2" with the order.
        assertEquals("2", String.valueOf(orders.get(0).get("way")));
        assertEquals("unpaid", orders.get(0).get("payStatus"));
        // Exactly one status, 2003, is posted for the unpaid order.
        assertEquals(Arrays.asList(2003), payStatus);
        // The buy dialog is expected to close itself after ordering.
        assertNull(host.getSupportFragmentManager().findFragmentByTag("buyClazzDialog"));
    }

    @Test
    public void aCouponCoveringThePriceBuysTheCourseWithoutPayment() throws Exception {
        View dialog = buy.getDialog().getWindow().getDecorView();
        AppDriver.click(dialog, "优惠券");
        // The coupon list is a child of the buy dialog, so it is found in the dialog's child
        // fragment manager, not the activity's.
        DialogFragment coupons = (DialogFragment) buy.getChildFragmentManager().findFragmentByTag("CanUseCouponDialog");
        View couponView = coupons.getDialog().getWindow().getDecorView();
        AppDriver.click(couponView, "课程抵用券");
        AppDriver.click(couponView, "确定");
        // The label now reads "￥0", showing the coupon covered the whole ¥49.
        AppDriver.click(dialog, "确认支付 ￥0");

        assertTrue(Server.table("orders").isEmpty());
        // Coupon row 1 is marked used (status "1") while no order is created.
        assertEquals("1", String.valueOf(Server.table("coupons").get(1).get("status")));
        assertEquals(Arrays.asList(2000), payStatus);
    }

}

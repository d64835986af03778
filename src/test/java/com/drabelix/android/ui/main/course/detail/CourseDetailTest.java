/*
 * Opens CourseDetailFragment with a "courseId" argument in a ContainerActivity and checks how its
 * header and buttons depend on the course and the user. Free courses offer joining, bought ones
 * entering, paid ones a trial and a buy button. Sharing awards points and opens a medal, and the
 * buy button leads to the pay dialog, phone binding or login depending on the user. Each test
 * starts from a reset server and a logged-out user, then logs in as it needs.
 */
package com.drabelix.android.ui.main.course.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import androidx.fragment.app.DialogFragment;

import com.drabelix.android.AppDriver;
import com.drabelix.android.R;
import com.drabelix.android.app.Injection;
import com.drabelix.android.bean.MedalBean;
import com.drabelix.android.core.UserManager;
import com.drabelix.android.ui.loginregister.LoginActivity;
import com.drabelix.android.ui.main.course.watch.WatchCourseFragment;
import com.drabelix.android.ui.main.my.medal.highlight.MyMedalHighlightFragment;
import com.drabelix.android.ui.main.my.userdetail.bindingphone.BindingPhoneFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.goldze.mvvmhabit.base.ContainerActivity;
import server.Server;

/** The course detail screen (opened with "courseId" as the course lists open it): header, learning, trial, share, buy. */
@RunWith(RobolectricTestRunner.class)
public class CourseDetailTest {

    @Before
    public void server() throws Exception {
        AppDriver.startServer();
        Server.reset();
        // Tests start logged out; the last test relies on this to reach the login screen.
        UserManager.clearUserInfo();
    }

    /**
     * The course id goes in as a String under "courseId", the form the course lists hand over.
     */
    private static ContainerActivity open(String courseId) throws Exception {
        Bundle bundle = new Bundle();
        bundle.putString("courseId", courseId);
        return AppDriver.open(CourseDetailFragment.class, bundle);
    }

    private static List<String> texts(ContainerActivity detail) {
        return AppDriver.texts(detail.getWindow().getDecorView());
    }

    @Test
    public void aFreeCourseIsJoinedAndABoughtOneEnteredFromItsHeader() throws Exception {
        AppDriver.login("13800000001");
        ContainerActivity free = open("1");
        List<String> shown = texts(free);
        // The header shows title, lesson, hour count, age range and the join button of course 1.
        assertTrue(shown.toString(), shown.containsAll(java.util.Arrays.asList("创意涂鸦入门", "第2课 海绵云朵", "2课时", "3-6岁", "加入学习")));
        // A free course offers no buy button.
        assertFalse(shown.toString(), shown.contains("购买"));
        // the course page below the header
        assertEquals(Server.baseUrl() + "/files/course1.html", shadowOf((WebView) free.findViewById(R.id.webview)).getLastLoadedUrl());
        AppDriver.click(free.getWindow().getDecorView(), "加入学习");
        ContainerActivity watch = AppDriver.followScreen(free, WatchCourseFragment.class);
        assertEquals("1", AppDriver.screen(watch).getArguments().getString("courseId"));

        // 13800000002 bought course 3 with a coupon: it is entered, not bought again
        AppDriver.login("13800000002");
        ContainerActivity bought = open("3");
        // A bought course shows no buy button but an entry button.
        assertFalse(texts(bought).contains("购买"));
        AppDriver.click(bought.getWindow().getDecorView(), "进入学习");
        AppDriver.followScreen(bought, WatchCourseFragment.class);
    }

    @Test
    public void aPaidCourseOffersItsTrial() throws Exception {
        AppDriver.login("13800000001");
        ContainerActivity detail = open("2");
        List<String> shown = texts(detail);
        // Course 2 costs ¥99 and offers both a trial and a buy button, but no join button.
        assertTrue(shown.toString(), shown.containsAll(java.util.Arrays.asList("¥99", "试看", "购买")));
        assertFalse(shown.contains("加入学习"));
        AppDriver.click(detail.getWindow().getDecorView(), "试看");
        ContainerActivity watch = AppDriver.followScreen(detail, WatchCourseFragment.class);
        assertEquals("2", AppDriver.screen(watch).getArguments().getString("courseId"));

        // course 3 has no trial
        assertFalse(texts(open("3")).contains("试看"));
    }

    @Test
    public void sharingAddsPointsAndOpensTheMedalWon() throws Exception {
        AppDriver.login("13800000001");
        ContainerActivity detail = open("2");
        detail.findViewById(R.id.iv_share).performClick();
        AppDriver.settle();
        // The share sheet is a plain Dialog, so it is found as the latest dialog shown.
        Dialog share = ShadowDialog.getLatestDialog();
        AppDriver.click(share.getWindow().getDecorView(), "微信好友");

        Map<String, Object> me = Server.table("users").get(0);
        // The user at row 0 starts with 48 points and sharing adds 3, giving 51.
        assertEquals(48L + 3, ((Number) me.get("integral")).longValue());
        Map<String, Object> lastPoints = Server.table("points").get(Server.table("points").size() - 1);
        // The newest "points" row records the share as type 7.
        assertEquals(7L, ((Number) lastPoints.get("type")).longValue());
        // 51 points reach the medal "色彩达人" (50)
        ContainerActivity medal = AppDriver.followScreen(detail, MyMedalHighlightFragment.class);
        MedalBean won = (MedalBean) AppDriver.screen(medal).getArguments().getSerializable("MedalBean");
        assertEquals("色彩达人", won.getName());
    }

    @Test
    public void buyingWithABoundPhoneOffersPaymentWhichStaysUnpaid() throws Exception {
        AppDriver.login("13800000001");
        ContainerActivity detail = open("3");
        AppDriver.click(detail.getWindow().getDecorView(), "购买");
        // Buying with a bound phone shows the pay dialog tagged "buyClazzDialog".
        DialogFragment buy = (DialogFragment) detail.getSupportFragmentManager().findFragmentByTag("buyClazzDialog");
        View dialog = buy.getDialog().getWindow().getDecorView();
        assertTrue(AppDriver.texts(dialog).toString(), AppDriver.texts(dialog).contains("支付宝支付"));
        AppDriver.click(dialog, "微信支付");
        // An order is created before payment is tried, so it exists even though payment fails.
        AppDriver.click(dialog, "确认支付 ￥49");

        List<Map<String, Object>> orders = Server.table("orders");
        assertEquals(1, orders.size());
        assertEquals("unpaid", orders.get(0).get("payStatus"));
        // the WeChat stand-in takes no payment: the course stays locked
        assertEquals("微信支付错误", ShadowToast.getTextOfLatestToast());
        // The failed payment leaves the course bought-not: buy still shown, entry not.
        assertTrue(texts(detail).contains("购买"));
        assertFalse(texts(detail).contains("进入学习"));
    }

    @Test
    public void buyingWithoutABoundPhoneAsksToBindOne() throws Exception {
        // The user is registered with only an openid, so it has no bound phone.
        HashMap<String, Object> wechat = new HashMap<>();
        wechat.put("openid", "stand-in-weixin-openid");
        UserManager.updateLoginInfo(Injection.provideDemoRepository().register(wechat).blockingFirst());
        ContainerActivity detail = open("3");
        AppDriver.click(detail.getWindow().getDecorView(), "购买");
        AppDriver.followScreen(detail, BindingPhoneFragment.class);
        // The pay dialog is never shown; binding the phone comes first.
        assertTrue(detail.getSupportFragmentManager().findFragmentByTag("buyClazzDialog") == null);
    }

    @Test
    public void buyingLoggedOutAsksToLogIn() throws Exception {
        ContainerActivity detail = open("3");
        AppDriver.click(detail.getWindow().getDecorView(), "购买");
        // The login screen is started as a new activity, so it is read from the application's next
        // started intent.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(detail.getSupportFragmentManager().findFragmentByTag("buyClazzDialog") == null);
    }
}

/*
 * Tests the points screen: entering it signs the user in for the day and shows a result dialog,
 * the week strip shows each day's points, the ranking loads page by page, and 规则 opens the rules
 * page. Before each test the server is started and reset, 13800000001 is logged in, and
 * MainActivity opens on tab 3. openPoints then taps 我的积分 and returns the IntegralFragment that
 * opens. Results are read from the server's signins and users tables and from the texts on screen.
 */
package com.drabelix.android.ui.main.my.integral;

import static com.drabelix.android.AppDriver.click;
import static com.drabelix.android.AppDriver.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.drabelix.android.AppDriver;
import com.drabelix.android.R;
import com.drabelix.android.ui.main.MainActivity;
import com.drabelix.android.ui.web.RulesBrowserFragment;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;

import server.Server;

/** Points (IntegralFragment): signing in on entry, the weekly strip, the ranking page by page, the rules. */
@RunWith(RobolectricTestRunner.class)
public class IntegralTest {
    /**
     * Built fresh for each test by signIn.
     */
    private MainActivity main;

    @Before
    public void signIn() throws Exception {
        AppDriver.startServer();
        Server.reset();
        AppDriver.login("13800000001");
        // goto_tab 3 makes the activity start on the tab that holds 我的积分.
        main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("goto_tab", 3)).setup().get();
        AppDriver.settle();
    }

    private IntegralFragment openPoints() throws InterruptedException {
        // Clears Robolectric's dialog record, so that getLatestDialog afterwards returns a dialog
        // shown by this entry, or null if there was none.
        ShadowDialog.reset();
        click(main.getWindow().getDecorView(), "我的积分");
        return AppDriver.followFragment(main, IntegralFragment.class);
    }

    private static List<Map<String, Object>> signinsToday() {
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        List<Map<String, Object>> rows = Server.table("signins");
        // Keeps the rows for today's date and userId 1, the logged-in user; a second sign-in on
        // the same day would leave two rows.
        rows.removeIf(row -> !today.equals(row.get("day")) || !"1".equals(String.valueOf(row.get("userId"))));
        return rows;
    }

    @Test
    public void enteringSignsInShowsTheDialogTheWeekAndTheRanking() throws Exception {
        IntegralFragment points = openPoints();
        View root = points.requireView();

        Dialog signed = ShadowDialog.getLatestDialog();
        assertTrue(signed.isShowing());
        // 48 points and one more for the first day; 乐乐爸爸 (12) of the two others has fewer
        assertEquals(Arrays.asList("签到成功", "恭喜您累计获得49积分，", "打败了50.00%的用户"), texts(signed.getWindow().getDecorView()));
        signed.getWindow().getDecorView().findViewById(R.id.iv_close).performClick();
        assertFalse(signed.isShowing());
        // One sign-in row and a total of 49 confirm the points were added once.
        assertEquals(1, signinsToday().size());
        assertEquals("49", String.valueOf(Server.table("users").get(0).get("integralTotal")));

        List<String> shown = texts(root);
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("49", "已连续签到1天", "已签到", "今天")));
        String tomorrow = new SimpleDateFormat("MM.dd").format(new Date(System.currentTimeMillis() + 86400000L));
        // Tomorrow's MM.dd comes right after 今天, so the strip runs forward from today.
        assertEquals(shown.indexOf("今天") + 1, shown.indexOf(tomorrow));
        // the ranking by points, names masked: 王老师 120, 朵朵妈妈 49, 乐乐爸爸 12
        assertEquals(Arrays.asList("**师", "***妈", "***爸"), shown.subList(shown.size() - 3, shown.size()));

        click(root, "规则");
        RulesBrowserFragment rules = AppDriver.followFragment(points.requireActivity(), RulesBrowserFragment.class);
        // The rules page is opened with the title 积分规则.
        assertEquals("积分规则", rules.requireArguments().getString(RulesBrowserFragment.KEY_TITLE));
    }

    @Test
    public void enteringAgainTheSameDayDoesNotSignTwice() throws Exception {
        openPoints();
        openPoints();
        // The second entry shows no dialog and leaves both the row count and the total unchanged,
        // so a user signs in once a day.
        assertFalse(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertEquals(1, signinsToday().size());
        assertEquals("49", String.valueOf(Server.table("users").get(0).get("integralTotal")));
    }

    @Test
    public void theRankingLoadsItsNextPageAndGoesOnCounting() throws Exception {
        for (int i = 10; i < 30; i++) {
            // Creates 20 more users through the server's one-click login, with mobiles 13900000010
            // to 13900000029. With the three seeded users that makes 23.
            try (InputStream in = new URL(Server.baseUrl() + "/service?action=user_oneclicklogin&mobile=139000000" + i).openStream()) {
                in.readAllBytes();
            }
        }
        View root = openPoints().requireView();
        // The sign-in dialog is dismissed before the list is read.
        ShadowDialog.getLatestDialog().dismiss();
        // 23 users, 20 a page; ranks from 4 on are written out
        assertTrue(texts(root).contains("20"));
        assertFalse(texts(root).contains("21"));

        ((TwinklingRefreshLayout) root.findViewById(R.id.twinklingRefreshLayout)).loadMore();
        AppDriver.settle();
        List<String> shown = texts(root);
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("21", "22", "23")));
        assertFalse(shown.contains("24"));
    }

    @Test
    public void theWeekShowsThePointsEachLaterDayGives() throws Exception {
        List<String> shown = texts(openPoints().requireView());
        // signed in for the first day: tomorrow gives 2 points, then 3, 4... up to 7 (the server's week)
        List<String> points = new ArrayList<>();
        for (int day = 1; day < 7; day++) {
            String date = new SimpleDateFormat("MM.dd").format(new Date(System.currentTimeMillis() + day * 86400000L));
            // For each of the next six days, the text right after that date in the strip is the
            // points the day gives.
            points.add(shown.get(shown.indexOf(date) + 1));
        }
        assertEquals(shown.toString(), Arrays.asList("2", "3", "4", "5", "6", "7"), points);
    }
}

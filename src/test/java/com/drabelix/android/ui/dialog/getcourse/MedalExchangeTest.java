/*
 * Drives the medal reward dialog end to end against the local Server: each test logs in as
 * 13800000002, opens the medal page for medal 1, taps the reward link and works inside the
 * DialogGetCourse it shows. The success path reads the course list the dialog was given, picks one
 * and checks both the medal's history row and the new purchase row. The refusal path confirms
 * nothing changes when no course is picked.
 */
package com.drabelix.android.ui.dialog.getcourse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.drabelix.android.AppDriver;
import com.drabelix.android.bean.MedalBean;
import com.drabelix.android.ui.main.my.medal.highlight.MyMedalHighlightFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import me.goldze.mvvmhabit.base.ContainerActivity;
import server.Server;

/** A medal's reward (DialogGetCourse, opened from the medal's page as MyMedalHighlightViewModel opens it). */
@RunWith(RobolectricTestRunner.class)
public class MedalExchangeTest {

    @Before
    public void login() throws Exception {
        // The server must be started and reset before login, so the login and every later table
        // read see freshly seeded rows.
        AppDriver.startServer();
        Server.reset();
        AppDriver.login("13800000002");
    }

    private ContainerActivity openTheMedal() throws Exception {
        // Only id and name are set; the medal page is assumed to need no more than these to offer
        // the reward link.
        MedalBean medal = new MedalBean();
        medal.setId(1);
        medal.setName("绘画新星");
        Bundle bundle = new Bundle();
        // The key "MedalBean" must match the one the medal page reads from its arguments.
        bundle.putSerializable("MedalBean", medal);
        return AppDriver.open(MyMedalHighlightFragment.class, bundle);
    }

    private static View dialog(ContainerActivity highlight) throws Exception {
        AppDriver.click(highlight.getWindow().getDecorView(), "点击免费领取收费课程");
        // The dialog is looked up by its canonical class name as tag; if the click did not open
        // it, the lookup yields null and the next line throws.
        DialogFragment exchange = (DialogFragment) highlight.getSupportFragmentManager().findFragmentByTag(DialogGetCourse.class.getCanonicalName());
        return exchange.getDialog().getWindow().getDecorView();
    }

    @Test
    public void aMedalIsExchangedForACourseFromTheServersList() throws Exception {
        // 13800000002 holds an unclaimed "绘画新星" and has bought course 3: course 2 is the one on offer
        View dialog = dialog(openTheMedal());
        List<String> offered = AppDriver.texts(dialog);
        assertTrue(offered.toString(), offered.contains("水墨小画家"));
        assertFalse(offered.contains("色彩魔法课"));
        AppDriver.click(dialog, "水墨小画家");
        AppDriver.click(dialog, "领取课程");

        assertEquals("兑换成功", ShadowToast.getTextOfLatestToast());
        // Row 3 of "medalHistory" is the seeded unclaimed medal of this user; claiming sets status
        // 1 and records the chosen course 2 as typeId.
        Map<String, Object> claimed = Server.table("medalHistory").get(3);
        assertEquals(1L, ((Number) claimed.get("status")).longValue());
        assertEquals(2L, ((Number) claimed.get("typeId")).longValue());
        // The exchange is taken to append its purchase, so the last "buys" row is read.
        Map<String, Object> bought = Server.table("buys").get(Server.table("buys").size() - 1);
        assertEquals("medalExchange", bought.get("way"));
        assertEquals(2L, ((Number) bought.get("targetId")).longValue());
    }

    @Test
    public void noCourseChosenIsRefused() throws Exception {
        AppDriver.click(dialog(openTheMedal()), "领取课程");
        assertEquals("请选择兑换课程", ShadowToast.getTextOfLatestToast());
        // A refused click must leave the medal unclaimed (status 0).
        assertEquals(0L, ((Number) Server.table("medalHistory").get(3).get("status")).longValue());
    }
}

/*
 * Tests the medal screens reached from "我的勋章" on the My tab: the grid, a gained medal's page with
 * its share card and course exchange, an already claimed reward, a medal not yet gained, and the
 * grid and share card after recreation. The server is started and reset before each test, and
 * openMedals logs in a given mobile, opens the grid and checks its three fixture medals. A gained
 * medal's page offers a share card and, while its reward is unclaimed, an exchange dialog whose
 * success writes to the medalHistory and buys tables. Assertions read texts, toasts, server rows
 * and the last recorded share.
 */
package com.drabelix.android.ui.main.my.medal;

import static com.drabelix.android.AppDriver.click;
import static com.drabelix.android.AppDriver.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.drabelix.android.AppDriver;
import com.drabelix.android.R;
import com.drabelix.android.ui.dialog.getcourse.DialogGetCourse;
import com.drabelix.android.ui.main.MainActivity;
import com.drabelix.android.ui.main.my.medal.highlight.MyMedalHighlightFragment;
import com.drabelix.android.ui.main.my.medal.none.MyMedalNoneFragment;
import com.drabelix.android.ui.web.RulesBrowserFragment;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.goldze.mvvmhabit.base.ContainerActivity;
import server.Server;

/** Medals (MyMedalFragment): the grid, a gained medal with its share card and course reward, a medal not gained yet. */
@RunWith(RobolectricTestRunner.class)
public class MedalTest {

    @Before
    public void server() throws Exception {
        AppDriver.startServer();
        Server.reset();
    }

    /**
     * Logs in, opens MainActivity on tab 3, clicks the medals entry and returns the activity
     * hosting MyMedalFragment, after checking the grid's exact contents.
     */
    private Activity openMedals(String mobile) throws InterruptedException {
        AppDriver.login(mobile);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("goto_tab", 3)).setup().get();
        AppDriver.settle();
        click(main.getWindow().getDecorView(), "我的勋章");
        Activity medals = AppDriver.followFragment(main, MyMedalFragment.class).requireActivity();
        // Each grid cell shows a "查看" label before the medal name, giving three cells in fixture
        // order.
        assertEquals(Arrays.asList("查看", "绘画新星", "查看", "色彩达人", "查看", "小小艺术家"), texts(medals.getWindow().getDecorView()));
        return medals;
    }

    @Test
    public void aGainedMedalIsSharedAndItsRewardExchangedForACourse() throws Exception {
        // 王老师 has 120 points: 色彩达人 (50) is gained and its reward not claimed yet
        Activity medals = openMedals("13800000003");
        click(medals.getWindow().getDecorView(), "色彩达人");
        FragmentActivity highlight = AppDriver.followFragment(medals, MyMedalHighlightFragment.class).requireActivity();
        View page = highlight.getWindow().getDecorView();
        // A gained medal whose reward is still unclaimed offers "点击免费领取收费课程".
        assertEquals(Arrays.asList("色彩达人", "点击免费领取收费课程"), texts(page));

        ArrayList<View> share = new ArrayList<>();
        // The share button has no visible text, so it is found by content description.
        page.findViewsWithText(share, "分享", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        share.get(0).performClick();
        AppDriver.settle();
        // The share card is the most recent dialog shown.
        View card = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals(Arrays.asList("王老师获得了一枚勋章~", "色彩达人"), texts(card));
        card.findViewById(R.id.weixin).performClick();
        assertEquals(SHARE_MEDIA.WEIXIN, ShareAction.getLastShare().getPlatform());
        assertTrue(ShareAction.getLastShare().getMedia() instanceof UMImage);
        // The card is dismissed so the next click reaches the medal page beneath it.
        card.findViewById(R.id.view_dismiss).performClick();

        click(page, "点击免费领取收费课程");
        // The exchange dialog is a support DialogFragment tagged with DialogGetCourse's canonical
        // name.
        DialogFragment exchange = (DialogFragment) highlight.getSupportFragmentManager().findFragmentByTag(DialogGetCourse.class.getCanonicalName());
        View courses = exchange.getDialog().getWindow().getDecorView();
        // the paid courses 王老师 has not bought
        assertEquals(Arrays.asList("水墨小画家", "色彩魔法课", "领取课程"), texts(courses));
        // Pressing "领取课程" with no course chosen only shows the toast.
        click(courses, "领取课程");
        assertEquals("请选择兑换课程", ShadowToast.getTextOfLatestToast());

        click(courses, "水墨小画家");
        click(courses, "领取课程");
        assertEquals("兑换成功", ShadowToast.getTextOfLatestToast());
        // The third medalHistory row, this medal's reward, is set to status 1 with typeId 2.
        Map<String, Object> reward = Server.table("medalHistory").get(2);
        assertEquals("1", String.valueOf(reward.get("status")));
        assertEquals("2", String.valueOf(reward.get("typeId")));
        // The exchange appends a buy row for user 3 with target 2 and way "medalExchange"; the
        // last row is read because it is the newest.
        Map<String, Object> bought = Server.table("buys").get(Server.table("buys").size() - 1);
        assertEquals(Arrays.asList("3", "2", "medalExchange"),
                Arrays.asList(String.valueOf(bought.get("userId")), String.valueOf(bought.get("targetId")), bought.get("way")));
        // After a successful exchange the medal page finishes.
        assertTrue(highlight.isFinishing());
    }

    @Test
    public void aMedalsShareCardOutlivesARotation() throws Exception {
        Activity medals = openMedals("13800000003");
        click(medals.getWindow().getDecorView(), "色彩达人");
        // The medal page is built from the started intent so its controller can recreate it.
        ActivityController<ContainerActivity> highlight = Robolectric.buildActivity(ContainerActivity.class, shadowOf(medals).getNextStartedActivity()).setup();
        AppDriver.settle();
        ArrayList<View> share = new ArrayList<>();
        highlight.get().getWindow().getDecorView().findViewsWithText(share, "分享", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        share.get(0).performClick();
        AppDriver.settle();
        // recreate destroys and rebuilds the activity; the card must come back through the
        // fragment manager under the tag "share medalCard".
        highlight.recreate();
        AppDriver.settle();
        DialogFragment card = (DialogFragment) highlight.get().getSupportFragmentManager().findFragmentByTag("share medalCard");
        assertEquals(Arrays.asList("王老师获得了一枚勋章~", "色彩达人"), texts(card.getDialog().getWindow().getDecorView()));
    }

    @Test
    public void aClaimedRewardDoesNotOpenTheExchangeAgain() throws Exception {
        Activity medals = openMedals("13800000001");
        click(medals.getWindow().getDecorView(), "绘画新星");
        FragmentActivity highlight = AppDriver.followFragment(medals, MyMedalHighlightFragment.class).requireActivity();
        View page = highlight.getWindow().getDecorView();
        // With the reward already claimed the page shows "奖励已领取", and clicking it opens no
        // exchange dialog.
        assertEquals(Arrays.asList("绘画新星", "奖励已领取"), texts(page));
        click(page, "奖励已领取");
        assertNull(highlight.getSupportFragmentManager().findFragmentByTag(DialogGetCourse.class.getCanonicalName()));
    }

    @Test
    public void aMedalNotGainedTellsThePointsStillNeeded() throws Exception {
        Activity medals = openMedals("13800000003");
        click(medals.getWindow().getDecorView(), "小小艺术家");
        MyMedalNoneFragment none = AppDriver.followFragment(medals, MyMedalNoneFragment.class);
        // The message combines the medal's 200-point threshold with the user's current 120 points.
        assertEquals(Arrays.asList("小小艺术家", "需要总分达到200分才能获得 您现在总积分120分，继续加油哦 :)", "赚积分"), texts(none.requireView()));
        click(none.requireView(), "赚积分");
        RulesBrowserFragment rules = AppDriver.followFragment(none.requireActivity(), RulesBrowserFragment.class);
        // "赚积分" leads to the rules page titled "签到规则".
        assertEquals("签到规则", rules.requireArguments().getString(RulesBrowserFragment.KEY_TITLE));
    }

    @Test
    public void afterARotationEachMedalIsShownOnce() throws Exception {
        AppDriver.login("13800000001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("goto_tab", 3)).setup().get();
        AppDriver.settle();
        click(main.getWindow().getDecorView(), "我的勋章");
        // The grid activity is built from the started intent so its controller can recreate it.
        ActivityController<ContainerActivity> medals = Robolectric.buildActivity(ContainerActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        AppDriver.settle();
        assertEquals(Arrays.asList("查看", "绘画新星", "查看", "色彩达人", "查看", "小小艺术家"), texts(medals.get().getWindow().getDecorView()));

        // a new medal on the server tells when the screen, made anew with its view model kept, has the medals again
        Map<String, Object> medal = new HashMap<>();
        medal.put("name", "绘画大师");
        medal.put("image", Server.baseUrl() + "/files/medal3.png");
        // 300 points puts the new medal after the three fixture medals.
        medal.put("needIntegral", 300);
        Server.add("medals", medal);
        medals.recreate();
        AppDriver.settle();
        // The new medal showing up marks the reload as finished; the exact list that follows also
        // proves the old medals were not added a second time.
        AppDriver.waitFor(() -> texts(medals.get().getWindow().getDecorView()).contains("绘画大师"));
        assertEquals(Arrays.asList("查看", "绘画新星", "查看", "色彩达人", "查看", "小小艺术家", "查看", "绘画大师"),
                texts(medals.get().getWindow().getDecorView()));
    }
}

/*
 * Checks the profile tab of MainActivity, opened on tab 3 after server() resets the server and
 * logs out. It covers what a logged-out user sees and where each entry leads, the user card and
 * baby list once logged in, and the baby dialog's actions. It also checks that a profile reload
 * drops a baby the server no longer returns. Navigation is checked mostly by reading the fragment
 * name in the intent the tab started; only the login and the account-settings editor are followed
 * into.
 */
package com.drabelix.android.ui.main.my;

import static com.drabelix.android.AppDriver.click;
import static com.drabelix.android.AppDriver.settle;
import static com.drabelix.android.AppDriver.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.drabelix.android.AppDriver;
import com.drabelix.android.R;
import com.drabelix.android.app.Injection;
import com.drabelix.android.bean.BabyBean;
import com.drabelix.android.core.UserManager;
import com.drabelix.android.ui.baby.SetBabyFragment;
import com.drabelix.android.ui.baby.homepage.BabyHomeFragment;
import com.drabelix.android.ui.loginregister.LoginActivity;
import com.drabelix.android.ui.main.MainActivity;
import com.drabelix.android.ui.main.my.about.AboutFragment;
import com.drabelix.android.ui.main.my.achievement.AchievementFragment;
import com.drabelix.android.ui.main.my.attendance.AttendanceFragment;
import com.drabelix.android.ui.main.my.attention.AttentionFragment;
import com.drabelix.android.ui.main.my.coupon.CouponFragment;
import com.drabelix.android.ui.main.my.fans.FansFragment;
import com.drabelix.android.ui.main.my.feedback.FeedbackListFragment;
import com.drabelix.android.ui.main.my.integral.IntegralFragment;
import com.drabelix.android.ui.main.my.medal.MyMedalFragment;
import com.drabelix.android.ui.main.my.mycourse.MyCourseFragment;
import com.drabelix.android.ui.main.my.mystudents.MyStudentsCampusFragment;
import com.drabelix.android.ui.main.my.offline.OffLineFragment;
import com.drabelix.android.ui.main.my.review.ReviewFragment;
import com.drabelix.android.ui.main.my.setting.SettingFragment;
import com.drabelix.android.ui.main.my.shareapp.ShareAppFragment;
import com.drabelix.android.ui.main.my.userdetail.UserDetailFragment;
import com.drabelix.android.ui.notification.NotificationFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import me.goldze.mvvmhabit.base.ContainerActivity;
import server.Server;

/** The profile tab (MyFragment): login prompt, user card, message badge, baby list and its dialog, the menu. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    /**
     * Runs before each test, so every test starts logged out against the seeded server data.
     */
    @Before
    public void server() throws Exception {
        AppDriver.startServer();
        Server.reset();
        UserManager.clearUserInfo();
    }

    private MainActivity openProfileTab() throws InterruptedException {
        // The controller is not kept, so MyMenuDriver.back cannot be used with this activity; the
        // tests here only move forward.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("goto_tab", 3)).setup().get();
        settle();
        return main;
    }

    /** The avatar at the head of the user card. */
    private static View avatar(View root) {
        // Goes three parents up from the nickname view, then takes the first child. This is tied
        // to the card's layout nesting, so a change there hands back some other view or throws a
        // ClassCastException.
        return ((ViewGroup) root.findViewById(R.id.tv_name).getParent().getParent().getParent()).getChildAt(0);
    }

    @Test
    public void loggedOutTheTabAsksForLoginAndShowsTheUserAfterSigningIn() throws Exception {
        MainActivity main = openProfileTab();
        View root = main.getWindow().getDecorView();
        assertTrue(texts(root).toString(), texts(root).containsAll(Arrays.asList("登录", "登录后，和宝宝一起画画吧")));

        click(root, "登录");
        LoginActivity login = AppDriver.follow(main, LoginActivity.class);
        View form = login.getWindow().getDecorView();
        // The login form is switched to its password mode before typing, and the policy box is
        // ticked before 登录 is clicked.
        click(form, "切换登录方式");
        AppDriver.type(form, "请输入手机号", "13800000001");
        AppDriver.type(form, "请输入密码", "123456");
        form.findViewById(R.id.checkPolicy).performClick();
        click(form, "登录");

        // The tab shown before login now shows the user card without being reopened.
        assertTrue(UserManager.isLogin());
        assertTrue(login.isFinishing());
        List<String> shown = texts(root);
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("朵朵妈妈", "朵朵")));
        assertFalse(shown.contains("登录"));
    }

    @Test
    public void loggedOutTheLoginOnlyEntriesAskForLoginAndTheOthersOpen() throws Exception {
        MainActivity main = openProfileTab();
        View root = main.getWindow().getDecorView();
        // When logged out, the avatar leads to LoginActivity.
        avatar(root).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        for (String entry : Arrays.asList("消息", "我的课程", "我的积分", "优惠券", "我的勋章", "邀请好友", "我的成就", "线下会员", "问题反馈")) {
            AppDriver.tap(root, entry);
            // The entry label is the failure message, so a wrong entry is named.
            assertEquals(entry, LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
        // These two entries open their screens even when logged out.
        AppDriver.tap(root, "关于我们");
        assertEquals(AboutFragment.class.getCanonicalName(), shadowOf(main).getNextStartedActivity().getStringExtra(ContainerActivity.FRAGMENT));
        AppDriver.tap(root, "设置");
        assertEquals(SettingFragment.class.getCanonicalName(), shadowOf(main).getNextStartedActivity().getStringExtra(ContainerActivity.FRAGMENT));
    }

    @Test
    public void loggedInTheTabShowsTheUserCardTheMessageBadgeAndTheBabies() throws Exception {
        AppDriver.login("13800000001");
        MainActivity main = openProfileTab();
        View root = main.getWindow().getDecorView();
        // nickname, 2 followed, 1 fan, 3 unread messages (a comment, a like, a reminder), the baby
        List<String> shown = texts(root);
        // Takes the nine labels from the nickname on, in layout order: subList(card, card + 9)
        // covers indexes card to card + 8. A missing nickname gives -1, and subList then throws.
        int card = shown.indexOf("朵朵妈妈");
        assertEquals(shown.toString(), Arrays.asList("朵朵妈妈", "2", "关注", "1", "粉丝", "3", "消息", "宝宝", "朵朵"), shown.subList(card, card + 9));

        click(root, "朵朵");
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // 朵朵 is the current baby already
        assertEquals(Arrays.asList("宝宝主页", "修改宝宝信息", "取消"), texts(dialog));
        click(dialog, "宝宝主页");
        AppDriver.followFragment(main, BabyHomeFragment.class);
        assertEquals("朵朵", Injection.provideDemoRepository().getBabyFromLocal().getBabyNickname());
    }

    @Test
    public void theBabyDialogSetsAnotherBabyCurrentAndOpensItsEditor() throws Exception {
        AppDriver.login("13800000001");
        Map<String, String> baby = new HashMap<>();
        // Adds a second baby through the repository before the tab opens, so the list loads with
        // both.
        baby.put("aoru", "add");
        baby.put("nick_name", "豆豆");
        baby.put("sex", "1");
        Injection.provideDemoRepository().updateBabyInfo(baby).blockingFirst();
        MainActivity main = openProfileTab();
        View root = main.getWindow().getDecorView();

        click(root, "豆豆");
        Dialog dialog = ShadowDialog.getLatestDialog();
        click(dialog.getWindow().getDecorView(), "设为当前宝宝");
        assertFalse(dialog.isShowing());
        // Maps each nickname to its current value, both as strings; afterwards the chosen baby's
        // row holds 1 and the former one holds 2.
        Map<String, Object> current = new HashMap<>();
        for (Map<String, Object> row : Server.table("babies")) {
            current.put(String.valueOf(row.get("babyNickname")), String.valueOf(row.get("current")));
        }
        assertEquals("1", current.get("豆豆"));
        assertEquals("2", current.get("朵朵"));

        click(root, "朵朵");
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "修改宝宝信息");
        // The editor receives the baby as the serializable argument BabyBean.
        BabyBean edited = (BabyBean) AppDriver.followFragment(main, SetBabyFragment.class).requireArguments().getSerializable("BabyBean");
        assertEquals("朵朵", edited.getBabyNickname());
    }

    @Test
    public void eachMenuEntryOpensItsScreen() throws Exception {
        AppDriver.login("13800000003");
        // the flag a teacher's app keeps once the server said so (course watching, adding a painting)
        Injection.provideDemoRepository().setIsTeacherLocal(true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        MainActivity main = openProfileTab();
        View root = main.getWindow().getDecorView();
        // the avatar opens the user's own page
        avatar(root).performClick();
        assertEquals(UserDetailFragment.class.getCanonicalName(), shadowOf(main).getNextStartedActivity().getStringExtra(ContainerActivity.FRAGMENT));
        // LinkedHashMap keeps insertion order, so entries are tapped in the order listed.
        Map<String, Class<?>> entries = new LinkedHashMap<>();
        entries.put("关注", AttentionFragment.class);
        entries.put("粉丝", FansFragment.class);
        entries.put("消息", NotificationFragment.class);
        entries.put("我的课程", MyCourseFragment.class);
        entries.put("我的积分", IntegralFragment.class);
        entries.put("优惠券", CouponFragment.class);
        entries.put("我的勋章", MyMedalFragment.class);
        entries.put("邀请好友", ShareAppFragment.class);
        entries.put("我的成就", AchievementFragment.class);
        entries.put("我的学员", MyStudentsCampusFragment.class);
        entries.put("考勤", AttendanceFragment.class);
        entries.put("作品点评", ReviewFragment.class);
        entries.put("线下会员", OffLineFragment.class);
        entries.put("关于我们", AboutFragment.class);
        entries.put("问题反馈", FeedbackListFragment.class);
        entries.put("设置", SettingFragment.class);
        for (Map.Entry<String, Class<?>> entry : entries.entrySet()) {
            AppDriver.tap(root, entry.getKey());
            // The intent is read right after each tap, so every intent is matched to the tap that
            // started it.
            Intent opened = shadowOf(main).getNextStartedActivity();
            assertEquals(entry.getKey(), entry.getValue().getCanonicalName(), opened.getStringExtra(ContainerActivity.FRAGMENT));
        }
    }

    @Test
    public void theLastBabyDeletedLeavesTheBabyListEmptyOnTheNextReload() throws Exception {
        // 王老师 has no baby in the seed; the row is kept here to be deleted later
        Map<String, Object> baby = new HashMap<>();
        baby.put("userId", 3);
        baby.put("babyNickname", "豆豆");
        baby.put("current", 1);
        Server.add("babies", baby);
        // Logs in after the row is added, so the tab's first load lists the baby.
        AppDriver.login("13800000003");
        MainActivity main = openProfileTab();
        View root = main.getWindow().getDecorView();
        assertTrue(texts(root).toString(), texts(root).contains("豆豆"));

        // the server has no delete for babies: emptying the row it keeps takes it out of every query
        baby.clear();
        // saving the nickname reloads the profile tab
        View account = MyMenuDriver.open(MyMenuDriver.open(main, "设置"), "账号设置").getWindow().getDecorView();
        // Fills and confirms the dialog without answer; the waits below poll instead of idling a
        // fixed time.
        click(account, "昵称");
        MyMenuDriver.edits(MyMenuDriver.dialog()).get(0).setText("小画家");
        click(MyMenuDriver.dialog(), "确定");
        // Waits first for the nickname, which shows the reload ran, then for the baby's absence;
        // because the second wait follows the first, it checks the baby list of that reload.
        AppDriver.waitFor(() -> texts(root).contains("小画家"));
        // and asks for the babies again: none now
        AppDriver.waitFor(() -> !texts(root).contains("豆豆"));
    }
}

/*
 * Drives LoginActivity end to end against the server each test starts and resets, and checks the
 * outcome through UserManager, the server's users table, toasts and the next started activity.
 * Each test begins logged out with the same preferences. It reaches the login screen either
 * directly through openLogin or by tapping through the guide or main screen. It then fills fields
 * found by their hint or label through AppDriver, ticks the consent box and taps the login button.
 * root, clickDescribed and userId locate views and map a mobile number to the server-side user id
 * the assertions compare with.
 */
package com.drabelix.android.ui.loginregister;

import static com.drabelix.android.AppDriver.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brivezo.util.MD5;
import com.drabelix.android.AppDriver;
import com.drabelix.android.R;
import com.drabelix.android.core.UserManager;
import com.drabelix.android.ui.guide.GuideActivity;
import com.drabelix.android.ui.loginregister.resetPassword.ResetPasswordFragment;
import com.drabelix.android.ui.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Map;

import me.goldze.mvvmhabit.base.ContainerActivity;
import me.goldze.mvvmhabit.utils.SPUtils;
import server.Server;

/** LoginActivity against the server stand-in: SMS code, password, the consent box, one-tap and social sign-in. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Before
    public void loggedOutAfterThePolicy() throws Exception {
        // Server.reset runs right after startServer so every test sees the same tables, and
        // clearUserInfo drops any login left behind by an earlier test.
        AppDriver.startServer();
        Server.reset();
        UserManager.clearUserInfo();
        // These preferences are written before any activity is built, so the screens under test
        // read the same values in every test; the last one is set to the current time.
        SPUtils.getInstance().put("isShowPolicy", false);
        SPUtils.getInstance().put("GuideActivityIsSkip", false);
        SPUtils.getInstance().put("advLastCloseTime", System.currentTimeMillis());
    }

    /** LoginActivity as LoginUtils.login() opens it from a screen that wants the user back ("login_in"). */
    private LoginActivity openLogin() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class).putExtra("isToFirstPage", false);
        // setup() takes the activity through create, start and resume, so the returned screen is
        // ready to be typed into once settle() has run.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        settle();
        return login;
    }

    private static View root(LoginActivity login) {
        return login.getWindow().getDecorView();
    }

    /**
     * Matches content descriptions rather than visible text, which is how the social sign-in
     * buttons are found; found.get(0) throws IndexOutOfBoundsException when nothing matches,
     * failing the test.
     */
    private static void clickDescribed(View root, String description) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, description, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        found.get(0).performClick();
    }

    /**
     * Scans the users table for the first row with this mobile and returns its id through
     * String.valueOf, so it compares equal to UserManager.getUserId(); null means no such user,
     * which then fails the equality asserts.
     */
    private static String userId(String mobile) {
        for (Map<String, Object> user : Server.table("users")) {
            if (mobile.equals(user.get("mobile"))) {
                return String.valueOf(user.get("id"));
            }
        }
        return null;
    }

    @Test
    public void smsCodeFromTheServerLogsInFromTheGuideIntoMain() throws Exception {
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        settle();
        AppDriver.click(guide.getWindow().getDecorView(), "其他方式登录");
        LoginActivity login = AppDriver.follow(guide, LoginActivity.class);

        AppDriver.type(root(login), "请输入手机号", "13800000001");
        // Requesting a code starts a countdown on the hint, which the next assertion reads before
        // the code is fetched.
        AppDriver.click(root(login), "获取验证码");
        TextView hint = login.findViewById(R.id.verifyHint);
        assertEquals("60s后重新获取", hint.getText().toString());
        // The code is read back from the server, so the test logs in with exactly what was issued
        // for this number.
        String code = Server.smsCode("13800000001");
        assertNotNull(code);
        // 61 seconds of idle main-looper time, one more than the 60 shown, lets the countdown run
        // out and restore the original label.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("获取验证码", hint.getText().toString());

        AppDriver.type(root(login), "请输入验证码", code);
        // The consent box is ticked before each login meant to succeed; without it the login is
        // held back, as withoutConsentTheHintShakesAndNothingIsSent shows.
        login.findViewById(R.id.checkPolicy).performClick();
        AppDriver.click(root(login), "登录");

        AppDriver.follow(login, MainActivity.class);
        assertTrue(UserManager.isLogin());
        assertEquals(userId("13800000001"), UserManager.getUserId());
        assertEquals("朵朵妈妈", UserManager.getNickName());
    }

    @Test
    public void passwordLoginFromTheLearnTabComesBackThroughLoginIn() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        View screen = main.getWindow().getDecorView();
        // Before login the learn tab shows its logged-out prompt; the same decor view is read
        // again after login to see it replaced.
        assertTrue(AppDriver.texts(screen).contains("登录后，和宝宝一起画画吧"));
        AppDriver.click(screen, "登录");
        LoginActivity login = AppDriver.follow(main, LoginActivity.class);

        // Switching the login mode brings up the password field in place of the code field.
        AppDriver.click(root(login), "切换登录方式");
        AppDriver.type(root(login), "请输入手机号", "13800000001");
        AppDriver.type(root(login), "请输入密码", "123456");
        login.findViewById(R.id.checkPolicy).performClick();
        AppDriver.click(root(login), "登录");

        // not to the first page: the login screen closes and the learn tab reloads for the user on "login_in"
        assertTrue(login.isFinishing());
        // No next started activity means the screen went back to its caller instead of opening
        // MainActivity.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertTrue(UserManager.isLogin());
        assertEquals(userId("13800000001"), UserManager.getUserId());
        assertTrue(AppDriver.texts(screen).contains("朵朵"));
        assertFalse(AppDriver.texts(screen).contains("登录后，和宝宝一起画画吧"));
    }

    @Test
    public void aForgottenPasswordIsResetFromTheLoginScreenAndLogsIn() throws Exception {
        LoginActivity login = openLogin();
        AppDriver.click(root(login), "切换登录方式");
        AppDriver.click(root(login), "忘记密码");
        // The reset form opens as ResetPasswordFragment inside a ContainerActivity, and its fields
        // are found in that activity's decor view.
        ContainerActivity reset = AppDriver.followScreen(login, ResetPasswordFragment.class);
        View form = reset.getWindow().getDecorView();
        AppDriver.type(form, "请输入手机号", "13800000001");
        AppDriver.click(form, "获取验证码");
        AppDriver.type(form, "请输入验证码", Server.smsCode("13800000001"));
        AppDriver.type(form, "请输入新密码", "654321");
        AppDriver.click(form, "提交");
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        // A finishing reset screen leaves the user on the same login screen, still in password
        // mode, where the new password is tried.
        assertTrue(reset.isFinishing());

        AppDriver.type(root(login), "请输入手机号", "13800000001");
        AppDriver.type(root(login), "请输入密码", "654321");
        login.findViewById(R.id.checkPolicy).performClick();
        AppDriver.click(root(login), "登录");
        assertTrue(UserManager.isLogin());
        assertEquals(userId("13800000001"), UserManager.getUserId());
    }

    @Test
    public void aWrongSmsCodeIsRefused() throws Exception {
        LoginActivity login = openLogin();
        AppDriver.type(root(login), "请输入手机号", "13800000001");
        AppDriver.click(root(login), "获取验证码");
        // Picks whichever of two six-digit strings differs from the issued code, so the typed code
        // is wrong even when the server issued 000000.
        String wrong = "000000".equals(Server.smsCode("13800000001")) ? "111111" : "000000";
        AppDriver.type(root(login), "请输入验证码", wrong);
        login.findViewById(R.id.checkPolicy).performClick();
        AppDriver.click(root(login), "登录");

        assertFalse(UserManager.isLogin());
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        // After a refusal the screen stays open for another attempt.
        assertFalse(login.isFinishing());
    }

    @Test
    public void aWrongPasswordIsRefused() throws Exception {
        LoginActivity login = openLogin();
        AppDriver.click(root(login), "切换登录方式");
        AppDriver.type(root(login), "请输入手机号", "13800000001");
        // Other tests log this user in with 123456, so 654321 is expected to be refused here.
        AppDriver.type(root(login), "请输入密码", "654321");
        login.findViewById(R.id.checkPolicy).performClick();
        AppDriver.click(root(login), "登录");

        assertFalse(UserManager.isLogin());
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
    }

    @Test
    public void emptyFieldsAreAskedFor() throws Exception {
        LoginActivity login = openLogin();
        // The checks run in order, mobile first: with an empty mobile, both login and the code
        // request ask for the number, and the hint keeps its label because no countdown started.
        login.findViewById(R.id.checkPolicy).performClick();
        AppDriver.click(root(login), "登录");
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        AppDriver.click(root(login), "获取验证码");
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        assertEquals("获取验证码", ((TextView) login.findViewById(R.id.verifyHint)).getText().toString());

        AppDriver.type(root(login), "请输入手机号", "13800000001");
        AppDriver.click(root(login), "登录");
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        // Switching to password mode changes which field is demanded next.
        AppDriver.click(root(login), "切换登录方式");
        AppDriver.click(root(login), "登录");
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        assertFalse(UserManager.isLogin());
    }

    @Test
    public void withoutConsentTheHintShakesAndNothingIsSent() throws Exception {
        LoginActivity login = openLogin();
        AppDriver.click(root(login), "切换登录方式");
        AppDriver.type(root(login), "请输入手机号", "13800000001");
        AppDriver.type(root(login), "请输入密码", "123456");
        // The login button is tapped without ticking the consent box.
        AppDriver.click(root(login), "登录");

        // The hint is a PopupWindow, read as the latest popup the application showed.
        PopupWindow hint = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(hint.isShowing());
        assertEquals("请勾选同意后再登录", ((TextView) hint.getContentView().findViewById(R.id.tvHint)).getText().toString());
        assertFalse(UserManager.isLogin());
        // the hint goes away by itself once the shake is over
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertFalse(hint.isShowing());
    }

    @Test
    public void oneTapLoginFromTheGuideGoesThroughJVerification() throws Exception {
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        settle();
        // One-tap login needs no typed number, and the login screen is skipped on the way to
        // MainActivity.
        AppDriver.click(guide.getWindow().getDecorView(), "一键登录");

        AppDriver.follow(guide, MainActivity.class);
        assertTrue(UserManager.isLogin());
        // One-tap resolves to a different mobile from the typed-number tests, and that user's id
        // is expected.
        assertEquals(userId("13800138000"), UserManager.getUserId());
    }

    @Test
    public void weChatWeiboAndQqSignInThroughUmeng() throws Exception {
        // Installing a package under this name makes the client app appear present;
        // weChatSignInNeedsWeChatInstalled runs the same tap without it.
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
        LoginActivity login = openLogin();
        login.findViewById(R.id.checkPolicy).performClick();
        clickDescribed(root(login), "微信登录");
        settle();

        assertTrue(login.isFinishing());
        assertTrue(UserManager.isLogin());
        // The last users row is taken as the account this sign-in created, since it is the newest
        // one appended.
        Map<String, Object> user = Server.table("users").get(Server.table("users").size() - 1);
        assertEquals(String.valueOf(user.get("id")), UserManager.getUserId());
        assertEquals("stand-in-weixin-openid", user.get("openid"));
        // no password anyone knows
        assertNotEquals(MD5.makeMd5(""), user.get("password"));
        assertEquals("微信用户", UserManager.getNickName());

        // Each pair holds the button description and the nickname expected after signing in; the
        // user is cleared first so every round starts logged out.
        for (String[] platform : new String[][] {{"微博登录", "微博用户"}, {"QQ登录", "QQ用户"}}) {
            UserManager.clearUserInfo();
            login = openLogin();
            login.findViewById(R.id.checkPolicy).performClick();
            clickDescribed(root(login), platform[0]);
            settle();
            assertTrue(UserManager.isLogin());
            assertEquals(platform[1], UserManager.getNickName());
        }
    }

    @Test
    public void weChatSignInNeedsWeChatInstalled() throws Exception {
        LoginActivity login = openLogin();
        login.findViewById(R.id.checkPolicy).performClick();
        clickDescribed(root(login), "微信登录");
        settle();

        assertEquals("未安装微信", ShadowToast.getTextOfLatestToast());
        assertFalse(UserManager.isLogin());
        // Without the client app, a toast is shown and no activity is started.
        assertNull(shadowOf(login).getNextStartedActivity());
    }
}

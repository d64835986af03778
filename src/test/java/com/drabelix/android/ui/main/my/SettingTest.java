package com.drabelix.android.ui.main.my;

import static com.drabelix.android.AppDriver.click;
import static com.drabelix.android.AppDriver.settle;
import static com.drabelix.android.AppDriver.texts;
import static com.drabelix.android.ui.main.my.MyMenuDriver.dialog;
import static com.drabelix.android.ui.main.my.MyMenuDriver.myTab;
import static com.drabelix.android.ui.main.my.MyMenuDriver.open;
import static com.drabelix.android.ui.main.my.MyMenuDriver.root;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.Switch;
import android.webkit.WebView;

import com.brivezo.util.MD5;
import com.bumptech.glide.Glide;
import com.drabelix.android.R;
import com.drabelix.android.app.Injection;
import com.drabelix.android.core.UserManager;
import com.drabelix.android.ui.loginregister.LoginActivity;
import com.drabelix.android.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import me.goldze.mvvmhabit.base.ContainerActivity;
import server.Server;

/** Settings (My tab → 设置): push switch, clear cache, change password, privacy page, logout. */
@RunWith(RobolectricTestRunner.class)
public class SettingTest {

    @Test
    public void pushSwitchIsReadFromTheServerAndTurnedOffThere() throws Exception {
        MainActivity main = myTab("13800000001");
        ContainerActivity setting = open(main, "设置");
        ContainerActivity permission = open(setting, "推送设置");
        Switch push = permission.findViewById(R.id.switchPush);
        assertTrue(push.isChecked());

        push.performClick();
        click(dialog(), "关闭");
        assertEquals("N", Server.table("users").get(0).get("isRecommend"));
        assertFalse(push.isChecked());
        // opened again, the switch shows what the server now holds
        assertFalse(((Switch) open(setting, "推送设置").findViewById(R.id.switchPush)).isChecked());
    }

    @Test
    public void clearCacheEmptiesTheImageDiskCache() throws Exception {
        MainActivity main = myTab("13800000001");
        // the disk cache of the image loader the app runs (made once per test JVM, in the folder of the first test's app)
        File cached = new File(Glide.getPhotoCacheDir(Glide.get(RuntimeEnvironment.getApplication()).getContext()), "image.0");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[2048]);
        }
        ContainerActivity setting = open(main, "设置");

        click(root(setting), "清除缓存");
        click(dialog(), "确定");
        Thread.sleep(1200);
        settle();
        assertFalse(cached.exists());
        assertNull(dialog()); // the progress dialog is gone
    }

    @Test
    public void changedPasswordLogsIn() throws Exception {
        ContainerActivity reset = open(open(myTab("13800000001"), "设置"), "设置密码");
        type(reset, "请输入手机号", "13800000001");
        click(root(reset), "获取验证码");
        type(reset, "请输入验证码", Server.smsCode("13800000001"));
        type(reset, "请输入新密码", "654321");
        click(root(reset), "提交");

        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        assertTrue(reset.isFinishing());
        assertEquals("朵朵妈妈", Injection.provideDemoRepository().login("13800000001", MD5.makeMd5("654321"))
                .blockingFirst().getUser().getNickName());
    }

    @Test
    public void passwordIsNotChangedWithAWrongCodeOrEmptyFields() throws Exception {
        ContainerActivity reset = open(open(myTab("13800000001"), "设置"), "设置密码");
        click(root(reset), "获取验证码");
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        type(reset, "请输入手机号", "13800000001");
        click(root(reset), "提交");
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        click(root(reset), "获取验证码");
        String wrong = "0000".equals(Server.smsCode("13800000001")) ? "1111" : "0000";
        type(reset, "请输入验证码", wrong);
        click(root(reset), "提交");
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        type(reset, "请输入新密码", "654321");
        click(root(reset), "提交");

        assertFalse(reset.isFinishing());
        assertEquals(MD5.makeMd5("123456"), Server.table("users").get(0).get("password"));
    }

    @Test
    public void privacyPageOpensInTheWebScreen() throws Exception {
        ContainerActivity page = open(open(myTab("13800000001"), "设置"), "隐私政策");
        assertTrue(texts(root(page)).contains("隐私政策"));
        assertTrue(shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl().endsWith("/privacy.html"));
    }

    @Test
    public void logoutClearsTheLoginAndTheProfileTabAsksToLogIn() throws Exception {
        MainActivity main = myTab("13800000001");
        ContainerActivity setting = open(main, "设置");
        click(root(setting), "退出登录");
        click(dialog(), "确认");

        assertFalse(UserManager.isLogin());
        assertTrue(setting.isFinishing());
        assertTrue(texts(root(main)).contains("登录"));
        assertFalse(texts(root(main)).contains("朵朵妈妈"));
    }

    @Test
    public void loggedOutAccountEntriesAskToLogIn() throws Exception {
        ContainerActivity setting = open(myTab(null), "设置");
        click(root(setting), "设置密码");
        assertEquals(LoginActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    private static void type(ContainerActivity activity, String hint, String text) {
        for (EditText edit : MyMenuDriver.edits(root(activity))) {
            if (hint.contentEquals(edit.getHint())) {
                edit.setText(text);
                return;
            }
        }
        throw new AssertionError("no field " + hint);
    }
}

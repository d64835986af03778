/*
 * Drives the account-settings editor the way a user would. Each test calls myTab to reset the
 * server and log in a seeded account, follows 设置 and 账号设置 into ContainerActivity screens, then
 * clicks and types on their views. It checks the rows in Server.table and what UserManager or the
 * screens show. Text fields are edited through the last shown dialog with answer, and the avatar
 * tests hand a cache file to PictureSelector.setPickedFilesForTest before the click that starts
 * picking, so the upload carries known bytes.
 */
package com.drabelix.android.ui.main.my;

import static com.drabelix.android.AppDriver.click;
import static com.drabelix.android.AppDriver.settle;
import static com.drabelix.android.AppDriver.texts;
import static com.drabelix.android.AppDriver.waitFor;
import static com.drabelix.android.ui.main.my.MyMenuDriver.dialog;
import static com.drabelix.android.ui.main.my.MyMenuDriver.edits;
import static com.drabelix.android.ui.main.my.MyMenuDriver.firstClickableImage;
import static com.drabelix.android.ui.main.my.MyMenuDriver.later;
import static com.drabelix.android.ui.main.my.MyMenuDriver.myTab;
import static com.drabelix.android.ui.main.my.MyMenuDriver.open;
import static com.drabelix.android.ui.main.my.MyMenuDriver.root;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.EditText;

import com.brivezo.util.MD5;
import com.drabelix.android.R;
import com.drabelix.android.app.Injection;
import com.drabelix.android.core.UserManager;
import com.drabelix.android.ui.main.MainActivity;
import com.drabelix.android.ui.main.my.userdetail.removeaccount.RemoveAccountActivity;
import com.luck.picture.lib.PictureSelector;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.Map;

import me.goldze.mvvmhabit.base.ContainerActivity;
import server.Server;

/** Edit user info (My tab → 设置 → 账号设置): avatar, nickname, introduction, email, phone binding, removing the account. */
@RunWith(RobolectricTestRunner.class)
public class EditUserInfoTest {

    /**
     * Makes two menu hops, each a click on a visible label followed by building the
     * ContainerActivity it started. Only the account-settings screen is returned, and either hop
     * throws an AssertionError if its click started no ContainerActivity.
     */
    private static ContainerActivity editUserInfo(MainActivity main) throws Exception {
        return open(open(main, "设置"), "账号设置");
    }

    @Test
    public void pickedAvatarIsUploadedSavedAndReadBack() throws Exception {
        MainActivity main = myTab("13800000001");
        ContainerActivity edit = editUserInfo(main);
        // Granted before the click so the avatar goes straight to picking; without these two
        // permissions a tip dialog comes first, as the last test in this class plays out.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        File picked = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        // Kept to compare with what the server serves back from the saved URL, which shows that
        // the upload carried the file's content.
        byte[] bytes = "a new avatar".getBytes("UTF-8");
        Files.write(picked.toPath(), bytes);
        PictureSelector.setPickedFilesForTest(picked.getPath());

        // The avatar is taken to be the first image with a click listener in a depth-first walk of
        // the editor's window.
        firstClickableImage(root(edit)).performClick();
        // Runs at most five settle rounds, stopping as soon as the user held by UserManager
        // carries an uploaded image path; if it never does, the assertions below fail with the
        // saved value as their message.
        for (int i = 0; i < 5 && !UserManager.getUserMember().getAvatarBig().contains("/files/image/"); i++) {
            settle();
        }

        String saved = (String) Server.table("users").get(0).get("avatarBig");
        assertTrue(saved, saved.startsWith(Server.baseUrl() + "/files/image/"));
        try (InputStream in = new URL(saved).openStream()) {
            assertArrayEquals(bytes, in.readAllBytes());
        }
        // the profile tab reloaded the user the server now holds
        assertEquals(saved, UserManager.getUserMember().getAvatarBig());
    }

    @Test
    public void nicknameIntroductionAndEmailAreSavedFromTheirDialogs() throws Exception {
        MainActivity main = myTab("13800000001");
        ContainerActivity edit = editUserInfo(main);
        assertTrue(texts(root(edit)).contains("朵朵妈妈"));

        // Each label opens a one-field dialog; answer fills and confirms it, then idles 600 ms so
        // the editor's reload has run before the next label is clicked.
        click(root(edit), "昵称");
        answer("小画家");
        click(root(edit), "简介");
        answer("每天画一幅画");
        click(root(edit), "邮箱");
        answer("duoduo@mail.example");

        Map<String, Object> user = Server.table("users").get(0);
        assertEquals("小画家", user.get("nickName"));
        assertEquals("每天画一幅画", user.get("introduction"));
        assertEquals("duoduo@mail.example", user.get("email"));
        assertTrue(texts(root(edit)).containsAll(java.util.Arrays.asList("小画家", "每天画一幅画")));
        // MainActivity stays alive under the editor, so its profile tab shows the new nickname
        // without going back to it.
        assertTrue(texts(root(main)).toString(), texts(root(main)).contains("小画家"));
    }

    @Test
    public void phoneIsChangedWithTheSmsCodeAndTheNewPasswordLogsIn() throws Exception {
        ContainerActivity edit = editUserInfo(myTab("13800000001"));
        assertTrue(texts(root(edit)).contains("13800000001"));
        // The phone entry starts a ContainerActivity of its own, whose number field starts out
        // holding the current mobile.
        ContainerActivity binding = open(edit, "手机号");
        EditText phone = binding.findViewById(R.id.et_phone);
        assertEquals("13800000001", phone.getText().toString());

        phone.setText("13900000009");
        // Asking for a code makes the server keep one for this number; Server.smsCode reads it
        // back, so the test never has to know the generated value.
        click(root(binding), "获取验证码");
        ((EditText) binding.findViewById(R.id.et_yanzheng)).setText(Server.smsCode("13900000009"));
        ((EditText) binding.findViewById(R.id.et_password)).setText("abcdef");
        click(root(binding), "立即绑定");

        assertTrue(binding.isFinishing());
        assertEquals("13900000009", Server.table("users").get(0).get("mobile"));
        // Logging in with the new number and the MD5 of the new password yields the same account,
        // so the bind changed mobile and password on one row.
        assertEquals("朵朵妈妈", Injection.provideDemoRepository().login("13900000009", MD5.makeMd5("abcdef"))
                .blockingFirst().getUser().getNickName());
    }

    @Test
    public void phoneIsNotBoundWithAWrongCodeOrToAnotherAccountsNumber() throws Exception {
        ContainerActivity binding = open(editUserInfo(myTab("13800000001")), "手机号");
        EditText phone = binding.findViewById(R.id.et_phone);
        phone.setText("13800000002");
        click(root(binding), "获取验证码");
        // The server refuses a code for a number another account holds and keeps none for it, so
        // smsCode returns null.
        assertEquals("该号码已经被绑定", ShadowToast.getTextOfLatestToast());
        assertNull(Server.smsCode("13800000002"));

        phone.setText("");
        click(root(binding), "立即绑定");
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        phone.setText("13900000009");
        click(root(binding), "获取验证码");
        // Picks a code that differs from the one sent, whatever that is: if the server sent 000000
        // the test types 111111, otherwise 000000, so with 482913 sent, 000000 is typed.
        String wrong = "000000".equals(Server.smsCode("13900000009")) ? "111111" : "000000";
        ((EditText) binding.findViewById(R.id.et_yanzheng)).setText(wrong);
        click(root(binding), "立即绑定");
        // A code is filled but no password, and the password toast shows, so the password is
        // checked before the code goes to the server.
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        ((EditText) binding.findViewById(R.id.et_password)).setText("abcdef");
        click(root(binding), "立即绑定");

        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(binding.isFinishing());
        assertEquals("13800000001", Server.table("users").get(0).get("mobile"));
    }

    @Test
    public void removedAccountIsGoneLoggedOutAndBackOnTheMyTab() throws Exception {
        MainActivity main = myTab("13800000002");
        ContainerActivity edit = editUserInfo(main);
        // 注销账号 starts RemoveAccountActivity rather than a ContainerActivity, so AppDriver.follow
        // with that class is used; MyMenuDriver.follow would throw on it.
        click(root(edit), "注销账号");
        RemoveAccountActivity remove = com.drabelix.android.AppDriver.follow(edit, RemoveAccountActivity.class);

        click(root(remove), "申请注销");
        // With the isKnow box unticked, applying shows no dialog at all; dialog() returns null
        // when none is showing.
        assertNull(dialog());
        remove.findViewById(R.id.isKnow).performClick();
        click(root(remove), "申请注销");
        click(dialog(), "确认注销");
        click(dialog(), "确定");

        assertTrue(Server.table("users").stream().noneMatch(u -> "13800000002".equals(u.get("mobile"))));
        assertFalse(UserManager.isLogin());
        // The removal screen sends the user back to MainActivity on tab 3, the tab myTab opens;
        // the 0 default of getIntExtra makes a missing extra fail.
        Intent back = shadowOf(remove).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
        assertEquals(3, back.getIntExtra("goto_tab", 0));
        assertTrue(remove.isFinishing());
        assertTrue(texts(root(main)).contains("登录"));
    }

    /** Types into the input of the dialog shown last and confirms it. */
    private static void answer(String text) throws Exception {
        // If no dialog is showing, dialog() returns null and edits throws a NullPointerException
        // here.
        View dialog = dialog();
        EditText input = edits(dialog).get(0);
        input.setText(text);
        click(dialog, "确定");
        // the editor reads the user afresh half a second after saving
        later(600);
    }

    @Test
    public void avatarPickerOpensOnceTheAskedPermissionsAreGranted() throws Exception {
        MainActivity main = myTab("13800000001");
        ContainerActivity edit = editUserInfo(main);
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        app.denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        File picked = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        Files.write(picked.toPath(), "a new avatar".getBytes("UTF-8"));
        PictureSelector.setPickedFilesForTest(picked.getPath());

        // without the permissions the tip comes first; agreed, the system asks for them and the user grants them
        firstClickableImage(root(edit)).performClick();
        settle();
        click(dialog(), "允许");
        // Robolectric records the request; granting those same permissions and passing the result
        // to onRequestPermissionsResult by hand plays the system's part.
        ShadowActivity.PermissionsRequest asked = shadowOf(edit).getLastRequestedPermission();
        app.grantPermissions(asked.requestedPermissions);
        // Two grant results, one for each of the two permissions denied above.
        edit.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});

        // the picker opened and its pick was uploaded as the new avatar
        waitFor(() -> String.valueOf(Server.table("users").get(0).get("avatarBig")).startsWith(Server.baseUrl() + "/files/image/"));
    }
}

/*
 * Walks from the My tab into the 线下会员 screen and its entries. The class links must load web pages
 * carrying the current baby's student number, and an account without one is stopped with a toast.
 * A screenshot upload must reach the server, add points and show in the review list. Each test
 * starts through myTab with a fresh server, checks pages by the URL the WebView last loaded, and
 * feeds the screenshot through PictureSelector's test hook.
 */
package com.drabelix.android.ui.main.my;

import static com.drabelix.android.AppDriver.click;
import static com.drabelix.android.AppDriver.settle;
import static com.drabelix.android.AppDriver.texts;
import static com.drabelix.android.ui.main.my.MyMenuDriver.follow;
import static com.drabelix.android.ui.main.my.MyMenuDriver.myTab;
import static com.drabelix.android.ui.main.my.MyMenuDriver.open;
import static com.drabelix.android.ui.main.my.MyMenuDriver.root;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;
import android.webkit.WebView;

import androidx.fragment.app.DialogFragment;

import com.drabelix.android.AppDriver;
import com.drabelix.android.R;
import com.drabelix.android.ui.main.my.offline.addscreenshot.AddScreenshotFragment;
import com.luck.picture.lib.PictureSelector;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

import me.goldze.mvvmhabit.base.ContainerActivity;
import server.Server;

/** Offline VIP (My tab → 线下会员): the class links with the babies' student numbers, adding a screenshot, the screenshot list. */
@RunWith(RobolectricTestRunner.class)
public class OfflineVipTest {

    /**
     * Robolectric records the URL each WebView last loaded; the cast assumes the view under
     * R.id.webView is a WebView.
     */
    private static String pageUrl(ContainerActivity page) {
        return shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl();
    }

    @Test
    public void linksOpenWithTheBabiesStudentNumbers() throws Exception {
        // The first seeded account's baby has a student number, which the two class links pass as
        // the number query parameter; the booking link carries none.
        ContainerActivity offline = open(myTab("13800000001"), "线下会员");

        ContainerActivity classes = open(offline, "课程表");
        assertTrue(texts(root(classes)).contains("课程表"));
        assertEquals(Server.baseUrl() + "/files/classlist.html?number=YG-1001", pageUrl(classes));
        ContainerActivity notice = open(offline, "考勤通知");
        assertEquals(Server.baseUrl() + "/files/attendance-notice.html?number=YG-1001", pageUrl(notice));
        ContainerActivity booking = open(offline, "约课");
        assertTrue(texts(root(booking)).contains("约课"));
        assertEquals(Server.baseUrl() + "/files/bookclass.html", pageUrl(booking));
    }

    @Test
    public void classLinksNeedABabyWithAStudentNumber() throws Exception {
        // Uses an account whose babies have no student number.
        ContainerActivity offline = open(myTab("13800000002"), "线下会员");
        click(root(offline), "课程表");

        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("暂未设置学员编号"));
        // Null means the click started no screen at all.
        assertNull(shadowOf(offline).getNextStartedActivity());
    }

    @Test
    @Config(qualifiers = "w360dp-h1500dp") // the whole screenshot list on screen
    public void anUploadedScreenshotEarnsPointsAndIsListedPendingReview() throws Exception {
        ContainerActivity add = open(open(myTab("13800000001"), "线下会员"), "添加截图");
        List<String> shown = texts(root(add));
        assertTrue(shown.toString(), shown.contains("每次可赢取5积分"));
        // The points text before the upload: 48 plus the 5 earned per screenshot gives the 53
        // asserted after it.
        assertTrue(shown.toString(), shown.contains("您当前总积分：48 ,加油哦~"));

        click(root(add), "添加图片");
        // The upload dialog is a DialogFragment held by AddScreenshotFragment's child fragment
        // manager under this exact tag.
        DialogFragment dialog = (DialogFragment) AppDriver.<AddScreenshotFragment>screen(add).getChildFragmentManager().findFragmentByTag("show addSHotDialog");
        View window = dialog.getDialog().getWindow().getDecorView();
        click(window, "上传");
        // Uploading with no picture picked only shows a toast.
        assertEquals("请选择图片", ShadowToast.getTextOfLatestToast());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File shot = new File(RuntimeEnvironment.getApplication().getCacheDir(), "moments.png");
        Files.write(shot.toPath(), new byte[]{9, 9, 9, 9});
        PictureSelector.setPickedFilesForTest(shot.getPath());
        window.findViewById(R.id.selectImg).performClick();
        settle();
        click(window, "上传");
        settle();

        List<Map<String, Object>> shots = Server.table("screenshots");
        // The newest screenshot row is the last in the table.
        Map<String, Object> sent = shots.get(shots.size() - 1);
        assertTrue(String.valueOf(sent.get("image")).startsWith(Server.baseUrl() + "/files/image/"));
        assertEquals(1L, ((Number) sent.get("status")).longValue());
        assertEquals(48L + 5, ((Number) Server.table("users").get(0).get("integralTotal")).longValue());
        assertTrue(texts(root(add)).toString(), texts(root(add)).contains("您当前总积分：53 ,加油哦~"));

        // the list opens after the upload: the new screenshot waits for review, above the refused and the passed ones
        ContainerActivity list = follow(add);
        shown = texts(root(list));
        // Checks the order of the review labels: the pending one first, then the refused one
        // followed by its reason, then the passed one.
        assertTrue(shown.toString(), shown.indexOf("审核状态：待审核") < shown.indexOf("审核状态：未通过"));
        assertTrue(shown.toString(), shown.indexOf("审核状态：未通过") < shown.indexOf("拒绝理由：截图显示时间不足12小时"));
        assertTrue(shown.toString(), shown.indexOf("拒绝理由：截图显示时间不足12小时") < shown.indexOf("审核状态：已通过"));
    }
}

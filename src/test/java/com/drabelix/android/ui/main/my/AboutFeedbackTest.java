/*
 * Covers the About and feedback screens reached from the My tab, using MyMenuDriver helpers. myTab
 * opens the tab, logged in with the given mobile or logged out for null, and open clicks a text
 * and returns the ContainerActivity it starts. Feedback goes through the common-question list to
 * the form, which checks that content and contact are present before sending content, contact,
 * image path and user id to the server's feedback table.
 */
package com.drabelix.android.ui.main.my;

import static com.drabelix.android.AppDriver.click;
import static com.drabelix.android.AppDriver.texts;
import static com.drabelix.android.ui.main.my.MyMenuDriver.firstClickableImage;
import static com.drabelix.android.ui.main.my.MyMenuDriver.myTab;
import static com.drabelix.android.ui.main.my.MyMenuDriver.open;
import static com.drabelix.android.ui.main.my.MyMenuDriver.root;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.drabelix.android.R;
import com.luck.picture.lib.PictureSelector;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

import me.goldze.mvvmhabit.base.ContainerActivity;
import server.Server;

/** About (My tab → 关于我们) and feedback (My tab → 问题反馈: the common questions, then the form). */
@RunWith(RobolectricTestRunner.class)
public class AboutFeedbackTest {

    @Test
    public void aboutShowsTheVersionTheIntroductionAndDialsTheHotline() throws Exception {
        // The version text joins the label and the version with no space.
        ContainerActivity about = open(myTab(null), "关于我们");
        assertTrue(texts(root(about)).toString(), texts(root(about)).contains("当前版本1.0.0"));

        click(root(about), "400-000-0000");
        // The number opens the dialer with ACTION_DIAL and a tel: URI rather than placing a call.
        Intent dial = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-000-0000", dial.getDataString());

        ContainerActivity introduction = open(about, "功能介绍");
        assertTrue(texts(root(introduction)).contains("关于我们"));
        // The introduction is a WebView page whose last loaded URL ends with introduce.html.
        assertTrue(shadowOf((WebView) introduction.findViewById(R.id.webView)).getLastLoadedUrl().endsWith("/introduce.html"));
    }

    @Test
    public void feedbackListsTheCommonQuestionsAndSendsContentContactAndImage() throws Exception {
        ContainerActivity list = open(myTab("13800000001"), "问题反馈");
        assertTrue(texts(root(list)).toString(), texts(root(list)).containsAll(List.of("课程买了在哪里看？", "积分有什么用？")));

        ContainerActivity form = open(list, "意见反馈");
        // The storage permission is granted so picking an image goes ahead; PictureSelector then
        // returns this file as the picked one.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "problem.png");
        // The file needs only to exist; its three bytes are never read back here.
        Files.write(picture.toPath(), new byte[]{1, 2, 3});
        PictureSelector.setPickedFilesForTest(picture.getPath());
        // The first clickable image in the form's RecyclerView is the add-picture slot.
        firstClickableImage(recycler(root(form))).performClick();
        com.drabelix.android.AppDriver.settle();
        assertEquals(2, recycler(root(form)).getAdapter().getItemCount()); // the picture and a new add slot

        ((EditText) form.findViewById(R.id.edt_phone)).setText("13800000001");
        click(root(form), "提交");
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        content(form).setText("视频播放不了");
        click(root(form), "提交");

        // With both fields filled the form closes and exactly one feedback row arrives carrying
        // the content, contact, picture path and user 1.
        assertTrue(form.isFinishing());
        List<Map<String, Object>> sent = Server.table("feedback");
        assertEquals(1, sent.size());
        assertEquals("视频播放不了", sent.get(0).get("content"));
        assertEquals("13800000001", sent.get(0).get("mobile"));
        assertEquals(picture.getPath(), sent.get(0).get("image"));
        assertEquals("1", String.valueOf(sent.get(0).get("userId")));
    }

    @Test
    public void feedbackWithoutContactIsNotSent() throws Exception {
        // Opens the question list, then the form, in one expression.
        ContainerActivity form = open(open(myTab("13800000001"), "问题反馈"), "意见反馈");
        content(form).setText("视频播放不了");
        click(root(form), "提交");

        // Content alone is refused: the toast asks for the contact, the form stays open and the
        // table stays empty.
        assertEquals("请输入联系方式", ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());
        assertTrue(Server.table("feedback").isEmpty());
    }

    /**
     * The content box is the first EditText in the form.
     */
    private static EditText content(ContainerActivity form) {
        return MyMenuDriver.edits(root(form)).get(0);
    }

    /**
     * Searches depth first and returns the first RecyclerView under view, or null if there is
     * none.
     */
    private static RecyclerView recycler(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = recycler(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}

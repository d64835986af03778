/*
 * Drives the painting detail screen under Robolectric: each test opens PaintingDetailFragment
 * inside ContainerActivity with the extras the list sends, taps what a user would tap, then checks
 * both the screen's text and the rows in Server's tables. Every activity controller passes through
 * start, which records it in a shared list so the after-hook can tear each one down and the
 * rotation test can reach the first screen. Tests log in with AppDriver.login, or stay logged out
 * on purpose, before opening a work. Helpers wait with settle after every click, so assertions run
 * on the settled result.
 */
package com.drabelix.android.ui.main.imagination.painting.detail;

import static com.drabelix.android.AppDriver.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.drabelix.android.AppDriver;
import com.drabelix.android.R;
import com.drabelix.android.app.Injection;
import com.drabelix.android.bean.MedalBean;
import com.drabelix.android.bean.StudentBean;
import com.drabelix.android.core.UserManager;
import com.drabelix.android.net.Request;
import com.drabelix.android.net.SimpleRespondListener;
import com.drabelix.android.ui.commentdetail.FragmentCommentDetail;
import com.drabelix.android.ui.dialog.DialogShowImage;
import com.drabelix.android.ui.dialog.addcomment.DialogAddComment;
import com.drabelix.android.ui.loginregister.LoginActivity;
import com.drabelix.android.ui.main.my.medal.highlight.MyMedalHighlightFragment;
import com.drabelix.android.ui.main.my.mystudents.TeacherStudentWorksFragment;
import com.drabelix.android.ui.main.my.userdetail.UserDetailFragment;
import com.drabelix.android.utils.AsyncPlayer;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cn.sharesdk.framework.ShareSDK;
import me.goldze.mvvmhabit.base.ContainerActivity;
import server.Server;

/** A work's page (PaintingDetailFragment, opened from the painting list): image, likes, evaluation, comments, share, report, links. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h3000dp")
public class PaintingDetailTest {
    /**
     * Controllers in creation order; JUnit makes a fresh instance per test, so the list starts
     * empty each time, and index 0 is always the detail screen opened first.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void server() throws Exception {
        // Runs before every test; clearing the stored user last means a test that never calls
        // AppDriver.login, like the two logged-out tests, sees the logged-out paths.
        AppDriver.startServer();
        Server.reset();
        UserManager.clearUserInfo();
    }

    /** Closes the screens, so their view models stop listening for comments posted by later tests. */
    @After
    public void close() {
        for (ActivityController<?> controller : opened) {
            // Moves each screen back through the lifecycle in the same order Android does, ending
            // in destroy.
            controller.pause().stop().destroy();
        }
    }

    private ContainerActivity start(Intent intent) throws InterruptedException {
        // setup() takes the activity through create, start and resume, so the fragment named in
        // the intent is attached before settle waits for its loading.
        ActivityController<ContainerActivity> controller = Robolectric.buildActivity(ContainerActivity.class, intent).setup();
        // Recorded before settle so close still destroys this controller if settle throws.
        opened.add(controller);
        settle();
        return controller.get();
    }

    /** Opens a work as the painting list does. */
    private ContainerActivity open(int paintingId, int paintingType) throws InterruptedException {
        // Extras go in a Bundle under ContainerActivity.BUNDLE; the screens the tests follow read
        // them back as fragment arguments, as screen(works).getArguments() shows.
        Bundle bundle = new Bundle();
        bundle.putInt("paintingId", paintingId);
        bundle.putInt("paintingType", paintingType);
        bundle.putBoolean("showStudentGalleryLink", true);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContainerActivity.class);
        // ContainerActivity picks the fragment by this class name; for this top-level class the
        // canonical name equals getName.
        intent.putExtra(ContainerActivity.FRAGMENT, PaintingDetailFragment.class.getCanonicalName());
        intent.putExtra(ContainerActivity.BUNDLE, bundle);
        return start(intent);
    }

    /** The screen the activity started last, opened. */
    private ContainerActivity follow(FragmentActivity from) throws InterruptedException {
        // Each call takes the next intent off the started-activity queue, so two follow calls on
        // one activity, as in theStudentOpensTheirWorksAndTheInstructorTheirPage, return the
        // avatar's screen and then the instructor's page in that order.
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Only screens hosted by ContainerActivity are followed; the login screen is checked by
        // class name in the logged-out tests instead.
        assertEquals(ContainerActivity.class.getName(), intent.getComponent().getClassName());
        return start(intent);
    }

    private static Fragment screen(FragmentActivity activity) {
        // mvvm_container is the frame ContainerActivity fills, so this returns the fragment the
        // intent named, which tests check with instanceof.
        return activity.getSupportFragmentManager().findFragmentById(R.id.mvvm_container);
    }

    private static View root(FragmentActivity activity) {
        // The decor view spans the whole window, but dialogs have windows of their own, which is
        // why dialog() returns their decor view separately.
        return activity.getWindow().getDecorView();
    }

    private static List<String> texts(FragmentActivity activity) {
        return AppDriver.texts(root(activity));
    }

    private static View dialog(FragmentActivity activity, String tag) {
        // Tags are whatever the screen used when showing: canonical class names for the image and
        // comment dialogs, fixed strings such as "ShowEditBox" for others; the tag doubles as the
        // failure message.
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
        assertNotNull(tag, dialog);
        return dialog.getDialog().getWindow().getDecorView();
    }

    /** Clicks the shown view the user knows by its description (an icon). */
    private static void clickIcon(View root, String description) throws InterruptedException {
        // Searches content descriptions, not text, so unlabeled icons are found; Android matches
        // these case-insensitively as substrings, so a short description like "赞" is searched
        // inside one comment row rather than the whole screen.
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, description, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        for (View view : found) {
            // Matches come in view-tree order and hidden ones are skipped, so only the first
            // visible match is clicked, followed by settle so callers see the outcome.
            if (view.isShown()) {
                view.performClick();
                settle();
                return;
            }
        }
        throw new AssertionError("no \"" + description + "\" on screen");
    }

    /** Types the text into the shown comment dialog and sends it. */
    private static void post(FragmentActivity activity, String text) throws InterruptedException {
        // The comment dialog is found on the given activity, so post serves both the detail screen
        // and the replies screen; the field is set directly, with no key events, before "发布" is
        // clicked.
        View box = dialog(activity, DialogAddComment.class.getCanonicalName());
        ((EditText) box.findViewById(R.id.editComment)).setText(text);
        AppDriver.click(box, "发布");
    }

    private static View commentRow(FragmentActivity activity, String content) {
        // Only children currently attached to the RecyclerView are checked, so a row must fit
        // within the screen height set in @Config to be found.
        RecyclerView list = activity.findViewById(R.id.commentRecycler);
        for (int i = 0; i < list.getChildCount(); i++) {
            // The first row holding the exact text wins; tests fetch the row again after each
            // change instead of keeping an earlier View, since rebinding may put content in
            // another child.
            if (AppDriver.texts(list.getChildAt(i)).contains(content)) return list.getChildAt(i);
        }
        throw new AssertionError("no comment \"" + content + "\" in " + AppDriver.texts(list));
    }

    /**
     * Both sides go through String.valueOf so stored Long, Integer or String values match an int
     * or String argument: rows("paintings", "id", 2) matches a row whose id is 2L because both
     * become "2".
     */
    private static List<Map<String, Object>> rows(String table, String key, Object value) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> row : Server.table(table)) {
            if (String.valueOf(value).equals(String.valueOf(row.get(key)))) out.add(row);
        }
        return out;
    }

    /**
     * Counts rather than checks presence, so a second like by the same user on the same work would
     * give 2 and fail an assertEquals(1, ...).
     */
    private static int likes(int paintingId, int userId) {
        int n = 0;
        // Filters to painting likes first, since comment likes live in the same table under kind
        // "comment".
        for (Map<String, Object> like : rows("likes", "kind", "painting")) {
            if (String.valueOf(paintingId).equals(String.valueOf(like.get("targetId"))) && String.valueOf(userId).equals(String.valueOf(like.get("userId")))) n++;
        }
        return n;
    }

    @Test
    public void showsAParentsWorkFullScreenAndItsLikes() throws Exception {
        // This login is user 1, the id likes(2, 1) counts below.
        AppDriver.login("13800000001");
        ContainerActivity detail = open(2, 2);
        assertTrue(texts(detail).toString(), texts(detail).containsAll(List.of("大海里的鱼", "***爸", "乐乐第一次用水彩", "类别：日常练习", "0人点赞")));
        // With no likes yet, the "点赞的人" heading for the likers row is not shown.
        assertFalse(texts(detail).contains("点赞的人"));

        ArrayList<View> cover = new ArrayList<>();
        root(detail).findViewsWithText(cover, "作品大图", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        assertNotNull(((ImageView) cover.get(0)).getDrawable());
        // Tapping the cover shows DialogShowImage with the work's file URL; tapping the photo
        // inside dismisses it, so its tag lookup then returns null.
        clickIcon(root(detail), "作品大图");
        DialogShowImage image = (DialogShowImage) detail.getSupportFragmentManager().findFragmentByTag(DialogShowImage.class.getCanonicalName());
        assertTrue(image.getArguments().getString("imageUrl"), image.getArguments().getString("imageUrl").contains("/files/painting2.png"));
        assertTrue(image.getDialog().isShowing());
        assertNotNull(((ImageView) image.getDialog().findViewById(R.id.photoview)).getDrawable());
        image.getDialog().findViewById(R.id.photoview).performClick();
        settle();
        assertNull(detail.getSupportFragmentManager().findFragmentByTag(DialogShowImage.class.getCanonicalName()));

        // The same button toggles: the first tap stores one like and the count text reads "1人点赞",
        // the second removes it and the count returns to 0.
        AppDriver.click(root(detail), "点赞");
        assertEquals(1, likes(2, 1));
        assertTrue(texts(detail).toString(), texts(detail).containsAll(List.of("1人点赞", "点赞的人")));
        // who liked it: one avatar
        RecyclerView likers = (RecyclerView) ((ViewGroup) detail.findViewById(R.id.tv_count_plus).getParent()).getChildAt(1);
        assertEquals(1, likers.getAdapter().getItemCount());
        AppDriver.click(root(detail), "点赞");
        assertEquals(0, likes(2, 1));
        assertTrue(texts(detail).contains("0人点赞"));
    }

    @Test
    public void aTeachersWorkShowsItsVoiceCommentAndPlaysIt() throws Exception {
        // Gives every data source a 6000 ms duration and no preparation delay, so the shadow
        // player can prepare and start when the voice is tapped.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(6000, 0));
        AppDriver.login("13800000001");
        ContainerActivity detail = open(3, 1);
        RecyclerView voices = detail.findViewById(R.id.voiceRecycler);
        assertTrue(voices.isShown());
        assertEquals(List.of("6"), AppDriver.texts(voices));
        voices.findViewById(R.id.iv_voice).performClick();
        settle();
        // The adapter's player is read from its private field "asyncPlayer" by reflection;
        // renaming that field breaks this check.
        java.lang.reflect.Field player = voices.getAdapter().getClass().getDeclaredField("asyncPlayer");
        player.setAccessible(true);
        assertTrue(((AsyncPlayer) player.get(voices.getAdapter())).isPlaying());
    }

    @Test
    public void likingWhileLoggedOutAsksToLogIn() throws Exception {
        ContainerActivity detail = open(2, 2);
        AppDriver.click(root(detail), "点赞");
        assertEquals(LoginActivity.class.getName(), shadowOf(detail.getApplication()).getNextStartedActivity().getComponent().getClassName());
        // Nothing is stored: no like row targets work 2.
        assertTrue(rows("likes", "targetId", 2).isEmpty());
    }

    @Test
    public void aTeacherLikesAndUnlikesAStudentsWork() throws Exception {
        AppDriver.login("13800000003");
        ContainerActivity detail = open(4, 1);
        // User 3 opening work 4 sees the student's masked name, the "TA的作品" link and the
        // instructor's name alongside the category.
        assertTrue(texts(detail).toString(), texts(detail).containsAll(List.of("威风的老虎", "*子", "TA的作品", "类别：进步之星", "王老师", "0人点赞")));
        AppDriver.click(root(detail), "点赞");
        assertEquals(1, likes(4, 3));
        assertTrue(texts(detail).contains("1人点赞"));
        AppDriver.click(root(detail), "点赞");
        assertEquals(0, likes(4, 3));
        assertTrue(texts(detail).contains("0人点赞"));
    }

    @Test
    public void aTeacherEvaluatesAParentsWorkAndEditsTheEvaluation() throws Exception {
        AppDriver.login("13800000003");
        // the teacher flag the app keeps once it has asked the server (the painting list's "add" does)
        Injection.provideDemoRepository().setIsTeacherLocal(true);
        ContainerActivity detail = open(2, 2);
        assertFalse(texts(detail).contains("修改点评"));
        AppDriver.click(root(detail), "点评");
        View box = dialog(detail, "ShowEditBox");
        // nothing written: publishing does nothing
        box.findViewById(R.id.btn_publish).performClick();
        settle();
        assertNotNull(detail.getSupportFragmentManager().findFragmentByTag("ShowEditBox"));
        // An empty publish leaves the dialog open and the work's evaluate column null.
        assertNull(rows("paintings", "id", 2).get(0).get("evaluate"));

        ((EditText) box.findViewById(R.id.et_comment)).setText("颜色很大胆");
        box.findViewById(R.id.btn_publish).performClick();
        settle();
        assertEquals("颜色很大胆", rows("paintings", "id", 2).get(0).get("evaluate"));
        assertTrue(texts(detail).toString(), texts(detail).containsAll(List.of("颜色很大胆", "修改点评")));
        // texts compares whole strings, so the absence of "点评" shows the button now reads "修改点评"
        // rather than that the word vanished.
        assertFalse(texts(detail).contains("点评"));

        AppDriver.click(root(detail), "修改点评");
        // Looked up again because editing shows a fresh dialog under the same tag.
        box = dialog(detail, "ShowEditBox");
        ((EditText) box.findViewById(R.id.et_comment)).setText("颜色很大胆，鱼画得很生动");
        box.findViewById(R.id.btn_publish).performClick();
        settle();
        assertEquals("颜色很大胆，鱼画得很生动", rows("paintings", "id", 2).get(0).get("evaluate"));
        assertTrue(texts(detail).contains("颜色很大胆，鱼画得很生动"));
    }

    @Test
    public void commentsAreLikedRepliedToAndOpenedForAllReplies() throws Exception {
        AppDriver.login("13800000001");
        ContainerActivity detail = open(1, 2);
        View first = commentRow(detail, "画得真好看！");
        // The seeded comment already carries one like, shown as "1", and one reply.
        assertTrue(AppDriver.texts(first).toString(), AppDriver.texts(first).containsAll(List.of("***爸", "1", "***妈: 谢谢鼓励")));

        // liked already: the like is taken back, then given again
        clickIcon(first, "赞");
        // An empty comment-like table shows the seeded like was the only one and the tap removed
        // it.
        assertTrue(rows("likes", "kind", "comment").isEmpty());
        assertTrue(AppDriver.texts(commentRow(detail, "画得真好看！")).contains("0"));
        clickIcon(commentRow(detail, "画得真好看！"), "赞");
        assertEquals(1, rows("likes", "kind", "comment").size());
        assertTrue(AppDriver.texts(commentRow(detail, "画得真好看！")).contains("1"));

        AppDriver.click(root(detail), "写评论…");
        post(detail, "颜色真漂亮");
        boolean posted = false;
        for (Map<String, Object> comment : rows("comments", "content", "颜色真漂亮")) {
            // A top-level comment is stored with productionsId 1 and parentId 0; the loop accepts
            // any row with this content that meets both.
            posted |= "1".equals(String.valueOf(comment.get("productionsId"))) && "0".equals(String.valueOf(comment.get("parentId")));
        }
        assertTrue(posted);
        commentRow(detail, "颜色真漂亮");

        for (String reply : List.of("谢谢", "我们还会画更多", "下次画小狗")) {
            clickIcon(commentRow(detail, "画得真好看！"), "回复");
            post(detail, reply);
            // Replies made from the row's "回复" icon are stored with parentId 1, the seeded
            // comment's id.
            assertEquals("1", String.valueOf(rows("comments", "content", reply).get(0).get("parentId")));
        }
        // three replies show under the comment, all four behind the link
        List<String> row = AppDriver.texts(commentRow(detail, "画得真好看！"));
        // With the seeded reply there are four; the row shows the first three in posting order and
        // the link carries the total 4.
        assertTrue(row.toString(), row.containsAll(List.of("***妈: 谢谢鼓励", "***妈: 谢谢", "***妈: 我们还会画更多", "查看全部4条回复")));
        assertFalse(row.contains("***妈: 下次画小狗"));

        AppDriver.click(commentRow(detail, "画得真好看！"), "查看全部4条回复");
        // The link starts a new screen, which follow opens; replies posted there also get parentId
        // 1 and appear in its list.
        ContainerActivity replies = follow(detail);
        assertTrue(screen(replies) instanceof FragmentCommentDetail);
        assertTrue(texts(replies).toString(), texts(replies).containsAll(List.of("画得真好看！", "***妈: 谢谢鼓励", "***妈: 下次画小狗")));
        clickIcon(root(replies), "回复");
        post(replies, "一起加油");
        assertEquals("1", String.valueOf(rows("comments", "content", "一起加油").get(0).get("parentId")));
        assertTrue(texts(replies).toString(), texts(replies).contains("***妈: 一起加油"));
    }

    @Test
    public void anEmptyCommentIsNotSent() throws Exception {
        AppDriver.login("13800000001");
        ContainerActivity detail = open(1, 2);
        AppDriver.click(root(detail), "写评论…");
        post(detail, "");
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
        // Only the toast appears; the table keeps its three seeded comments.
        assertEquals(3, Server.table("comments").size());
    }

    @Test
    public void sharingMakesAPosterSharesItSavesItAndEarnsPointsAndAMedal() throws Exception {
        AppDriver.login("13800000001");
        // Granted up front so saving the poster to pictures does not stop at a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ContainerActivity detail = open(1, 2);
        AppDriver.click(root(detail), "分享");
        // The poster dialog uses this fixed tag, which the rotation and logged-out tests also look
        // up.
        View poster = dialog(detail, "WorkDetailFragment show ShareProductionDialog");
        assertTrue(AppDriver.texts(poster).toString(), AppDriver.texts(poster).containsAll(List.of("朵朵的作品 / 2023-11-17", "彩虹小屋", "老师点评", "色彩丰富，很有想象力", "快来看看我的画")));
        assertNotNull(((ImageView) poster.findViewById(R.id.iv_qr_code)).getDrawable());

        poster.findViewById(R.id.ivWeChat).performClick();
        settle();
        assertEquals(SHARE_MEDIA.WEIXIN, ShareAction.getLastShare().getPlatform());
        assertTrue(ShareAction.getLastShare().getMedia() instanceof UMImage);
        // The toast reports 2 points earned; the user's integralTotal then reads 50 and the share
        // row records way 1 for this platform.
        assertEquals("分享成功，获得2积分", ShadowToast.getTextOfLatestToast());
        assertEquals("50", String.valueOf(rows("users", "id", 1).get(0).get("integralTotal")));
        assertEquals("1", String.valueOf(rows("shares", "targetId", 1).get(0).get("way")));
        // 50 points reach the medal 色彩达人
        Intent medal = shadowOf(detail).getNextStartedActivity();
        assertEquals(MyMedalHighlightFragment.class.getCanonicalName(), medal.getStringExtra(ContainerActivity.FRAGMENT));
        assertEquals("色彩达人", ((MedalBean) medal.getBundleExtra(ContainerActivity.BUNDLE).getSerializable("MedalBean")).getName());

        poster.findViewById(R.id.ivSave).performClick();
        settle();
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // Saving adds a second share row for work 1, at index 1, with way 3.
        assertEquals("3", String.valueOf(rows("shares", "targetId", 1).get(1).get("way")));
        File[] saved = detail.getExternalFilesDir(Environment.DIRECTORY_PICTURES).listFiles();
        // Exactly one image is written to the app's pictures folder, named from the work's title.
        assertTrue(saved.length == 1 && saved[0].getName().startsWith("彩虹小屋"));
    }

    @Test
    public void theSharePosterIsShownAgainAfterARotation() throws Exception {
        AppDriver.login("13800000001");
        ContainerActivity shown = open(1, 2);
        AppDriver.click(root(shown), "分享");
        // Index 0 is the detail controller; recreate builds a new activity, so the poster is
        // looked up on detail.get() rather than on the old shown instance.
        ActivityController<?> detail = opened.get(0);
        detail.recreate();
        settle();
        View poster = dialog((FragmentActivity) detail.get(), "WorkDetailFragment show ShareProductionDialog");
        assertTrue(AppDriver.texts(poster).toString(), AppDriver.texts(poster).containsAll(List.of("朵朵的作品 / 2023-11-17", "彩虹小屋", "老师点评", "色彩丰富，很有想象力", "快来看看我的画")));
    }

    @Test
    public void aTeacherSharesAStudentsPosterToWeCom() throws Exception {
        AppDriver.login("13800000003");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        android.content.pm.PackageInfo weCom = new android.content.pm.PackageInfo();
        weCom.packageName = "com.tencent.wework";
        // Registers a package under that name so the app finds it installed and shows the ivWeWork
        // button checked next.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weCom);
        ContainerActivity detail = open(3, 1);
        AppDriver.click(root(detail), "分享");
        View poster = dialog(detail, "WorkDetailFragment show ShareProductionDialog");
        assertTrue(AppDriver.texts(poster).toString(), AppDriver.texts(poster).containsAll(List.of("朵朵的作品 / 2023-11-16", "春天的花园")));
        assertTrue(poster.findViewById(R.id.ivWeWork).isShown());
        poster.findViewById(R.id.ivWeWork).performClick();
        settle();
        // ShareSDK keeps share records in order; the last one names the platform used.
        assertEquals("Wework", ShareSDK.getShareRecords().get(ShareSDK.getShareRecords().size() - 1).platform);
    }

    @Test
    public void sharingWhileLoggedOutAsksToLogIn() throws Exception {
        ContainerActivity detail = open(1, 2);
        AppDriver.click(root(detail), "分享");
        assertEquals(LoginActivity.class.getName(), shadowOf(detail.getApplication()).getNextStartedActivity().getComponent().getClassName());
        // Being logged out starts login and never creates the poster dialog.
        assertNull(detail.getSupportFragmentManager().findFragmentByTag("WorkDetailFragment show ShareProductionDialog"));
    }

    @Test
    public void reportingShowsTheComplaintSheet() throws Exception {
        AppDriver.login("13800000001");
        ContainerActivity detail = open(2, 2);
        detail.findViewById(R.id.ivComplaint).performClick();
        settle();
        AppDriver.click(dialog(detail, "DialogProductionComplaint"), "举报");
        assertTrue(ShadowToast.getTextOfLatestToast().contains("举报成功"));
        // Reporting shows a toast containing "举报成功" and dismisses the complaint sheet.
        assertNull(detail.getSupportFragmentManager().findFragmentByTag("DialogProductionComplaint"));
    }

    @Test
    public void theStudentOpensTheirWorksAndTheInstructorTheirPage() throws Exception {
        AppDriver.login("13800000001");
        ContainerActivity detail = open(3, 1);
        // The avatar starts the student's works screen, whose StudentBean argument carries the
        // student's name.
        detail.findViewById(R.id.iv_avatar).performClick();
        settle();
        ContainerActivity works = follow(detail);
        assertTrue(screen(works) instanceof TeacherStudentWorksFragment);
        assertEquals("张朵朵", ((StudentBean) screen(works).getArguments().getSerializable("student")).getName());
        assertTrue(texts(works).toString(), texts(works).contains("春天的花园"));

        // The instructor icon is still on the detail screen, so the second follow on detail
        // returns this newer intent.
        clickIcon(root(detail), "老师主页");
        ContainerActivity teacher = follow(detail);
        assertTrue(screen(teacher) instanceof UserDetailFragment);
        assertEquals("3", screen(teacher).getArguments().getString("userId"));
        assertTrue(texts(teacher).toString(), texts(teacher).contains("王老师"));
    }

    @Test
    public void aTeachersWorkListsEachOfItsVoiceComments() throws Exception {
        AppDriver.login("13800000003");
        // two voices saved in the teacher's upload (ActivityAddChengZhangJiLu), sent as it sends them
        List<HashMap<String, String>> voices = new ArrayList<>();
        for (int seconds : new int[]{4, 9}) {
            File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "voice" + seconds + ".mp3");
            // Files hold seconds * 100 zero bytes; only their paths matter, since the duration is
            // sent separately as the "length" string.
            Files.write(file.toPath(), new byte[seconds * 100]);
            HashMap<String, String> voice = new HashMap<>();
            voice.put("url", file.getPath());
            voice.put("length", String.valueOf(seconds));
            voices.add(voice);
        }
        // Uploads through the app's own request code with a listener that ignores the reply;
        // settle waits for the server to store the work.
        Request.ChengZhangJiLu.submitAddProduction(RuntimeEnvironment.getApplication(), "1", "两段点评", 1,
                Server.baseUrl() + "/files/painting3.png", 1, "很用心", voices, new SimpleRespondListener<String>());
        settle();
        List<Map<String, Object>> works = Server.table("paintings");
        // The new work is the last row; its id goes through Number so a Long or Integer column
        // both convert to int.
        ContainerActivity detail = open((int) ((Number) works.get(works.size() - 1).get("id")).longValue(), 1);
        // Both voices are listed, in the order they were submitted, as 4 and 9.
        assertEquals(List.of("4", "9"), AppDriver.texts(detail.findViewById(R.id.voiceRecycler)));
    }
}

/*
 * Drives the course watch screen through AppDriver against a local server. Each test logs in,
 * opens WatchCourseFragment with a courseId argument, and then reads the video player, the visible
 * texts, toasts, dialogs or server tables. The assertions show that course 2 is paid and has one
 * free section, while course 1 is free. Tests that depend on time idle the main looper for a fixed
 * duration and then check the seconds that were reported. Leaving the screen is done by removing
 * the fragment with commitNow, which triggers the reports that are sent on exit.
 */
package com.drabelix.android.ui.main.course.watch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.drabelix.android.AppDriver;
import com.drabelix.android.R;
import com.drabelix.android.bean.CourseSectionItemBean;
import com.drabelix.android.core.UserManager;
import com.drabelix.android.ui.baby.SetBabyFragment;
import com.drabelix.android.ui.loginregister.LoginActivity;
import com.drabelix.android.ui.main.course.watch.addproduction.AddProductionFragment;
import com.drabelix.android.ui.main.course.watch.steps.ClazzStepsFragment;
import com.drabelix.android.ui.main.imagination.painting.detail.PaintingDetailFragment;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.media.UMWeb;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;
import java.util.Map;

import me.goldze.mvvmhabit.base.ContainerActivity;
import server.Server;

/** The watch screen (opened with "courseId" as the course detail and the Learn tab open it). */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.drabelix.android.ui.main.course.watch") // its clock is the test's clock
public class WatchCourseTest {

    /**
     * Runs before every test. The reset clears rows that earlier tests wrote, so counts such as
     * the two watch rows or the single learns row start from the seeded data.
     */
    @Before
    public void server() throws Exception {
        AppDriver.startServer();
        Server.reset();
        AppDriver.login("13800000001");
    }

    /**
     * Puts the courseId into the Bundle the fragment reads and returns the hosting
     * ContainerActivity, so every later lookup goes through that activity's views.
     */
    private static ContainerActivity open(String courseId) throws Exception {
        Bundle bundle = new Bundle();
        bundle.putString("courseId", courseId);
        return AppDriver.open(WatchCourseFragment.class, bundle);
    }

    /**
     * Looks the player up by id on every call, so it always reflects the player currently in the
     * view tree.
     */
    private static GSYVideoPlayer player(ContainerActivity watch) {
        return watch.findViewById(R.id.videoPlayer);
    }

    /**
     * The player's title text holds the name of the loaded section, so tests compare it with the
     * section labels to learn which section is playing.
     */
    private static String playing(ContainerActivity watch) {
        return player(watch).getTitleTextView().getText().toString();
    }

    /**
     * Starts from the window's decor view so AppDriver.texts and click search everything the
     * screen shows, not only the fragment's own views.
     */
    private static View root(ContainerActivity watch) {
        return watch.getWindow().getDecorView();
    }

    @Test
    public void aPaidCourseOpensOnlyItsLimitFreeSection() throws Exception {
        ContainerActivity watch = open("2");
        List<String> shown = AppDriver.texts(root(watch));
        // The message argument prints every shown text if the check fails; the paid course shows
        // the free badge, both sections and the buy label with its price.
        assertTrue(shown.toString(), shown.containsAll(java.util.Arrays.asList("水墨小画家", "免费", "第1课 认识笔墨", "第2课 画竹子", "购买¥99")));
        // Only the free first section is loaded, and it starts playing without a click.
        assertEquals("第1课 认识笔墨", playing(watch));
        assertEquals(GSYVideoPlayer.CURRENT_STATE_PLAYING, player(watch).getCurrentState());

        // Tapping the locked second section only shows the buy-first toast, leaves section 1 in
        // the player, and the steps entry never appears for this course.
        AppDriver.click(root(watch), "第2课 画竹子");
        assertEquals("请先购买课程！", ShadowToast.getTextOfLatestToast());
        assertEquals("第1课 认识笔墨", playing(watch));
        assertFalse(AppDriver.texts(root(watch)).contains("步骤"));
    }

    @Test
    public void aFreeCourseResumesTheLastWatchedSectionAndPlaysEverySection() throws Exception {
        // the server remembers section 101 at 30 s for this user
        ContainerActivity watch = open("1");
        assertEquals("第1课 小手印", playing(watch));
        // The resume point is 30000 ms, which is the 30 s the server holds for section 101.
        assertEquals(30000, player(watch).getCurrentPositionWhenPlaying());
        assertFalse(AppDriver.texts(root(watch)).contains("免费"));

        AppDriver.click(root(watch), "第2课 海绵云朵");
        assertEquals("第2课 海绵云朵", playing(watch));
        // A section picked by hand starts at 0 instead of inheriting the 30 s resume point.
        assertEquals(0, player(watch).getCurrentPositionWhenPlaying());
    }

    @Test
    public void theSpeedDialogSetsThePlayersSpeed() throws Exception {
        ContainerActivity watch = open("1");
        // The speed label first shows the normal speed, and clicking it opens the speed dialog.
        AppDriver.click(root(watch), "正常");
        Dialog speeds = ShadowDialog.getLatestDialog();
        AppDriver.click(speeds.getWindow().getDecorView(), "1.5倍");
        // Choosing 1.5倍 closes the dialog, sets the player to 1.5 and rewrites the label with the
        // new speed.
        assertFalse(speeds.isShowing());
        assertEquals(1.5f, player(watch).getSpeed(), 0);
        assertEquals("速度 · 1.5倍", ((TextView) watch.findViewById(R.id.speed)).getText().toString());
    }

    @Test
    public void learnTimeAndTheLastPositionAreReported() throws Exception {
        ContainerActivity watch = open("1");
        // Playback starts after the screen loads, so the test polls for the playing state before
        // it presses anything.
        AppDriver.waitFor(() -> player(watch).getCurrentState() == GSYVideoPlayer.CURRENT_STATE_PLAYING);
        View start = watch.findViewById(R.id.start);
        start.performClick(); // pause
        start.performClick(); // go on
        // Only these 10 idled seconds between the resume and the stop are played time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        start.performClick(); // stop
        // The report reaches the server asynchronously, so the test polls until both rows exist;
        // the last row must carry 10 s for section 101.
        AppDriver.waitFor(() -> Server.table("watches").size() == 2);
        List<Map<String, Object>> watches = Server.table("watches");
        Map<String, Object> last = watches.get(watches.size() - 1);
        assertEquals(2, watches.size());
        assertEquals(101L, ((Number) last.get("singleId")).longValue());
        assertEquals(10L, ((Number) last.get("seconds")).longValue());

        // leaving the screen
        watch.getSupportFragmentManager().beginTransaction().remove(AppDriver.screen(watch)).commitNow();
        // Removing the fragment sends the last position, and settle lets that request finish
        // before the table is read.
        AppDriver.settle();
        Map<String, Object> lastWatch = Server.table("lastWatch").get(0);
        assertEquals("101", lastWatch.get("clazzId"));
        // 40 s is the 30 s resume point plus the 10 s played: 30 + 10 = 40.
        assertEquals(40L, ((Number) lastWatch.get("seconds")).longValue());
    }

    @Test
    public void joiningLearningIsKeptByTheServer() throws Exception {
        // A second user logs in over the first, so the new row can be identified by userId 2.
        AppDriver.login("13800000002");
        ContainerActivity watch = open("1");
        AppDriver.click(root(watch), "加入学习");
        // Once the user has joined, the join button is gone.
        assertFalse(AppDriver.texts(root(watch)).contains("加入学习"));
        boolean joined = false;
        for (Map<String, Object> row : Server.table("learns")) {
            // String.valueOf compares the ids the same way whether the table stores them as
            // numbers or as strings.
            joined |= "2".equals(String.valueOf(row.get("userId"))) && "1".equals(String.valueOf(row.get("targetId")));
        }
        assertTrue(joined);
    }

    @Test
    public void theStepsOfASectionOpenAndShare() throws Exception {
        ContainerActivity watch = open("1");
        AppDriver.click(root(watch), "步骤");
        ContainerActivity steps = AppDriver.followScreen(watch, ClazzStepsFragment.class);
        // The steps screen receives the whole section as a serializable CourseSectionItemBean; its
        // id 101 is the section that was resumed.
        CourseSectionItemBean section = (CourseSectionItemBean) AppDriver.screen(steps).getArguments().getSerializable("ClazzSectionBean");
        assertEquals("101", section.getId());
        assertTrue(AppDriver.texts(root(steps)).contains("第1课 小手印"));

        AppDriver.click(root(steps), "分享");
        AppDriver.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "微信好友");
        // Sharing to WeChat friends sends the server's page for section 101 as the link.
        assertEquals(Server.baseUrl() + "/files/share101.html", ((UMWeb) ShareAction.getLastShare().getMedia()).getUrl());
    }

    @Test
    public void aSectionsWorksOpenTheirPaintingDetail() throws Exception {
        ContainerActivity watch = open("2");
        // A work listed under a section is tapped by its title and opens painting detail with that
        // work's id, 2.
        AppDriver.click(root(watch), "乐乐第一次用水彩");
        ContainerActivity detail = AppDriver.followScreen(watch, PaintingDetailFragment.class);
        assertEquals(2, AppDriver.screen(detail).getArguments().getInt("paintingId"));
    }

    @Test
    public void addingAPictureOpensTheUploadForTheSectionOrSetBabyWithoutABaby() throws Exception {
        ContainerActivity watch = open("2");
        AppDriver.click(root(watch), "上传作品");
        ContainerActivity upload = AppDriver.followScreen(watch, AddProductionFragment.class);
        // The upload screen receives the section id 201 under the key courseId, not the course id
        // 2.
        assertEquals("201", AppDriver.screen(upload).getArguments().getString("courseId"));

        AppDriver.login("13800000003"); // a teacher without a baby
        watch = open("2");
        AppDriver.click(root(watch), "上传作品");
        // Without a baby, the same button leads to the baby setup screen instead of the upload.
        AppDriver.followScreen(watch, SetBabyFragment.class);
    }

    @Test
    public void loggedOutJoiningAsksToLogIn() throws Exception {
        // Clearing the user info logs out before the screen opens.
        UserManager.clearUserInfo();
        ContainerActivity watch = open("1");
        AppDriver.click(root(watch), "加入学习");
        // The join click starts LoginActivity instead of joining.
        assertEquals(LoginActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        // The count is still one, so the logged-out click added no learns row.
        assertTrue(Server.table("learns").size() == 1);
    }

    @Test
    public void theSeededWorkShowsUnderItsLesson() throws Exception {
        ContainerActivity watch = open("1");
        // Passing the texts as the message shows everything on screen if the seeded work is
        // missing.
        assertTrue(AppDriver.texts(root(watch)).toString(), AppDriver.texts(root(watch)).contains("妈妈陪朵朵画的"));
    }

    @Test
    public void aSectionThatStartsByItselfReportsItsLearnTime() throws Exception {
        ContainerActivity watch = open("1");
        // Nothing is paused or stopped here: the section starts by itself, and only leaving the
        // screen ends the play.
        AppDriver.waitFor(() -> player(watch).getCurrentState() == GSYVideoPlayer.CURRENT_STATE_PLAYING);
        // The count is taken once playback is running, so only a row written after that is
        // counted.
        int before = Server.table("watches").size();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        watch.getSupportFragmentManager().beginTransaction().remove(AppDriver.screen(watch)).commitNow();
        AppDriver.waitFor(() -> Server.table("watches").size() > before);
        List<Map<String, Object>> watches = Server.table("watches");
        assertEquals(before + 1, watches.size());
        assertEquals(101L, ((Number) watches.get(watches.size() - 1).get("singleId")).longValue());
        // The single new row must hold the 10 idled seconds for section 101.
        assertEquals(10L, ((Number) watches.get(watches.size() - 1).get("seconds")).longValue());
    }

    @Test
    public void refreshingAfterPickingALaterSectionListsEverySection() throws Exception {
        ContainerActivity watch = open("1");
        // After choosing section 2, a pull-to-refresh reloads the list, and both sections must
        // still be listed rather than only the chosen one.
        AppDriver.click(root(watch), "第2课 海绵云朵");
        ((com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout) watch.findViewById(R.id.twinklingRefreshLayout)).startRefresh();
        AppDriver.settle();
        List<String> shown = AppDriver.texts(root(watch));
        assertTrue(shown.toString(), shown.containsAll(java.util.Arrays.asList("第1课 小手印", "第2课 海绵云朵")));
    }
}

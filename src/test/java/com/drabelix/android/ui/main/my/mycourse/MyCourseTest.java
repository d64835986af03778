/*
 * Drives the "my courses" screen through the running app against the local test server, checking
 * both the subscribed-course list and the live-album list. Each test signs in, opens the main
 * screen, taps into the course list and then walks from list to detail to player by tapping
 * visible texts. The fragment each tap leads to is picked up through AppDriver.followFragment, and
 * assertions read the texts and arguments of that fragment. All data comes from the server's
 * seeded tables, which are reset before every test, so the expected titles and percentages are
 * fixed.
 */
package com.drabelix.android.ui.main.my.mycourse;

import static com.drabelix.android.AppDriver.click;
import static com.drabelix.android.AppDriver.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.drabelix.android.AppDriver;
import com.drabelix.android.R;
import com.drabelix.android.app.Injection;
import com.drabelix.android.ui.main.MainActivity;
import com.drabelix.android.ui.main.course.watch.WatchCourseFragment;
import com.drabelix.android.ui.main.my.mycourse.livealbum.detail.LiveAlbumDetailFragment;
import com.drabelix.android.ui.main.my.mycourse.livealbum.preview.LiveAlbumPreviewFragment;
import com.drabelix.android.ui.main.my.mycourse.livealbum.watch.LiveAlbumWatchFragment;
import com.drabelix.android.ui.web.RulesBrowserFragment;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import server.Server;

/** My courses (MyCourseFragment): the subscribed courses and the live albums with their lessons. */
@RunWith(RobolectricTestRunner.class)
public class MyCourseTest {

    /**
     * Each test needs a running server holding only its seeded rows and a signed-in first user, in
     * that order: login goes through the server, so it must be started and reset first.
     */
    @Before
    public void signIn() throws Exception {
        AppDriver.startServer();
        Server.reset();
        AppDriver.login("13800000001");
    }

    private Activity openMyCourses() throws InterruptedException {
        // Builds the main screen with the goto_tab extra set to 3, so the "我的课程" entry the next
        // steps tap is on screen without a tab switch.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("goto_tab", 3)).setup().get();
        AppDriver.settle();
        click(main.getWindow().getDecorView(), "我的课程");
        // Returns the hosting activity rather than the fragment because the tests search the whole
        // window, which also holds the tab strip of the course list.
        return AppDriver.followFragment(main, MyCourseFragment.class).requireActivity();
    }

    @Test
    public void aSubscribedCourseOpensItsWatchScreen() throws Exception {
        Activity courses = openMyCourses();
        View root = courses.getWindow().getDecorView();
        // 1 of the 2 sections of the joined course watched
        assertTrue(texts(root).toString(), texts(root).containsAll(Arrays.asList("创意涂鸦入门", "已更新至: 第2课 海绵云朵", "已学50%")));
        click(root, "创意涂鸦入门");
        WatchCourseFragment watch = AppDriver.followFragment(courses, WatchCourseFragment.class);
        // The course id travels as a string argument, so it is compared as "1" rather than as a
        // number.
        assertEquals("1", watch.requireArguments().getString("courseId"));
        assertTrue(texts(watch.requireView()).toString(), texts(watch.requireView()).containsAll(Arrays.asList("创意涂鸦入门", "第1课 小手印", "第2课 海绵云朵")));
    }

    @Test
    public void aLiveAlbumShowsItsLessonsReplaysOnePreviewsTheNextAndIntroducesItself() throws Exception {
        // Records a join through the demo repository before the screen opens; blockingFirst waits
        // for the call to finish, so the list loaded next already holds it.
        Injection.provideDemoRepository().addJoinLearning("1", 2).blockingFirst();
        Activity courses = openMyCourses();
        View root = courses.getWindow().getDecorView();
        // The live albums sit on a second tab of the course list, and their rows only appear in
        // the window after this tap.
        click(root, "直播系列课程");
        // one of its two lessons broadcast
        assertTrue(texts(root).toString(), texts(root).containsAll(Arrays.asList("周末直播绘画课", "已学50%")));
        click(root, "周末直播绘画课");
        Activity detail = AppDriver.followFragment(courses, LiveAlbumDetailFragment.class).requireActivity();
        View album = detail.getWindow().getDecorView();
        List<String> shown = texts(album);
        // The header packs age, class size and lesson count into one string with double spaces
        // around the bars, so the match has to be exact; "(已直播到1/2节）" mixes half- and full-width
        // brackets as the screen shows it.
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("适合年龄4-8岁  |  20人小班课  |  共2课时", "(已直播到1/2节）",
                "第一讲 画太阳", "时长 1:00:00", "第二讲 画月亮", "进入学习")));

        // the replay plays in the watch screen
        click(album, "第一讲 画太阳");
        View watch = AppDriver.followFragment(detail, LiveAlbumWatchFragment.class).requireView();
        GSYVideoPlayer player = watch.findViewById(R.id.videoPlayer);
        assertEquals("第一讲 画太阳", player.getTitleTextView().getText().toString());
        // A broadcast lesson starts playing at once, which is why the player's state is already
        // playing without any tap on the video.
        assertEquals(GSYVideoPlayer.CURRENT_STATE_PLAYING, player.getCurrentState());

        // the upcoming lesson shows its preview with the teacher
        click(album, "第二讲 画月亮");
        View preview = AppDriver.followFragment(detail, LiveAlbumPreviewFragment.class).requireView();
        assertTrue(texts(preview).toString(), texts(preview).containsAll(Arrays.asList("第二讲 画月亮", "准备好蜡笔和黑色卡纸", "王美华", "少儿美术老师")));

        // The album's intro tab opens a web page titled "课程介绍" instead of a native screen.
        click(album, "简介");
        RulesBrowserFragment intro = AppDriver.followFragment(detail, RulesBrowserFragment.class);
        assertEquals("课程介绍", intro.requireArguments().getString(RulesBrowserFragment.KEY_TITLE));
        // Only the end of the URL is compared, so the test does not depend on the host and path
        // that come before it.
        assertTrue(intro.requireArguments().getString(RulesBrowserFragment.KEY_URL).endsWith("classroom_content.jsp?id=1"));
    }
}

/*
 * Drives the Imagination tab's video list under Robolectric against the local Server, whose tables
 * go back to their seed before every test. openVideos logs in or stays logged out, builds
 * MainActivity, clicks the Imagination tab and then its first sub-tab, and keeps the ListView in
 * list. row finds a row by its text, scrolling when needed. likes reads a count from the screen
 * and videoLikes reads one from the server's likes table, so each action is checked on both sides.
 * Every click is followed by settle so the server round trip and the UI update finish before
 * anything is asserted.
 */
package com.drabelix.android.ui.main.imagination.video;

import static com.drabelix.android.AppDriver.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.drabelix.android.AppDriver;
import com.drabelix.android.R;
import com.drabelix.android.core.UserManager;
import com.drabelix.android.ui.loginregister.LoginActivity;
import com.drabelix.android.ui.main.MainActivity;
import com.drabelix.android.ui.main.course.detail.CourseDetailFragment;
import com.google.android.material.tabs.TabLayout;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

import io.reactivex.exceptions.CompositeException;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import me.goldze.mvvmhabit.base.ContainerActivity;
import server.Server;

/** Imagination tab, "视频": the short videos with recommended courses mixed in; like, share, open a course. */
@RunWith(RobolectricTestRunner.class)
public class ImaginationVideoTest {
    /**
     * Set by openVideos; used later to follow started activities and to reach the application.
     */
    private MainActivity main;
    /**
     * Only valid after openVideos; row and likes dereference it without a check.
     */
    private ListView list;

    /**
     * Starts the server, returns its tables to the seed data and clears the stored user, so each
     * test begins logged out unless openVideos logs in.
     */
    @Before
    public void server() throws Exception {
        AppDriver.startServer();
        Server.reset();
        UserManager.clearUserInfo();
    }

    /**
     * A null mobile leaves the user logged out. Login happens before the activity is built so the
     * first load already carries the session.
     */
    private void openVideos(String mobile) throws Exception {
        if (mobile != null) {
            AppDriver.login(mobile);
        }
        // setup() runs the activity through create, start and resume; settle then lets the first
        // loads finish before the tab is clicked.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        main.findViewById(R.id.tabImagination).performClick();
        settle();
        TabLayout tabs = main.findViewById(R.id.tabLayout);
        // Tab 0 of the inner TabLayout is the video list.
        tabs.getTabAt(0).view.performClick();
        settle();
        list = main.findViewById(R.id.videoList);
    }

    /** The row of the list that shows the given text (laid out first if it is below the fold). */
    private View row(String text) {
        // i starts at -1 so the first pass checks the rows already laid out without scrolling.
        // Each later pass selects position i and idles the main looper so the ListView lays that
        // position out before its children are read. A ListView only has children for visible
        // rows. For example, with 5 items and the text at position 3, passes -1, 0, 1 and 2 miss
        // and pass 3 finds it.
        for (int i = -1; i < list.getAdapter().getCount(); i++) {
            if (i >= 0) {
                list.setSelection(i);
                shadowOf(Looper.getMainLooper()).idle();
            }
            for (int c = 0; c < list.getChildCount(); c++) {
                if (AppDriver.texts(list.getChildAt(c)).contains(text)) {
                    return list.getChildAt(c);
                }
            }
        }
        // Reached only after every position has been scrolled to without a match.
        throw new AssertionError("no row with \"" + text + "\"");
    }

    /**
     * The row is looked up again on every call because the ListView recycles its views after
     * scrolling or a refresh, so a View kept from earlier may show another item.
     */
    private String likes(String video) {
        return ((TextView) row(video).findViewById(R.id.tv_like_count)).getText().toString();
    }

    /**
     * Counts only rows whose kind is "video" and whose targetId matches. targetId goes through
     * String.valueOf and parseDouble so a stored 1 and a stored 1.0 both compare equal to 1.
     */
    private static int videoLikes(int videoId) {
        int n = 0;
        for (Map<String, Object> like : Server.table("likes")) {
            if ("video".equals(like.get("kind")) && Double.parseDouble(String.valueOf(like.get("targetId"))) == videoId) n++;
        }
        return n;
    }

    @Test
    public void listsVideosAndCoursesLikesUnlikesSharesAndOpensACourse() throws Exception {
        // In the seed data this video shows 300 plays and 12 likes.
        openVideos("13800000001");
        View cat = row("三分钟画小猫");
        assertTrue(AppDriver.texts(cat).toString(), AppDriver.texts(cat).containsAll(List.of("300次播放", "12")));
        // the row's player (the stand-in) plays it as the list's playing row
        GSYVideoPlayer player = cat.findViewById(R.id.video_item_player);
        player.findViewById(R.id.start).performClick();
        settle();
        // After the start click the manager records this list's tag and position 1, the video's
        // place in the adapter.
        assertEquals(GSYVideoPlayer.CURRENT_STATE_PLAYING, player.getCurrentState());
        assertEquals(ImaginationVideoFragment.SimpleListVideoModeAdapter.TAG, GSYVideoManager.instance().getPlayTag());
        assertEquals(1, GSYVideoManager.instance().getPlayPosition());
        // A course row sits in the same list as the videos.
        View course = row("创意涂鸦入门");
        assertTrue(AppDriver.texts(course).toString(), AppDriver.texts(course).contains("36人学习"));

        // Looked up again because scrolling to the course row may have recycled the earlier view.
        cat = row("三分钟画小猫");
        cat.findViewById(R.id.iv_like).performClick();
        settle();
        assertEquals("13", likes("三分钟画小猫"));
        // The seed holds one like on video 1, so the shown count goes from 12 to 13 and the table
        // from 1 to 2.
        assertEquals(2, videoLikes(1));
        // pulled down, the list is read again: the count comes back from the server
        ((TwinklingRefreshLayout) list.getParent()).startRefresh();
        settle();
        assertEquals("13", likes("三分钟画小猫"));
        // A second click after the reload unlikes, so the liked state has to survive the reload:
        // the count goes from 13 to 12 and the table back to 1.
        row("三分钟画小猫").findViewById(R.id.iv_like).performClick();
        settle();
        assertEquals("12", likes("三分钟画小猫"));
        assertEquals(1, videoLikes(1));

        row("三分钟画小猫").findViewById(R.id.iv_share).performClick();
        settle();
        // The share button opens a dialog whose platform buttons start the share.
        Dialog share = ShadowDialog.getLatestDialog();
        share.findViewById(R.id.lay_weixin).performClick();
        settle();
        assertEquals(SHARE_MEDIA.WEIXIN, ShareAction.getLastShare().getPlatform());
        UMWeb web = (UMWeb) ShareAction.getLastShare().getMedia();
        assertEquals("三分钟画小猫", web.getTitle());
        // The shared page carries the video's id, 1.
        assertTrue(web.getUrl(), web.getUrl().endsWith("videos_share.jsp?id=1"));
        // the video ends: its overlay shares to 朋友圈 (the player tells its callback, as at the end)
        Field callBack = GSYVideoPlayer.class.getDeclaredField("mVideoAllCallBack");
        // The callback field is private, so reflection reaches it. Calling onAutoComplete acts as
        // the end of playback without running the player.
        callBack.setAccessible(true);
        View ended = row("三分钟画小猫");
        ((VideoAllCallBack) callBack.get(ended.findViewById(R.id.video_item_player))).onAutoComplete("", "");
        View overlay = ended.findViewById(R.id.lay_share);
        assertEquals(View.VISIBLE, overlay.getVisibility());
        overlay.findViewById(R.id.lay_share_wechat_moments).performClick();
        settle();
        assertEquals(SHARE_MEDIA.WEIXIN_CIRCLE, ShareAction.getLastShare().getPlatform());
        web = (UMWeb) ShareAction.getLastShare().getMedia();
        assertEquals("三分钟画小猫", web.getTitle());
        assertTrue(web.getUrl(), web.getUrl().endsWith("videos_share.jsp?id=1"));

        // The cover of a course row opens a ContainerActivity hosting CourseDetailFragment for
        // that course.
        row("创意涂鸦入门").findViewById(R.id.iv_cover).performClick();
        settle();
        ContainerActivity detail = AppDriver.follow(main, ContainerActivity.class);
        assertTrue(detail.getSupportFragmentManager().findFragmentById(R.id.mvvm_container) instanceof CourseDetailFragment);
        assertTrue(AppDriver.texts(detail.getWindow().getDecorView()).toString(),
                AppDriver.texts(detail.getWindow().getDecorView()).contains("创意涂鸦入门"));
    }

    @Test
    public void likingWhileLoggedOutAsksToLogIn() throws Exception {
        // No login, so the like button must not reach the server.
        openVideos(null);
        row("三分钟画小猫").findViewById(R.id.iv_like).performClick();
        settle();
        // The like click starts LoginActivity instead.
        Intent login = shadowOf(main.getApplication()).getNextStartedActivity();
        assertNotNull(login);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // Neither the server's count nor the shown count moves.
        assertEquals(1, videoLikes(1));
        assertEquals("12", likes("三分钟画小猫"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void oneVideoOnTheServerShowsAloneWithoutACrash() throws Exception {
        // the server keeps only 三分钟画小猫: it has no action that removes a video, and
        // Server.table gives copies, so its own table is trimmed
        Field actions = Server.class.getDeclaredField("actions");
        // The chain is the static Server.actions, then its db field, then db.rows(String), whose
        // result is the live list behind a table. removeIf on it changes what the server serves.
        actions.setAccessible(true);
        Object state = actions.get(null);
        Field db = state.getClass().getDeclaredField("db");
        db.setAccessible(true);
        Method rows = db.getType().getDeclaredMethod("rows", String.class);
        rows.setAccessible(true);
        ((List<Map<String, Object>>) rows.invoke(db.get(state), "videos")).removeIf(v -> !"三分钟画小猫".equals(v.get("title")));

        // an exception left to the main thread is a crash on a phone: it is kept here
        List<Throwable> crashes = new ArrayList<>();
        // The old handler is kept so the finally block can put it back.
        Thread.UncaughtExceptionHandler before = Thread.currentThread().getUncaughtExceptionHandler();
        Thread.currentThread().setUncaughtExceptionHandler((thread, e) ->
                crashes.add(e instanceof CompositeException ? ((CompositeException) e).getExceptions().get(0) : e));
        try {
            openVideos("13800000001");
            // waitFor polls until the adapter holds at least one row.
            AppDriver.waitFor(() -> list.getAdapter().getCount() > 0);
        } finally {
            // Restored even when the wait throws, so later tests do not run with this handler.
            Thread.currentThread().setUncaughtExceptionHandler(before);
        }
        assertEquals(List.of(), crashes);
        // the courses wait for more videos: a course never ends the list
        assertEquals(1, list.getAdapter().getCount());
        assertTrue(AppDriver.texts(row("三分钟画小猫")).containsAll(List.of("300次播放", "12")));
    }
}

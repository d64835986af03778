/*
 * Checks the Learn tab of MainActivity under Robolectric against the local Server. Each test
 * starts logged out with the advert's close time set to now, which keeps the start advert hidden.
 * A test may log in directly through the repository, then opens MainActivity, clicks, and follows
 * the activity or fragment the click should open. The seeded accounts differ: the first has a baby
 * and unread messages, and the third, a teacher's, has no baby.
 */
package com.drabelix.android.ui.main.learn;

import static com.drabelix.android.AppDriver.settle;
import static com.drabelix.android.AppDriver.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.brivezo.util.MD5;
import com.drabelix.android.AppDriver;
import com.drabelix.android.R;
import com.drabelix.android.app.Injection;
import com.drabelix.android.bean.AdvertiseBean;
import com.drabelix.android.core.UserManager;
import com.drabelix.android.data.DataRepository;
import com.drabelix.android.ui.baby.SetBabyFragment;
import com.drabelix.android.ui.baby.homepage.BabyHomeFragment;
import com.drabelix.android.ui.dialog.advertise.AdvertiseDialog;
import com.drabelix.android.ui.loginregister.LoginActivity;
import com.drabelix.android.ui.main.MainActivity;
import com.drabelix.android.ui.main.course.CourseFragment;
import com.drabelix.android.ui.main.course.detail.CourseDetailFragment;
import com.drabelix.android.ui.main.course.watch.WatchCourseFragment;
import com.drabelix.android.ui.main.imagination.picturebook.detail.PictureBookDetailActivity;
import com.drabelix.android.ui.main.my.mycourse.MyCourseFragment;
import com.drabelix.android.ui.main.my.shareapp.ShareAppFragment;
import com.drabelix.android.ui.notification.NotificationFragment;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Map;

import me.goldze.mvvmhabit.base.ContainerActivity;
import me.goldze.mvvmhabit.utils.SPUtils;
import server.Server;

/** The Learn tab (MainActivity tab 0) against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LearnTabTest {

    /**
     * advLastCloseTime set to the current time keeps the start advert from showing; only the
     * advert test removes the key.
     */
    @Before
    public void loggedOutWithTheAdvertClosedToday() throws Exception {
        AppDriver.startServer();
        Server.reset();
        UserManager.clearUserInfo();
        // Stored through SPUtils so MainActivity reads it when it is created.
        SPUtils.getInstance().put("advLastCloseTime", System.currentTimeMillis());
    }

    private static void loginAs(String mobile) {
        // Logs in without the login screen: the repository's login is called with the MD5 of the
        // password, the first emission is awaited, and the result is stored through UserManager.
        // It has to run before openMain, because the tab loads its data when the activity is
        // created.
        UserManager.updateLoginInfo(Injection.provideDemoRepository().login(mobile, MD5.makeMd5("123456")).blockingFirst());
    }

    private static MainActivity openMain() throws Exception {
        // Each call builds a new MainActivity, so a test can reopen it after changing the login.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        return main;
    }

    private static View screen(MainActivity main) {
        // The decor view is the root that text searches and clicks start from.
        return main.getWindow().getDecorView();
    }

    private static View shown(MainActivity main, int id) {
        View view = main.findViewById(id);
        // Visibility is asserted before the view is returned, so a hidden button fails the test
        // instead of being clicked.
        assertEquals(View.VISIBLE, view.getVisibility());
        return view;
    }

    @Test
    public void theBabyCardOpensTheBabysHomeOrSetsUpABaby() throws Exception {
        loginAs("13800000001");
        MainActivity main = openMain();
        // The first account's baby name appears on the baby card.
        assertTrue(texts(screen(main)).contains("朵朵"));
        shown(main, R.id.iv_avatar).performClick();
        settle();
        AppDriver.followFragment(main, BabyHomeFragment.class);

        // the teacher's account has no baby
        loginAs("13800000003");
        main = openMain();
        shown(main, R.id.iv_avatar).performClick();
        settle();
        AppDriver.followFragment(main, SetBabyFragment.class);
    }

    @Test
    public void loggedOutTheTabsButtonsAskToLogIn() throws Exception {
        MainActivity main = openMain();
        // The avatar, add-course and gift buttons each have to lead to LoginActivity while logged
        // out.
        int[] buttons = {R.id.iv_avatar, R.id.ivAddCourse, R.id.iv_gift};
        for (int button : buttons) {
            shown(main, button).performClick();
            settle();
            AppDriver.follow(main, LoginActivity.class);
        }
        // The notification area stays hidden while logged out.
        assertEquals(View.GONE, main.findViewById(R.id.layNotification).getVisibility());
    }

    @Test
    public void theUnreadBadgeCountsTheServersMessagesAndOpensNotifications() throws Exception {
        loginAs("13800000001");
        // Unread rows of user 1 are counted across both tables. userId and read are compared as
        // strings so numeric and text values both match. For example, 2 unread messages and 1
        // unread remind make the badge contain "3".
        int unread = 0;
        for (String table : new String[]{"messages", "reminds"}) {
            for (Map<String, Object> row : Server.table(table)) {
                if ("1".equals(String.valueOf(row.get("userId"))) && "0".equals(String.valueOf(row.get("read")))) {
                    unread++;
                }
            }
        }
        MainActivity main = openMain();
        assertTrue(texts(shown(main, R.id.layNotification)).contains(String.valueOf(unread)));
        AppDriver.click(screen(main), "消息");
        AppDriver.followFragment(main, NotificationFragment.class);
    }

    @Test
    public void aCourseJoinedThroughRetrofitIsListedUnderMyCoursesAndOpensItsWatchScreen() throws Exception {
        loginAs("13800000002");
        DataRepository repository = Injection.provideDemoRepository();
        // A status of 0 from addJoinLearning is what this test expects on success; the learns
        // table must then hold a row for user 2 and course 2.
        assertEquals(0, repository.addJoinLearning("2", 1).blockingFirst().getStatus());
        assertTrue(Server.table("learns").stream().anyMatch(row -> "2".equals(String.valueOf(row.get("userId")))
                && "2".equals(String.valueOf(row.get("targetId")))));

        MainActivity main = openMain();
        assertTrue(texts(shown(main, R.id.myCourseRecyclerView)).contains("水墨小画家"));
        AppDriver.click(main.findViewById(R.id.myCourseRecyclerView), "水墨小画家");
        // The click starts a ContainerActivity whose extras name WatchCourseFragment and carry
        // courseId "2" in the bundle.
        Intent watch = shadowOf(main).getNextStartedActivity();
        assertEquals(WatchCourseFragment.class.getCanonicalName(), watch.getStringExtra(ContainerActivity.FRAGMENT));
        assertEquals("2", watch.getBundleExtra(ContainerActivity.BUNDLE).getString("courseId"));
    }

    @Test
    public void myLearningOpensMyCourses() throws Exception {
        loginAs("13800000001");
        MainActivity main = openMain();
        AppDriver.click(screen(main), "我的课程");
        AppDriver.followFragment(main, MyCourseFragment.class);
    }

    @Test
    public void addCourseSwitchesToTheCourseTab() throws Exception {
        loginAs("13800000003");
        MainActivity main = openMain();
        shown(main, R.id.ivAddCourse).performClick();
        settle();
        // The main tabs are fragments tagged "tab0", "tab1" and so on; add-course shows tab1 and
        // hides tab0.
        Fragment courses = main.getSupportFragmentManager().findFragmentByTag("tab1");
        assertTrue(courses instanceof CourseFragment);
        assertTrue(courses.isVisible());
        assertFalse(main.getSupportFragmentManager().findFragmentByTag("tab0").isVisible());
    }

    @Test
    public void aRecommendedCourseOpensItsDetail() throws Exception {
        MainActivity main = openMain();
        // Recommended courses are listed even while logged out; this one has courseId "1".
        AppDriver.click(main.findViewById(R.id.recyclerView), "创意涂鸦入门");
        CourseDetailFragment detail = AppDriver.followFragment(main, CourseDetailFragment.class);
        assertEquals("1", detail.getArguments().getString("courseId"));
    }

    @Test
    public void loadingMoreAfterTheLastCourseAddsNoRepeats() throws Exception {
        MainActivity main = openMain();
        RecyclerView list = main.findViewById(R.id.recyclerView);
        // Loading more when every course is already listed must not append repeats, so the row
        // count stays the same.
        int rows = list.getAdapter().getItemCount();
        ((TwinklingRefreshLayout) main.findViewById(R.id.twinklingRefreshLayout)).loadMore();
        settle();
        assertEquals(rows, list.getAdapter().getItemCount());
    }

    @Test
    public void theGiftOpensShareApp() throws Exception {
        loginAs("13800000001");
        MainActivity main = openMain();
        shown(main, R.id.layGift);
        main.findViewById(R.id.iv_gift).performClick();
        settle();
        AppDriver.followFragment(main, ShareAppFragment.class);
    }

    @Test
    public void theStartAdvertShowsOnceAndOpensItsCourse() throws Exception {
        // Without the close time the advert shows on the first open.
        SPUtils.getInstance().remove("advLastCloseTime");
        MainActivity main = openMain();
        DialogFragment advert = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("AdvertiseDialog");
        advert.getDialog().findViewById(R.id.iv_banner).performClick();
        settle();
        CourseDetailFragment detail = AppDriver.followFragment(main, CourseDetailFragment.class);
        assertEquals("2", detail.getArguments().getString("courseId"));
        // Clicking the banner opens course 2 and removes the dialog.
        assertNull(main.getSupportFragmentManager().findFragmentByTag("AdvertiseDialog"));

        // A second MainActivity in the same test shows no advert.
        main = openMain();
        assertNull(main.getSupportFragmentManager().findFragmentByTag("AdvertiseDialog"));
    }

    @Test
    public void aPictureBookAdvertOpensThatBook() throws Exception {
        MainActivity main = openMain();
        AdvertiseBean bean = new AdvertiseBean();
        // A link of type 1 names a picture book, here book 2.
        bean.setLink("{\"type\":1,\"id\":2}");
        bean.setPictureBig(Server.baseUrl() + "/files/ad.png");
        AdvertiseDialog advert = new AdvertiseDialog();
        Bundle arguments = new Bundle();
        arguments.putSerializable("AdvertiseBean", bean);
        advert.setArguments(arguments);
        advert.show(main.getSupportFragmentManager(), "AdvertiseDialog");
        settle();
        advert.getDialog().findViewById(R.id.iv_banner).performClick();
        settle();

        // the book's viewer shows page 1 of the server's pages of book 2
        long pages = Server.table("pages").stream().filter(page -> "2".equals(String.valueOf(page.get("galleryId")))).count();
        PictureBookDetailActivity book = AppDriver.follow(main, PictureBookDetailActivity.class);
        assertEquals(Arrays.asList("1", String.valueOf(pages)), texts(book.getWindow().getDecorView()));
    }
}

/*
 * Opens MainActivity logged out, switches to the Course tab and checks the category strip and the
 * course list under it against the server's seeded data. It then changes category, asks for a
 * second page that turns out empty, and opens a course's detail, checking the id handed to it.
 * Everything happens in one test, so each step relies on the list state the previous one left.
 */
package com.drabelix.android.ui.main.course;

import static com.drabelix.android.AppDriver.settle;
import static com.drabelix.android.AppDriver.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.drabelix.android.AppDriver;
import com.drabelix.android.R;
import com.drabelix.android.core.UserManager;
import com.drabelix.android.ui.main.MainActivity;
import com.drabelix.android.ui.main.course.detail.CourseDetailFragment;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.List;

import me.goldze.mvvmhabit.utils.SPUtils;
import server.Server;

/** The Course tab (MainActivity tab 1): the category strip and each category's paged course list. */
@RunWith(RobolectricTestRunner.class)
public class CourseTabTest {

    @Test
    public void eachCategoryListsItsCoursesPageByPageAndOpensADetail() throws Exception {
        AppDriver.startServer();
        Server.reset();
        UserManager.clearUserInfo();
        // Stored before MainActivity is built, as in the other tests that open it.
        SPUtils.getInstance().put("advLastCloseTime", System.currentTimeMillis());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        // Tab 1 is reached by clicking its button, not by building the fragment directly.
        main.findViewById(R.id.tabCourse).performClick();
        settle();
        // The tab fragment is found by the tag "tab1" the activity gives it.
        CourseFragment tab = (CourseFragment) main.getSupportFragmentManager().findFragmentByTag("tab1");
        View strip = tab.getView().findViewById(R.id.recyclerType);
        View list = tab.getView().findViewById(R.id.recyclerView);

        // the server's categories; the first one is chosen and lists its courses
        assertTrue(texts(strip).containsAll(List.of("创意绘画", "国画启蒙", "趣味手工")));
        assertTrue(texts(list).containsAll(List.of("创意涂鸦入门", "色彩魔法课")));
        // "水墨小画家" belongs to another category, so its absence shows the list is filtered by the
        // chosen one.
        assertFalse(texts(list).contains("水墨小画家"));

        AppDriver.click(strip, "国画启蒙");
        // Counting occurrences, not just presence, catches a list that appended instead of
        // replacing on category change.
        assertEquals(1, Collections.frequency(texts(list), "水墨小画家"));
        assertFalse(texts(list).contains("创意涂鸦入门"));
        // the next page is empty: loading more adds nothing and repeats nothing
        ((TwinklingRefreshLayout) tab.getView().findViewById(R.id.twinklingRefreshLayout)).loadMore();
        settle();
        // Still exactly one: an empty page must not add or repeat rows.
        assertEquals(1, Collections.frequency(texts(list), "水墨小画家"));

        AppDriver.click(list, "水墨小画家");
        // The detail opens as a fragment within MainActivity, not as a new activity.
        CourseDetailFragment detail = AppDriver.followFragment(main, CourseDetailFragment.class);
        // Course "水墨小画家" is passed to the detail as courseId "2", as a String.
        assertEquals("2", detail.getArguments().getString("courseId"));
    }
}

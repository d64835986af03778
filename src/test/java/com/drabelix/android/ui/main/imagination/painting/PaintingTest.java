/*
 * Checks the paintings page of the Imagination tab against the local server. server() resets the
 * server and the stored user before each test, and each test logs in as it needs. openPaintings
 * builds MainActivity and keeps the page's view in page, which titles, add and started then read.
 * The tall screen set by @Config lets the staggered list lay out all twelve rows at once, which
 * titles needs because it places rows by adapter position.
 */
package com.drabelix.android.ui.main.imagination.painting;

import static com.drabelix.android.AppDriver.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.drabelix.android.AppDriver;
import com.drabelix.android.R;
import com.drabelix.android.app.Injection;
import com.drabelix.android.core.UserManager;
import com.drabelix.android.data.DataRepository;
import com.drabelix.android.ui.baby.SetBabyFragment;
import com.drabelix.android.ui.loginregister.LoginActivity;
import com.drabelix.android.ui.main.MainActivity;
import com.drabelix.android.ui.main.course.watch.addproduction.AddProductionFragment;
import com.drabelix.android.ui.main.imagination.ImaginationFragment;
import com.drabelix.android.ui.main.imagination.painting.addproduction.TeacherAddProductionFragment;
import com.drabelix.android.ui.main.imagination.painting.detail.PaintingDetailFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.goldze.mvvmhabit.base.ContainerActivity;
import server.Server;

/** Imagination tab, "绘画成果": the staggered list of works by level, its pages, a work's detail and "add". */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h4000dp")
public class PaintingTest {
    /**
     * Set by openPaintings; started reads the intents this activity started.
     */
    private MainActivity main;
    private View page;

    @Before
    public void server() throws Exception {
        // The same reset as ContentScreens.freshServer, but without a login or the MediaPlayer
        // hooks.
        AppDriver.startServer();
        Server.reset();
        UserManager.clearUserInfo();
    }

    private void openPaintings() throws Exception {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        main.findViewById(R.id.tabImagination).performClick();
        settle();
        ImaginationFragment imagination = (ImaginationFragment) main.getSupportFragmentManager().findFragmentByTag("tab2");
        // The paintings page is the Imagination tab's second child fragment, which the check after
        // reading its view confirms.
        page = imagination.getChildFragmentManager().getFragments().get(1).getView();
        assertTrue(imagination.getChildFragmentManager().getFragments().get(1) instanceof PaintingFragment);
    }

    /** The work titles the list shows, in order. */
    private List<String> titles() {
        RecyclerView list = page.findViewById(R.id.recyclerView);
        // The array is sized by the rows on screen and filled by adapter position, so positions 0
        // to count minus 1 must all be laid out; a gap leaves a null that List.of rejects.
        String[] out = new String[list.getChildCount()];
        for (int i = 0; i < list.getChildCount(); i++) {
            // A row's first text is its title.
            out[list.getChildAdapterPosition(list.getChildAt(i))] = AppDriver.texts(list.getChildAt(i)).get(0);
        }
        return List.of(out);
    }

    private void add() throws InterruptedException {
        ArrayList<View> found = new ArrayList<>();
        // The add button is found by its content description, not by any shown text; get(0) fails
        // if nothing is found.
        page.findViewsWithText(found, "添加作品", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        found.get(0).performClick();
        settle();
    }

    private String started() {
        Intent intent = shadowOf(main).getNextStartedActivity();
        // ContainerActivity intents name their fragment in the FRAGMENT extra, so that name is
        // returned; any other intent is compared by its activity class name.
        return intent.getComponent().getClassName().equals(ContainerActivity.class.getName())
                ? intent.getStringExtra(ContainerActivity.FRAGMENT) : intent.getComponent().getClassName();
    }

    @Test
    public void listsWorksByLevelPagesAndOpensOne() throws Exception {
        AppDriver.login("13800000002");
        DataRepository repository = Injection.provideDemoRepository();
        // Eight works are added for baby 2, so together with the seeded works the list runs past
        // one page.
        for (int i = 1; i <= 8; i++) {
            HashMap<String, String> work = new HashMap<>();
            work.put("baby_id", "2");
            work.put("title", "练习" + i);
            work.put("image", Server.baseUrl() + "/files/practice" + i + ".png");
            repository.addProductionCustomer(work).blockingFirst();
        }
        openPaintings();
        TabLayout levels = page.findViewById(R.id.levelTabLayout);
        assertEquals(3, levels.getTabCount());
        assertEquals("优秀作品", levels.getTabAt(1).getText().toString());
        assertEquals("进步之星", levels.getTabAt(2).getText().toString());

        // ten works a page, newest first; pulled up, the next page follows
        assertEquals(List.of("练习8", "练习7", "练习6", "练习5", "练习4", "练习3", "练习2", "练习1", "威风的老虎", "大海里的鱼"), titles());
        ((TwinklingRefreshLayout) page.findViewById(R.id.twinklingRefreshLayout)).loadMore();
        // loadMore asks for the next page, and settle lets it arrive, adding the two remaining
        // seeded works after the first ten (8 new + 2 seeded).
        settle();
        assertEquals(12, titles().size());
        assertEquals(List.of("彩虹小屋", "春天的花园"), titles().subList(10, 12));

        // Tab 1, 优秀作品, narrows the list to that level's two works and labels them with it.
        levels.getTabAt(1).view.performClick();
        settle();
        assertEquals(List.of("彩虹小屋", "春天的花园"), titles());
        assertTrue(AppDriver.texts(page).contains("类别：优秀作品"));

        AppDriver.click(page, "春天的花园");
        // The detail opens inside ContainerActivity, so started returns its fragment's name.
        assertEquals(PaintingDetailFragment.class.getCanonicalName(), started());
    }

    @Test
    public void addOpensTheTeacherUploadForATeacher() throws Exception {
        // This account gets the teacher upload, while the next test's account gets the parent one.
        AppDriver.login("13800000003");
        openPaintings();
        add();
        assertEquals(TeacherAddProductionFragment.class.getCanonicalName(), started());
    }

    @Test
    public void addOpensTheParentUploadForAParentWithABaby() throws Exception {
        AppDriver.login("13800000001");
        openPaintings();
        add();
        assertEquals(AddProductionFragment.class.getCanonicalName(), started());
    }

    @Test
    public void addAsksForTheBabyFirstWhenTheParentHasNone() throws Exception {
        HashMap<String, Object> wechat = new HashMap<>();
        wechat.put("openid", "a-new-parent");
        // Registering a new openid creates an account with no baby, and its login info is stored
        // as after a login.
        UserManager.updateLoginInfo(Injection.provideDemoRepository().register(wechat).blockingFirst());
        openPaintings();
        add();
        assertEquals(SetBabyFragment.class.getCanonicalName(), started());
    }

    @Test
    public void addAsksToLogInWhenLoggedOut() throws Exception {
        openPaintings();
        add();
        // While logged out, add starts LoginActivity directly rather than through
        // ContainerActivity, and the list has still loaded.
        assertEquals(LoginActivity.class.getName(), shadowOf(main.getApplication()).getNextStartedActivity().getComponent().getClassName());
        assertFalse(titles().isEmpty());
    }
}

/*
 * Drives the search screen opened from the Imagination tab against the local server. openSearch
 * taps the search button, builds the ContainerActivity that the tap started and checks that it
 * holds SearchFragment. search types a keyword and taps "搜索", and page, tab and tapFirstRow reach
 * the four result tabs, which are child fragments of that screen. Each test starts with
 * freshServer and a logged-in account, and the history test reopens the screen several times from
 * the same MainActivity to see what was saved.
 */
package com.drabelix.android.ui.main.imagination;

import static com.drabelix.android.ui.main.imagination.ContentScreens.file;
import static com.drabelix.android.ui.main.imagination.ContentScreens.lastPlayer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.drabelix.android.AppDriver;
import com.drabelix.android.R;
import com.drabelix.android.ui.main.MainActivity;
import com.drabelix.android.ui.main.imagination.audio.listening.ListenAudioFragment;
import com.drabelix.android.ui.main.imagination.painting.detail.PaintingDetailFragment;
import com.drabelix.android.ui.main.imagination.picturebook.detail.PictureBookDetailActivity;
import com.drabelix.android.ui.main.imagination.search.SearchFragment;
import com.drabelix.android.ui.main.imagination.search.audio.SearchAudioFragment;
import com.drabelix.android.ui.main.imagination.search.picturebook.SearchPictureBookFragment;
import com.drabelix.android.ui.main.imagination.search.producion.SearchProductionFragment;
import com.drabelix.android.ui.main.imagination.search.user.SearchUserFragment;
import com.drabelix.android.ui.main.my.userdetail.UserDetailFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import me.goldze.mvvmhabit.base.ContainerActivity;

/** Search (from the Imagination tab): one keyword for the four tabs, each opening its item; the saved history. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    /** The search screen as the Imagination tab's search button opens it. */
    private static ActivityController<ContainerActivity> openSearch(MainActivity main) throws Exception {
        main.findViewById(R.id.tabImagination).performClick();
        AppDriver.settle();
        // The search button is the second child of the tab strip's parent, the view beside the
        // tabs.
        View tabs = main.getSupportFragmentManager().findFragmentByTag("tab2").getView().findViewById(R.id.tabLayout);
        ((ViewGroup) tabs.getParent()).getChildAt(1).performClick();
        ContentScreens.idle();
        // The tap only records the started activity, so the test builds it from the recorded
        // intent.
        Intent intent = shadowOf(main).getNextStartedActivity();
        ActivityController<ContainerActivity> search = Robolectric.buildActivity(ContainerActivity.class, intent).setup();
        AppDriver.settle();
        assertTrue(search.get().getSupportFragmentManager().findFragmentById(R.id.mvvm_container) instanceof SearchFragment);
        return search;
    }

    private static void search(ContainerActivity search, String keyword) throws Exception {
        ((EditText) search.findViewById(R.id.editSearch)).setText(keyword);
        // idle runs what the text change posted before the search button is tapped.
        ContentScreens.idle();
        AppDriver.click(search.getWindow().getDecorView(), "搜索");
    }

    private static View page(ContainerActivity search, Class<? extends Fragment> page) {
        Fragment screen = search.getSupportFragmentManager().findFragmentById(R.id.mvvm_container);
        // The result tabs live in the search fragment's child fragment manager. The first fragment
        // of the given class is used, and a missing one fails the test.
        for (Fragment f : screen.getChildFragmentManager().getFragments()) {
            if (page.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError("no " + page.getSimpleName());
    }

    private static List<String> tab(ContainerActivity search, Class<? extends Fragment> page) {
        return AppDriver.texts(page(search, page));
    }

    /** Taps the first row of the tab's list where it answers taps. */
    private static void tapFirstRow(ContainerActivity search, Class<? extends Fragment> page) throws Exception {
        View row = ContentScreens.list(page(search, page)).getChildAt(0);
        // A row may wrap its tappable view, so the loop follows first children until it finds a
        // view that has a click listener.
        while (!row.hasOnClickListeners()) {
            row = ((ViewGroup) row).getChildAt(0);
        }
        row.performClick();
        ContentScreens.idle();
    }

    @Test
    public void aKeywordShowsTheServersMatchesInTheFourTabsWhichOpenTheirItems() throws Exception {
        ContentScreens.freshServer("13800000001");
        MainActivity main = ContentScreens.main();
        ContainerActivity search = openSearch(main).get();
        View screen = search.getWindow().getDecorView();
        // Before any search the screen shows the cancel button and the empty-history text.
        assertTrue(AppDriver.texts(screen).containsAll(List.of("取消", "暂无搜索记录")));

        search(search, "小");
        // Each tab lists a count and then a title for every match: one book, and two stories in
        // audio.
        assertEquals(List.of("120", "小熊的一天"), tab(search, SearchPictureBookFragment.class));
        assertEquals(List.of("80", "小红帽", "300", "睡前故事：三只小猪"), tab(search, SearchAudioFragment.class));
        assertTrue(tab(search, SearchProductionFragment.class).contains("彩虹小屋"));
        assertFalse(tab(search, SearchProductionFragment.class).contains("大海里的鱼"));
        // No user matches, so the users tab shows its empty text instead of a list.
        assertEquals(List.of("没有找到相关用户"), tab(search, SearchUserFragment.class));

        // each tab opens its item
        tapFirstRow(search, SearchPictureBookFragment.class);
        // The search screen stays open beneath the opened item, so the next tab's row is tapped on
        // the same screen.
        PictureBookDetailActivity book = AppDriver.follow(search, PictureBookDetailActivity.class);
        assertEquals(List.of("1", "3"), AppDriver.texts(book.getWindow().getDecorView()));
        tapFirstRow(search, SearchAudioFragment.class);
        AppDriver.followFragment(search, ListenAudioFragment.class);
        // Opening the story plays it at once: the newest player's source is story4.mp3.
        assertEquals(file("story4.mp3"), lastPlayer().getDataSource());
        tapFirstRow(search, SearchProductionFragment.class);
        Fragment painting = AppDriver.followFragment(search, PaintingDetailFragment.class);
        // The painting tab opens work 1 through an int argument, while the user tab below passes
        // its id as a string.
        assertEquals(1, painting.getArguments().getInt("paintingId"));

        // A new keyword replaces the results in all four tabs.
        search(search, "王");
        // nicknames show masked but for their last character
        assertEquals(List.of("**师", "少儿美术老师"), tab(search, SearchUserFragment.class));
        tapFirstRow(search, SearchUserFragment.class);
        Fragment user = AppDriver.followFragment(search, UserDetailFragment.class);
        assertEquals("3", user.getArguments().getString("userId"));
    }

    @Test
    public void aNewKeywordInTheSameScreenShowsItsOwnFirstPage() throws Exception {
        ContentScreens.freshServer("13800000001");
        ContainerActivity search = openSearch(ContentScreens.main()).get();
        search(search, "小");
        // After "小", the search "月" leaves only the moon book, so results are replaced rather than
        // appended to the first keyword's.
        search(search, "月");
        assertEquals(List.of("30", "月亮船"), tab(search, SearchPictureBookFragment.class));
        search(search, "海");
        // The paintings tab also follows the newest keyword.
        assertTrue(tab(search, SearchProductionFragment.class).contains("大海里的鱼"));
    }

    @Test
    public void theHistoryIsKeptNewestFirstAndSearchesAgainWhenChosen() throws Exception {
        ContentScreens.freshServer("13800000001");
        MainActivity main = ContentScreens.main();
        // Two searches are made, then the screen is destroyed so that the next screen shows the
        // history from what was saved.
        ActivityController<ContainerActivity> first = openSearch(main);
        search(first.get(), "月");
        search(first.get(), "王");
        first.pause().stop().destroy();

        ActivityController<ContainerActivity> second = openSearch(main);
        ContainerActivity search = second.get();
        View screen = search.getWindow().getDecorView();
        // The newest keyword is listed first, right after the cancel button.
        assertEquals(List.of("取消", "王", "月"), AppDriver.texts(screen).subList(0, 3));
        // Choosing an entry searches it again: book results for 月, and none among users.
        AppDriver.click(screen, "月");
        assertEquals(List.of("30", "月亮船"), tab(search, SearchPictureBookFragment.class));
        assertEquals(List.of("没有找到相关用户"), tab(search, SearchUserFragment.class));
        second.pause().stop().destroy();

        // every entry deleted with its ×: the history stays empty
        ActivityController<ContainerActivity> third = openSearch(main);
        // Each entry's × is the second child of the entry's parent. Both entries are deleted on
        // this screen, which is then destroyed.
        for (String entry : List.of("月", "王")) {
            ((ViewGroup) AppDriver.find(third.get().getWindow().getDecorView(), entry).getParent()).getChildAt(1).performClick();
        }
        third.pause().stop().destroy();
        // A fourth screen shows the empty-history text, so the deletions were saved.
        assertTrue(AppDriver.texts(openSearch(main).get().getWindow().getDecorView()).contains("暂无搜索记录"));
    }

    @Test
    public void aBlankKeywordSearchesNothingAndTheButtonCloses() throws Exception {
        ContentScreens.freshServer("13800000001");
        ContainerActivity search = openSearch(ContentScreens.main()).get();
        EditText box = search.findViewById(R.id.editSearch);
        // Three spaces count as blank: the Enter key sends no search, nothing enters the history,
        // and the screen stays open.
        box.setText("   ");
        ContentScreens.idle();
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        AppDriver.settle();
        View screen = search.getWindow().getDecorView();
        assertTrue(AppDriver.texts(screen).contains("暂无搜索记录"));
        assertFalse(search.isFinishing());

        // Tapping 取消 finishes the screen.
        AppDriver.click(screen, "取消");
        assertTrue(search.isFinishing());
    }

    @Test
    public void afterTheScreenIsRecreatedAKeywordStillShowsTheServersMatches() throws Exception {
        ContentScreens.freshServer("13800000001");
        ActivityController<ContainerActivity> controller = openSearch(ContentScreens.main());
        // turned (or restored): the pager brings back its old tabs
        controller.recreate();
        // After recreate, controller.get() returns the new activity, and the rest of the test uses
        // that one.
        AppDriver.settle();
        ContainerActivity search = controller.get();
        search(search, "小");
        // The results arrive from the server, so the test waits for the paintings tab before
        // checking the other three.
        AppDriver.waitFor(() -> tab(search, SearchProductionFragment.class).contains("彩虹小屋"));
        assertEquals(List.of("120", "小熊的一天"), tab(search, SearchPictureBookFragment.class));
        assertEquals(List.of("80", "小红帽", "300", "睡前故事：三只小猪"), tab(search, SearchAudioFragment.class));
        assertEquals(List.of("没有找到相关用户"), tab(search, SearchUserFragment.class));
    }
}

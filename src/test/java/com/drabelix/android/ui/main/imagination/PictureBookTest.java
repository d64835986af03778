/*
 * Drives picture books end to end against the local server. A book is opened either from the
 * Imagination list or straight by id, and the tests check the page counter, which file the newest
 * MediaPlayer plays, and how the viewer turns pages. Time only moves when a test calls idleFor on
 * the main looper, so a page turns after a sound ends or after a silent page's wait only at that
 * point. The book and open helpers build a book through the app's request layer and open it by id;
 * the silent-page tests share them, while openBearBook goes through the list.
 */
package com.drabelix.android.ui.main.imagination;

import static com.drabelix.android.ui.main.imagination.ContentScreens.SOUND_MS;
import static com.drabelix.android.ui.main.imagination.ContentScreens.file;
import static com.drabelix.android.ui.main.imagination.ContentScreens.lastPlayer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.drabelix.android.AppDriver;
import com.drabelix.android.R;
import com.drabelix.android.jpush.JPushHandleUtils;
import com.drabelix.android.jpush.JPushModel;
import com.drabelix.android.model.Gallery;
import com.drabelix.android.model.GalleryUpload;
import com.drabelix.android.model.Voice;
import com.drabelix.android.net.Request;
import com.drabelix.android.net.SimpleRespondListener;
import com.drabelix.android.ui.loginregister.LoginActivity;
import com.drabelix.android.ui.main.MainActivity;
import com.drabelix.android.ui.main.imagination.picturebook.PictureBookFragment;
import com.drabelix.android.ui.main.imagination.picturebook.detail.PictureBookDetailActivity;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMusic;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import server.Server;

/** Picture books: the list on the Imagination tab, the page viewer with each page's sound, orientation and share. */
@RunWith(RobolectricTestRunner.class)
public class PictureBookTest {

    private static PictureBookDetailActivity openBearBook() throws Exception {
        MainActivity main = ContentScreens.main();
        PictureBookFragment books = ContentScreens.imaginationPage(main, "看绘本", PictureBookFragment.class);
        // newest first: 月亮船 (read 30 times), then 小熊的一天 (read 120 times, 3 pages), then 森林音乐会 (10)
        List<String> shown = AppDriver.texts(books.getView());
        // The list rows show only read counts as text, so these three counts stand for the three
        // books in their order.
        assertEquals(List.of("30", "120", "10"), shown);
        // Child 1 is the second row on screen, which is adapter position 1 because the freshly
        // loaded list starts at its top.
        ContentScreens.list(books.getView()).getChildAt(1).findViewById(R.id.lay_cover).performClick();
        ContentScreens.idle();
        return AppDriver.follow(main, PictureBookDetailActivity.class);
    }

    @Test
    public void aBookPlaysPageByPageWithItsSoundsTurnsToLandscapeAndShares() throws Exception {
        ContentScreens.freshServer("13800000001");
        PictureBookDetailActivity book = openBearBook();
        View screen = book.getWindow().getDecorView();
        ViewPager pages = book.findViewById(R.id.viewpager);
        // The counter shows the current page and the total as two texts, here page 1 of 3.
        assertEquals(3, pages.getAdapter().getCount());
        assertEquals(List.of("1", "3"), AppDriver.texts(screen));
        // Opening the viewer starts the first page's sound at once, without any tap.
        assertEquals(file("page1.mp3"), lastPlayer().getDataSource());
        assertTrue(lastPlayer().isReallyPlaying());

        // the first page's sound ends: the book turns to page 2 and plays its sound
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SOUND_MS + 100));
        // idleFor runs to 20100 ms, past the 20000 ms length, so the completion fires. The extra
        // idle then runs the work that completion posted: the page turn and the next player.
        ContentScreens.idle();
        assertEquals(1, pages.getCurrentItem());
        assertEquals(List.of("2", "3"), AppDriver.texts(screen));
        assertEquals(file("page2.mp3"), lastPlayer().getDataSource());
        assertTrue(lastPlayer().isReallyPlaying());

        // turning to the last page plays its sound; pause stops it
        pages.setCurrentItem(2);
        // The idle after setCurrentItem lets the new page's player be created before the check.
        ContentScreens.idle();
        assertEquals(file("page3.mp3"), lastPlayer().getDataSource());
        // iv_play toggles: the first tap pauses page 3's player, and the second tap starts it
        // playing again.
        book.findViewById(R.id.iv_play).performClick();
        ContentScreens.idle();
        assertEquals(ShadowMediaPlayer.State.PAUSED, lastPlayer().getState());
        book.findViewById(R.id.iv_play).performClick();
        ContentScreens.idle();
        assertTrue(lastPlayer().isReallyPlaying());

        // landscape shows the title bar; Back returns to portrait first
        book.findViewById(R.id.iv_screen).performClick();
        ContentScreens.idle();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, book.getRequestedOrientation());
        assertTrue(AppDriver.texts(screen).contains("小熊的一天"));
        // In landscape the bottom bar is hidden and the book's title shows on the screen.
        assertEquals(View.GONE, book.findViewById(R.id.lay_bottom).getVisibility());
        // Back while in landscape only turns the screen to portrait; the activity keeps running.
        book.onBackPressed();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, book.getRequestedOrientation());
        assertFalse(book.isFinishing());

        // share: the book's sound goes to WeChat through the share stand-in
        book.findViewById(R.id.iv_share).performClick();
        ContentScreens.idle();
        // The share sheet is the newest dialog. Its WeChat entry shares the book's own sound,
        // book1.mp3, not the current page's, together with the book's title and description.
        Dialog share = ShadowDialog.getLatestDialog();
        share.findViewById(R.id.lay_weixin).performClick();
        ContentScreens.idle();
        // getLastShare reads back what the tap built: first the platform, then the music with its
        // URL, title and description.
        assertEquals(SHARE_MEDIA.WEIXIN, ShareAction.getLastShare().getPlatform());
        UMusic music = (UMusic) ShareAction.getLastShare().getMedia();
        assertEquals(Server.baseUrl() + "/files/book1.mp3", music.getUrl());
        assertEquals("小熊的一天", music.getTitle());
        assertEquals("王老师", music.getDescription());
    }

    @Test
    public void sharingLoggedOutAsksToLogIn() throws Exception {
        // Passing null skips the login, so the user stays logged out.
        ContentScreens.freshServer(null);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PictureBookDetailActivity.class);
        intent.putExtra("pictureBookId", 2);
        PictureBookDetailActivity book = Robolectric.buildActivity(PictureBookDetailActivity.class, intent).setup().get();
        AppDriver.settle();
        assertEquals(List.of("1", "3"), AppDriver.texts(book.getWindow().getDecorView()));
        // Dialogs shown while the book loads are forgotten, so the null check below sees only what
        // the share tap shows.
        ShadowDialog.reset();

        book.findViewById(R.id.iv_share).performClick();
        ContentScreens.idle();
        // While logged out, the share tap opens no sheet and starts LoginActivity instead.
        assertNull(ShadowDialog.getLatestDialog());
        Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
    }

    /** The id of a book of three pages, the second without a sound, put together through the older request layer (the app's own uploads give every page one). */
    private static String bookWithASilentPage() throws Exception {
        // The flags are true, false, true: pages 1 and 3 get a sound and page 2 gets none.
        return book("一页无声", true, false, true);
    }

    /** The id of a book with a page for each flag, with a sound or without, put together as above. */
    private static String book(String title, boolean... sounds) throws Exception {
        // Each file is one byte in the app's cache dir. Both are written fresh on every call and
        // reused by every page.
        File image = new File(RuntimeEnvironment.getApplication().getCacheDir(), "page.png");
        File sound = new File(RuntimeEnvironment.getApplication().getCacheDir(), "page.mp3");
        Files.write(image.toPath(), new byte[]{1});
        Files.write(sound.toPath(), new byte[]{1});
        // One Voice object is shared by every page that has a sound.
        Voice voice = new Voice();
        voice.path = sound.getPath();
        voice.length = "1";
        List<GalleryUpload> pages = new ArrayList<>();
        // Pages are uploaded one at a time, each waiting for its id. This keeps the list in the
        // flags' order and gives every page an id before the book is made.
        for (boolean withSound : sounds) {
            GalleryUpload page = new GalleryUpload();
            page.setImagePath(image.getPath());
            page.setVoice(withSound ? voice : null);
            Request.PictureQuery.add(RuntimeEnvironment.getApplication(), page, new SimpleRespondListener<GalleryUpload>() {
                @Override
                public void onSuccess(GalleryUpload added) {
                    // The id is set on the same page object the list holds, which is the object
                    // waitFor polls.
                    page.setId(added.getPictureId());
                }
            });
            AppDriver.settle();
            AppDriver.waitFor(() -> page.getId() != null);
            pages.add(page);
        }
        // A one-element array is used because the anonymous listener can only reach final locals;
        // onSuccess writes the book's id into it.
        String[] id = new String[1];
        Request.GalleryQuery.add(RuntimeEnvironment.getApplication(), pages, "", title, "1", new SimpleRespondListener<Gallery>() {
            @Override
            public void onSuccess(Gallery book) {
                id[0] = book.getId();
            }
        });
        AppDriver.settle();
        // settle runs the request, then waitFor holds the test until onSuccess has filled in the
        // id.
        AppDriver.waitFor(() -> id[0] != null);
        return id[0];
    }

    @Test
    public void aPushForABookOpensThatBookWhoseSilentPageTurnsByItself() throws Exception {
        ContentScreens.freshServer("13800000001");
        JPushModel push = new JPushModel();
        // Only the type and the new book's id are given to the handler.
        push.type = 10;
        push.id = bookWithASilentPage();
        JPushHandleUtils.JPushHandle(RuntimeEnvironment.getApplication(), push);
        // The handler starts an activity, and the test builds it from the intent Robolectric
        // recorded.
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        PictureBookDetailActivity book = Robolectric.buildActivity(PictureBookDetailActivity.class, opened).setup().get();
        AppDriver.settle();
        assertEquals(List.of("1", "3"), AppDriver.texts(book.getWindow().getDecorView()));

        ViewPager pages = book.findViewById(R.id.viewpager);
        // Index 1 is the silent page.
        pages.setCurrentItem(1);
        ContentScreens.idle();
        // Players are counted before the wait, so the later check sees exactly one new sound, page
        // 3's; the silent page makes none.
        int sounds = ContentScreens.players.size();
        // The silent page waits more than 3000 ms but no more than 3400 ms: it is still on index 1
        // after 3000 ms and on index 2 after 400 ms more.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertEquals(1, pages.getCurrentItem());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals(2, pages.getCurrentItem());
        assertEquals(sounds + 1, ContentScreens.players.size());
        // Pages are added in order, so the newest row in the server's pages table is the book's
        // last page, and its voice is the file page 3 must play.
        List<Map<String, Object>> added = Server.table("pages");
        assertEquals(DataSource.toDataSource(String.valueOf(added.get(added.size() - 1).get("voice"))), lastPlayer().getDataSource());
    }

    /** The book opened straight on its id, kept by its controller to send it to the background and back. */
    private static ActivityController<PictureBookDetailActivity> open(String id) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PictureBookDetailActivity.class);
        // parseInt throws if the id the server returned is not numeric.
        intent.putExtra("pictureBookId", Integer.parseInt(id));
        ActivityController<PictureBookDetailActivity> book = Robolectric.buildActivity(PictureBookDetailActivity.class, intent).setup();
        // Waits until the pager has an adapter, so callers can turn pages at once.
        AppDriver.waitFor(() -> ((ViewPager) book.get().findViewById(R.id.viewpager)).getAdapter() != null);
        return book;
    }

    @Test
    public void twoSilentPagesInARowBothTurnByThemselves() throws Exception {
        ContentScreens.freshServer("13800000001");
        // The flags are true, false, false, true: indexes 1 and 2 are silent and index 3 has a
        // sound.
        ViewPager pages = open(book("两页无声", true, false, false, true)).get().findViewById(R.id.viewpager);
        pages.setCurrentItem(1);
        ContentScreens.idle();
        int sounds = ContentScreens.players.size();

        // 3400 ms covers one silent wait of more than 3000 ms, so each silent page turns on its
        // own, one after the other.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3400));
        assertEquals(2, pages.getCurrentItem());
        // the second silent page turns as well, on to the last page and its sound
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3400));
        assertEquals(3, pages.getCurrentItem());
        // Only index 3 started a player; the two silent pages added none.
        assertEquals(sounds + 1, ContentScreens.players.size());
        assertTrue(lastPlayer().isReallyPlaying());
    }

    @Test
    public void aSilentPageTurnsOnlyAfterItsOwnTimeOnTheScreenInFront() throws Exception {
        ContentScreens.freshServer("13800000001");
        ActivityController<PictureBookDetailActivity> book = open(book("两页无声", true, false, false, true));
        ViewPager pages = book.get().findViewById(R.id.viewpager);

        // swiped on before the silent page turns: the next silent page still gets its full time
        pages.setCurrentItem(1);
        ContentScreens.idle();
        // The first silent page gets 2000 ms, then the swipe. The second page still stays through
        // 3000 ms and turns only at 3400 ms, so the wait starts over on each page instead of
        // carrying the first page's 2000 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        pages.setCurrentItem(2);
        ContentScreens.idle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertEquals(2, pages.getCurrentItem());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals(3, pages.getCurrentItem());

        // in the background the silent page stays and no sound starts; back in front it counts from the start
        pages.setCurrentItem(2);
        // This goes back from index 3 to silent index 2 and starts its wait again.
        ContentScreens.idle();
        int sounds = ContentScreens.players.size();
        // The page spends 2000 ms in front, then 4000 ms paused: 6000 ms in all, well past a
        // silent wait, yet the page stays and no player is created.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        book.pause();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4000));
        assertEquals(2, pages.getCurrentItem());
        assertEquals(sounds, ContentScreens.players.size());
        book.resume();
        // After resume the wait runs again in full: 3000 ms is still too short and 3400 ms turns
        // the page, so the 2000 ms before pausing did not count.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertEquals(2, pages.getCurrentItem());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals(3, pages.getCurrentItem());
        assertEquals(sounds + 1, ContentScreens.players.size());
        // The turn onto index 3 starts its sound, since the activity is now in front.
        assertTrue(lastPlayer().isReallyPlaying());
    }
}

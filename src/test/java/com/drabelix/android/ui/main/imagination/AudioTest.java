/*
 * Checks the audio stories: the list on the Imagination tab, the player screen, and opening a
 * story from a push. The first test goes from the main activity to the story page, opens the
 * second story and follows it into ListenAudioFragment. After that, each button press is followed
 * by an idle, and the player's state is read from the last ShadowMediaPlayer created, through
 * ContentScreens. The push test passes a type 2 model with a story id to JPushHandleUtils, then
 * builds the activity from the intent it started.
 */
package com.drabelix.android.ui.main.imagination;

import static com.drabelix.android.ui.main.imagination.ContentScreens.SOUND_MS;
import static com.drabelix.android.ui.main.imagination.ContentScreens.file;
import static com.drabelix.android.ui.main.imagination.ContentScreens.lastPlayer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import com.drabelix.android.AppDriver;
import com.drabelix.android.R;
import com.drabelix.android.jpush.JPushHandleUtils;
import com.drabelix.android.jpush.JPushModel;
import com.drabelix.android.ui.main.MainActivity;
import com.drabelix.android.ui.main.imagination.audio.AudioFragment;
import com.drabelix.android.ui.main.imagination.audio.listening.ListenAudioFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.List;

import me.goldze.mvvmhabit.base.ContainerActivity;

/** Audio stories: the list on the Imagination tab and the player (play/pause, loop, previous/next, playlist, seek). */
@RunWith(RobolectricTestRunner.class)
public class AudioTest {

    /**
     * Every press is followed by an idle, so posted work such as preparing a new player finishes
     * before anything is asserted.
     */
    private static void click(ContainerActivity player, int id) throws Exception {
        player.findViewById(id).performClick();
        ContentScreens.idle();
    }

    @Test
    public void aStoryPlaysAndThePlayerPausesLoopsSkipsListsAndSeeks() throws Exception {
        ContentScreens.freshServer("13800000001");
        MainActivity main = ContentScreens.main();
        AudioFragment stories = ContentScreens.imaginationPage(main, "听故事", AudioFragment.class);
        // newest first: 小红帽 (80), 三只小猪 (300), 龟兔赛跑 (40)
        assertEquals(List.of("80", "300", "40"), AppDriver.texts(stories.getView()));
        // Index 1 is the middle entry of the newest-first list, 三只小猪.
        ContentScreens.list(stories.getView()).getChildAt(1).findViewById(R.id.lay_cover).performClick();
        ContentScreens.idle();
        ContainerActivity player = AppDriver.followScreen(main, ListenAudioFragment.class);
        View screen = player.getWindow().getDecorView();
        List<String> shown = AppDriver.texts(screen);
        assertEquals(List.of("睡前故事：三只小猪", "三只小猪"), shown.subList(0, 2));
        // Index 3 is the story's total length, three minutes.
        assertEquals("00:03:00", shown.get(3));
        assertEquals(file("story3.mp3"), lastPlayer().getDataSource());
        assertTrue(lastPlayer().isReallyPlaying());
        // pause and play on
        click(player, R.id.playButton);
        assertEquals(ShadowMediaPlayer.State.PAUSED, lastPlayer().getState());
        click(player, R.id.playButton);
        assertTrue(lastPlayer().isReallyPlaying());

        // seek: letting go of the bar at its middle moves the sound to its middle, and the clock shows it
        SeekBar bar = player.findViewById(R.id.seekbar);
        // x is the middle of the track between the paddings; getting progress 500 there means the
        // bar runs from 0 to 1000.
        float x = bar.getPaddingLeft() + (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight()) / 2f;
        long now = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, bar.getHeight() / 2f, 0));
        assertEquals(500, bar.getProgress());
        ContentScreens.idle();
        // The sound must be at half its length, within 100 ms.
        assertEquals(SOUND_MS / 2, lastPlayer().getCurrentPositionRaw(), 100);
        TextView clock = player.findViewById(R.id.cuttentLength);
        // the clock ticks on its own timer thread, twice a second
        for (int i = 0; i < 5 && !clock.getText().toString().startsWith("00:00:1"); i++) {
            AppDriver.settle();
        }
        assertTrue(clock.getText().toString(), clock.getText().toString().startsWith("00:00:1"));

        // loop: the story starts over instead of going on to the next one
        click(player, R.id.loopingButton);
        // players lists every media player created, so its last entry is the one now playing.
        assertTrue(ContentScreens.players.get(ContentScreens.players.size() - 1).isLooping());
        // Idling a whole sound length reaches the end of the story, and with looping on, the same
        // file keeps playing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SOUND_MS));
        assertEquals(file("story3.mp3"), lastPlayer().getDataSource());
        assertTrue(lastPlayer().isReallyPlaying());

        // previous and next
        click(player, R.id.playBackButton);
        assertEquals(file("story4.mp3"), lastPlayer().getDataSource());
        assertEquals("小红帽", AppDriver.texts(screen).get(0));
        click(player, R.id.playNextButton);
        assertEquals(file("story3.mp3"), lastPlayer().getDataSource());
        assertEquals("睡前故事：三只小猪", AppDriver.texts(screen).get(0));

        // the playlist: the stories with their lengths; choosing one plays it
        click(player, R.id.showAudiosButton);
        PopupWindow list = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(list.isShowing());
        // populateItems makes the ListView build its rows so their texts can be read.
        shadowOf((ListView) list.getContentView().findViewById(R.id.lv)).populateItems();
        assertEquals(List.of("播放列表", "小红帽", "00:02:30", "睡前故事：三只小猪", "00:03:00", "睡前故事：龟兔赛跑", "00:02:00"), AppDriver.texts(list.getContentView()));
        AppDriver.click(list.getContentView(), "小红帽");
        // Choosing an entry closes the popup and plays that story.
        assertFalse(list.isShowing());
        assertEquals(file("story4.mp3"), lastPlayer().getDataSource());
        assertEquals("小红帽", AppDriver.texts(screen).get(0));
    }

    @Test
    public void aPushForAStoryPlaysIt() throws Exception {
        ContentScreens.freshServer("13800000001");
        JPushModel push = new JPushModel();
        // A type 2 push with id 4 asks for 小红帽, which is story4.mp3.
        push.type = 2;
        push.id = "4";
        JPushHandleUtils.JPushHandle(RuntimeEnvironment.getApplication(), push);
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The handler only starts an intent naming the player fragment, so the test builds the
        // ContainerActivity from that intent itself.
        assertEquals(ListenAudioFragment.class.getCanonicalName(), opened.getStringExtra(ContainerActivity.FRAGMENT));
        ContainerActivity player = Robolectric.buildActivity(ContainerActivity.class, opened).setup().get();
        AppDriver.settle();
        List<String> shown = AppDriver.texts(player.getWindow().getDecorView());
        // For this story, both the title line and the name read 小红帽.
        assertEquals(List.of("小红帽", "小红帽"), shown.subList(0, 2));
        assertEquals("00:02:30", shown.get(3));
        assertEquals(file("story4.mp3"), lastPlayer().getDataSource());
        assertTrue(lastPlayer().isReallyPlaying());
    }
}

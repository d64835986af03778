/*
 * Tests Player on Robolectric's ShadowMediaPlayer, which takes a duration registered per data
 * source instead of decoding the file. The first test plays a 3000 ms track, advances the main
 * looper 3100 ms, and expects playback stopped with events start then a normal completion. The
 * second test pauses a 3000 ms track, then starts a 2000 ms one. It expects the new track to play
 * and report its own duration.
 */
package com.brivezo.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Player plays a local audio file to its end and reports start and normal completion. */
@RunWith(RobolectricTestRunner.class)
public class PlayerTest {

	@Test
	public void playsLocalFileToTheEnd() throws Exception {
		File voice = new File(RuntimeEnvironment.getApplication().getCacheDir(), "voice.mp3");
		// An empty file is enough, since the shadow plays from the registered media info.
		voice.createNewFile();
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(voice.getAbsolutePath()),
				new ShadowMediaPlayer.MediaInfo(3000, 0));
		final List<String> events = new ArrayList<String>();
		Player player = new Player(RuntimeEnvironment.getApplication());
		player.setIOnPlayListener(new IOnPlayListener() {
			@Override
			public void onStartPlay(MediaPlayer mp) {
				events.add("start");
			}

			@Override
			public void onCompletePlay(MediaPlayer mp, boolean isNormal) {
				events.add("complete " + isNormal);
			}
		});

		player.startPlay(voice.getAbsolutePath());
		assertTrue(player.isPlaying());
		// The duration reported is the one registered for this path.
		assertEquals(3000, player.getDuration());

		// 3100 ms of simulated time runs just past the 3000 ms end, so completion fires within the
		// idle.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100));
		assertFalse(player.isPlaying());
		assertEquals("[start, complete true]", events.toString());
	}

	@Test
	public void aNewTrackPlaysWhileTheLastOneIsPaused() throws Exception {
		File first = new File(RuntimeEnvironment.getApplication().getCacheDir(), "first.mp3");
		File second = new File(RuntimeEnvironment.getApplication().getCacheDir(), "second.mp3");
		first.createNewFile();
		second.createNewFile();
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(first.getAbsolutePath()),
				new ShadowMediaPlayer.MediaInfo(3000, 0));
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(second.getAbsolutePath()),
				new ShadowMediaPlayer.MediaInfo(2000, 0));
		// Each MediaPlayer passed to onStartPlay is kept so the test can reach the first one's
		// shadow.
		final List<MediaPlayer> players = new ArrayList<MediaPlayer>();
		Player player = new Player(RuntimeEnvironment.getApplication());
		player.setIOnPlayListener(new IOnPlayListener() {
			@Override
			public void onStartPlay(MediaPlayer mp) {
				players.add(mp);
			}

			@Override
			public void onCompletePlay(MediaPlayer mp, boolean isNormal) {
			}
		});

		player.startPlay(first.getAbsolutePath());
		// a real MediaPlayer refuses a new data source unless it is idle
		shadowOf(players.get(0)).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
		player.pause();
		assertTrue(player.isPause());
		// This passes only if Player brings the paused player back to a state that accepts a new
		// data source.
		player.startPlay(second.getAbsolutePath());
		assertTrue(player.isPlaying());
		// Reports 2000, the second track's duration, not the first's 3000.
		assertEquals(2000, player.getDuration());
	}
}

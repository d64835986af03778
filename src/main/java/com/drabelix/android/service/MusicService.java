package com.drabelix.android.service;

import android.app.Service;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.IBinder;

/**
 * Bound service that plays one piece of music (a gallery page's voice) at a time and tells the
 * IOnMediaCompletion when it has played to the end.
 */
public class MusicService extends Service implements MediaPlayer.OnPreparedListener,
		MediaPlayer.OnCompletionListener {

	public interface IOnMediaCompletion {
		void onCompletion();
	}

	public class ServiceBinder extends Binder {
		public MusicService getService() {
			return MusicService.this;
		}
	}

	private final ServiceBinder binder = new ServiceBinder();
	private MediaPlayer player;
	private IOnMediaCompletion onCompletion;

	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}

	public void setMediaOnCompletion(IOnMediaCompletion listener) {
		onCompletion = listener;
	}

	public boolean isPlay() {
		return player != null && player.isPlaying();
	}

	/** Starts playing the music at path (a url or a file); what played before is stopped. */
	public void playMsuic(String path) {
		doRelease();
		player = new MediaPlayer();
		player.setAudioStreamType(AudioManager.STREAM_MUSIC);
		player.setOnPreparedListener(this);
		player.setOnCompletionListener(this);
		try {
			player.setDataSource(path);
			player.prepareAsync();
		} catch (Exception e) {
			doRelease();
		}
	}

	/** Stops and frees the player. */
	public void doRelease() {
		if (player != null) {
			player.release();
			player = null;
		}
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		mp.start();
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		if (onCompletion != null) {
			onCompletion.onCompletion();
		}
	}

	@Override
	public void onDestroy() {
		doRelease();
		super.onDestroy();
	}
}

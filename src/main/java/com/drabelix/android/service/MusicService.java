/*
 * Bound service that holds at most one MediaPlayer. A client binds, gets the service through
 * ServiceBinder.getService, registers a completion callback, then calls playMsuic. Each playMsuic
 * call releases the previous player first, so only the latest path plays. Preparation is
 * asynchronous, and playback starts in the prepared callback.
 */
package com.drabelix.android.service;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.IBinder;

import java.io.IOException;

/**
 * 绑定式播放服务：播放一段音频（画作配音），播完回调 IOnMediaCompletion
 */
public class MusicService extends Service {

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
	/**
	 * Only one listener is kept; setting another replaces it, and null silences completion.
	 */
	private IOnMediaCompletion completion;

	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}

	public void setMediaOnCompletion(IOnMediaCompletion completion) {
		this.completion = completion;
	}

	public boolean isPlay() {
		return player != null && player.isPlaying();
	}

	/** 播放 path 的音频（网址或本地文件） */
	public void playMsuic(String path) {
		doRelease();
		player = new MediaPlayer();
		player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
			@Override
			public void onPrepared(MediaPlayer mp) {
				mp.start();
			}
		});
		player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				if (completion != null) {
					completion.onCompletion();
				}
			}
		});
		// Setup errors are printed and swallowed, leaving an unprepared player, so isPlay stays
		// false until the next call.
		try {
			player.setDataSource(path);
			player.prepareAsync();
		} catch (IOException | IllegalArgumentException | IllegalStateException e) {
			e.printStackTrace();
		}
	}

	/** 停止并释放当前的播放 */
	public void doRelease() {
		if (player != null) {
			player.release();
			// Cleared so that isPlay and a second doRelease both see no player.
			player = null;
		}
	}

	@Override
	public void onDestroy() {
		doRelease();
		super.onDestroy();
	}
}

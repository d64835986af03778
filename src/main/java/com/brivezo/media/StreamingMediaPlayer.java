/*
 * Plays a network audio URL with one MediaPlayer: startStreaming resets it, sets the URL and
 * prepares it asynchronously, and the prepared listener starts playback. Setup errors are logged,
 * not thrown.
 */
package com.brivezo.media;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;

/**
 * 边下边播的网络音频播放：由MediaPlayer直接读取网络流，缓冲好后开始播放
 */
public class StreamingMediaPlayer {

	private final MediaPlayer mMediaPlayer = new MediaPlayer();

	public StreamingMediaPlayer(Context context) {
		mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
		mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
			@Override
			public void onPrepared(MediaPlayer mp) {
				mp.start();
			}
		});
	}

	/**
	 * 开始播放网络音频
	 * @param mediaLengthInKb 文件大小（KB），由服务器给出
	 * @param mediaLengthInSeconds 时长（秒）
	 */
	public void startStreaming(String mediaUrl, int mediaLengthInKb, int mediaLengthInSeconds) {
		try {
			// reset returns the player to idle so that setDataSource is allowed even when a stream
			// was loaded before.
			mMediaPlayer.reset();
			mMediaPlayer.setDataSource(mediaUrl);
			mMediaPlayer.prepareAsync();
		} catch (Exception e) {
			Logger.e("startStreaming catch exception: " + e.getMessage());
		}
	}

	public MediaPlayer getMediaPlayer() {
		return mMediaPlayer;
	}

	/** 停止并释放播放器 */
	public void interrupt() {
		mMediaPlayer.release();
	}
}

/*
 * Callbacks MP3Player uses to report that playback starts and that it ends, either normally or
 * with a failure.
 */
package com.brivezo.media;

import android.media.MediaPlayer;

public interface IOnPlayListener {
	/**
	 * 开始播放语音
	 */
	public void onStartPlay(MediaPlayer player);
	
	/**
	 * 正常播放完成
	 */
	public void onCompletePlay(MediaPlayer player,boolean isNormal);

}

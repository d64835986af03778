/*
 * Callbacks a player uses to report that playback starts and how it ended.
 */
package com.example.mymp3lame.media;

import android.media.MediaPlayer;

public interface IOnPlayListener {
	/** 播放开始 */
	void onStartPlay(MediaPlayer mp);

	/** 播放完成 */
	void onCompletePlay(MediaPlayer mp, boolean isNormalComplete);
}

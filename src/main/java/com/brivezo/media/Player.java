/*
 * Plays one audio source at a time through a single MediaPlayer, either from a file path with
 * blocking preparation or from a Uri with asynchronous preparation. Before playback it can switch
 * AudioManager to in-call mode, and stopPlay restores normal mode after releasing the player. This
 * class is registered as the player's completion and error listener, and both callbacks go through
 * stopPlay, which releases mPlayer and sets it to null; each startPlay creates a new one when it
 * is null. The isPlaying and isPause flags track state, and an optional IOnPlayListener is told of
 * each start and of each completion, with a success flag.
 */
package com.brivezo.media;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;

/**
 * 播放器，支持url和Uri
 * 
 */
public final class Player implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {

	/**
	 * Its only value selects earpiece routing in setAudioMode; a null mode leaves the system audio
	 * mode untouched when playback starts.
	 */
	public enum AudioMode {
		ModeInCall
	}

	private MediaPlayer mPlayer;
	private Context mContext;

	private AudioMode audioMode;
	private AudioManager audioManager;

	/**
	 * Every method here except setPlaying that sets one of these flags true sets the other false,
	 * and stopPlay and releasePlay clear both.
	 */
	private boolean isPause;
	private boolean isPlaying;
	private IOnPlayListener mOnPlayerListener;

	public Player(Context context) {
		this(context, null);
	}

	public Player(Context context, AudioMode audioMode) {
		mContext = context;
		this.audioMode = audioMode;
		audioManager = (AudioManager) context
				.getSystemService(Context.AUDIO_SERVICE);
		this.initMediaPlayer();
	}

	private void initMediaPlayer() {
		mPlayer = new MediaPlayer();
		mPlayer.setOnErrorListener(this);
		mPlayer.setOnCompletionListener(this);
	}

	/**
	 * 按照文件路径开始播放音频。播放管理器并非以Service形式存在，所以请了解其实质是在主线程上播放音频。
	 * 
	 * @param url
	 *            文件路径
	 */
	public void startPlay(String url) {
		if (url == null || url.length() == 0) {
			return;
		}

		// A paused player also counts as active, so it is released and a fresh MediaPlayer is
		// created below, because setDataSource needs a player in its idle state.
		if (isPlaying || isPause) {
			stopPlay();
		}

		try {
			setAudioMode();

			if (mPlayer == null)
				initMediaPlayer();

			mPlayer.setDataSource(url);
			// prepare() blocks the calling thread until the source is ready, so a slow or large
			// file delays the caller.
			mPlayer.prepare();
			mPlayer.start();

			isPlaying = true;
			isPause = false;

			Logger.i("start play, filePath: " + url);

			if (mOnPlayerListener != null) {
				mOnPlayerListener.onStartPlay(mPlayer);
			}
		} catch (Exception e) {
			Logger.e("prepare() failed. exception: " + e.getMessage());
			if (mPlayer != null) {
				// reset() returns the player to its idle state so the same instance can take a new
				// data source on the next call.
				mPlayer.reset();
			}
			isPlaying = false;
			isPause = false;

			resetAudioModeNormal();

			if (mOnPlayerListener != null) {
				mOnPlayerListener.onCompletePlay(mPlayer, false);
			}
		}
	}

	private void setAudioMode() {
		if (audioMode != null && audioManager != null) {
			if (audioMode == AudioMode.ModeInCall) {
				// Turning the speaker off and setting MODE_IN_CALL sends playback to the earpiece.
				audioManager.setSpeakerphoneOn(false);
				audioManager.setMode(AudioManager.MODE_IN_CALL);
			}
		}
	}

	private void resetAudioModeNormal() {
		if (audioManager != null && mContext != null) {
			audioManager.setMode(AudioManager.MODE_NORMAL);
		}
	}

	/**
	 * 确定当前是否为播放状态（同步使用，当controller完全控制播放器的时候）。
	 * @param isPlaying
	 */
	public void setPlaying(boolean isPlaying){
		// Needed when the caller passes its own OnPreparedListener to startPlay(Uri, listener),
		// because then nothing in this class sets isPlaying true.
		this.isPlaying = isPlaying;
	}

	/**
	 * 按照Uri资源开始播放音频。播放管理器并非以Service形式存在，所以请了解其实质是在主线程上播放音频。
	 * 
	 * @param uri
	 */
	public void startPlay(Uri uri) {
		this.startPlay(uri, new MediaPlayer.OnPreparedListener() {
			@Override
			public void onPrepared(MediaPlayer mp) {
				// Runs once asynchronous preparation finishes, so isPlaying stays false between
				// startPlay(uri) returning and this callback.
				mPlayer.start();

				isPlaying = true;
				isPause = false;
			}
		});
	}
	
	/**
	 * 按照Uri资源开始播放音频。播放管理器并非以Service形式存在，所以请了解其实质是在主线程上播放音频。
	 * 
	 * @param uri
	 * @param listener
	 */
	public void startPlay(Uri uri, MediaPlayer.OnPreparedListener listener) {
	
		isPause = false;
		
		if (uri == null) {
			return;
		}

		if (isPlaying) {
			stopPlay();
		}

		try {
			setAudioMode();

			if (mPlayer == null)
				initMediaPlayer();

			mPlayer.setDataSource(mContext, uri);
			// prepareAsync returns at once; the listener set on the next line starts playback
			// later, so onStartPlay below fires before any sound plays.
			mPlayer.prepareAsync();

			mPlayer.setOnPreparedListener(listener);

			Logger.i("start play, Uri: " + uri.toString());

			if (mOnPlayerListener != null) {
				mOnPlayerListener.onStartPlay(mPlayer);
			}
		} catch (Exception e) {
			Logger.e("prepare() failed. exception: " + e.getMessage());
			Logger.i("start play, Uri: " + uri.toString());
			isPlaying = false;
			isPause = false;

			resetAudioModeNormal();

			if (mOnPlayerListener != null) {
				mOnPlayerListener.onCompletePlay(mPlayer, false);
			}
		}
	}

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		Logger.i("onError.");
		stopPlay();
		if (mOnPlayerListener != null) {
			mOnPlayerListener.onCompletePlay(mp, false);
		}
		// Returning true marks the error as handled, so MediaPlayer does not also call
		// onCompletion and the listener hears of the failure once, with false.
		return true;
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		Logger.i("onCompletion.");
		// stopPlay releases mPlayer and sets it to null, yet the listener still receives the
		// released instance mp.
		stopPlay();
		if (mOnPlayerListener != null) {
			mOnPlayerListener.onCompletePlay(mp, true);
		}
	}

	/**
	 * Requires a live player: after stopPlay or releasePlay, mPlayer stays null until the next
	 * startPlay.
	 */
	public int getCurrentPosition() {
		return mPlayer.getCurrentPosition();
	}

	public void seekTo(int msec) {
		mPlayer.seekTo(msec);
	}

	public long getDuration() {
		return mPlayer.getDuration();
	}

	/**
	 * 停止播放
	 */
	public void stopPlay() {
		isPlaying = false;
		isPause = false;

		// The player is released before the audio mode is reset; the same order runs on
		// completion, on error and on an explicit stop.
		releasePlay();
		resetAudioModeNormal();
	}
	
	/**
	 * 暂停播放
	 */
	public void pause() {
		// Only a playing player is paused; calling this while paused or stopped does nothing.
		if (isPlaying) {
			mPlayer.pause();
			isPause = true;
			isPlaying = false;
		}
	}
	
	/**
	 * 开始播放
	 */
	public void start() {
		restart();
	}

	/**
	 * 重新开始播放
	 */
	public void restart() {
		// Resumes only from a pause; after stopPlay the player is gone and a new startPlay is
		// needed.
		if (isPause) {
			mPlayer.start();
			isPlaying = true;
			isPause = false;
		}
	}

	/**
	 * 释放资源
	 */
	public void releasePlay() {
		if (mPlayer != null) {
			mPlayer.release();
			mPlayer = null;
		}

		isPlaying = false;
		isPause = false;
	}

	public boolean isPause() {
		return isPause;
	}

	public boolean isPlaying() {
		return isPlaying;
	}

	public void setIOnPlayListener(IOnPlayListener onPlayListener) {
		this.mOnPlayerListener = onPlayListener;
	}
}

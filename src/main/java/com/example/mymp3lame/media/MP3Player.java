/*
 * Plays one audio file or URI at a time with a MediaPlayer on which it registers itself as the
 * error, completion, buffering and prepared listener. startPlay resets the player and prepares it
 * asynchronously; onPrepared then starts playback and notifies the optional IOnMediaPlayListener.
 * Stop, completion and error all release the player and set it to null, so the next startPlay
 * builds a new one. The IOnPlayListener hears onStartPlay before the source is set, then
 * onCompletePlay with true for a stop or normal end and false for a failure.
 */
package com.example.mymp3lame.media;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;

/**
 * Performs audio play operations using {@link MediaPlayer}.
 */
public class MP3Player implements MediaPlayer.OnErrorListener, MediaPlayer.OnCompletionListener,
        MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnPreparedListener {
    private MediaPlayer mPlayer;
    private boolean isPaused;
    private boolean isStopped;
    private IOnPlayListener mOnPlayerListener;
    private IOnMediaPlayListener mOnMediaPlayListener;

    public MP3Player() {
        initMediaPlayer();
    }

    private void initMediaPlayer() {
        mPlayer = new MediaPlayer();
        mPlayer.setOnErrorListener(this);
        mPlayer.setOnCompletionListener(this);
        mPlayer.setOnBufferingUpdateListener(this);
        mPlayer.setOnPreparedListener(this);
    }

    /**
     * A null or blank path is ignored without any callback.
     */
    public void startPlay(Context context, String filePath) {
        if (filePath == null || filePath.trim().length() == 0) {
            return;
        }

        // 如果前面正在播放,则先停止播放
        if (mPlayer != null && mPlayer.isPlaying()) {
            // Stopping releases and nulls the player, so the block below recreates it; the
            // listener gets onCompletePlay with true and a null player.
            stopPlay();
        }

        try {
            if (mPlayer == null) {
                initMediaPlayer();
            }
            // reset returns a reused player to the idle state that setDataSource requires.
            mPlayer.reset();
            if (mOnPlayerListener != null) {
                mOnPlayerListener.onStartPlay(mPlayer);
            }

            mPlayer.setDataSource(context, Uri.parse(filePath));
            // Preparation finishes later in onPrepared; errors raised during it arrive through
            // onError.
            mPlayer.prepareAsync();

            isPaused = false;
            isStopped = false;
            Logger.i("start play, URL: " + filePath);
        } catch (Exception e) {
            // A failure here reports an abnormal end but leaves isPaused and isStopped unchanged.
            Logger.e("prepare() failed. exception: " + e.getMessage());
            if (mOnPlayerListener != null) {
                mOnPlayerListener.onCompletePlay(mPlayer, false);
            }
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        try {
            // The prepared listener below is notified even when start fails.
            mPlayer.start();
        } catch (Exception e) {
            Logger.e("start() failed. exception: " + e.getMessage());
            if (mOnPlayerListener != null) {
                mOnPlayerListener.onCompletePlay(mPlayer, false);
            }
        }
        if (mOnMediaPlayListener != null) {
            mOnMediaPlayListener.onPrepared();
        }
    }

    public void pause() {
        if (mPlayer != null && mPlayer.isPlaying()) {
            mPlayer.pause();
            isPaused = true;
        }
    }

    /**
     * Only null is checked; MediaPlayer.start on a paused player resumes from the paused position.
     */
    public void restart() {
        if (mPlayer != null) {
            mPlayer.start();
            isPaused = false;
        }
    }

    public void stopPlay() {
        // The release runs before the callback, so the listener receives null as the player.
        releasePlay();
        isStopped = true;
        if (mOnPlayerListener != null) {
            mOnPlayerListener.onCompletePlay(mPlayer, true);
        }
    }

    private void releasePlay() {
        if (mPlayer != null) {
            // stop throws IllegalStateException in states such as idle; it is logged so release
            // still runs.
            try {
                mPlayer.stop();
            } catch (IllegalStateException e) {
                Logger.e("stop() failed. exception: " + e.getMessage());
            }
            mPlayer.release();
            mPlayer = null;
        }
    }

    public boolean isPlaying() {
        return mPlayer != null ? mPlayer.isPlaying() : false;
    }

    public boolean isPaused() {
        return isPaused;
    }

    public boolean isStopped() {
        return isStopped;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        Logger.i("onError.");
        releasePlay();
        isStopped = true;
        if (mOnPlayerListener != null) {
            mOnPlayerListener.onCompletePlay(mp, false);
        }
        // Returning true marks the error as handled, so MediaPlayer does not also call
        // onCompletion.
        return true;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        Logger.i("onCompletion.");
        releasePlay();
        isStopped = true;
        if (mOnPlayerListener != null) {
            mOnPlayerListener.onCompletePlay(mp, true);
        }
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        Logger.i("buffer update ------ " + percent);
        // At 100 percent the listener detaches itself, ending further buffering logs for this
        // player.
        if (percent == 100) {
            mp.setOnBufferingUpdateListener(null);
        }
    }

    public void setIOnPlayListener(IOnPlayListener onPlayListener) {
        this.mOnPlayerListener = onPlayListener;
    }

    public void setIOnMediaPlayListener(IOnMediaPlayListener onPlayListener) {
        this.mOnMediaPlayListener = onPlayListener;
    }

    public interface IOnMediaPlayListener {

        void onPrepared();

    }
}

/*
 * Wraps a single MediaPlayer that lives from play to stop. play releases any previous player, then
 * creates and prepares a new one asynchronously, and the prepared callback seeks and starts it.
 * mPlayer and mPrepared are shared by all methods, and the control methods do nothing until the
 * current player is prepared. stop releases the player rather than pausing it, so after stop only
 * a new play makes sound. Listeners are read when each callback fires, so listeners set after play
 * still take effect.
 */
package com.drabelix.android.utils;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.Log;

/**
 * Plays one sound at a time from a Uri (a file or a web address): a new play stops the previous
 * one. The source is prepared in the background and starts when ready, at the given position.
 */
public class AsyncPlayer {

    private final String mTag;
    private MediaPlayer mPlayer;
    /**
     * True only once the current player has finished preparing; the control methods check it
     * because those MediaPlayer calls are invalid before preparation.
     */
    private boolean mPrepared;
    private IOnPlayListener mOnPlayListener;
    private OnCompletionListener mOnCompletionListener;

    public AsyncPlayer(String tag) {
        mTag = tag != null ? tag : "AsyncPlayer";
    }

    public void play(Context context, Uri uri, boolean looping, int stream) {
        play(context, uri, looping, stream, 0);
    }

    /**
     * @param startMs the position, in milliseconds, to start from
     */
    public void play(Context context, Uri uri, boolean looping, int stream, final int startMs) {
        stop();
        final MediaPlayer player = new MediaPlayer();
        mPlayer = player;
        mPrepared = false;
        if (mOnPlayListener != null) {
            // The listener gets the new player before its data source is set or preparation
            // begins.
            mOnPlayListener.OnBackMediaPlayer(player);
        }
        try {
            player.setAudioStreamType(stream);
            player.setDataSource(context, uri);
            player.setLooping(looping);
            player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    // A prepare that finishes for a player already replaced by a later play or
                    // stop is ignored, so only the newest sound starts.
                    if (mp != mPlayer) {
                        return;
                    }
                    mPrepared = true;
                    // A start position of 0 or less plays from the beginning without seeking.
                    if (startMs > 0) {
                        mp.seekTo(startMs);
                    }
                    mp.start();
                    if (mOnPlayListener != null) {
                        mOnPlayListener.OnPrepared();
                    }
                }
            });
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    if (mOnCompletionListener != null) {
                        mOnCompletionListener.onCompletion(mp);
                    }
                    if (mOnPlayListener != null) {
                        mOnPlayListener.onCompletion();
                    }
                }
            });
            player.prepareAsync();
        } catch (Exception e) {
            Log.w(mTag, "can't play " + uri, e);
            // Any setup failure, such as an unreadable source, releases the half-built player and
            // resets the fields to no player.
            stop();
        }
    }

    public void stop() {
        if (mPlayer != null) {
            try {
                // Releasing rather than stopping frees the player's resources at once; the object
                // can't be reused afterwards.
                mPlayer.release();
            } catch (Exception e) {
                Log.w(mTag, "release failed", e);
            }
            mPlayer = null;
            mPrepared = false;
        }
    }

    public void pause() {
        if (mPlayer != null && mPrepared && mPlayer.isPlaying()) {
            mPlayer.pause();
        }
    }

    public void start() {
        if (mPlayer != null && mPrepared) {
            mPlayer.start();
        }
    }

    /** Goes on from where the sound was paused. */
    public void continuePlay() {
        start();
    }

    public boolean isPlaying() {
        return mPlayer != null && mPrepared && mPlayer.isPlaying();
    }

    public int getCurrentPosition() {
        // With no player, or before preparation ends, position and duration read as 0.
        return mPlayer != null && mPrepared ? mPlayer.getCurrentPosition() : 0;
    }

    public int getDuration() {
        return mPlayer != null && mPrepared ? mPlayer.getDuration() : 0;
    }

    public void seekTo(int ms) {
        if (mPlayer != null && mPrepared) {
            mPlayer.seekTo(ms);
        }
    }

    public void setLooping(boolean looping) {
        if (mPlayer != null) {
            mPlayer.setLooping(looping);
        }
    }

    public void setIOnPlayListener(IOnPlayListener listener) {
        mOnPlayListener = listener;
    }

    public void setOnCompletionListener(OnCompletionListener listener) {
        mOnCompletionListener = listener;
    }

    public interface IOnPlayListener {
        void onCompletion();

        void OnPrepared();

        /** Hands back the MediaPlayer a play has just made. */
        void OnBackMediaPlayer(MediaPlayer mediaPlayer);
    }

    public interface OnCompletionListener {
        void onCompletion(MediaPlayer mediaPlayer);
    }
}

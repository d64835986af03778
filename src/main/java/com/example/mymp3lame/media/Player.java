package com.example.mymp3lame.media;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;

public final class Player implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {
    private Context mContext;
    private MediaPlayer mPlayer;
    private IOnPlayListener mOnPlayerListener;

    private AudioMode audioMode;
    private AudioManager audioManager;

    private boolean isPlaying;
    private boolean isPause;// 是否暂停

    public Player(Context context) {
        this(context, null);
    }

    public Player(Context context, AudioMode audioMode) {
        mContext = context;
        this.audioMode = audioMode;
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        initMediaPlayer();
    }

    private void initMediaPlayer() {
        mPlayer = new MediaPlayer();
        mPlayer.setOnErrorListener(this);
        mPlayer.setOnCompletionListener(this);
    }

    public void startPlay(final String filePath) {
        if (filePath == null || filePath.length() == 0) {
            return;
        }
        // A playing or paused track is stopped first; stopPlay() releases the MediaPlayer, so the
        // null check below builds a new one.
        if (isPlaying || isPause) {
            stopPlay();
        }
        try {
            // After invoked reset() or construct() of player when player is
            // idled, next lifecycle stage is Initialized.
            setAudioMode();
            if (mPlayer == null) {
                initMediaPlayer();
            }
            // Synchronous prepare blocks the caller until the file is ready.
            mPlayer.setDataSource(filePath);
            // After invoked setDataSource() when player is Initialized, next
            // lifecycle stage is Prepared. Make the player enter Preparing
            // state;
            // next lifecycle stage will be Prepared after prepare() call back.
            mPlayer.prepare();
            // After invoked prepare() when player is Prepared, next lifecycle
            // stage is Started.
            mPlayer.start();
            isPlaying = true;
            isPause = false;
            Logger.i("start play, filePath: " + filePath);
            // After invoked start() when player is Started, the state is
            // Started;
            // Make player state stay at Started state; This can be done by
            // calling start(), pause() or seekTo() methods;
            // To stop the MediaPlayer, stop() should be called;
            if (mOnPlayerListener != null) {
                mOnPlayerListener.onStartPlay(mPlayer);
            }
        } catch (Exception e) {
            Logger.e("prepare() failed. exception: " + e.getMessage());
            if (mPlayer != null) {
                mPlayer.reset();
            }
            isPlaying = false;
            isPause = false;
            resetAudioModeNormal();
            if (mOnPlayerListener != null) {
                // Failure is reported through the same callback as completion, with success false.
                mOnPlayerListener.onCompletePlay(mPlayer, false);
            }
        }
    }

    private void setAudioMode() {
        if (audioMode != null && audioManager != null) {
            // Only ModeInCall changes routing: speaker off, call mode; resetAudioModeNormal()
            // undoes it on stop or failure.
            switch (audioMode) {
                case ModeInCall:
                    audioManager.setSpeakerphoneOn(false);
                    audioManager.setMode(AudioManager.MODE_IN_CALL);
                    break;
            }
        }
    }

    private void resetAudioModeNormal() {
        if (audioManager != null && mContext != null) {
            audioManager.setMode(AudioManager.MODE_NORMAL);
        }
    }

    public void setPlaying(boolean isPlaying) {
        this.isPlaying = isPlaying;
    }

    public void startPlay(final Uri uri) {
        startPlay(uri, new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // Uses the field, not mp, so it relies on the player not having been replaced
                // before preparation finishes.
                mPlayer.start();
                isPlaying = true;
                isPause = false;
            }
        });
    }

    public void startPlay(final Uri uri, MediaPlayer.OnPreparedListener onPreparedListener) {
        // isPlaying is only set once preparation completes, so a second call before then does not
        // stop the first player.
        isPause = false;
        if (uri == null) {
            return;
        }
        if (isPlaying) {
            stopPlay();
        }
        try {
            // After invoked reset() or construct() of player when player is
            // idled, next lifecycle stage is Initialized.
            setAudioMode();
            if (mPlayer == null) {
                initMediaPlayer();
            }
            mPlayer.setDataSource(mContext, uri);
            // Prepare asynchronously; playback is started by the prepared listener.
            mPlayer.prepareAsync();
            // Set after prepareAsync(); the listener must be in place before the asynchronous
            // prepare finishes.
            mPlayer.setOnPreparedListener(onPreparedListener);
            Logger.i("start play, Uri: " + uri.toString());

            if (mOnPlayerListener != null) {
                // Called before playback actually starts; it begins in the prepared listener.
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
        // Returning true marks the error handled, so MediaPlayer does not also call onCompletion.
        return true;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        Logger.i("onCompletion.");
        stopPlay();
        if (mOnPlayerListener != null) {
            mOnPlayerListener.onCompletePlay(mp, true);
        }

    }

    public int getCurrentPosition() {
        // After stopPlay() or releasePlay() mPlayer is null, so these accessors throw until
        // playback starts again.
        return mPlayer.getCurrentPosition();
    }

    public void seekTo(int millis) {
        mPlayer.seekTo(millis);
    }

    public long getDuration() {
        return mPlayer.getDuration();
    }

    /**
     * Releasing the player means the next startPlay always creates a new MediaPlayer.
     */
    public void stopPlay() {
        isPlaying = false;
        isPause = false;
        releasePlay();
        resetAudioModeNormal();
    }

    // 暂停
    public void pause() {
        if (isPlaying) {
            mPlayer.pause();
            isPause = true;
            isPlaying = false;
        }
    }

    // 启动
    public void start() {
        restart();
    }

    // 重新启动
    public void restart() {
        // Resumes only from a pause made by pause(); after stop or completion it does nothing.
        if (isPause) {
            mPlayer.start();
            isPlaying = true;
            isPause = false;
        }
    }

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

    public void setIOnPlayListener(IOnPlayListener playListener) {
        mOnPlayerListener = playListener;
    }

    public enum AudioMode {
        ModeInCall;
    }
}

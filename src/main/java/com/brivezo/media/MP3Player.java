/*
 * Plays a file or URL through one MediaPlayer, which prepares asynchronously and starts in
 * onPrepared. Every stop, completion or error releases and drops the player, and the next
 * startPlay creates a new one. IOnPlayListener hears about the start and the end, with a flag for
 * a normal or failed end, while IOnMediaPlayListener hears only that preparation finished.
 * isPaused and isStopped are flags set by these paths and are never read back from the player.
 */
package com.brivezo.media;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;

public class MP3Player implements MediaPlayer.OnErrorListener, 
		MediaPlayer.OnCompletionListener, 
		MediaPlayer.OnBufferingUpdateListener,
		MediaPlayer.OnPreparedListener {
	private boolean isPaused;
	private boolean isStopped;
	
	private MediaPlayer mPlayer;
	private IOnPlayListener mOnPlayerListener;
    private IOnMediaPlayListener mOnMediaPlayListener;
	
	public MP3Player(){
        initMediaPlayer();
	}

    private void initMediaPlayer() {
        mPlayer = new MediaPlayer();
        mPlayer.setOnErrorListener(this);
        mPlayer.setOnCompletionListener(this);
        mPlayer.setOnBufferingUpdateListener(this);
        mPlayer.setOnPreparedListener(this);
    }
	
	public void startPlay(Context context, String filePath) {
		if(filePath==null || filePath.trim().length()==0){
			return;
		}
		
		// Stopping an active playback here also fires onCompletePlay as normal for it, before the
		// new one begins.
		if(mPlayer!=null && mPlayer.isPlaying()){
			stopPlay();
		}
		
		try {
            if (mPlayer == null) {
                initMediaPlayer();
            }
            // reset puts a reused player back in the idle state, where setDataSource is allowed.
            mPlayer.reset();

			if(mOnPlayerListener!=null){
				mOnPlayerListener.onStartPlay(mPlayer);
			}

            mPlayer.setDataSource(context, Uri.parse(filePath));

            // prepareAsync returns at once; playback begins in onPrepared, and errors arrive in
            // onError.
            mPlayer.prepareAsync();

            isPaused = false;
            isStopped = false;
            Logger.i("start play, URL: " + filePath);
		} catch (Exception e) {
			 Logger.e("prepare() failed. exception: "+e.getMessage());
			if(mOnPlayerListener!=null){
				// Synchronous setup failures are reported as an abnormal end.
				mOnPlayerListener.onCompletePlay(mPlayer,false);
			}
		}
	}

    @Override
    public void onPrepared(MediaPlayer mp) {
        try {
            mPlayer.start();
        } catch (Exception e) {
            Logger.e("start() failed. exception: "+e.getMessage());
            if(mOnPlayerListener!=null){
                mOnPlayerListener.onCompletePlay(mPlayer,false);
            }
        }

        // onPrepared is fired even when start() failed.
        if (mOnMediaPlayListener != null) {
            mOnMediaPlayListener.onPrepared();
        }
    }

    public void pause(){
		if(mPlayer!=null && mPlayer.isPlaying()){
			mPlayer.pause();
            isPaused = true;
		}
	}
	
	/**
	 * Checks only that a player exists, not that it was paused.
	 */
	public void restart(){
		if(mPlayer!=null){
			mPlayer.start();
            isPaused = false;
		}
	}
	
	public void stopPlay(){
		releasePlay();
        isStopped = true;
        if(mOnPlayerListener!=null){
            // releasePlay has already set mPlayer to null, so the listener receives null as the
            // player.
            mOnPlayerListener.onCompletePlay(mPlayer,true);
        }
	}
	
	private void releasePlay(){
		if(mPlayer!=null){
			try {
				// stop throws IllegalStateException if the player never reached a prepared or
				// started state; the exception is logged, so release still happens.
				mPlayer.stop();
			} catch (IllegalStateException e) {
				Logger.e("stop() failed. exception: "+e.getMessage());
			}
			mPlayer.release();
			mPlayer = null;
		}
	}

    /**
     * 是否处于播放状态
     */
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
		if(mOnPlayerListener!=null){
			mOnPlayerListener.onCompletePlay(mp,false);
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
		if(mOnPlayerListener!=null){
			mOnPlayerListener.onCompletePlay(mp,true);
		}
	}

	@Override
	public void onBufferingUpdate(MediaPlayer mp, int percent) {
		Logger.i("buffer update ------ " + percent);
		if(percent==100){
			// At 100 percent the listener is removed, which ends further buffering callbacks.
			mp.setOnBufferingUpdateListener(null);
		}
	}
	
	public void setIOnPlayListener(IOnPlayListener l){
		mOnPlayerListener = l;
	}

    public void setIOnMediaPlayListener(IOnMediaPlayListener l){
        mOnMediaPlayListener = l;
    }

    /**
     * Told once asynchronous preparation has finished.
     */
    public interface IOnMediaPlayListener {
        void onPrepared();
    }
}

/*
 * Streams a URL through StreamingMediaPlayer and pauses or resumes the MediaPlayer that it
 * exposes.
 */
package com.brivezo.media;

import android.content.Context;

public class MP3StreamPlayer {
	
	private StreamingMediaPlayer audioStreamer; 
	
	public MP3StreamPlayer(Context ctx){
        if (audioStreamer != null) {
            audioStreamer.interrupt();
        }
       audioStreamer=new StreamingMediaPlayer(ctx);
	}

	
	public void pause(){
		if(audioStreamer.getMediaPlayer().isPlaying()){
			audioStreamer.getMediaPlayer().pause();
		}
	}
	/**
	 * Unlike pause, this calls start without checking the player's state.
	 */
	public void restart(){
		audioStreamer.getMediaPlayer().start();
	}
	
	public void start(String url){
		// The two numbers are passed to startStreaming unchanged.
		audioStreamer.startStreaming(url, 5208, 216);
	}

}

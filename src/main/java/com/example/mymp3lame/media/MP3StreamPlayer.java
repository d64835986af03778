/*
 * Wraps one StreamingMediaPlayer per instance: start passes it a URL to stream with two fixed
 * numbers, and pause and restart act directly on its MediaPlayer.
 */
package com.example.mymp3lame.media;

import android.content.Context;

public class MP3StreamPlayer {
    private StreamingMediaPlayer audioStreamer;

    public MP3StreamPlayer(Context mContext) {
        if (audioStreamer != null) {
            audioStreamer.interrupt();
        }
        audioStreamer = new StreamingMediaPlayer(mContext);
    }

    public void pause() {
        // Pauses only while playing; restart calls start without checking state.
        if (audioStreamer.getMediaPlayer().isPlaying()) {
            audioStreamer.getMediaPlayer().pause();
        }
    }

    public void restart() {
        audioStreamer.getMediaPlayer().start();
    }

    public void start(String mAudioUrl) {
        audioStreamer.startStreaming(mAudioUrl, 5208, 216);
    }
}

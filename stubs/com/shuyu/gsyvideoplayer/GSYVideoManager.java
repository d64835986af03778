// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer): the manager of the one player playing at a time.
package com.shuyu.gsyvideoplayer;

import android.app.Activity;

import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

public class GSYVideoManager {

    private static final GSYVideoManager INSTANCE = new GSYVideoManager();

    private GSYVideoPlayer current;
    private boolean needMute;

    public static GSYVideoManager instance() {
        return INSTANCE;
    }

    public void setCurrentPlayer(GSYVideoPlayer player) {
        if (current != null && current != player) {
            current.release();
        }
        current = player;
    }

    public void clearCurrentPlayer(GSYVideoPlayer player) {
        if (current == player) {
            current = null;
        }
    }

    /** The list position of the playing video, -1 when none plays. */
    public int getPlayPosition() {
        return current == null ? -1 : current.getPlayPosition();
    }

    /** The tag of the playing video's list, "" when none plays. */
    public String getPlayTag() {
        return current == null ? "" : current.getPlayTag();
    }

    public void setNeedMute(boolean needMute) {
        this.needMute = needMute;
    }

    public boolean isNeedMute() {
        return needMute;
    }

    public void seekTo(long position) {
        if (current != null) {
            current.seekTo(position);
        }
    }

    public void start() {
        if (current != null) {
            current.onVideoResume();
        }
    }

    public static void onPause() {
        if (INSTANCE.current != null) {
            INSTANCE.current.onVideoPause();
        }
    }

    public static void onResume(boolean seek) {
        if (INSTANCE.current != null) {
            INSTANCE.current.onVideoResume();
        }
    }

    public static void releaseAllVideos() {
        if (INSTANCE.current != null) {
            INSTANCE.current.release();
        }
    }

    /**
     * The activity is ignored: only the current player's flag is checked, where the library looks
     * for a fullscreen player view in the activity's window.
     */
    public static boolean isFullState(Activity activity) {
        return INSTANCE.current != null && INSTANCE.current.isIfCurrentIsFullscreen();
    }
}

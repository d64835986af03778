/* Stand-in for the PLDroid player's IMediaController (Qiniu PLDroidPlayer): the controls a video view shows and hides. */
package com.pili.pldroid.player;

import android.view.View;

public interface IMediaController {
    void setMediaPlayer(MediaPlayerControl player);

    void show();

    void show(int timeout);

    void hide();

    boolean isShowing();

    void setEnabled(boolean enabled);

    void setAnchorView(View view);

    /**
     * Empty here, unlike the library's, which declares the playback calls a controller makes.
     */
    interface MediaPlayerControl {
    }
}

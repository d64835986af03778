/* Stand-in for the PLDroid player's PLOnSeekCompleteListener (Qiniu PLDroidPlayer). */
package com.pili.pldroid.player;

public interface PLOnSeekCompleteListener {
    void onSeekComplete();
}

/* Stand-in for the PLDroid player's PLOnInfoListener (Qiniu PLDroidPlayer). */
package com.pili.pldroid.player;

public interface PLOnInfoListener {
    void onInfo(int what, int extra);
}

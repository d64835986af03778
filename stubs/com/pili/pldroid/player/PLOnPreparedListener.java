/* Stand-in for the PLDroid player's PLOnPreparedListener (Qiniu PLDroidPlayer). */
package com.pili.pldroid.player;

public interface PLOnPreparedListener {
    void onPrepared(int preparedTime);
}

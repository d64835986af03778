/* Stand-in for the PLDroid player's PLOnCompletionListener (Qiniu PLDroidPlayer). */
package com.pili.pldroid.player;

public interface PLOnCompletionListener {
    void onCompletion();
}

/* Stand-in for the PLDroid player's PLOnErrorListener (Qiniu PLDroidPlayer). */
package com.pili.pldroid.player;

public interface PLOnErrorListener {
    boolean onError(int errorCode);
}

/* Stand-in for the PLDroid player's AVOptions (Qiniu PLDroidPlayer): named integer options of a player. */
package com.pili.pldroid.player;

import java.util.HashMap;
import java.util.Map;

public class AVOptions {
    private final Map<String, Integer> mOptions = new HashMap<>();

    public void setInteger(String key, int value) {
        mOptions.put(key, value);
    }

}

// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer): the ijk decoder's settings (there is no decoder).
package com.shuyu.gsyvideoplayer.player;

public class IjkPlayerManager {

    private static int logLevel;

    public static void setLogLevel(int level) {
        logLevel = level;
    }
}

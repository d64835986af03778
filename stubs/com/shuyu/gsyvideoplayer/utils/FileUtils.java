// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer): the player's download folder.
package com.shuyu.gsyvideoplayer.utils;

import android.os.Environment;

public class FileUtils {

    public static String getPath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath() + "/GSYDownload";
    }
}

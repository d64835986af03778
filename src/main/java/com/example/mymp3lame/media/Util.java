/*
 * Builds file paths for recordings in a fixed folder on external storage and creates the folder on
 * demand.
 */
package com.example.mymp3lame.media;

import android.os.Environment;

import java.io.File;

public final class Util {
    private static final String DIRECTORY_NAME = "mp3lame/recorder";

    public static String getRecordUploadPath(String fileName) {
        return getSDDirectory() + fileName;
    }

    /**
     * Returns "" when storage is unmounted, so the path is then the bare file name; otherwise it
     * returns <root>/mp3lame/recorder/ with a trailing separator, so the name is appended
     * directly.
     */
    private static String getSDDirectory() {
        String sdDir = "";
        boolean sdCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED); // 判断sd卡是否存在
        if (sdCardExist) {
            sdDir = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator; // 获取根目录
            //录制文件保存路径
            sdDir += DIRECTORY_NAME + File.separator;

            File file = new File(sdDir);
            if (!file.exists()) {// 判断文件目录是否存在
                file.mkdirs();
            }
        }
        return sdDir;
    }
}

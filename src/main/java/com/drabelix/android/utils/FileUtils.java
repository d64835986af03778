/*
 * Reports and empties the app's internal and external cache folders, totalling them with
 * FileSizeUtil.sizeOf. Clearing also empties the image loader's memory cache, so a size read
 * afterwards counts only the files that could not be deleted.
 */
package com.drabelix.android.utils;

import android.content.Context;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.Locale;

/**
 * The size of the image cache and clearing it (the settings screen's "clear cache").
 */
public class FileUtils {

    /**
     * The size of the app's cache folders, as text such as "1.25MB".
     */
    public static String getFileCancheSize(Context context) {
        long size = FileSizeUtil.sizeOf(context.getCacheDir());
        // The external cache folder is null when shared storage is unavailable, and it is then
        // left out of the total.
        File external = context.getExternalCacheDir();
        if (external != null) {
            size += FileSizeUtil.sizeOf(external);
        }
        // Under 1024 the size is shown in whole bytes, so 512 gives "512B"; 1536 gives "1.50KB"
        // and 3 MiB gives "3.00MB". Locale.US keeps the decimal separator a dot.
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024 * 1024) {
            return String.format(Locale.US, "%.2fKB", size / 1024.0);
        }
        return String.format(Locale.US, "%.2fMB", size / (1024.0 * 1024.0));
    }

    /**
     * Drops the images held in memory and deletes the cached files.
     */
    public static void clearImageMemoryCache(Context context) {
        Glide.get(context).clearMemory();
        // Only the folders' contents are removed, and the cache folders themselves remain.
        deleteChildren(context.getCacheDir());
        deleteChildren(context.getExternalCacheDir());
    }

    private static void deleteChildren(File dir) {
        // A null folder (no external cache) and an unreadable one both end here without doing
        // anything.
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            // A folder is emptied before it is deleted because File.delete fails on a non-empty
            // folder. The delete results are ignored, so files that can't be removed stay without
            // notice.
            if (child.isDirectory()) {
                deleteChildren(child);
            }
            child.delete();
        }
    }
}

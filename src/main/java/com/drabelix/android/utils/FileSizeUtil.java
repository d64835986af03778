/*
 * Measures the bytes a path takes on disk, walking folders recursively, and scales the total into
 * bytes, KB, MB or GB in steps of 1024. getFileOrFilesSize is the entry point, and sizeOf is
 * package-visible so FileUtils can total the cache folders with it directly.
 */
package com.drabelix.android.utils;

import java.io.File;

/**
 * The size of a file, or of all files under a folder, in a chosen unit.
 */
public class FileSizeUtil {

    public static final int SIZETYPE_B = 1;
    public static final int SIZETYPE_KB = 2;
    public static final int SIZETYPE_MB = 3;
    public static final int SIZETYPE_GB = 4;

    /**
     * @param sizeType 1 bytes, 2 KB, 3 MB, 4 GB
     */
    public static double getFileOrFilesSize(String filePath, int sizeType) {
        // A null path counts as 0 bytes instead of throwing, so every unit then yields 0.0.
        long size = filePath == null ? 0 : sizeOf(new File(filePath));
        switch (sizeType) {
            case SIZETYPE_KB:
                return size / 1024.0;
            case SIZETYPE_MB:
                return size / (1024.0 * 1024.0);
            case SIZETYPE_GB:
                return size / (1024.0 * 1024.0 * 1024.0);
            // Any sizeType other than 2 to 4, SIZETYPE_B included, returns raw bytes; 1536 bytes
            // gives 1.5 with SIZETYPE_KB.
            default:
                return size;
        }
    }

    static long sizeOf(File file) {
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        // listFiles is null for a missing path or an unreadable folder, so either one counts as 0.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += sizeOf(child);
            }
        }
        return size;
    }
}

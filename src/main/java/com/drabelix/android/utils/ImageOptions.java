package com.drabelix.android.utils;

import android.graphics.Bitmap;

import com.brivezo.universalimageloader.core.DisplayImageOptions;
import com.brivezo.universalimageloader.core.display.RoundedBitmapDisplayer;

/**
 * Display options for the image loader of the older screens.
 */
public class ImageOptions {

    /** Round pictures (avatars), cached in memory and on disk. */
    public static DisplayImageOptions circleImageOption() {
        return new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .displayer(new RoundedBitmapDisplayer(1000))
                .build();
    }

    /** Pictures as they are, cached in memory and on disk. */
    public static DisplayImageOptions ImageOriginalOption() {
        return new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.ARGB_8888)
                .build();
    }
}

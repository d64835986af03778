/*
 * Builds display-option sets for the image loader, and each call returns a new options object. The
 * two sets differ only in whether the target view is cleared before a new image loads.
 */
package com.drabelix.android.utils;

import com.brivezo.universalimageloader.core.DisplayImageOptions;

/**
 * Display options for the image loader of the older screens.
 */
public class ImageOptions {

    /** Options for avatars: cached in memory and on disk, the view cleared before loading. */
    public static DisplayImageOptions circleImageOption() {
        // resetViewBeforeLoading keeps a reused view from showing its previous picture while the
        // new one loads.
        return new DisplayImageOptions.Builder()
                .cacheInMemory()
                .cacheOnDisc()
                .resetViewBeforeLoading()
                .build();
    }

    /** Options for pictures shown as they are: cached in memory and on disk. */
    public static DisplayImageOptions ImageOriginalOption() {
        return new DisplayImageOptions.Builder()
                .cacheInMemory()
                .cacheOnDisc()
                .build();
    }
}

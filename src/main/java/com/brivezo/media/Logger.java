/*
 * Static helpers that write verbose, info and error messages to the Android log under one fixed
 * tag.
 */
package com.brivezo.media;

import android.util.Log;

public final class Logger {
    private static final String TAG = "brivezo.media";
    
    public static void v(String msg) {
        Log.v(TAG, msg);
    }

    public static void i(String msg) {
        Log.i(TAG, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}

/*
 * Thin wrapper that sends verbose, info and error messages to Android's log under one fixed tag.
 */
package com.example.mymp3lame.media;

import android.util.Log;

public final class Logger {
    private static final String TAG = "mp3lame.media";

    public static void v(String s) {
        Log.v(TAG, s);
    }

    public static void i(String s) {
        Log.i(TAG, s);
    }
    
    public static void e(String s) {
        Log.e(TAG, s);
    }
}

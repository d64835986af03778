/*
 * Wraps one private SharedPreferences file in a lazily created, process-wide instance. Reads
 * return "" for a missing key. Writes use apply, so they reach the disk later but the next read
 * sees them at once.
 */
package com.drabelix.android.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The older screens' key-value settings.
 */
public class SharedPreferencesUtils {

    private static final String NAME = "shared_preferences_utils";
    private static SharedPreferencesUtils instance;

    private final SharedPreferences preferences;

    private SharedPreferencesUtils(Context context) {
        // Holding the application context instead of the caller's means the singleton keeps no
        // activity alive.
        preferences = context.getApplicationContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    /**
     * synchronized stops two threads from each making an instance; any context passed after the
     * first call is ignored.
     */
    public static synchronized SharedPreferencesUtils getInstance(Context context) {
        if (instance == null) {
            instance = new SharedPreferencesUtils(context);
        }
        return instance;
    }

    /** The saved text, or "" when nothing was saved under the key. */
    public String getData(String key) {
        return preferences.getString(key, "");
    }

    public void saveData(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    /**
     * Booleans share the key space with strings, and getData reads a boolean saved here with
     * getString, which throws ClassCastException.
     */
    public void savebooleanData(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }
}

/*
 * Checks the RECORD_AUDIO runtime permission, and when it is denied lets a screen open this app's
 * page in the system settings, where the user can grant it.
 */
package com.drabelix.android.utils;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.content.ContextCompat;

/**
 * Whether the app may record sound, and the way to the app's settings page to allow it.
 */
public class RecordStateUtil {

    public static boolean isHasPermission(Context context) {
        // ContextCompat gives one call that works on every API level; on versions that grant
        // permissions at install time it reports the manifest grant.
        return ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED;
    }

    /** Opens the system's detail page of this app, where its permissions are set. */
    public static void getAppDetailSettingIntent(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The "package" Uri names this app, so the settings screen opens on its own page instead
        // of the list of apps.
        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        // NEW_TASK lets a context that is not an activity, such as the application context, start
        // the settings screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}

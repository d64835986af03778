/*
 * Wraps the platform permission calls. The has-methods check a permission against the app-wide
 * context from Utils, and the access-methods show the system prompt for an activity. The answer
 * reaches that activity's onRequestPermissionsResult with the matching REQUEST_ code, so callers
 * check first, ask if needed and act in that callback.
 */
package com.drabelix.android.utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import me.goldze.mvvmhabit.utils.Utils;

/**
 * Checks and asks for the runtime permissions the screens need before they save, shoot or read
 * the phone state.
 */
public class AccessPermission {

    /**
     * These request codes tell the three prompts apart in the result callback.
     */
    public static final int REQUEST_WRITE = 1;
    public static final int REQUEST_CAMERA = 2;
    public static final int REQUEST_READ_PHONE_STATE = 3;

    public static boolean hasWritePermission() {
        return granted(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    public static boolean hasCameraPermission() {
        return granted(Manifest.permission.CAMERA);
    }

    public static boolean hasReadPhoneState() {
        return granted(Manifest.permission.READ_PHONE_STATE);
    }

    public static void accessWritePermission(Activity activity) {
        // Storage asks for write and read in one prompt, while hasWritePermission checks write
        // only.
        request(activity, REQUEST_WRITE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    public static void accessCameraPermission(Activity activity) {
        request(activity, REQUEST_CAMERA, Manifest.permission.CAMERA);
    }

    public static void accessReadPhoneState(Activity activity) {
        request(activity, REQUEST_READ_PHONE_STATE, Manifest.permission.READ_PHONE_STATE);
    }

    private static boolean granted(String permission) {
        return ContextCompat.checkSelfPermission(Utils.getContext(), permission) == PackageManager.PERMISSION_GRANTED;
    }

    private static void request(Activity activity, int requestCode, String... permissions) {
        // A null activity asks for nothing, so no result callback follows.
        if (activity != null) {
            ActivityCompat.requestPermissions(activity, permissions, requestCode);
        }
    }
}

/*
 * Detects whether the package in WEIXIN_PACKAGE is installed by asking the package manager for its
 * info, using the global context from mvvmhabit Utils so callers need no context.
 */
package com.drabelix.android.utils;

import android.content.pm.PackageManager;

import me.goldze.mvvmhabit.utils.Utils;

/**
 * Whether an app the sign-in needs is installed.
 */
public class IsInstallApp {

    private static final String WEIXIN_PACKAGE = "com.tencent.mm";

    public static boolean isWeixinAvilible() {
        try {
            Utils.getContext().getPackageManager().getPackageInfo(WEIXIN_PACKAGE, 0);
            // Getting here means the lookup succeeded; only NameNotFoundException counts as not
            // installed.
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}

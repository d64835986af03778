/*
 * Central place for navigation: it can launch any activity directly, and it runs exit and logout
 * flows. Each flow first confirms through a dialog, then opens LoginActivity with CLEAR_TOP and a
 * boolean extra that tells exit apart from returning home.
 */
package com.drabelix.android.ui;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.drabelix.android.core.UserManager;
import com.drabelix.android.ui.activity.LoginActivity;
import com.brivezo.dialog.DialogUtil;

/**
 * Activity跳转
 */
public final class ActivityCtrl {

    public static void gotoActivity(Context context, Class<? extends Activity> cls) {
        Intent intent = new Intent(context, cls);
        context.startActivity(intent);
    }

    public static void exitApp(final Activity activity) {
        DialogInterface.OnClickListener clickedOk = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                exit(activity);
            }
        };
        DialogUtil.showDialog(activity, "确定要退出应用吗？", "确定", clickedOk, "取消", null);
    }

    /**
     * First finishes the current activity, then opens LoginActivity with CLEAR_TOP and extra_exit
     * set to true.
     */
    private static void exit(Activity activity) {
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
        Intent intent = new Intent(activity, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("extra_exit", true);
        activity.startActivity(intent);
    }

    public static void showLogout(final Context context) {
        DialogInterface.OnClickListener clickedOk = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The user session is cleared before navigating, so the login screen opens with no
                // one signed in.
                UserManager.logout(context);
                logout(context);
            }
        };
        DialogUtil.showDialog(context, "确定要注销吗？", "确定", clickedOk, "取消", null);
    }

    public static void logout(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        // setFlags replaces any flags already on the intent, where exit adds to them. With
        // CLEAR_TOP, an existing LoginActivity in the task is brought forward and every activity
        // above it is finished.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("extra_nav_to_home", true);
        context.startActivity(intent);
    }

}

/*
 * Tracks the front activity with application lifecycle callbacks that the first getTopActivity
 * call registers. Activities created before that call stay unknown until one of them is resumed.
 * The latest created or resumed activity is held weakly and cleared when that same activity is
 * destroyed, so the result can be null.
 */
package com.drabelix.android.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;

import me.goldze.mvvmhabit.utils.Utils;

/**
 * The activity in front. It follows the activities from the first call on.
 */
public class TopActivityManager {

    /**
     * The weak reference keeps a finished activity from being held in memory; it starts empty.
     */
    private static WeakReference<Activity> top = new WeakReference<>(null);
    /**
     * Makes sure the callbacks are registered only once.
     */
    private static boolean registered;

    public static Activity getTopActivity() {
        if (!registered) {
            registered = true;
            ((Application) Utils.getContext().getApplicationContext()).registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                    top = new WeakReference<>(activity);
                }

                @Override
                public void onActivityStarted(Activity activity) {
                }

                @Override
                public void onActivityResumed(Activity activity) {
                    top = new WeakReference<>(activity);
                }

                @Override
                public void onActivityPaused(Activity activity) {
                }

                @Override
                public void onActivityStopped(Activity activity) {
                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                }

                @Override
                public void onActivityDestroyed(Activity activity) {
                    // Clears only when the tracked activity is the one destroyed, so destroying a
                    // background activity leaves the front one in place. Pausing or stopping
                    // clears nothing, so an activity in the background is still returned.
                    if (top.get() == activity) {
                        top = new WeakReference<>(null);
                    }
                }
            });
        }
        // Right after the first registration nothing has been recorded yet, so that first call
        // returns null.
        return top.get();
    }
}

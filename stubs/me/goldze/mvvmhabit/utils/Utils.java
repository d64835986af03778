// Stand-in for MVVMHabit (me.goldze.mvvmhabit, a customised fork): holds the application context, set once by the
// Application.
package me.goldze.mvvmhabit.utils;

import android.content.Context;

public final class Utils {
    private static Context context;

    private Utils() {
    }

    public static void init(Context context) {
        Utils.context = context.getApplicationContext();
    }

    public static Context getContext() {
        if (context == null) {
            throw new NullPointerException("call Utils.init(context) in the Application first");
        }
        return context;
    }
}

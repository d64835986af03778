package com.drabelix.android.utils;

import android.content.Context;

/**
 * Converts dp to pixels for the screen at hand.
 */
public class ResourceUtil {

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}

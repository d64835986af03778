/*
 * Converts dp to pixels by passing the context and value to ResourceUtil.dp2px.
 */
package com.drabelix.android.utils;

import android.content.Context;

import com.brivezo.util.ResourceUtil;

/**
 * dp to pixels for the screen at hand.
 */
public class SizeUtil {

    public static int Dp2Px(Context context, int dp) {
        return ResourceUtil.dp2px(context, dp);
    }
}

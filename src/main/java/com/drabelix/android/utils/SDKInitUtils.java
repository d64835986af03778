/*
 * Starts the push library first and then the verification library, both with the application-wide
 * context from mvvmhabit Utils, so it can be called from anywhere once that context exists.
 */
package com.drabelix.android.utils;

import android.content.Context;

import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jpush.android.api.JPushInterface;

import me.goldze.mvvmhabit.utils.Utils;

/**
 * Starts the push and one-tap sign-in services; run once the user has agreed to the privacy
 * policy.
 */
public class SDKInitUtils {

    public static void initSDK() {
        Context context = Utils.getContext();
        JPushInterface.init(context);
        JVerificationInterface.init(context);
    }
}

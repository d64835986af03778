/*
 * Initialises MobSDK with a fixed key and secret; ShareUtil calls init before every platform
 * lookup.
 */
package com.brivezo.social;

import android.content.Context;

import com.mob.MobSDK;

/**
 * 社交账户引入。
 *
 */
public final class SocialModule {

	public static void init(Context context) {
		MobSDK.init(context, "YOUR_MOB_APP_KEY", "YOUR_MOB_APP_SECRET");
	}
	
}

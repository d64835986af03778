package com.mob;

import android.content.Context;

/**
 * Stand-in for the MobSDK entry of ShareSDK (Mob's share service can't be had here): there is no
 * service to register with, so init has nothing to do.
 */
public final class MobSDK {

	private MobSDK() {
	}

	public static void init(Context context, String appKey, String appSecret) {
	}
}

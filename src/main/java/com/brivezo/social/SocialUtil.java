/*
 * Checks whether ShareSDK holds a valid authorization for the named platform, after initializing
 * SocialModule; an unknown platform gives false.
 */
package com.brivezo.social;

import android.content.Context;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;

/**
 * 社交平台工具
 */
public final class SocialUtil {

	private SocialUtil() {
	}

	/** 该平台的授权是否有效 */
	public static boolean isOAuthAvailable(Context context, String platformName) {
		SocialModule.init(context);
		Platform platform = ShareSDK.getPlatform(platformName);
		return platform != null && platform.isAuthValid();
	}
}

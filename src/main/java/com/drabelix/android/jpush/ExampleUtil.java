/*
 * Static helpers for push tags and aliases: a blank-string test, a character check and a
 * connectivity test.
 */
package com.drabelix.android.jpush;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * 极光推送的辅助方法：空串判断、别名/标签合法性、网络是否连接
 */
public class ExampleUtil {

	/** 别名和标签只能由字母、数字、下划线、汉字和 @!#$&*+=.| 组成 */
	private static final Pattern TAG_ALIAS = Pattern.compile("^[\\u4E00-\\u9FA50-9a-zA-Z_!@#$&*+=.|]+$");

	public static boolean isEmpty(String s) {
		// Null, "" and whitespace-only input such as "  " all return true.
		return TextUtils.isEmpty(s) || s.trim().length() == 0;
	}

	public static boolean isValidTagAndAlias(String s) {
		// Null gives false. The + quantifier also rejects "", and a space is outside the class, so
		// "a b" fails.
		return s != null && TAG_ALIAS.matcher(s).matches();
	}

	public static boolean isConnected(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A missing service and no active network both give false.
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}
}

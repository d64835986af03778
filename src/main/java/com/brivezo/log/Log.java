/*
 * Thin wrapper over android.util.Log: v, d and i print only when Configurators.isDebuggable() is
 * true, w and e always print, and the overloads without a tag use "brivezo". Messages pass through
 * String.valueOf, so a null message prints as "null" instead of failing.
 */
package com.brivezo.log;

import com.brivezo.core.Configurators;

/**
 * 日志输出，调试版本（manifest中debug为true）才输出debug/verbose/info日志，warn和error总是输出。
 */
public final class Log {

	private static final String DEFAULT_TAG = "brivezo";

	private Log() {
	}

	public static void v(String tag, String msg) {
		if (Configurators.isDebuggable()) android.util.Log.v(tag, String.valueOf(msg));
	}

	public static void d(String tag, String msg) {
		if (Configurators.isDebuggable()) android.util.Log.d(tag, String.valueOf(msg));
	}

	/** 输出对象的toString，如HttpResult */
	public static void i(String tag, Object msg) {
		if (Configurators.isDebuggable()) android.util.Log.i(tag, String.valueOf(msg));
	}

	public static void w(String tag, String msg) {
		android.util.Log.w(tag, String.valueOf(msg));
	}

	public static void w(String msg) {
		w(DEFAULT_TAG, msg);
	}

	public static void e(String tag, String msg) {
		android.util.Log.e(tag, String.valueOf(msg));
	}

	public static void e(String tag, String msg, Throwable tr) {
		android.util.Log.e(tag, String.valueOf(msg), tr);
	}

	public static void e(String msg) {
		e(DEFAULT_TAG, msg);
	}
}

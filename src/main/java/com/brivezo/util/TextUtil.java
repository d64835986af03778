/*
 * String helpers: empty checks, Context string lookup and formatting, extracting the text between
 * markers, and UTF-8 URL encoding.
 */
package com.brivezo.util;

import android.content.Context;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 字符串工具
 */
public final class TextUtil {

	private TextUtil() {
	}

	/** null或长度为0 */
	public static boolean isEmpty(CharSequence text) {
		return text == null || text.length() == 0;
	}

	public static String getString(Context context, int resId) {
		return context.getString(resId);
	}

	public static String formatString(Context context, int resId, Object arg) {
		return context.getString(resId, arg);
	}

	public static String formatStrings(Context context, int resId, Object... args) {
		return context.getString(resId, args);
	}

	/**
	 * 截取src中start之后、end之前的部分；end为空或找不到时截取到末尾，找不到start时返回空串。
	 */
	public static String getSubString(String src, String start, String end) {
		if (isEmpty(src) || start == null) {
			return "";
		}
		int from = src.indexOf(start);
		if (from < 0) {
			return "";
		}
		from += start.length();
		// The end marker is searched for only after the start marker. For src "a=1&b=2", start
		// "a=" and end "&" give "1", while start "b=" finds no later "&" and gives "2".
		int to = isEmpty(end) ? -1 : src.indexOf(end, from);
		return to < 0 ? src.substring(from) : src.substring(from, to);
	}

	/** URL编码（UTF-8），null编码为空串 */
	public static String encodeUTF8(String text) {
		if (text == null) {
			return "";
		}
		try {
			// URLEncoder uses form encoding, so a space becomes "+" rather than "%20".
			return URLEncoder.encode(text, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			return text;
		}
	}
}

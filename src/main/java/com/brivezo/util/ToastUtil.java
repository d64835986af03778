/*
 * Shows short or long toasts from text or a string resource, all through one private method.
 */
package com.brivezo.util;

import android.content.Context;
import android.widget.Toast;

public final class ToastUtil {

	private ToastUtil() {
	}

	public static void showShort(Context context, String text) {
		show(context, text, Toast.LENGTH_SHORT);
	}

	public static void showShort(Context context, int resId) {
		// The resource overloads call getString before show's null check, so they need a non-null
		// context.
		show(context, context.getString(resId), Toast.LENGTH_SHORT);
	}

	public static void showLong(Context context, String text) {
		show(context, text, Toast.LENGTH_LONG);
	}

	public static void showLong(Context context, int resId) {
		show(context, context.getString(resId), Toast.LENGTH_LONG);
	}

	private static void show(Context context, String text, int duration) {
		// 空文本不提示
		if (context != null && !TextUtil.isEmpty(text)) {
			// Using the application context keeps the toast from holding a reference to an
			// Activity.
			Toast.makeText(context.getApplicationContext(), text, duration).show();
		}
	}
}

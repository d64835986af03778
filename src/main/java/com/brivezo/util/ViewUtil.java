/*
 * Inflates layouts with no parent, so root layout attributes take effect only once the view is
 * added to one.
 */
package com.brivezo.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

public final class ViewUtil {

	private ViewUtil() {
	}

	/** 不带父布局加载布局文件 */
	public static View inflate(Context context, int layoutId) {
		return LayoutInflater.from(context).inflate(layoutId, null);
	}
}

/*
 * Formats millisecond timestamps as dates and as rough relative labels, using the default locale.
 */
package com.brivezo.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间格式化工具
 */
public final class TimeUtil {

	private static final String DEFAULT_PATTERN = "yyyy-MM-dd";
	/**
	 * Millisecond thresholds for the relative labels; a month counts as 30 DAY.
	 */
	private static final long MINUTE = 60 * 1000L, HOUR = 60 * MINUTE, DAY = 24 * HOUR;

	private TimeUtil() {
	}

	/** 按yyyy-MM-dd格式化毫秒时间 */
	public static String formatTime(long millis) {
		return formatTime(millis, DEFAULT_PATTERN);
	}

	public static String formatTime(long millis, String pattern) {
		return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
	}

	/** 距今多久：刚刚、N分钟前、N小时前、N天前，一个月以上显示日期 */
	public static String getTimeDifferences(long millis) {
		// Whole units are truncated: 90 minutes gives 1小时前 and 59 seconds gives 刚刚. A future
		// timestamp makes diff negative, so it also shows 刚刚.
		long diff = System.currentTimeMillis() - millis;
		if (diff < MINUTE) return "刚刚";
		if (diff < HOUR) return diff / MINUTE + "分钟前";
		if (diff < DAY) return diff / HOUR + "小时前";
		if (diff < 30 * DAY) return diff / DAY + "天前";
		return formatTime(millis);
	}
}

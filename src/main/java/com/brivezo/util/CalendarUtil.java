/*
 * Formats the date a given number of days from today with the caller's pattern.
 */
package com.brivezo.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public final class CalendarUtil {

	private CalendarUtil() {
	}

	/** 今天之后第days天的日期（0为今天），按pattern格式化 */
	public static String getFetureDate(int days, String pattern) {
		Calendar c = Calendar.getInstance();
		// Carries across month and year ends; negative days go back.
		c.add(Calendar.DAY_OF_YEAR, days);
		return new SimpleDateFormat(pattern, Locale.getDefault()).format(c.getTime());
	}
}

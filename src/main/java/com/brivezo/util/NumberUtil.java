/*
 * Number helpers: lenient parsing that trims surrounding spaces, and display formatting that drops
 * a zero fraction.
 */
package com.brivezo.util;

import java.math.BigDecimal;

/**
 * 数字解析与格式化，解析失败时返回0
 */
public final class NumberUtil {

	private NumberUtil() {
	}

	public static long parseLong(String text) {
		try {
			// Null text throws on trim() inside the try, so it also yields 0, as does "12a".
			return Long.parseLong(text.trim());
		} catch (Exception e) {
			return 0L;
		}
	}

	public static double parseDouble(String text) {
		try {
			return Double.parseDouble(text.trim());
		} catch (Exception e) {
			return 0D;
		}
	}

	/** 整数值显示为整数，否则保留scale位小数（四舍五入），如12.0→"12"，12.345→"12.35" */
	public static String format2Integer(double value, int scale) {
		if (value == Math.rint(value)) {
			return String.valueOf((long) value);
		}
		// The BigDecimal is built from the decimal string, not the double, so 12.345 rounds as
		// written to 12.35 instead of the binary value's 12.34.
		return new BigDecimal(String.valueOf(value)).setScale(scale, BigDecimal.ROUND_HALF_UP).toPlainString();
	}
}

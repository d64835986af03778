/*
 * Decodes Base64 text through android.util.Base64 with its DEFAULT flags.
 */
package com.brivezo.util;

public final class Base64 {

	private Base64() {
	}

	public static byte[] decode(String text) {
		return android.util.Base64.decode(text, android.util.Base64.DEFAULT);
	}
}

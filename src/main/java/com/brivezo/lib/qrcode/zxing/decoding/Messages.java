/*
 * Distinct integer codes 1 to 7 naming handler messages for focus, preview restart, decoding,
 * results and quitting.
 */
package com.brivezo.lib.qrcode.zxing.decoding;

public interface Messages {
	public final static int AUTO_FOCUS = 1;
	public final static int RESTART_PREVIEW = 2;
	public final static int DECODE_SUCCEEDED = 3;
	public final static int DECODE_FAILED = 4;
	public final static int RETURN_SCAN_RESULT = 5;
	public final static int DECODE = 6;
	public final static int QUIT = 7;
}

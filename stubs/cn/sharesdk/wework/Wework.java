package cn.sharesdk.wework;

/**
 * Stand-in for ShareSDK's Wework platform (share service can't be had here): its name for
 * ShareSDK.getPlatform.
 */
public final class Wework {
	public static final String NAME = "Wework";

	private Wework() {
	}
}

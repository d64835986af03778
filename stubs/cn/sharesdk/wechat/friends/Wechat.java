package cn.sharesdk.wechat.friends;

/**
 * Stand-in for ShareSDK's Wechat platform (share service can't be had here): its name for
 * ShareSDK.getPlatform.
 */
public final class Wechat {
	/**
	 * Unlike ShareSDK, where Wechat is a Platform, this holds only the name.
	 */
	public static final String NAME = "Wechat";

	private Wechat() {
	}
}

package cn.sharesdk.sina.weibo;

/**
 * Stand-in for ShareSDK's SinaWeibo platform (share service can't be had here): its name for
 * ShareSDK.getPlatform.
 */
public final class SinaWeibo {
	/**
	 * Unlike ShareSDK, where SinaWeibo is itself a Platform, this class only holds the name.
	 */
	public static final String NAME = "SinaWeibo";

	private SinaWeibo() {
	}
}

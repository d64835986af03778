package cn.sharesdk.tencent.qq;

/**
 * Stand-in for ShareSDK's QQ platform (share service can't be had here): its name for
 * ShareSDK.getPlatform.
 */
public final class QQ {
	/**
	 * Unlike ShareSDK, where QQ is itself a Platform, this only holds the name.
	 */
	public static final String NAME = "QQ";

	private QQ() {
	}
}

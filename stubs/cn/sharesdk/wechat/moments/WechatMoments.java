package cn.sharesdk.wechat.moments;

/**
 * Stand-in for ShareSDK's WechatMoments platform (share service can't be had here): its name for
 * ShareSDK.getPlatform.
 */
public final class WechatMoments {
	/**
	 * Unlike ShareSDK, where WechatMoments is a Platform, this holds only the name.
	 */
	public static final String NAME = "WechatMoments";

	private WechatMoments() {
	}
}

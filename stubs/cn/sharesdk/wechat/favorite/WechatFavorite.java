package cn.sharesdk.wechat.favorite;

/**
 * Stand-in for ShareSDK's WechatFavorite platform (share service can't be had here): its name for
 * ShareSDK.getPlatform.
 */
public final class WechatFavorite {
	/**
	 * Unlike ShareSDK, where WechatFavorite is a Platform, this holds only the name.
	 */
	public static final String NAME = "WechatFavorite";

	private WechatFavorite() {
	}
}

package cn.sharesdk.tencent.qzone;

import cn.sharesdk.framework.Platform;

/**
 * Stand-in for ShareSDK's QZone platform (share service can't be had here): its name and its
 * share parameters with public fields.
 */
public final class QZone {
	/**
	 * Unlike ShareSDK, QZone here is no Platform.
	 */
	public static final String NAME = "QZone";

	private QZone() {
	}

	public static class ShareParams extends Platform.ShareParams {
		public String title;
		public String titleUrl;
		public String site;
		public String siteUrl;
		public String comment;
		public String imageUrl;

		@Override
		public Object get(String key) {
			try {
				return getClass().getField(key).get(this);
			} catch (Exception e) {
				return super.get(key);
			}
		}
	}
}

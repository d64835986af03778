package cn.sharesdk.framework;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for ShareSDK (the share service can't be had here): hands out one {@link Platform} per
 * known platform name and keeps a record of every share, so what was shared can be read back.
 */
public final class ShareSDK {

	private static final String[] NAMES = { "Wechat", "WechatMoments", "WechatFavorite", "QQ", "QZone",
			"SinaWeibo", "Wework" };
	private static final Map<String, Platform> sPlatforms = new HashMap<String, Platform>();
	private static final List<Record> sRecords = new ArrayList<Record>();

	private ShareSDK() {
	}

	/** null for an unknown platform name */
	public static synchronized Platform getPlatform(String name) {
		Platform p = sPlatforms.get(name);
		if (p == null) {
			for (String n : NAMES) {
				if (n.equals(name)) {
					p = new Platform(name);
					sPlatforms.put(name, p);
				}
			}
		}
		return p;
	}

	static synchronized void record(Platform platform, Platform.ShareParams params) {
		sRecords.add(new Record(platform.getName(), params));
	}

	/** Every share handed to a platform so far, oldest first */
	public static synchronized List<Record> getShareRecords() {
		return new ArrayList<Record>(sRecords);
	}

	public static final class Record {
		public final String platform;
		public final Platform.ShareParams params;

		Record(String platform, Platform.ShareParams params) {
			this.platform = platform;
			this.params = params;
		}
	}
}

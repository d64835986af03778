/*
 * Application base that publishes itself through sInstance in onCreate and holds static flags and
 * values shared between the older screens. At start-up it reads the download channel from the
 * app's manifest meta-data. Exception traces passed to onCatchException are written to the error
 * log.
 */
package com.drabelix.android.app;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.brivezo.app.BrivezoApplication;
import com.brivezo.log.Log;

/**
 * 旧版界面的应用类：保存旧版界面之间共用的静态状态。
 * 程序运行时只有一个 Application（MyApplication 继承此类），两代界面读到的是同一个对象。
 */
public class BabyPlanApp extends BrivezoApplication {

	/**
	 * Null until onCreate runs, so getContext returns null if called earlier, e.g. from a static
	 * initialiser.
	 */
	public static BabyPlanApp sInstance;
	/** 上传画作的类型（DialogChooseType 写入："0"、"1"、"2"） */
	public static String type;
	/** 从广告/首页进入视频订阅时置 true，ActivityVideoSubscription 读后清除 */
	public static boolean isPaush;
	/** 是否已同意版权声明（ActivityBanQuan） */
	public static boolean banQuan;
	public static int videoIndex;
	public static boolean sRefreshPictureBook;
	public static boolean sRefreshPicture;
	public static boolean sRefreshHomepager;
	/** 下载渠道号，请求头 channelForDown；取自清单中的渠道 meta-data */
	public static String channelForDown;

	public static Context getContext() {
		return sInstance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		sInstance = this;
		try {
			ApplicationInfo info = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
			// A missing meta-data bundle or a missing entry leaves channelForDown null.
			channelForDown = info.metaData == null ? null : info.metaData.getString("com.growingio.android.GConfig.Channel");
		} catch (PackageManager.NameNotFoundException e) {
			// Looking up the app's own package is not expected to fail; if it does, channelForDown
			// stays null.
			e.printStackTrace();
		}
	}

	@Override
	protected void onCatchException(String stacktrace) {
		Log.e("BabyPlanApp", stacktrace);
	}
}

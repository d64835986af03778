/*
 * Keeps process-wide settings in static fields backed by one private SharedPreferences file:
 * screen size, status bar height, launch flags and a device identifier. It also builds folder
 * paths on external storage. Readers check a static cache first, then the saved preference, then
 * measure or query the platform, and write a fresh result back so later calls are served from
 * memory. The preferences object is opened lazily by the first method that passes a Context
 * through initPrefsIfNecessary, and every later call reuses it. Folder getters join a root name
 * with a sub-folder and create it on demand.
 */
package com.brivezo.core;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.brivezo.app.BrivezoApplication;
import com.brivezo.log.Log;
import com.brivezo.util.ResourceUtil;
import com.brivezo.util.TextUtil;
import com.brivezo.util.Utility;

import java.io.File;

public class Configurators {

    private static final String TAG = "brivezo.Configurators";
    /**
     * Name of the single private preferences file shared by every getter and saver in this class.
     */
    private static final String PREF_CONFIGS = "configs_info";
    private static final String PREF_KEY_SCREEN_WIDTH = "screen_width";
    private static final String PREF_KEY_SCREEN_HEIGHT = "screen_height";
    private static final String PREF_KEY_STATUS_BAR_HEIGHT = "status_bar_height";
    /** 应用是否第一次在本地启动 */
    private static final String PREF_KEY_APP_FIRST_LAUNCH = "app_first_launch";
    private static final String PREF_KEY_DEVICE_ID = "device_id";

    private static final String DIR_CACHE = "cache";
    private static final String DIR_TEMP = "temp";
    private static final String DIR_IMAGE = "image";
    private static final String DIR_DATA = "data";
    private static final String DIR_MEDIA = "media";

    /**
     * Null until initPrefsIfNecessary first runs; after that it is reused for the life of the
     * process.
     */
    private static SharedPreferences sConfigPrefs;

    /**
     * -1 marks the size as unknown, and the getters treat any value of 0 or less the same way.
     */
    private static int sScreenWidth = -1;
    private static int sScreenHeight = -1;
    /**
     * Stays 0 until a positive height is read from preferences or measured; getStatusBarHeight
     * treats 0 as unknown.
     */
    private static int sStatusBarHeight;

    /**
     * Memory copy of the identifier, filled from preferences, the telephony service or the
     * fallback string.
     */
    private static String sDeviceId;

    private static String sVersionName;

    /**
     * Only the first call uses its context; once the preferences exist, the argument is ignored,
     * so a later null context is harmless.
     */
    private static void initPrefsIfNecessary(Context context) {
        if (sConfigPrefs == null) {
            sConfigPrefs = context.getSharedPreferences(PREF_CONFIGS, Context.MODE_PRIVATE);
        }
    }

    /* *************************************************
     * Cache Config File Path To Choose assets or source config
     *
     * To use :
     * Configurators.initCacheConfigType {@link Configurators#CACHE_CONFIG_TYPE_ASSETS}
     * Or Configurators.initCacheConfigType {@link Configurators#CACHE_CONFIG_TYPE_SRC}
     *
     * ***************************************************
     */
    public static final String CACHE_CONFIG_TYPE_ASSETS = "assets";
    public static final String CACHE_CONFIG_TYPE_SRC = "src";
    /**
     * Defaults to the src type until initCacheConfigType replaces it; any string is stored without
     * a check.
     */
    private static String sCacheConfigType = CACHE_CONFIG_TYPE_SRC;

    public static void initCacheConfigType(String cacheConfigType) {
        sCacheConfigType = cacheConfigType;
    }

    public static String getCacheConfigType() {
        return sCacheConfigType;
    }

    /** 初始化屏幕尺寸、状态栏高度的值 */
    public static void init(final Activity activity) {
        // 屏幕尺寸
        DisplayMetrics dm = new DisplayMetrics();
        // Full display size in pixels, saved at once so that later getters can answer without a
        // Context.
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);

        int width = dm.widthPixels;
        int height = dm.heightPixels;
        Configurators.saveScreenDimensions(activity, width, height);

        // 状态栏高度，延时一秒后再进行获取
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                // The runnable fires a second later on the thread that called init, by which time
                // the activity may be finishing. The top of the visible frame is taken as the
                // status bar height.
                if (activity != null && !activity.isFinishing()) {
                    Rect rect = new Rect();
                    activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
                    // Writes only the preference and not sStatusBarHeight; getStatusBarHeight
                    // picks it up from preferences on its next call. A top of 0 is dropped by
                    // saveStatusBarHeight.
                    Configurators.saveStatusBarHeight(activity, rect.top);
                }
            }
        }, 1000);
    }

    /**
     * Get screen width
     */
    public static int getScreenWidth(Context context) {
        // Once any positive width is cached, no preference or display lookup happens.
        if (sScreenWidth > 0) {
            return sScreenWidth;
        }

        // With no context and no open preferences there is nothing to read, so -1 stands in.
        // Otherwise the saved width is read, or -1 if it was never stored.
        int width = (context == null && sConfigPrefs == null) ? -1 : getSavedScreenWidth(context);
        if (width > 0) {
            // A saved width is cached in memory; the height field is left as it is.
            sScreenWidth = width;
        } else {
            // Without a context the display cannot be measured, so the caller gets -1.
            if (context == null) {
                return -1;
            }

            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            width = dm.widthPixels;
            // Measuring caches and saves both dimensions together, so a following getScreenHeight
            // call is served from memory.
            Configurators.saveScreenDimensions(context, dm.widthPixels,
                    dm.heightPixels);
        }
        return width;
    }

    /**
     * Get screen height
     */
    public static int getScreenHeight(Context context) {
        if (sScreenHeight > 0) {
            return sScreenHeight;
        }

        // Same lookup order as getScreenWidth: memory, then the saved preference, then the display
        // metrics.
        int height = (context == null && sConfigPrefs == null) ? -1 : getSavedScreenHeight(context);
        if (height > 0) {
            sScreenHeight = height;
        } else {
            if (context == null) {
                return -1;
            }

            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            height = dm.heightPixels;
            Configurators.saveScreenDimensions(context, dm.widthPixels,
                    dm.heightPixels);
        }
        return height;
    }

    private static int getSavedScreenWidth(Context context) {
        initPrefsIfNecessary(context);

        int width = sConfigPrefs.getInt(PREF_KEY_SCREEN_WIDTH, -1);
        return width;
    }

    private static int getSavedScreenHeight(Context context) {
        initPrefsIfNecessary(context);

        int height = sConfigPrefs.getInt(PREF_KEY_SCREEN_HEIGHT, -1);
        return height;
    }

    public static void saveScreenDimensions(Context context, int screenWidth, int screenHeight) {
        // Non-positive sizes change neither memory nor preferences; for example, a 1080x0 pair
        // saves nothing.
        if (screenWidth > 0 && screenHeight > 0) {
            sScreenWidth = screenWidth;
            sScreenHeight = screenHeight;

            initPrefsIfNecessary(context);
            SharedPreferences.Editor editor = sConfigPrefs.edit();
            editor.putInt(PREF_KEY_SCREEN_WIDTH, screenWidth);
            editor.putInt(PREF_KEY_SCREEN_HEIGHT, screenHeight);
            // commit writes synchronously, so the caller's thread waits for the file write.
            editor.commit();
        }
    }

    /**
     * Get status bar height
     */
    public static int getStatusBarHeight(Context context) {
        if (sStatusBarHeight > 0) {
            return sStatusBarHeight;
        }

        // Unlike the screen getters, a null context returns 0 here even when the preferences are
        // already open.
        if (context == null) {
            return 0;
        }

        initPrefsIfNecessary(context);
        int height = sConfigPrefs.getInt(PREF_KEY_STATUS_BAR_HEIGHT, 0);
        if (height > 0) {
            sStatusBarHeight = height;
        } else {
            // 未保存状态栏高度，尝试获取
            if (context instanceof Activity && !((Activity) context).isFinishing()) {
                // Only a live Activity has a window to measure, so any other Context leaves the
                // height at 0.
                Rect rect = new Rect();
                ((Activity) context).getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);

                // A frame top of 0, as can happen before the window is laid out, is neither cached
                // nor saved.
                if (rect.top > 0) {
                    sStatusBarHeight = rect.top;
                    Configurators.saveStatusBarHeight(context, sStatusBarHeight);
                }
            }
        }

        // Returns 0 whenever no positive height could be found, so callers must treat 0 as
        // unknown.
        return sStatusBarHeight;
    }

    public static void saveStatusBarHeight(Context context, int height) {
        if (height > 0) {
            initPrefsIfNecessary(context);
            SharedPreferences.Editor editor = sConfigPrefs.edit();
            editor.putInt(PREF_KEY_STATUS_BAR_HEIGHT, height);
            editor.commit();
        }
    }

    /**
     * 判断某应用是否第一次在本地启动
     */
    public static boolean isAppFirstLaunch(Context context) {
        initPrefsIfNecessary(context);

        // Defaults to true, so the flag reads as a first launch until saveAppLaunched stores
        // false.
        boolean firstOpen = sConfigPrefs.getBoolean(PREF_KEY_APP_FIRST_LAUNCH, true);
        return firstOpen;
    }

    /**
     * 保存某应用已经第一次本地启动
     */
    public static void saveAppLaunched(Context context) {
        initPrefsIfNecessary(context);

        SharedPreferences.Editor editor = sConfigPrefs.edit();
        editor.putBoolean(PREF_KEY_APP_FIRST_LAUNCH, false);
        editor.commit();
    }

    public static boolean isFirstLaunch(Context context, String key) {
        initPrefsIfNecessary(context);

        // Caller-chosen keys share the same file as the size values and the built-in launch flag;
        // a key never saved reads as true.
        boolean firstOpen = sConfigPrefs.getBoolean(key, true);
        return firstOpen;
    }

    public static void saveLaunched(Context context, String key) {
        initPrefsIfNecessary(context);

        SharedPreferences.Editor editor = sConfigPrefs.edit();
        editor.putBoolean(key, false);
        editor.commit();
    }

    /** 是否开发版本 */
    public static boolean isDebuggable() {
        // Read from the application's static field on every call rather than cached here.
        return BrivezoApplication.sDebuggable;
    }

    /** 是否允许缓存 */
    public static boolean isCacheable() {
        return BrivezoApplication.sCacheable;
    }

    /* -----------------------保存文件夹相关信息-------------------------- */
    /**
     * <p>获取应用目录名称，未设置{@link BrivezoApplication#sDirectoryName}时为kokozu.</p>
     */
    public static String getDirectoryName() {
        // Both null and empty names fall back to "brivezo".
        return TextUtil.isEmpty(BrivezoApplication.sDirectoryName) ?
                "brivezo" : BrivezoApplication.sDirectoryName;
    }

    public static String getAppFilePathFromURL(String url) {
        // Utility derives a file name from the URL, which is appended to the root path; that path
        // already ends with a separator.
        return getAppDirectory() + Utility.getFileNameFromUrl(url);
    }

    public static String getAppFilePath(String fileName) {
        return getAppDirectory() + fileName;
    }

    /** 最顶层目录，下有cache, data, temp, media等文件夹 */
    public static String getAppDirectory() {
        // The root is the SD card path joined with getDirectoryName().
        String DIR_ROOT = Utility.joinFilePath(Utility.getSDCardPath(), getDirectoryName());
        File f = new File(DIR_ROOT);
        if (!f.exists()) {
            f.mkdirs();
        }
        // The trailing separator lets callers append a file name directly, as getAppFilePath does.
        return DIR_ROOT + File.separatorChar;
    }

    /** 数据文件夹 */
    public static String getAppDataDirectory() {
        // Each sub-folder getter rebuilds the path from the SD card path rather than calling
        // getAppDirectory. mkdirs also creates the root if it is missing.
        String dirRoot = Utility.joinFilePath(
                Utility.joinFilePath(
                        Utility.getSDCardPath(), getDirectoryName()),
                DIR_DATA);
        File f = new File(dirRoot);
        // The path is returned whether or not mkdirs succeeds.
        if (!f.exists()) {
            f.mkdirs();
        }
        return dirRoot + File.separatorChar;
    }

    /** 媒体文件夹 */
    public static String getAppMediaDirectory() {
        String dirRoot = Utility.joinFilePath(
                Utility.joinFilePath(
                        Utility.getSDCardPath(), getDirectoryName()),
                DIR_MEDIA);
        File f = new File(dirRoot);
        if (!f.exists()) {
            f.mkdirs();
        }
        return dirRoot + File.separatorChar;
    }

    /** 图片文件夹 */
    public static String getAppImageDirectory() {
        String dirRoot = Utility.joinFilePath(
                Utility.joinFilePath(
                        Utility.getSDCardPath(), getDirectoryName()),
                DIR_IMAGE);
        File f = new File(dirRoot);
        if (!f.exists()) {
            f.mkdirs();
        }
        return dirRoot + File.separatorChar;
    }

    /** 临时文件夹 */
    public static String getAppTempDirectory() {
        String dirRoot = Utility.joinFilePath(
                Utility.joinFilePath(
                        Utility.getSDCardPath(), getDirectoryName()),
                DIR_TEMP);
        File f = new File(dirRoot);
        if (!f.exists()) {
            f.mkdirs();
        }
        return dirRoot + File.separatorChar;
    }

    /** 缓存文件夹 */
    public static String getAppCacheDirectory() {
        String dirRoot = Utility.joinFilePath(
                Utility.joinFilePath(
                        Utility.getSDCardPath(), getDirectoryName()),
                DIR_CACHE);
        File f = new File(dirRoot);
        if (!f.exists()) {
            f.mkdirs();
        }
        return dirRoot + File.separatorChar;
    }

    public static String createAppDirectory(String folderName) {
        String dirRoot = Utility.joinFilePath(Utility.getSDCardPath(), getDirectoryName());
        // folderName is joined as given, with no check on its content.
        String dirFolder = Utility.joinFilePath(dirRoot, folderName);
        File f = new File(dirFolder);
        if (!f.exists()) {
            f.mkdirs();
        }
        return dirFolder + File.separatorChar;
    }

    /* ------------------- 设备标识相关 ------------------- */
    /**
     * <p>获取机器的标识ID.</p>
     * <p>依次使用内存缓存、已保存的值和TelephonyManager的DeviceId,
     * 都为空时返回DEFAULT_IMEI.</p>
     */
    public static String getDeviceId(Context context) {
        // KEY：Device ID
        if (context == null) {
            // A null context short-circuits to the fallback string before the memory cache is
            // consulted.
            return "DEFAULT_IMEI";
        }
        if (!TextUtils.isEmpty(sDeviceId)) {
            return sDeviceId;
        }
        initPrefsIfNecessary(context);
        // The empty default lets the isEmpty check treat a missing key as not found.
        sDeviceId = sConfigPrefs.getString(PREF_KEY_DEVICE_ID, "");
        if (!TextUtils.isEmpty(sDeviceId)) {
            return sDeviceId;
        }
        TelephonyManager tm = (TelephonyManager) context.getSystemService(
                Context.TELEPHONY_SERVICE);
        // The telephony id is kept only in memory; this method never writes PREF_KEY_DEVICE_ID, so
        // each new process queries the service again unless another caller saved it.
        sDeviceId = tm.getDeviceId();
        if (TextUtils.isEmpty(sDeviceId)) {
            // A null or empty id falls back to the fixed string, which is then cached like a real
            // id.
            sDeviceId = "DEFAULT_IMEI";
        }
        Log.d(TAG, "DeviceId: " + sDeviceId);
        return sDeviceId;// 有些手机没有 DEVICE_ID
    }


    /* ----------------------App版本号相关信息----------------------- */
    /**
     * 获取应用的版本号信息.
     */
    public static String getAppVersionName(Context ctx) {
        // Only a non-empty name is cached, so an empty result from ResourceUtil is looked up again
        // on the next call.
        if (!TextUtil.isEmpty(sVersionName)) {
            return sVersionName;
        }
        sVersionName = ResourceUtil.getAppVersionName(ctx);
        return sVersionName;
    }
}

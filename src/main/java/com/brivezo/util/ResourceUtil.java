/*
 * Resource and package helpers built on a Context, plus a reader that loads a bundled JSON array
 * through the class loader. The reader chooses its path from the cache-config type reported by
 * Configurators, so the same name is looked up either under assets/ or at the classpath root.
 */
package com.brivezo.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.brivezo.core.Configurators;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 资源相关工具
 */
public final class ResourceUtil {

	private ResourceUtil() {
	}

	public static int dp2px(Context context, float dp) {
		// Adding 0.5 before truncating rounds to the nearest pixel: 3 dp at density 1.5 is 4.5,
		// which becomes 5.
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	public static int dimen2px(Context context, int dimenId) {
		return context.getResources().getDimensionPixelSize(dimenId);
	}

	public static int getColor(Context context, int colorId) {
		return context.getResources().getColor(colorId);
	}

	/** 带meta-data的应用信息，失败时null */
	public static ApplicationInfo getApplicationInfo(Context context) {
		try {
			// GET_META_DATA fills in the metaData bundle. If the app's own package isn't found,
			// the result is null.
			return context.getPackageManager().getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA);
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}

	public static String getAppVersionName(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			// On failure this returns an empty name rather than null.
			return "";
		}
	}

	/**
	 * 读取类路径上的JSON数组文件：配置类型为assets时读assets/name，否则读源码根目录下的name。
	 * 文件不存在时返回空数组。
	 */
	public static JSONArray readJSONArray(Class<?> clazz, String name) {
		String path = Configurators.CACHE_CONFIG_TYPE_ASSETS.equals(Configurators.getCacheConfigType())
				? "assets/" + name : name;
		InputStream is = clazz.getClassLoader().getResourceAsStream(path);
		if (is == null) {
			return new JSONArray();
		}
		try {
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			byte[] buffer = new byte[1024];
			int len;
			while ((len = is.read(buffer)) != -1) {
				bos.write(buffer, 0, len);
			}
			// Only IOException is caught here. A JSON parse error from the file's content
			// propagates to the caller after the stream is closed.
			return JSON.parseArray(bos.toString("UTF-8"));
		} catch (IOException e) {
			return new JSONArray();
		} finally {
			Utility.close(is);
		}
	}
}

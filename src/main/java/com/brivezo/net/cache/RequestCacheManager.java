/*
 * Decides which network responses get cached and for how long, using rules read from a JSON array
 * resource and stored per action name, and hands storage to a single RequestCacheHelper. init must
 * run first; until then sHelper is null and saving, reading, reset and close only log an error.
 * getExpireTime produces the absolute expiry that saveCacheData expects, and saveCacheData stores
 * the data only if that expiry is still in the future and the response passes its action's content
 * checks.
 */
package com.brivezo.net.cache;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.brivezo.log.Log;
import com.brivezo.util.CollectionUtil;
import com.brivezo.util.ParseUtil;
import com.brivezo.util.ResourceUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 网络请求数据缓存的管理类，可以缓存网络请求的返回数据。
 * 
 */
public class RequestCacheManager {
	private static final String TAG = "cache.RequestCacheManager";

	private static final String CONFIG_FILE = "cacheConfig";

	private static RequestCacheManager sInstance;

	private static RequestCacheHelper sHelper;

	private static Map<String, CacheConfig> sCacheConfigs;

	/**
	 * The helper is static, so it outlives this instance and is shared by all the static methods.
	 */
	private RequestCacheManager(Context context) {
		// 创建DB
		sHelper = new RequestCacheHelper(context);

	}

	public static void init(Context context) {
		if (sInstance == null) {
			synchronized (RequestCacheManager.class) {
				if (sInstance == null) {
					sInstance = new RequestCacheManager(context);
				}
			}
		}
	}

	//根据配置文件获取所有缓存配置
	private static void initCacheConfigs() {
		sCacheConfigs = new HashMap<String, CacheConfig>();
		JSONArray array = ResourceUtil.readJSONArray(RequestCacheManager.class,
				CONFIG_FILE);
		List<CacheConfig> configs = JSON.parseArray(array.toString(),
				CacheConfig.class);

		int configSize = CollectionUtil.size(configs);
		if (configSize > 0) {
			for (int i = 0; i < configSize; i++) {
				CacheConfig cache = configs.get(i);
				if (cache != null) {
					String action = cache.getAction();
					// A later rule with the same action replaces an earlier one.
					sCacheConfigs.put(action, cache);
				}
			}
		}
	}

	// 检查要缓存的json的字段组成是否有效
	private static boolean checkJSONLegal(String action, String data) {
		checkCacheConfigs();//初始化配置
		//配置文件中查找对应的 key 获取到action配置
		for (Map.Entry<String, CacheConfig> temp : sCacheConfigs.entrySet()) {
			if (temp.getKey().equals(action)) {
				try {
					JSONObject jsonObject = JSON.parseObject(data);
					CacheConfig cache = temp.getValue();
					// Each listed field must be a non-empty string and each object and array
					// non-empty; one failure, or data that does not parse, rejects the response.
					if (cache.getFields() != null) {
						for (String field : cache.getFields()) {
							String content = ParseUtil.parseString(jsonObject,
									field);
							if (TextUtils.isEmpty(content)) {
								return false;
							}
						}
					}
					if (cache.getObjects() != null) {
						for (String object : cache.getObjects()) {
							JSONObject jsonObj = ParseUtil.parseJSONObject(
									jsonObject, object);
							if (jsonObj == null || jsonObj.size() == 0) {
								return false;
							}
						}
					}

					if (cache.getArrays() != null) {
						for (String array : cache.getArrays()) {
							JSONArray jsonArr = ParseUtil.parseJSONArray(
									jsonObject, array);
							if (jsonArr == null || jsonArr.size() == 0) {
								return false;
							}
						}
					}
					return true;
				} catch (Exception e) {
					Log.e(TAG, "checkJsonContent() catched exception, action: "
							+ action + ", data: " + data, e);
					return false;
				}
			}
		}
		// An action with no rule reaches this line, so its data is cached without any content
		// checks.
		return true;
	}

	/**
	 * 根据配置文件获取缓存时间
	 */
	public static long getExpireTime(String action) {
		checkCacheConfigs();
		// -1 for an unknown action makes saveCacheData reject the data, since -1 is never after
		// now.
		long expireTime = -1;
		if (sCacheConfigs.containsKey(action)) {
			long valid = sCacheConfigs.get(action).getValid();
			// A rule with valid 0 yields the current time, which saveCacheData later finds not
			// after its own now, so that action is never cached.
			expireTime = System.currentTimeMillis() + valid;

		}
		return expireTime;
	}

	/**
	 * 保存缓存数据
	 */
	public static void saveCacheData(String action, String urlKey,
			String data, long expireTime) {
		if (TextUtils.isEmpty(urlKey) || !checkCacheDatabaseHelper()) {
			return;
		}
		long now = System.currentTimeMillis();
		if (expireTime <= now) {// expireTime 不大于 now 则不被缓存
			return;
		}
		//验证当前接口数据是否可被缓存
		if (checkJSONLegal(action, data)) {
			sHelper.insertCacheData(urlKey, data, expireTime);
		}
	}

	/**
	 * 获取缓存数据
	 */
	public static String getCacheData(String urlKey) {
		if (!checkCacheDatabaseHelper()) {
			return "";
		}
		return sHelper.queryCacheData(urlKey);
	}

	private static void checkCacheConfigs() {
		// An empty map also triggers a reload, so a config with no usable entries is re-read on
		// every call.
		if (sCacheConfigs == null || sCacheConfigs.isEmpty()) {
			initCacheConfigs();
		}
	}

	private static boolean checkCacheDatabaseHelper() {
		boolean legal = (sHelper != null);
		if (!legal) {
			Log.e(TAG, "Request cache database helper is NULL.");
		}
		return legal;
	}

	public static void reset() {
		if (checkCacheDatabaseHelper()) {
			sHelper.reset();
		}
	}

	public static void close() {
		if (checkCacheDatabaseHelper()) {
			sHelper.close();
		}
	}

}

/*
 * Thin fastjson wrappers for whole documents and for objects, arrays, strings and ints read by
 * key. Every result has to be checked, because a missing key looks the same as a failed parse.
 */
package com.brivezo.util;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

/**
 * fastjson解析工具，解析失败时返回null（parseInt返回0）
 */
public final class ParseUtil {

	private ParseUtil() {
	}

	public static JSONObject parseJSONObject(String json) {
		try {
			return JSON.parseObject(json);
		} catch (Exception e) {
			return null;
		}
	}

	public static JSONObject parseJSONObject(JSONObject json, String key) {
		try {
			// A null parent short-circuits to null. A value that can't be turned into an object is
			// caught and also gives null.
			return json == null ? null : json.getJSONObject(key);
		} catch (Exception e) {
			return null;
		}
	}

	public static JSONArray parseJSONArray(JSONObject json, String key) {
		try {
			return json == null ? null : json.getJSONArray(key);
		} catch (Exception e) {
			return null;
		}
	}

	public static String parseString(JSONObject json, String key) {
		return json == null ? null : json.getString(key);
	}

	public static int parseInt(JSONObject json, String key) {
		try {
			// A missing key gives 0, as does a null object, so a result of 0 doesn't tell you
			// which case happened.
			return json == null ? 0 : json.getIntValue(key);
		} catch (Exception e) {
			return 0;
		}
	}

	public static <T> T parseObject(String json, Class<T> clazz) {
		try {
			return JSON.parseObject(json, clazz);
		} catch (Exception e) {
			return null;
		}
	}

	public static <T> List<T> parseArray(String json, Class<T> clazz) {
		try {
			return JSON.parseArray(json, clazz);
		} catch (Exception e) {
			return null;
		}
	}
}

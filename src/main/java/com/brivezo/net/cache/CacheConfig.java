/*
 * Holds one cache rule parsed from configuration: an action name, a lifetime in milliseconds, and
 * the field, object and array names a response must fill before it is cached. The lifetime can be
 * set directly or derived from a text such as "30m" through setValidity.
 */
package com.brivezo.net.cache;

import com.brivezo.util.NumberUtil;

import java.util.Arrays;

public class CacheConfig {
	private String action;// 方法名
	private long valid;// 时长
	private String validity;// 有效时长
	private String[] fields;
	private String[] objects;
	private String[] arrays;

	public String getAction() {
		return action;
	}

	public void setAction(String action) {
		this.action = action;
	}

	public void setValid(long valid) {
		this.valid = valid;
		
		
	}

	public long getValid() {
		return valid;
	}

	public void setValidity(String validity) {
		this.validity = validity;
		// A nonzero valid set earlier wins, so the text is then ignored; a last character other
		// than h, m or s leaves the lifetime at 0.
		if (valid != 0 || validity == null || validity.length() <= 0)
			return;
		String temp = validity.substring(validity.length() - 1, validity.length());//取最后一位
		// All non-digits are removed, so "2h" gives 2 × 3,600,000 = 7,200,000 ms, while "1h30m"
		// ends in m and reads as 130 minutes.
		long time = NumberUtil.parseLong(validity.replaceAll("\\D", ""));
		if ("h".equals(temp))// 小时
			this.valid = time * 60 * 60 * 1000;
		else if ("m".equals(temp))// 分钟
			this.valid = time * 60 * 1000;
		else if ("s".equals(temp))// 秒
			this.valid = time * 1000;

	}

	public String getValidity() {
		return validity;
	}

	public String[] getFields() {
		return fields;
	}

	public void setFields(String[] fields) {
		this.fields = fields;
	}

	public String[] getObjects() {
		return objects;
	}

	public void setObjects(String[] objects) {
		this.objects = objects;
	}

	public String[] getArrays() {
		return arrays;
	}

	public void setArrays(String[] arrays) {
		this.arrays = arrays;
	}

	@Override
	public String toString() {
		return "CacheConfig [action=" + action + ", valid=" + valid
				+ ", validity=" + validity + ", fields=" + Arrays.toString(fields)
				+ ", objects=" + Arrays.toString(objects) + ", arrays="
				+ Arrays.toString(arrays) + "]";
	}

}

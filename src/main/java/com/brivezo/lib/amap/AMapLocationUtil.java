/*
 * Turns two micro-degree points back into degrees and lets Location.distanceBetween compute the
 * distance between them, returned in meters or in kilometers.
 */
package com.brivezo.lib.amap;

import android.location.Location;

/**
 * 高德地图定位计算工具类
 */
public final class AMapLocationUtil {

	/**
	 * 获取2点间的距离，单位为公里（km）
	 */
	public static float getDistanceKilometre(GeoPoint fromPoint, GeoPoint toPoint) {
		// For example, 1500 m returns 1.5 km.
		return getDistanceMeter(fromPoint, toPoint) / 1000f;
	}

	/**
	 * 获取2点间的距离，单位为米（m）
	 */
	public static float getDistanceMeter(GeoPoint fromPoint, GeoPoint toPoint) {
		float[] results = new float[1];
		double lat1 = fromPoint.getLatitudeE6() / 1e6;
		double lon1 = fromPoint.getLongitudeE6() / 1e6;
		double lat2 = toPoint.getLatitudeE6() / 1e6;
		double lon2 = toPoint.getLongitudeE6() / 1e6;
		// distanceBetween writes the distance in meters into results[0].
		Location.distanceBetween(lat1, lon1, lat2, lon2, results);
		return results[0];
	}

}

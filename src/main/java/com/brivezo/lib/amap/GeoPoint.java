/*
 * Stores a coordinate as latitude and longitude multiplied by one million and truncated to int, so
 * precision is one micro-degree. The double constructor and setters scale values in, and the
 * double getters divide them back out.
 */
package com.brivezo.lib.amap;

/**
 * 经纬度点模型类。
 * <p>
 * 请使用{@link #setLatitude(double)}, {@link #getLatitude()}, {@link #setLongitude(double)},
 * {@link #getLongitude()}读取设置经纬度，不要直接操作内部成员。
 * </p>
 */
public class GeoPoint {

	/** 纬度*1E6 */
	private int latitudeE6;
	/** 经度*1E6 */
	private int longitudeE6;

	public GeoPoint() {
		super();
	}

	public GeoPoint(int latitudeE6, int longitudeE6) {
		super();
		this.latitudeE6 = latitudeE6;
		this.longitudeE6 = longitudeE6;
	}

	public GeoPoint(double latitude, double longitude) {
		super();
		// The cast truncates toward zero, e.g. 39.9087654 becomes 39908765.
		this.latitudeE6 = (int) (latitude * 1e6);
		this.longitudeE6 = (int) (longitude * 1e6);
	}

	/**
	 * @return 判断该点是否合法
	 */
	public boolean isAvailable() {
		// Both values must be strictly positive, so the default constructor's zeros count as
		// unavailable, and so does any southern or western coordinate.
		return this.latitudeE6 > 0 && this.longitudeE6 > 0;
	}

	public double getLatitude() {
		return this.latitudeE6 / 1e6;
	}

	public double getLongitude() {
		return this.longitudeE6 / 1e6;
	}

	public int getLatitudeE6() {
		return latitudeE6;
	}

	public void setLatitudeE6(int latitudeE6) {
		this.latitudeE6 = latitudeE6;
	}

	public int getLongitudeE6() {
		return longitudeE6;
	}

	public void setLongitudeE6(int longitudeE6) {
		this.longitudeE6 = longitudeE6;
	}

	public void setLatitude(double latitude) {
		this.latitudeE6 = (int) (latitude * 1e6);
	}

	public void setLongitude(double longitude) {
		this.longitudeE6 = (int) (longitude * 1e6);
	}

	@Override
	public String toString() {
		return "GeoPoint [latitudeE6=" + latitudeE6 + ", longitudeE6=" + longitudeE6 + "]";
	}
}

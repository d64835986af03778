package com.drabelix.android.model;

import java.io.Serializable;

/**
 * The coupon a user gives away by sharing the app.
 */
public class Coupon implements Serializable {

	private String couponId;
	private String money;
	private String image;
	private String desc1;
	private String desc2;
	private String scholarShipUrl;

	public String getCouponId() {
		return couponId;
	}

	public void setCouponId(String couponId) {
		this.couponId = couponId;
	}

	public String getMoney() {
		return money;
	}

	public void setMoney(String money) {
		this.money = money;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public String getDesc1() {
		return desc1;
	}

	public void setDesc1(String desc1) {
		this.desc1 = desc1;
	}

	public String getDesc2() {
		return desc2;
	}

	public void setDesc2(String desc2) {
		this.desc2 = desc2;
	}

	public String getScholarShipUrl() {
		return scholarShipUrl;
	}

	public void setScholarShipUrl(String scholarShipUrl) {
		this.scholarShipUrl = scholarShipUrl;
	}

}

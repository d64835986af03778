/*
 * Holds an invite offer with every field settable, so client code can build or adjust an instance
 * before it is shown.
 */
package com.drabelix.android.bean;

import java.io.Serializable;

/**
 * The coupon offered to invited friends and its poster texts.
 */
public class ShareAppBean implements Serializable {

    /**
     * An int that is 0 when unset.
     */
    private int couponId;
    /**
     * Two separate texts, both null until set.
     */
    private String desc1;
    private String desc2;
    private String image;
    /**
     * An int, so only whole amounts fit; a fractional value cannot be stored.
     */
    private int money;
    private String scholarShipUrl;

    public int getCouponId() {
        return couponId;
    }

    public String getDesc1() {
        return desc1;
    }

    public String getDesc2() {
        return desc2;
    }

    public String getImage() {
        return image;
    }

    public int getMoney() {
        return money;
    }

    public String getScholarShipUrl() {
        return scholarShipUrl;
    }

    public void setCouponId(int couponId) {
        this.couponId = couponId;
    }

    public void setDesc1(String desc1) {
        this.desc1 = desc1;
    }

    public void setDesc2(String desc2) {
        this.desc2 = desc2;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setMoney(int money) {
        this.money = money;
    }

    public void setScholarShipUrl(String scholarShipUrl) {
        this.scholarShipUrl = scholarShipUrl;
    }
}

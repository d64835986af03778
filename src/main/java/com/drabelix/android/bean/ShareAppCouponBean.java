/*
 * Wraps the invitation coupon in one ShareAppBean field; getCoupon returns null until a coupon is
 * filled in.
 */
package com.drabelix.android.bean;

import java.io.Serializable;

/**
 * The answer holding the invitation coupon.
 */
public class ShareAppCouponBean implements Serializable {

    private ShareAppBean coupon;

    public ShareAppBean getCoupon() {
        return coupon;
    }
}

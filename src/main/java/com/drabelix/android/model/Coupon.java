package com.drabelix.android.model;

import com.drabelix.android.bean.ShareAppBean;

/**
 * The coupon a user gives away by sharing the app.
 */
public class Coupon extends ShareAppBean {
}

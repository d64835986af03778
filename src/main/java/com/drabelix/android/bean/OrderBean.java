package com.drabelix.android.bean;

import java.io.Serializable;

/**
 * An order being paid, with the coupons it uses.
 */
public class OrderBean implements Serializable {

    private String coupons;
    private String orderid;

    public String getCoupons() {
        return coupons;
    }

    public String getOrderid() {
        return orderid;
    }
}

/*
 * Holds an order's identifiers and text as three mutable strings, so client code can assemble an
 * order before use; all three start null.
 */
package com.drabelix.android.bean;

import java.io.Serializable;

/**
 * An order being paid, with the coupons it uses.
 */
public class OrderBean implements Serializable {

    /**
     * The orderid and orderInfo values are separate strings with their own setters; neither is
     * derived from the other.
     */
    private String coupons;
    private String orderid;
    private String orderInfo;

    public String getCoupons() {
        return coupons;
    }

    public void setCoupons(String coupons) {
        this.coupons = coupons;
    }

    public String getOrderid() {
        return orderid;
    }

    public String getOrderInfo() {
        return orderInfo;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public void setOrderInfo(String orderInfo) {
        this.orderInfo = orderInfo;
    }
}

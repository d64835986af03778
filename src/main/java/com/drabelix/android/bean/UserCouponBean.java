/*
 * Plain holder for one coupon, with a getter and setter per field and no logic; any check of
 * validity against startTime and endTime is left to callers.
 */
package com.drabelix.android.bean;

import java.io.Serializable;

/**
 * A coupon of the user; startTime and endTime are epoch milliseconds.
 */
public class UserCouponBean implements Serializable {

    private long endTime;
    private int id;
    /**
     * A double amount; formatting it for display is left to callers.
     */
    private double money;
    private String name;
    /**
     * Defaults to false, so a newly read coupon starts unselected until setSelected(true) is
     * called.
     */
    private boolean selected;
    private long startTime;
    /**
     * Kept as a raw int; this class gives the codes no meaning.
     */
    private int status;

    public long getEndTime() {
        return endTime;
    }

    public int getId() {
        return id;
    }

    public double getMoney() {
        return money;
    }

    public String getName() {
        return name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public long getStartTime() {
        return startTime;
    }

    public int getStatus() {
        return status;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}

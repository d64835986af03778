/*
 * Holds a count, a summed coupon amount and a list of UserBean entries as stored fields; number is
 * not derived from userList, so the two can differ, and sumCouponMoney is a double, so 0.1 plus
 * 0.2 gives 0.30000000000000004.
 */
package com.drabelix.android.bean;

import java.io.Serializable;
import java.util.List;

public class InviteAchievementBean implements Serializable {

    private int number;
    private double sumCouponMoney;
    private List<UserBean> userList;

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public double getSumCouponMoney() {
        return sumCouponMoney;
    }

    public void setSumCouponMoney(double sumCouponMoney) {
        this.sumCouponMoney = sumCouponMoney;
    }

    public List<UserBean> getUserList() {
        return userList;
    }

    public void setUserList(List<UserBean> userList) {
        this.userList = userList;
    }
}

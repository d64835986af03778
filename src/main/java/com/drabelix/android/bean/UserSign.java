/*
 * Holds the daily sign-in answer: the week's per-day points, the running total, a result code, two
 * sign values, a win value and the user's order, plus a public student list read directly without
 * accessors. Every other value has a getter and setter and no logic.
 */
package com.drabelix.android.bean;

import com.drabelix.android.model.Student;

import java.io.Serializable;
import java.util.List;

/**
 * The answer of the daily sign-in: the week's points and the user's standing.
 */
public class UserSign implements Serializable {

    /**
     * Null when the answer holds no week data; each entry pairs a points text with a status code.
     */
    private List<IntegralNumWeek> integralNumWeek;
    /**
     * Kept as text, not a number, so it is shown as received.
     */
    private String integralTotal;
    private int result;
    private int sign;
    private int signIn;
    /**
     * A double, the only fractional value here; its display format is left to callers.
     */
    private double win;
    /**
     * Text, like integralTotal, read through getMe_order.
     */
    private String me_order;
    /**
     * The students a teacher may sign in (the older sign-in screens).
     */
    public List<Student> studentList;

    public List<IntegralNumWeek> getIntegralNumWeek() {
        return integralNumWeek;
    }

    public String getIntegralTotal() {
        return integralTotal;
    }

    public int getResult() {
        return result;
    }

    public int getSign() {
        return sign;
    }

    public int getSignIn() {
        return signIn;
    }

    public double getWin() {
        return win;
    }

    public String getMe_order() {
        return me_order;
    }

    /**
     * One day of the week: num as text and status as a raw int code, both with setters.
     */
    public static class IntegralNumWeek implements Serializable {

        private String num;
        private int status;

        public String getNum() {
            return num;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setNum(String num) {
            this.num = num;
        }
    }

    public void setIntegralNumWeek(List<IntegralNumWeek> integralNumWeek) {
        this.integralNumWeek = integralNumWeek;
    }

    public void setIntegralTotal(String integralTotal) {
        this.integralTotal = integralTotal;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public void setSign(int sign) {
        this.sign = sign;
    }

    public void setSignIn(int signIn) {
        this.signIn = signIn;
    }

    public void setWin(double win) {
        this.win = win;
    }

    public void setMe_order(String me_order) {
        this.me_order = me_order;
    }
}

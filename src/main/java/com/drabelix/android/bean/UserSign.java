package com.drabelix.android.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The answer of the daily sign-in: the week's points and the user's standing.
 */
public class UserSign implements Serializable {

    private List<IntegralNumWeek> integralNumWeek;
    private String integralTotal;
    private int result;
    private int sign;
    private int signIn;
    private double win;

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

    public static class IntegralNumWeek implements Serializable {

        private int num;

        public int getNum() {
            return num;
        }
    }
}

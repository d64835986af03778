/*
 * Serializable pair of int values, integralNum and integralSum, with plain accessors and no check
 * linking one to the other; both default to 0.
 */
package com.drabelix.android.bean;

import java.io.Serializable;

public class ShotInegral implements Serializable {

    private int integralNum;
    private int integralSum;

    public int getIntegralNum() {
        return integralNum;
    }

    public void setIntegralNum(int integralNum) {
        this.integralNum = integralNum;
    }

    public int getIntegralSum() {
        return integralSum;
    }

    public void setIntegralSum(int integralSum) {
        this.integralSum = integralSum;
    }
}

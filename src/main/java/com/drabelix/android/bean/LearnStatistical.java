/*
 * Holds two read-only totals, an int count and a long seconds value; both are 0 when absent, since
 * neither has a setter.
 */
package com.drabelix.android.bean;

import java.io.Serializable;

/**
 * A child's learning totals: works count and seconds learnt.
 */
public class LearnStatistical implements Serializable {

    private int number;
    private long seconds;

    public int getNumber() {
        return number;
    }

    public long getSeconds() {
        return seconds;
    }
}

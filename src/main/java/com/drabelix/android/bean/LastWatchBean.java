/*
 * Pairs a section id with a position count. Both have setters, so an instance can be built or
 * updated by client code, and seconds stays 0 when never set.
 */
package com.drabelix.android.bean;

import java.io.Serializable;

/**
 * Where the user last stopped in a course: the section id and the second.
 */
public class LastWatchBean implements Serializable {

    private String clazzId;
    private long seconds;

    public String getClazzId() {
        return clazzId;
    }

    public long getSeconds() {
        return seconds;
    }

    public void setClazzId(String clazzId) {
        this.clazzId = clazzId;
    }

    public void setSeconds(long seconds) {
        this.seconds = seconds;
    }
}

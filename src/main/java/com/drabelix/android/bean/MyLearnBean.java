/*
 * Holds one bought course as read-only data, with no setters. The percentage is an int, so any
 * progress arrives as a whole number and defaults to 0.
 */
package com.drabelix.android.bean;

import java.io.Serializable;

/**
 * A course the user bought; distinguish tells a subscription course from a live album,
 * preTime is epoch milliseconds as text.
 */
public class MyLearnBean implements Serializable {

    private String clazzName;
    private int distinguish;
    private int id;
    private String image;
    private int percentage;
    /**
     * Text, not a number. Converting it with Long.parseLong throws NumberFormatException on null
     * or non-digit input, so guard that call.
     */
    private String preTime;
    private int status;
    private String title;

    public String getClazzName() {
        return clazzName;
    }

    public int getDistinguish() {
        return distinguish;
    }

    public int getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public int getPercentage() {
        return percentage;
    }

    public String getPreTime() {
        return preTime;
    }

    public int getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }
}

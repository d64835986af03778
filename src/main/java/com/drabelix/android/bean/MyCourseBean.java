/*
 * Holds the three values a course entry shows, all read-only with no setters; id is an int and
 * defaults to 0 when missing.
 */
package com.drabelix.android.bean;

import java.io.Serializable;

/**
 * A course of the user's "my courses" strip.
 */
public class MyCourseBean implements Serializable {

    private int id;
    private String imageBig;
    private String title;

    public int getId() {
        return id;
    }

    public String getImageBig() {
        return imageBig;
    }

    public String getTitle() {
        return title;
    }
}

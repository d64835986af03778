/*
 * Read-only id and title pair without setters; the id is what identifies the chosen activity.
 */
package com.drabelix.android.bean;

import java.io.Serializable;

/**
 * An activity (contest) a work can join.
 */
public class UserWorksActivity implements Serializable {

    private int id;
    private String title;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}

/*
 * Read-only id and name of one tag; with no setters, the values can only be filled at field level
 * when the answer is parsed.
 */
package com.drabelix.android.bean;

import java.io.Serializable;

/**
 * A tag a teacher can put on an uploaded work.
 */
public class UploadTagBean implements Serializable {

    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}

/*
 * Holds one course extension as read-only data except sortKey. sortKey alone has a setter, so it
 * is the one field client code can change after the object is built.
 */
package com.drabelix.android.bean;

import java.io.Serializable;

/**
 * A course extension a teacher can attach to an uploaded work; sortKey is filled on the
 * client from the title's pinyin.
 */
public class CourseExtensionBean implements Serializable {

    private String clazzTitle;
    private int id;
    private int sort;
    /**
     * Null until setSortKey is called.
     */
    private String sortKey;
    private String title;

    public String getClazzTitle() {
        return clazzTitle;
    }

    public int getId() {
        return id;
    }

    public int getSort() {
        return sort;
    }

    public String getSortKey() {
        return sortKey;
    }

    public void setSortKey(String sortKey) {
        this.sortKey = sortKey;
    }

    public String getTitle() {
        return title;
    }
}

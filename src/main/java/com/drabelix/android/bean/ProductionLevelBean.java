/*
 * Holds one level as read-only data with an int sort value.
 */
package com.drabelix.android.bean;

import java.io.Serializable;

/**
 * A level (grade) of works; searchFlag 1 marks the levels shown as filter tabs.
 */
public class ProductionLevelBean implements Serializable {

    private int id;
    private String name;
    /**
     * An Integer, so it may be null. Unboxing null, as in getSearchFlag() == 1, throws
     * NullPointerException, so check for null first.
     */
    private Integer searchFlag;
    private int sort;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Integer getSearchFlag() {
        return searchFlag;
    }

    public int getSort() {
        return sort;
    }
}

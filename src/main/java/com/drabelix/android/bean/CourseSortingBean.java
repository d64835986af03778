/*
 * Holds one course category. Every field except selected is read-only, and selected alone can be
 * flipped in place through its setter.
 */
package com.drabelix.android.bean;

import java.io.Serializable;

/**
 * A course category of the course tab's strip; selected is the strip's own state.
 */
public class CourseSortingBean implements Serializable {

    private String ageDesc;
    private int id;
    private String image;
    private String name;
    /**
     * Defaults to false, so an instance starts unselected until setSelected(true) or incoming data
     * sets it.
     */
    private boolean selected;

    public String getAgeDesc() {
        return ageDesc;
    }

    public int getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getName() {
        return name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}

/*
 * Carries one uploaded work for display. Every field has a getter and none has a setter, so an
 * instance is filled only by deserialization or reflection and otherwise keeps Java defaults.
 */
package com.drabelix.android.bean;

import java.io.Serializable;

/**
 * A work a parent uploaded for a course section.
 */
public class ClientProtuctionBean implements Serializable {

    private String commentText;
    private String evaluate;
    private int id;
    private String image;
    /**
     * A double, so a missing value reads as 0.0, not null.
     */
    private double ratio;
    private String userAvatar;
    private String userNikeName;

    public String getCommentText() {
        return commentText;
    }

    public String getEvaluate() {
        return evaluate;
    }

    public int getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public double getRatio() {
        return ratio;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public String getUserNikeName() {
        return userNikeName;
    }
}

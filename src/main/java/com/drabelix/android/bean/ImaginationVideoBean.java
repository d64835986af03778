/*
 * Holds one short video for a list, together with state the client keeps for its row. fabulous and
 * likeNum have setters, so they can be changed in place after loading. currentPosition and
 * playCompletion are written only from outside, through their setters. layShareState is transient,
 * so Java serialization leaves it out and a serialized copy does not carry it.
 */
package com.drabelix.android.bean;

import android.view.View;

import java.io.Serializable;

/**
 * A short video of the imagination tab; fabulous is 1 when the user liked it.
 */
public class ImaginationVideoBean implements Serializable {

    private int fabulous;
    private String fullPath;
    private int id;
    private String image;
    /**
     * Can be changed with setLikeNum, so the count held here may differ from the one last loaded.
     */
    private int likeNum;
    private int pageViews;
    private String title;
    /**
     * The visibility of the row's share overlay, kept per video while the list scrolls.
     */
    public transient int layShareState = View.GONE;

    public int getFabulous() {
        return fabulous;
    }

    public void setFabulous(int fabulous) {
        this.fabulous = fabulous;
    }

    public String getFullPath() {
        return fullPath;
    }

    public int getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public int getLikeNum() {
        return likeNum;
    }

    public void setLikeNum(int likeNum) {
        this.likeNum = likeNum;
    }

    public int getPageViews() {
        return pageViews;
    }

    public String getTitle() {
        return title;
    }

    /**
     * A long that stays 0 until setCurrentPosition is called; it is not transient, so unlike
     * layShareState it travels with a serialized copy.
     */
    private long currentPosition;

    public long getCurrentPosition() {
        return currentPosition;
    }

    private boolean playCompletion;

    public void setFullPath(String fullPath) {
        this.fullPath = fullPath;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setPageViews(int pageViews) {
        this.pageViews = pageViews;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setCurrentPosition(long currentPosition) {
        this.currentPosition = currentPosition;
    }

    public void setPlayCompletion(boolean playCompletion) {
        this.playCompletion = playCompletion;
    }
}

/*
 * Describes one course section as a mutable bean. Every field has both a getter and a setter, so
 * callers can build an instance by hand as well as receive one filled by deserialization. No
 * serialVersionUID is declared, so Java derives one from the class shape, and adding or removing a
 * member stops older serialized copies from reading back.
 */
package com.drabelix.android.bean;

import java.io.Serializable;

/**
 * One section (lesson) of a course. seekOnStart is the second the player resumes from.
 */
public class CourseSectionItemBean implements Serializable {

    private String fullPath;
    /**
     * The id is a String here, so compare it with equals, not ==.
     */
    private String id;
    private String imageBig;
    private int limitFree;
    private String price;
    /**
     * A long that stays 0 until setSeekOnStart or deserialization sets it.
     */
    private long seekOnStart;
    private String shareDesc;
    private String shareUrl;
    private String title;
    private String url;

    public String getFullPath() {
        return fullPath;
    }

    public String getId() {
        return id;
    }

    public String getImageBig() {
        return imageBig;
    }

    public int getLimitFree() {
        return limitFree;
    }

    public String getPrice() {
        return price;
    }

    public long getSeekOnStart() {
        return seekOnStart;
    }

    public void setSeekOnStart(long seekOnStart) {
        this.seekOnStart = seekOnStart;
    }

    public String getShareDesc() {
        return shareDesc;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public void setFullPath(String fullPath) {
        this.fullPath = fullPath;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImageBig(String imageBig) {
        this.imageBig = imageBig;
    }

    public void setLimitFree(int limitFree) {
        this.limitFree = limitFree;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setShareDesc(String shareDesc) {
        this.shareDesc = shareDesc;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}

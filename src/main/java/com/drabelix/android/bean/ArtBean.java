/*
 * Serializable data holder for one article: id, title, description, large image and creation time,
 * with plain getters and setters and no checks.
 */
package com.drabelix.android.bean;

import java.io.Serializable;

/**
 * One art/news article of the information list.
 */
public class ArtBean implements Serializable {

    private long createTime;
    private String desc;
    /**
     * A primitive int that defaults to 0, so an id of 0 cannot be told apart from one that was
     * never set.
     */
    private int id;
    private String imageBig;
    private String title;

    public long getCreateTime() {
        return createTime;
    }

    public String getDesc() {
        return desc;
    }

    public int getId() {
        return id;
    }

    public String getImageBig() {
        return imageBig;
    }

    public String getTitle() {
        return title;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImageBig(String imageBig) {
        this.imageBig = imageBig;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}

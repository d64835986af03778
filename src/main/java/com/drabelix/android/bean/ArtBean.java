package com.drabelix.android.bean;

import java.io.Serializable;

/**
 * One art/news article of the information list.
 */
public class ArtBean implements Serializable {

    private long createTime;
    private String desc;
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
}

/*
 * Holds one work for list display as mostly read-only data. Only title has a setter, so it is the
 * one field client code can change in place. The object nests a StudentBean, so serializing a
 * PaintingBean also serializes that student, which must be Serializable as well.
 */
package com.drabelix.android.bean;

import java.io.Serializable;

/**
 * A work in the painting lists; createTime is epoch milliseconds.
 */
public class PaintingBean implements Serializable {

    private String avatar;
    private String babyAvatar;
    private String babyName;
    private String babyNickName;
    /**
     * A long. An int cast keeps only its low 32 bits, so keep it long in arithmetic.
     */
    private long createTime;
    private String evaluate;
    private int id;
    private String image;
    private String imageMid;
    private String name;
    private String nickName;
    private String productionsLevelName;
    /**
     * A float, while ClientProtuctionBean and PaintingDetailBean.DetailsBean hold ratio as a
     * double. A double copied in here is narrowed and may lose precision.
     */
    private float ratio;
    private StudentBean student;
    private String svatarSmall;
    private String title;
    private int type;

    public String getAvatar() {
        return avatar;
    }

    public String getBabyAvatar() {
        return babyAvatar;
    }

    public String getBabyName() {
        return babyName;
    }

    public String getBabyNickName() {
        return babyNickName;
    }

    public long getCreateTime() {
        return createTime;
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

    public String getImageMid() {
        return imageMid;
    }

    public String getName() {
        return name;
    }

    public String getNickName() {
        return nickName;
    }

    public String getProductionsLevelName() {
        return productionsLevelName;
    }

    public float getRatio() {
        return ratio;
    }

    public StudentBean getStudent() {
        return student;
    }

    public String getSvatarSmall() {
        return svatarSmall;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getType() {
        return type;
    }
}

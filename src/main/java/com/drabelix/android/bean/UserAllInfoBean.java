/*
 * Gathers what a profile page shows in one answer: the UserBean, follow and status values, three
 * counts, and short lists of works of two kinds, gallery books and recordings. Three nested types
 * hold the per-item fields for those lists and the teacher's id. Apart from setAttention, every
 * value is read-only from here.
 */
package com.drabelix.android.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A user's profile page: the user, counts and the first works, books and recordings.
 */
public class UserAllInfoBean implements Serializable {

    /**
     * Primitive int, so a missing value reads as 0, unlike the boxed counts below.
     */
    private int attention;
    /**
     * Boxed counts stay null when absent; unboxing one into an int without a null check throws
     * NullPointerException.
     */
    private Integer countProductionClient;
    private Integer countProductionList;
    private Integer galleryCount;
    /**
     * Each list may likewise be null rather than empty, so check before iterating.
     */
    private List<PictureBookBean> galleryList;
    private List<ProductionClientListBean> productionClientList;
    private List<ProductionListBean> productionList;
    private int status;
    private TeachersBean teachers;
    private UserBean user;
    private Integer voiceCount;
    private List<PictureBookBean> voiceList;

    public int getAttention() {
        return attention;
    }

    /**
     * The only setter on this bean, so the follow state is the one value the client can change
     * after reading it.
     */
    public void setAttention(int attention) {
        this.attention = attention;
    }

    public Integer getCountProductionClient() {
        return countProductionClient;
    }

    public Integer getCountProductionList() {
        return countProductionList;
    }

    public Integer getGalleryCount() {
        return galleryCount;
    }

    public List<PictureBookBean> getGalleryList() {
        return galleryList;
    }

    public List<ProductionClientListBean> getProductionClientList() {
        return productionClientList;
    }

    public List<ProductionListBean> getProductionList() {
        return productionList;
    }

    public int getStatus() {
        return status;
    }

    public TeachersBean getTeachers() {
        return teachers;
    }

    public UserBean getUser() {
        return user;
    }

    public Integer getVoiceCount() {
        return voiceCount;
    }

    public List<PictureBookBean> getVoiceList() {
        return voiceList;
    }

    /**
     * Items of productionClientList: a cover in image and a caption in title, whereas
     * ProductionListBean uses imageMid and name for the same roles.
     */
    public static class ProductionClientListBean implements Serializable {

        private long createTime;
        private int id;
        private String image;
        private String title;

        public long getCreateTime() {
            return createTime;
        }

        public int getId() {
            return id;
        }

        public String getImage() {
            return image;
        }

        public String getTitle() {
            return title;
        }
    }

    public static class ProductionListBean implements Serializable {

        private long createTime;
        private int id;
        private String imageMid;
        private String name;

        public long getCreateTime() {
            return createTime;
        }

        public int getId() {
            return id;
        }

        public String getImageMid() {
            return imageMid;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * Holds only the teacher's id; getTeachers returns null when no teacher object was filled in.
     */
    public static class TeachersBean implements Serializable {

        private int id;

        public int getId() {
            return id;
        }
    }
}

/*
 * Bundles an album, its lesson list and a user into one Serializable object so the three travel
 * together. Serializing it walks every field, so LiveClassRoom, UserBean, the list object and each
 * ClassRoomAllBean in it must all be serializable, or writeObject throws NotSerializableException.
 * The nested lesson type implements Serializable, which meets that rule for its part.
 */
package com.drabelix.android.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A live course album with its lessons and its teacher.
 */
public class LiveClassRoomInfo implements Serializable {

    private LiveClassRoom classRoom;
    /**
     * The list has no setter and no default, so it is null when absent; check it before iterating.
     */
    private List<ClassRoomAllBean> classRoomAll;
    private UserBean user;

    public LiveClassRoom getClassRoom() {
        return classRoom;
    }

    public List<ClassRoomAllBean> getClassRoomAll() {
        return classRoomAll;
    }

    public UserBean getUser() {
        return user;
    }

    /**
     * One lesson of a live album; preTime is epoch milliseconds, playTime seconds.
     */
    public static class ClassRoomAllBean implements Serializable {

        /**
         * Every field of a lesson has a setter, so a lesson can be built or patched in place,
         * unlike the outer class, whose three fields are read-only.
         */
        private String baseUrl;
        private int id;
        private String image;
        private int limitFree;
        /**
         * The playTime value is an int and preTime is a long. Casting preTime to int keeps only
         * its low 32 bits, so 4,294,967,296 would become 0.
         */
        private int playTime;
        private long preTime;
        private int status;
        private String titles;

        public String getBaseUrl() {
            return baseUrl;
        }

        public int getId() {
            return id;
        }

        public String getImage() {
            return image;
        }

        public int getLimitFree() {
            return limitFree;
        }

        public int getPlayTime() {
            return playTime;
        }

        public long getPreTime() {
            return preTime;
        }

        public int getStatus() {
            return status;
        }

        public String getTitles() {
            return titles;
        }

        /**
         * The content and key fields are declared after earlier getters; member order has no
         * effect, and both start null until set.
         */
        private String content;

        public String getContent() {
            return content;
        }

        private String key;

        public String getKey() {
            return key;
        }

        public void setBaseUrl(String baseUrl) {
            this.baseUrl = baseUrl;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public void setLimitFree(int limitFree) {
            this.limitFree = limitFree;
        }

        public void setPlayTime(int playTime) {
            this.playTime = playTime;
        }

        public void setPreTime(long preTime) {
            this.preTime = preTime;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setTitles(String titles) {
            this.titles = titles;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setKey(String key) {
            this.key = key;
        }
    }
}

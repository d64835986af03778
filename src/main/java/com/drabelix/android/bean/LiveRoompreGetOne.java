/*
 * Wraps a single nested Roompre object. The outer setRoompre and the nested setters let client
 * code build the whole structure by hand, and both levels implement Serializable, so it serializes
 * as one graph.
 */
package com.drabelix.android.bean;

import java.io.Serializable;

/**
 * The trailer of an upcoming live lesson.
 */
public class LiveRoompreGetOne implements Serializable {

    /**
     * Null until set or deserialized, and getRoompre returns it as is, so callers must check for
     * null before reading its fields.
     */
    private Roompre roompre;

    public Roompre getRoompre() {
        return roompre;
    }

    /**
     * preTime is epoch milliseconds.
     */
    public static class Roompre implements Serializable {

        private String content;
        private long preTime;
        private String title;

        public String getContent() {
            return content;
        }

        public long getPreTime() {
            return preTime;
        }

        public String getTitle() {
            return title;
        }

        private String imageMid;

        public String getImageMid() {
            return imageMid;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setPreTime(long preTime) {
            this.preTime = preTime;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setImageMid(String imageMid) {
            this.imageMid = imageMid;
        }
    }

    public void setRoompre(Roompre roompre) {
        this.roompre = roompre;
    }
}

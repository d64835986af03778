package com.drabelix.android.bean;

import java.io.Serializable;

/**
 * The trailer of an upcoming live lesson.
 */
public class LiveRoompreGetOne implements Serializable {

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
    }
}

/*
 * Wraps one nested Picture, so callers read getPicture().getImageBig(). That chain throws
 * NullPointerException when picture is absent, so check it first.
 */
package com.drabelix.android.bean;

import java.io.Serializable;

/**
 * One page of a picture book.
 */
public class PictureBean implements Serializable {

    private Picture picture;

    public Picture getPicture() {
        return picture;
    }

    public static class Picture implements Serializable {

        private String imageBig;
        private String voice;

        public String getImageBig() {
            return imageBig;
        }

        public String getVoice() {
            return voice;
        }
    }
}

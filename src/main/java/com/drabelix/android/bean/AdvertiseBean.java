/*
 * Serializable holder for an advert's large picture and link; both fields start as null and change
 * only through the setters.
 */
package com.drabelix.android.bean;

import java.io.Serializable;

/**
 * An advert shown in the start dialog: its picture and the link it opens.
 */
public class AdvertiseBean implements Serializable {

    private String link;
    private String pictureBig;

    public String getLink() {
        return link;
    }

    public String getPictureBig() {
        return pictureBig;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setPictureBig(String pictureBig) {
        this.pictureBig = pictureBig;
    }
}

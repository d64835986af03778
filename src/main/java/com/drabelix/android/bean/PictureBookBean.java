/*
 * Holds one book or story entry as read-only data. The id is a String, so compare it with equals.
 * The nested UserBean is serialized along with it, so that type must be Serializable too.
 */
package com.drabelix.android.bean;

import java.io.Serializable;

/**
 * A picture book or audio story; voiceLength is seconds.
 */
public class PictureBookBean implements Serializable {

    private String cover;
    private String galleryBase;
    private String id;
    private String imageBig;
    private String name;
    private int pageViews;
    private String title;
    private UserBean user;
    private String voice;
    /**
     * A long, while pageViews is an int; both read 0 when absent.
     */
    private long voiceLength;

    public String getCover() {
        return cover;
    }

    public String getGalleryBase() {
        return galleryBase;
    }

    public String getId() {
        return id;
    }

    public String getImageBig() {
        return imageBig;
    }

    public String getName() {
        return name;
    }

    public int getPageViews() {
        return pageViews;
    }

    public String getTitle() {
        return title;
    }

    public UserBean getUser() {
        return user;
    }

    public String getVoice() {
        return voice;
    }

    public long getVoiceLength() {
        return voiceLength;
    }
}

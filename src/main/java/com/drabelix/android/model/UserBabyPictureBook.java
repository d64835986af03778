/*
 * Serializable holder pairing a count with a list of OriginalPictureBookBean entries; the
 * accessors only read or assign the fields, and nothing here keeps count equal to the list's size.
 */
package com.drabelix.android.model;

import java.io.Serializable;
import java.util.List;

public class UserBabyPictureBook implements Serializable {

    private int count;
    private List<OriginalPictureBookBean> pictureBooks;

    /**************************************************
     * get set
     **************************************************/


    public List<OriginalPictureBookBean> getPictureBooks() {
        return pictureBooks;
    }

    public void setPictureBooks(List<OriginalPictureBookBean> pictureBooks) {
        this.pictureBooks = pictureBooks;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}

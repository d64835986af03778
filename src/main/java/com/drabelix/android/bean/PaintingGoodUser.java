/*
 * Serializable pairing of a count with a list of UserBean entries; nothing ties goodCnt to the
 * list size, so the two can disagree.
 */
package com.drabelix.android.bean;

import java.io.Serializable;
import java.util.List;

public class PaintingGoodUser implements Serializable {

    private int goodCnt;
    /**
     * Null until set; the setter keeps the caller's list reference as given.
     */
    private List<UserBean> goodUserList;

    public int getGoodCnt() {
        return goodCnt;
    }

    public void setGoodCnt(int goodCnt) {
        this.goodCnt = goodCnt;
    }

    public List<UserBean> getGoodUserList() {
        return goodUserList;
    }

    public void setGoodUserList(List<UserBean> goodUserList) {
        this.goodUserList = goodUserList;
    }
}

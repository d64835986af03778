/*
 * Plain holder of three int counters; each starts at 0, so an unset counter reads the same as a
 * real zero.
 */
package com.drabelix.android.bean;

/**
 * Unlike the other beans here, this class is not Serializable.
 */
public class MessageCountBean {

    private int nrcCnt;
    private int nrgCnt;
    private int liveCnt;

    public int getNrcCnt() {
        return nrcCnt;
    }

    public void setNrcCnt(int nrcCnt) {
        this.nrcCnt = nrcCnt;
    }

    public int getNrgCnt() {
        return nrgCnt;
    }

    public void setNrgCnt(int nrgCnt) {
        this.nrgCnt = nrgCnt;
    }

    public int getLiveCnt() {
        return liveCnt;
    }

    public void setLiveCnt(int liveCnt) {
        this.liveCnt = liveCnt;
    }
}

/*
 * Serializable holder pairing a list of LiveSingleBean items with a marker string; both stay null
 * until their setters run.
 */
package com.drabelix.android.bean;

import java.io.Serializable;
import java.util.List;

public class LiveSingleListBean implements Serializable {

    /**
     * The field name is capitalised, so field-based readers see LiverList while the accessors
     * expose the property liverList.
     */
    private List<LiveSingleBean> LiverList;

    private String marker;

    public List<LiveSingleBean> getLiverList() {
        return LiverList;
    }

    public void setLiverList(List<LiveSingleBean> liverList) {
        LiverList = liverList;
    }

    public String getMarker() {
        return marker;
    }

    public void setMarker(String marker) {
        this.marker = marker;
    }
}

/*
 * Pairs a LastWatchBean with a list of CourseSectionItemBean entries, stored and returned as given
 * without copying and null until set. Unlike the Serializable beans beside it, this class does not
 * implement Serializable.
 */
package com.drabelix.android.bean;

import java.util.List;

public class ClazzOneTypeBean {

    private LastWatchBean UserLastWatch;
    private List<CourseSectionItemBean> clazzList;

    public LastWatchBean getUserLastWatch() {
        return UserLastWatch;
    }

    public void setUserLastWatch(LastWatchBean userLastWatch) {
        UserLastWatch = userLastWatch;
    }

    public List<CourseSectionItemBean> getClazzList() {
        return clazzList;
    }

    public void setClazzList(List<CourseSectionItemBean> clazzList) {
        this.clazzList = clazzList;
    }
}

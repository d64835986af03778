/*
 * Holds one recommended course entry with every field settable, so client code can build one by
 * hand. It nests a ClazzBean, which is serialized along with it and must be Serializable too.
 */
package com.drabelix.android.bean;

import java.io.Serializable;

/**
 * A course recommended between the short videos.
 */
public class RecommendClazzTypeBean implements Serializable {

    private ClazzBean clazzType;
    private String imageBig;
    private String title;
    /**
     * An int that defaults to 0, stored apart from the nested clazzType.
     */
    private int typeId;

    public ClazzBean getClazzType() {
        return clazzType;
    }

    public String getImageBig() {
        return imageBig;
    }

    public String getTitle() {
        return title;
    }

    public int getTypeId() {
        return typeId;
    }

    public void setClazzType(ClazzBean clazzType) {
        this.clazzType = clazzType;
    }

    public void setImageBig(String imageBig) {
        this.imageBig = imageBig;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }
}

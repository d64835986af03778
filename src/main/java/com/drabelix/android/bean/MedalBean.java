/*
 * Holds one medal. Every field has a getter and a setter, so client code can build or update a
 * medal in place, for example changing gain without reloading.
 */
package com.drabelix.android.bean;

import java.io.Serializable;

/**
 * A medal; gain is 1 once the user has won it.
 */
public class MedalBean implements Serializable {

    private int gain;
    private int id;
    private String image;
    private String name;
    /**
     * An int threshold that is 0 when absent, so an unset medal reads as needing nothing.
     */
    private int needIntegral;

    public int getGain() {
        return gain;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getNeedIntegral() {
        return needIntegral;
    }

    public void setGain(int gain) {
        this.gain = gain;
    }

    public void setNeedIntegral(int needIntegral) {
        this.needIntegral = needIntegral;
    }
}

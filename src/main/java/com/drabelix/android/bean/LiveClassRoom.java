package com.drabelix.android.bean;

import java.io.Serializable;

/**
 * A live course album.
 */
public class LiveClassRoom implements Serializable {

    private int buy;
    private int classWhens;
    private String fit;
    private int full;
    private int id;
    private String image;
    private int money;
    private int number;
    private int sowingNumber;
    private String title;

    public int getBuy() {
        return buy;
    }

    public int getClassWhens() {
        return classWhens;
    }

    public String getFit() {
        return fit;
    }

    public int getFull() {
        return full;
    }

    public int getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public int getMoney() {
        return money;
    }

    public int getNumber() {
        return number;
    }

    public int getSowingNumber() {
        return sowingNumber;
    }

    public String getTitle() {
        return title;
    }
}

package com.drabelix.android.bean;

import java.io.Serializable;

/**
 * A medal the user has won and whether its free course was claimed (status 0: not yet).
 */
public class MedalExchangeHistory implements Serializable {

    private int id;
    private String image;
    private int medalId;
    private String name;
    private int status;

    public int getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public int getMedalId() {
        return medalId;
    }

    public String getName() {
        return name;
    }

    public int getStatus() {
        return status;
    }
}

/*
 * Holds one medal record with all fields settable. It carries both its own id and a separate
 * medalId, so the record and the medal it points to are told apart by different fields.
 */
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
    /**
     * Defaults to 0, so an instance built without setStatus reads as the 0 case.
     */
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

    public void setId(int id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setMedalId(int medalId) {
        this.medalId = medalId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}

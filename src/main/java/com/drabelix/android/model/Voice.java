/*
 * Final serializable record of a voice clip's path, id mark and length, all held as strings.
 */
package com.drabelix.android.model;

import java.io.Serializable;

public final class Voice implements Serializable {
    private static final long serialVersionUID = 6347001559131234200L;
    public String path;   //语音地址
    public String mark;   //语音Id
    public String length; //语音时长
}

/*
 * Serializable holder of a voice entry: path, duration and content strings, a type string and an
 * int associationId, each with a getter and setter.
 */
package com.drabelix.android.bean;

import java.io.Serializable;

public class VoiceBean implements Serializable {
    private String type;
    private String voicePath;
    /**
     * Duration is kept as a String and never parsed here.
     */
    private String duration;
    private String content;
    private int associationId;

    /**
     * Leaves every field at its default, to be filled through the setters.
     */
    public VoiceBean() {
    }

    /**
     * Sets only path, duration and content; type stays null and associationId stays 0 until their
     * setters run.
     */
    public VoiceBean(String voicePath, String duration, String content) {
        this.voicePath = voicePath;
        this.duration = duration;
        this.content = content;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }


    public int getAssociationId() {
        return associationId;
    }

    public void setAssociationId(int associationId) {
        this.associationId = associationId;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getVoicePath() {
        return voicePath;
    }

    public void setVoicePath(String voicePath) {
        this.voicePath = voicePath;
    }
}

/*
 * Holds one question-and-answer pair as two read-only strings; with no setters, both stay null
 * unless filled by deserialization or reflection.
 */
package com.drabelix.android.bean;

import java.io.Serializable;

/**
 * One entry of the common-problem list: a question and its answer.
 */
public class FeedbackBean implements Serializable {

    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}

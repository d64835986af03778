/*
 * Wraps the comment list of a work. The list is null when absent, so check it before iterating.
 */
package com.drabelix.android.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The comments of a work.
 */
public class PaintingCommentsBean implements Serializable {

    private List<CommentBean> commentList;

    public List<CommentBean> getCommentList() {
        return commentList;
    }
}

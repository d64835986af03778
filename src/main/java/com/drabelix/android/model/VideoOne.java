/*
 * Serializable container for one video response: the video itself, related videos, a status and
 * action, and two separate comment lists (comments and CommentList), each with its own accessor
 * pair. Accessors only read or assign fields, so callers share the same list objects.
 */
package com.drabelix.android.model;

import java.io.Serializable;
import java.util.List;

public class VideoOne implements Serializable {
    private String action;
    private List<CommentsInfo> comments;
    private int status;
    private VideoInfo video;
    private List<VideoInfo> relatedVideo;
    /**
     * The field name is capitalised, and setCommentList assigns it without this., which works only
     * because the parameter name differs in case.
     */
    private List<CommentsInfo> CommentList;


    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public List<CommentsInfo> getComments() {
        return comments;
    }

    public void setComments(List<CommentsInfo> comments) {
        this.comments = comments;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public VideoInfo getVideo() {
        return video;
    }

    public void setVideo(VideoInfo video) {
        this.video = video;
    }

    public List<VideoInfo> getRelatedVideo() {
        return relatedVideo;
    }

    public void setRelatedVideo(List<VideoInfo> relatedVideo) {
        this.relatedVideo = relatedVideo;
    }

    public List<CommentsInfo> getCommentList() {
        return CommentList;
    }

    public void setCommentList(List<CommentsInfo> commentList) {
        CommentList = commentList;
    }
}

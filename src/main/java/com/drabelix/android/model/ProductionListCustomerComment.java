/*
 * Holds one comment entry: a commenter id, a voice reference, that voice's length and an id, all
 * as Strings with plain getters and setters.
 */
package com.drabelix.android.model;

import java.io.Serializable;

public class ProductionListCustomerComment  implements Serializable
{
    private String commentUserId;

    private String commentVoice;

    /**
     * The length is a String rather than a number, so any arithmetic or sorting on it has to parse
     * it first.
     */
    private String commentVoiceLength;

    private String id;

    public String getCommentUserId()
    {
        return commentUserId;
    }

    public void setCommentUserId( String commentUserId )
    {
        this.commentUserId = commentUserId;
    }

    public String getCommentVoice()
    {
        return commentVoice;
    }

    public void setCommentVoice( String commentVoice )
    {
        this.commentVoice = commentVoice;
    }

    public String getCommentVoiceLength()
    {
        return commentVoiceLength;
    }

    public void setCommentVoiceLength( String commentVoiceLength )
    {
        this.commentVoiceLength = commentVoiceLength;
    }

    public String getId()
    {
        return id;
    }

    public void setId( String id )
    {
        this.id = id;
    }
    
    
}

/*
 * Holds one push message in public fields. Only four String fields have getters, and the other
 * fields are read directly. toString prints every field.
 */
package com.drabelix.android.model;

import java.io.Serializable;

/**
 * 推送消息实体类
 */
public class PushMessage implements Serializable
{
    public int id;
    public int proId;
    public String proTitle;
    public int proType;
    public int fromUserId;
    public int toUserId;
    public String avatarSmall;//头像
    public String nickName;
    public String content;
    public int type;//推送的消息类型
    public int status;//0 未读取 1 已读
    public int comId;
    public int toProCom;//to 作品的作者；from 作者已读
    /**
     * Both timestamps are longs and default to 0 when the sender leaves them unset.
     */
    public long createTime;
    public long updateTime;

    public String getAvatarSmall()
    {
        return avatarSmall;
    }

    public String getNickName()
    {
        return nickName;
    }

    public String getContent()
    {
        return content;
    }

    public String getProTitle()
    {
        return proTitle;
    }

    /**
     * Lists all fifteen fields in alphabetical order by name; a null String is rendered as the
     * text null by the concatenation.
     */
    @Override
    public String toString()
    {
        return "PushMessage [avatarSmall=" + avatarSmall + ", comId=" + comId
                + ", content=" + content + ", createTime=" + createTime
                + ", fromUserId=" + fromUserId + ", id=" + id + ", nickName="
                + nickName + ", proId=" + proId + ", proTitle=" + proTitle
                + ", proType=" + proType + ", status=" + status + ", toProCom="
                + toProCom + ", toUserId=" + toUserId + ", type=" + type
                + ", updateTime=" + updateTime + "]";
    }
    
    
}

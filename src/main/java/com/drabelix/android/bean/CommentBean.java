/*
 * Holds one comment and the comments linked to it: chrildList and commentList hold nested
 * CommentBean objects, and parentComment points back up, so one instance can head a tree of
 * replies. Every member is a plain field with a get and set pair; nothing ties chirldCount to the
 * list size or parentId to parentComment, so callers must keep them matching. The class is
 * Serializable, and Java serialization follows the nested lists and the parent link, writing an
 * object seen twice as a reference.
 */
package com.drabelix.android.bean;

import java.io.Serializable;
import java.util.List;

public class CommentBean implements Serializable {

    /**
     * A separate stored count, not derived from chrildList; it can read 5 while chrildList holds 2
     * entries or is null.
     */
    private int chirldCount;
    private List<CommentBean> chrildList;
    private List<CommentBean> commentList;
    private String content;
    /**
     * createTime and updateTime are text here, unlike the long createTime in ClazzBean; no parsing
     * happens in this class.
     */
    private String createTime;
    private int goodCnt;
    private int id;
    /**
     * isGood is an int, while isTeacher just below is a boolean, so the two are read and tested
     * differently.
     */
    private int isGood;
    /**
     * With the getter named isTeacher() and the setter setTeacher(), bean-style tools see a
     * boolean property called teacher; a mapper that binds by field name still uses isTeacher.
     */
    private boolean isTeacher;
    private String nikeName;
    private int parentId;
    private int productionsId;
    private int status;
    private String updateTime;
    private int userId;
    private String avatarSmall;
    private int type;
    /**
     * With both a parent link and child lists, a parent and a child can reference each other, so
     * code that walks both directions must track visited comments to avoid looping.
     */
    private CommentBean parentComment;

    public int getChirldCount() {
        return chirldCount;
    }

    public void setChirldCount(int chirldCount) {
        this.chirldCount = chirldCount;
    }

    public List<CommentBean> getChrildList() {
        return chrildList;
    }

    public void setChrildList(List<CommentBean> chrildList) {
        this.chrildList = chrildList;
    }

    public List<CommentBean> getCommentList() {
        return commentList;
    }

    public void setCommentList(List<CommentBean> commentList) {
        this.commentList = commentList;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getGoodCnt() {
        return goodCnt;
    }

    public void setGoodCnt(int goodCnt) {
        this.goodCnt = goodCnt;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getIsGood() {
        return isGood;
    }

    public void setIsGood(int isGood) {
        this.isGood = isGood;
    }

    public boolean isTeacher() {
        return isTeacher;
    }

    public void setTeacher(boolean teacher) {
        isTeacher = teacher;
    }

    public String getNikeName() {
        return nikeName;
    }

    public void setNikeName(String nikeName) {
        this.nikeName = nikeName;
    }

    public int getParentId() {
        return parentId;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public int getProductionsId() {
        return productionsId;
    }

    public void setProductionsId(int productionsId) {
        this.productionsId = productionsId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getAvatarSmall() {
        return avatarSmall;
    }

    public void setAvatarSmall(String avatarSmall) {
        this.avatarSmall = avatarSmall;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public CommentBean getParentComment() {
        return parentComment;
    }

    public void setParentComment(CommentBean parentComment) {
        this.parentComment = parentComment;
    }
}

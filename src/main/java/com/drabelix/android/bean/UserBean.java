/*
 * Serializable record of a user's profile values, counters and flags, where every field has
 * exactly one getter and one setter. Every field is a primitive or a String. A fresh instance
 * therefore has null strings, zero numbers and false flags, and a caller can't tell an unset
 * number from a real zero. Accessor names mostly follow the field names, with the exceptions noted
 * at the fields.
 */
package com.drabelix.android.bean;

import java.io.Serializable;

public class UserBean implements Serializable {

    private boolean a;
    /**
     * The accessors are getAMessage and setAMessage, and java.beans introspection derives the
     * property name AMessage from them, not aMessage. Tools keyed on bean properties therefore see
     * a different name than the field.
     */
    private int aMessage;
    private int activityMessage;
    private int appChannel;
    private boolean atSchool;
    /**
     * The three avatar strings are independent; setting one leaves the others null.
     */
    private String avatarBig;
    private String avatarMid;
    private String avatarSmall;
    private int cityId;
    private int commentMessage;
    /**
     * Stored as a long with no unit fixed here; nothing converts or checks it.
     */
    private long createTime;
    /**
     * Boolean fields default to false, so an instance that never had setDel called reads false
     * from isDel.
     */
    private boolean del;
    /**
     * Counters such as fanCnt and friendCnt are plain ints with no lower bound, so negative values
     * are stored unchanged.
     */
    private int fanCnt;
    private int friendCnt;
    private int friendMessage;
    private int galleryCnt;
    /**
     * Only two states; which one each value stands for is not defined in this class.
     */
    private boolean gender;
    private int hostType;
    /**
     * The user id is a String while cityId and privinceId are ints; id stays null until set.
     */
    private String id;
    /**
     * integral and integralTotal are separate fields; neither setter updates the other.
     */
    private int integral;
    private int integralTotal;
    private String introduction;
    /**
     * The accessors are isIsTeacher and setIsTeacher, giving the bean property name isTeacher, the
     * same as the field.
     */
    private boolean isTeacher;
    private String marketChannel;
    private String name;
    private String nickName;
    private String number;
    /**
     * Spelled privinceId in the field and in both accessors, so any key or property lookup must
     * use that spelling.
     */
    private int privinceId;
    /**
     * An int, not a boolean; values other than 0 and 1 are stored as given.
     */
    private int signIn;
    private int systemMessage;
    /**
     * No range is enforced; any int passed to setStatus is kept.
     */
    private int status;
    /**
     * Defaults to 0 until setIndex is called; no other member reads or writes it.
     */
    private int index;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public boolean isA() {
        return a;
    }

    public void setA(boolean a) {
        this.a = a;
    }

    public int getAMessage() {
        return aMessage;
    }

    public void setAMessage(int aMessage) {
        this.aMessage = aMessage;
    }

    public int getActivityMessage() {
        return activityMessage;
    }

    public void setActivityMessage(int activityMessage) {
        this.activityMessage = activityMessage;
    }

    public int getAppChannel() {
        return appChannel;
    }

    public void setAppChannel(int appChannel) {
        this.appChannel = appChannel;
    }

    public boolean isAtSchool() {
        return atSchool;
    }

    public void setAtSchool(boolean atSchool) {
        this.atSchool = atSchool;
    }

    public String getAvatarBig() {
        return avatarBig;
    }

    public void setAvatarBig(String avatarBig) {
        this.avatarBig = avatarBig;
    }

    public String getAvatarMid() {
        return avatarMid;
    }

    public void setAvatarMid(String avatarMid) {
        this.avatarMid = avatarMid;
    }

    public String getAvatarSmall() {
        return avatarSmall;
    }

    public void setAvatarSmall(String avatarSmall) {
        this.avatarSmall = avatarSmall;
    }

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public int getCommentMessage() {
        return commentMessage;
    }

    public void setCommentMessage(int commentMessage) {
        this.commentMessage = commentMessage;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public boolean isDel() {
        return del;
    }

    public void setDel(boolean del) {
        this.del = del;
    }

    public int getFanCnt() {
        return fanCnt;
    }

    public void setFanCnt(int fanCnt) {
        this.fanCnt = fanCnt;
    }

    public int getFriendCnt() {
        return friendCnt;
    }

    public void setFriendCnt(int friendCnt) {
        this.friendCnt = friendCnt;
    }

    public int getFriendMessage() {
        return friendMessage;
    }

    public void setFriendMessage(int friendMessage) {
        this.friendMessage = friendMessage;
    }

    public int getGalleryCnt() {
        return galleryCnt;
    }

    public void setGalleryCnt(int galleryCnt) {
        this.galleryCnt = galleryCnt;
    }

    public boolean isGender() {
        return gender;
    }

    public void setGender(boolean gender) {
        this.gender = gender;
    }

    public int getHostType() {
        return hostType;
    }

    public void setHostType(int hostType) {
        this.hostType = hostType;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getIntegral() {
        return integral;
    }

    public void setIntegral(int integral) {
        this.integral = integral;
    }

    public int getIntegralTotal() {
        return integralTotal;
    }

    public void setIntegralTotal(int integralTotal) {
        this.integralTotal = integralTotal;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public boolean isIsTeacher() {
        return isTeacher;
    }

    public void setIsTeacher(boolean isTeacher) {
        this.isTeacher = isTeacher;
    }

    public String getMarketChannel() {
        return marketChannel;
    }

    public void setMarketChannel(String marketChannel) {
        this.marketChannel = marketChannel;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public int getPrivinceId() {
        return privinceId;
    }

    public void setPrivinceId(int privinceId) {
        this.privinceId = privinceId;
    }

    public int getSignIn() {
        return signIn;
    }

    public void setSignIn(int signIn) {
        this.signIn = signIn;
    }

    public int getSystemMessage() {
        return systemMessage;
    }

    public void setSystemMessage(int systemMessage) {
        this.systemMessage = systemMessage;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}

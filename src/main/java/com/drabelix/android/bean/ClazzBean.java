/*
 * Holds one course record as plain fields with get and set pairs and no logic, so every value is
 * whatever a caller or deserializer last stored. Numeric fields start at 0 and object fields at
 * null until set, and nothing here checks ranges, formats or links between fields. The class
 * implements Serializable, and its clazzType field is itself a ClazzBean, so a course can carry a
 * nested record that is written and read along with it.
 */
package com.drabelix.android.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java serialization derives one from the class's members;
 * adding, removing or retyping a field changes it, and bytes written before such a change no
 * longer read back.
 */
public class ClazzBean implements Serializable {

    private int ageId;
    private String ageName;
    private String babyToObtain;
    private int bookingCnt;
    /**
     * Reached through two accessor pairs, getcId/setcId and getCId/setCId, which both read and
     * write this one field; a value set through either pair is returned by both getters.
     */
    private int cId;
    private int cantry;
    private int classHour;
    private String contains;
    private String content;
    private String courseImageRatio;
    private String courseToPrepare;
    /**
     * Kept as a long here, while CommentBean stores its createTime as a String; this class does no
     * conversion, so callers must know which form they hold.
     */
    private long createTime;
    private int effective;
    private String fit;
    private int id;
    private String imageBig;
    private String imageMid;
    private String introduction;
    private String ipimageBig;
    private String ipimageMid;
    /**
     * Like the other int fields, reads 0 when never set or when the source omits it, so 0 stands
     * for both absent and zero.
     */
    private int isbuy;
    private String needKnow;
    private int pageViews;
    /**
     * money and price are kept as text and primaryPrice as a double; the class never parses or
     * compares them, so arithmetic must convert first, and an unset primaryPrice reads 0.0, the
     * same as a real zero.
     */
    private String money;
    private String price;
    private double primaryPrice;
    private int privilege;
    private int recommend;
    private int shareFree;
    private int status;
    private String tavatar;
    private String teacherImageRatio;
    private int tid;
    private String tintro;
    private String title;
    private String tname;
    private String url;
    private int userId;
    private int videoRecommend;
    /**
     * A String rather than a boolean, so callers compare text; when unset it is null, not false.
     */
    private String isMobile;
    /**
     * Refers to another ClazzBean; the getter returns the stored object itself, so edits through
     * it change this bean's nested record, and Java serialization writes a repeated or
     * self-referencing object as a back-reference rather than recursing forever.
     */
    private ClazzBean clazzType;
    private String ctitle;

    public ClazzBean getClazzType() {
        return clazzType;
    }

    public void setClazzType(ClazzBean clazzType) {
        this.clazzType = clazzType;
    }

    public int getcId() {
        return cId;
    }

    public void setcId(int cId) {
        this.cId = cId;
    }

    /**
     * Reads a field declared further down; in a method body Java allows use before declaration, so
     * the field's position has no effect.
     */
    public String getCurriculumName() {
        return CurriculumName;
    }

    public void setCurriculumName(String curriculumName) {
        CurriculumName = curriculumName;
    }

    public String getJoin() {
        return Join;
    }

    public void setJoin(String join) {
        Join = join;
    }


    /**
     * Named with a leading capital, unlike the other fields, so a mapper that binds by field name
     * needs keys spelled CurriculumName and Join, while the accessors follow the usual getX/setX
     * naming.
     */
    private String CurriculumName;
    private String Join;

    public int getAgeId() {
        return ageId;
    }

    public void setAgeId(int ageId) {
        this.ageId = ageId;
    }

    public String getAgeName() {
        return ageName;
    }

    public void setAgeName(String ageName) {
        this.ageName = ageName;
    }

    public String getBabyToObtain() {
        return babyToObtain;
    }

    public void setBabyToObtain(String babyToObtain) {
        this.babyToObtain = babyToObtain;
    }

    public int getBookingCnt() {
        return bookingCnt;
    }

    public void setBookingCnt(int bookingCnt) {
        this.bookingCnt = bookingCnt;
    }

    /**
     * Returns the same field as getcId; both stay in step because neither keeps a copy.
     */
    public int getCId() {
        return cId;
    }

    public void setCId(int cId) {
        this.cId = cId;
    }

    public int getCantry() {
        return cantry;
    }

    public void setCantry(int cantry) {
        this.cantry = cantry;
    }

    public int getClassHour() {
        return classHour;
    }

    public void setClassHour(int classHour) {
        this.classHour = classHour;
    }

    public String getContains() {
        return contains;
    }

    public void setContains(String contains) {
        this.contains = contains;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCourseImageRatio() {
        return courseImageRatio;
    }

    public void setCourseImageRatio(String courseImageRatio) {
        this.courseImageRatio = courseImageRatio;
    }

    public String getCourseToPrepare() {
        return courseToPrepare;
    }

    public void setCourseToPrepare(String courseToPrepare) {
        this.courseToPrepare = courseToPrepare;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public int getEffective() {
        return effective;
    }

    public void setEffective(int effective) {
        this.effective = effective;
    }

    public String getFit() {
        return fit;
    }

    public void setFit(String fit) {
        this.fit = fit;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getImageBig() {
        return imageBig;
    }

    public void setImageBig(String imageBig) {
        this.imageBig = imageBig;
    }

    public String getImageMid() {
        return imageMid;
    }

    public void setImageMid(String imageMid) {
        this.imageMid = imageMid;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getIpimageBig() {
        return ipimageBig;
    }

    public void setIpimageBig(String ipimageBig) {
        this.ipimageBig = ipimageBig;
    }

    public String getIpimageMid() {
        return ipimageMid;
    }

    public void setIpimageMid(String ipimageMid) {
        this.ipimageMid = ipimageMid;
    }

    public int getIsbuy() {
        return isbuy;
    }

    public void setIsbuy(int isbuy) {
        this.isbuy = isbuy;
    }

    public String getNeedKnow() {
        return needKnow;
    }

    public void setNeedKnow(String needKnow) {
        this.needKnow = needKnow;
    }

    public int getPageViews() {
        return pageViews;
    }

    public void setPageViews(int pageViews) {
        this.pageViews = pageViews;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public double getPrimaryPrice() {
        return primaryPrice;
    }

    public void setPrimaryPrice(double primaryPrice) {
        this.primaryPrice = primaryPrice;
    }

    public int getPrivilege() {
        return privilege;
    }

    public void setPrivilege(int privilege) {
        this.privilege = privilege;
    }

    public int getRecommend() {
        return recommend;
    }

    public void setRecommend(int recommend) {
        this.recommend = recommend;
    }

    public int getShareFree() {
        return shareFree;
    }

    public void setShareFree(int shareFree) {
        this.shareFree = shareFree;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getTavatar() {
        return tavatar;
    }

    public void setTavatar(String tavatar) {
        this.tavatar = tavatar;
    }

    public String getTeacherImageRatio() {
        return teacherImageRatio;
    }

    public void setTeacherImageRatio(String teacherImageRatio) {
        this.teacherImageRatio = teacherImageRatio;
    }

    public int getTid() {
        return tid;
    }

    public void setTid(int tid) {
        this.tid = tid;
    }

    public String getTintro() {
        return tintro;
    }

    public void setTintro(String tintro) {
        this.tintro = tintro;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTname() {
        return tname;
    }

    public void setTname(String tname) {
        this.tname = tname;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getVideoRecommend() {
        return videoRecommend;
    }

    public void setVideoRecommend(int videoRecommend) {
        this.videoRecommend = videoRecommend;
    }

    public String getIsMobile() {
        return isMobile;
    }

    public void setIsMobile(String isMobile) {
        this.isMobile = isMobile;
    }
    /**
     * lastUpdateTime and updatetime are separate long fields, and updateCount is a String here
     * while PaidClazzBean keeps an int updateCount; nothing copies one into another.
     */
    private long lastUpdateTime;
    private String updateCount;
    /**
     * updateTitle and updatetime are public as well as having accessors, so a direct field write
     * and a setter call change the same storage and the getters see both.
     */
    public String updateTitle;
    public long updatetime;
    /**
     * Reads 0 when unset; this class attaches no meaning to the number.
     */
    private int layoutType;

    public String getCtitle() {
        return ctitle;
    }

    public void setCtitle(String ctitle) {
        this.ctitle = ctitle;
    }

    public long getLastUpdateTime() {
        return lastUpdateTime;
    }

    public void setLastUpdateTime(long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public String getUpdateCount() {
        return updateCount;
    }

    public void setUpdateCount(String updateCount) {
        this.updateCount = updateCount;
    }

    public String getUpdateTitle() {
        return updateTitle;
    }

    public void setUpdateTitle(String updateTitle) {
        this.updateTitle = updateTitle;
    }

    public long getUpdatetime() {
        return updatetime;
    }

    public void setUpdatetime(long updatetime) {
        this.updatetime = updatetime;
    }

    public int getLayoutType() {
        return layoutType;
    }

    public void setLayoutType(int layoutType) {
        this.layoutType = layoutType;
    }

    /**
     * A single String, not a list; the class never splits or parses it.
     */
    private String posters;

    public String getPosters() {
        return posters;
    }

    public void setPosters(String posters) {
        this.posters = posters;
    }
}

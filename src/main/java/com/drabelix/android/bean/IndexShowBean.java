/*
 * Groups several pieces into one record: a PaidClazzBean that itself nests a ClazzTypeBean, a free
 * ClazzBean, lists of AudioGalleryBean, ClazzBean and GalleryListBean entries, and scalar action,
 * icon and status values. The nested classes are static, so they hold no hidden reference to an
 * outer instance and can be built and filled on their own. Every member is a stored field with a
 * getter and setter; nothing is computed, validated or copied, and fields stay null or 0 until
 * set. No class here declares a serialVersionUID, so changing any field set changes the derived
 * identifier and breaks reading of bytes written before.
 */
package com.drabelix.android.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable, and the nested PaidClazzBean and GalleryListBean implement Serializable too.
 * Java serialization of this object also covers PaidClazz and every galleryList entry.
 */
public class IndexShowBean implements Serializable {

    /**
     * PaidClazz and FreeClazz start with a capital letter, so a mapper binding by field name needs
     * keys spelled that way. They also differ in type: PaidClazz is the nested PaidClazzBean,
     * FreeClazz the top-level ClazzBean with its own fields.
     */
    private PaidClazzBean PaidClazz;
    private ClazzBean FreeClazz;
    private String action;
    /**
     * An int, unlike the String image fields elsewhere in these beans; this class gives it no
     * meaning beyond the stored number, which reads 0 when unset.
     */
    private int icon;
    private int status;
    /**
     * AudioGalleryBean is declared in another class; serializing this bean with a non-empty
     * audioGalleryList succeeds only if that type implements Serializable, otherwise
     * NotSerializableException is thrown. A null or empty list needs nothing from it, and any list
     * used must itself be Serializable, as ArrayList is.
     */
    private List<AudioGalleryBean> audioGalleryList;
    /**
     * clazzList and clazzTypeList share the ClazzBean type, so each entry, including type entries,
     * carries the full course fields and may nest its own clazzType.
     */
    private List<ClazzBean> clazzList;
    private List<ClazzBean> clazzTypeList;
    private List<GalleryListBean> galleryList;

    /**
     * Returns the stored object itself, so changes a caller makes to it show in this bean and in
     * anything else holding the same reference.
     */
    public PaidClazzBean getPaidClazz() {
        return PaidClazz;
    }

    public void setPaidClazz(PaidClazzBean paidClazz) {
        PaidClazz = paidClazz;
    }

    public ClazzBean getFreeClazz() {
        return FreeClazz;
    }

    public void setFreeClazz(ClazzBean freeClazz) {
        FreeClazz = freeClazz;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<AudioGalleryBean> getAudioGalleryList() {
        return audioGalleryList;
    }

    public void setAudioGalleryList(List<AudioGalleryBean> audioGalleryList) {
        this.audioGalleryList = audioGalleryList;
    }

    public List<ClazzBean> getClazzList() {
        return clazzList;
    }

    public void setClazzList(List<ClazzBean> clazzList) {
        this.clazzList = clazzList;
    }

    public List<ClazzBean> getClazzTypeList() {
        return clazzTypeList;
    }

    public void setClazzTypeList(List<ClazzBean> clazzTypeList) {
        this.clazzTypeList = clazzTypeList;
    }

    public List<GalleryListBean> getGalleryList() {
        return galleryList;
    }

    /**
     * Stores the caller's list reference as is; later edits to that list by the caller show
     * through getGalleryList, and passing null makes the getter return null.
     */
    public void setGalleryList(List<GalleryListBean> galleryList) {
        this.galleryList = galleryList;
    }



    /**
     * Static nested class, so it can be created without an enclosing IndexShowBean. It is
     * Serializable.
     */
    public static class PaidClazzBean implements Serializable {

        /**
         * Typed as the nested ClazzTypeBean, whose fields echo ClazzBean but include no clazzType
         * of its own, so nesting stops one level below PaidClazzBean.
         */
        private ClazzTypeBean clazzType;
        /**
         * limitFree, isbuy, isbooking and privilege are ints that read 0 when unset, so 0 stands
         * for both absent and zero.
         */
        private int limitFree;
        private int id;
        private String introduction;
        private int isbuy;
        private int typeId;
        /**
         * updateTime and createTime are longs, the same form as ClazzBean.createTime; this class
         * neither converts nor compares them.
         */
        private long updateTime;
        private long createTime;
        /**
         * A String while price at the end of the field list is a double, so comparing the two
         * needs a parse; no conversion happens here.
         */
        private String updatePrice;
        private String title;
        private String updateTitle;
        private String fullPath;
        private int status;
        private int userId;
        /**
         * An int here but a String in ClazzBean, so code moving the value between the two must
         * convert, for example turning 12 into "12".
         */
        private int updateCount;
        private String imageBig;
        private int isbooking;
        private String imageMid;
        private int pageViews;//播放量
        private int privilege;
        /**
         * A double, whereas ClazzTypeBean.price and ClazzBean.price are Strings; an unset value
         * reads 0.0, the same as a real zero price.
         */
        private double price;

        public ClazzTypeBean getClazzType() {
            return clazzType;
        }

        public void setClazzType(ClazzTypeBean clazzType) {
            this.clazzType = clazzType;
        }

        public int getLimitFree() {
            return limitFree;
        }

        public void setLimitFree(int limitFree) {
            this.limitFree = limitFree;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getIntroduction() {
            return introduction;
        }

        public void setIntroduction(String introduction) {
            this.introduction = introduction;
        }

        public int getIsbuy() {
            return isbuy;
        }

        public void setIsbuy(int isbuy) {
            this.isbuy = isbuy;
        }

        public int getTypeId() {
            return typeId;
        }

        public void setTypeId(int typeId) {
            this.typeId = typeId;
        }

        public long getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(long updateTime) {
            this.updateTime = updateTime;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public String getUpdatePrice() {
            return updatePrice;
        }

        public void setUpdatePrice(String updatePrice) {
            this.updatePrice = updatePrice;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getUpdateTitle() {
            return updateTitle;
        }

        public void setUpdateTitle(String updateTitle) {
            this.updateTitle = updateTitle;
        }

        public String getFullPath() {
            return fullPath;
        }

        public void setFullPath(String fullPath) {
            this.fullPath = fullPath;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public int getUpdateCount() {
            return updateCount;
        }

        public void setUpdateCount(int updateCount) {
            this.updateCount = updateCount;
        }

        public String getImageBig() {
            return imageBig;
        }

        public void setImageBig(String imageBig) {
            this.imageBig = imageBig;
        }

        public int getIsbooking() {
            return isbooking;
        }

        public void setIsbooking(int isbooking) {
            this.isbooking = isbooking;
        }

        public String getImageMid() {
            return imageMid;
        }

        public void setImageMid(String imageMid) {
            this.imageMid = imageMid;
        }

        public int getPageViews() {
            return pageViews;
        }

        public void setPageViews(int pageViews) {
            this.pageViews = pageViews;
        }

        public int getPrivilege() {
            return privilege;
        }

        public void setPrivilege(int privilege) {
            this.privilege = privilege;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        /**
         * Static and Serializable like its enclosing class, so it is written as part of
         * PaidClazzBean. Its price and primaryPrice are both Strings, unlike ClazzBean, where
         * primaryPrice is a double.
         */
        public static class ClazzTypeBean implements Serializable {

            private int status;
            private int cantry;
            private int id;
            private int isbuy;
            private int effective;
            private String fit;
            private String introduction;
            private int pageViews;
            private int bookingCnt;
            private int videoRecommend;
            private int userId;
            private int recommend;
            private String tname;
            private int classHour;
            private String title;
            private String ipimageBig;
            private long createTime;
            private int privilege;
            private String needKnow;
            private String price;
            private String ipimageMid;
            private String content;
            private int ageId;
            /**
             * Text here, so a value taken from ClazzBean.getPrimaryPrice(), which returns a double
             * such as 9.9, must be turned into a String before it is stored.
             */
            private String primaryPrice;
            private int shareFree;
            private int tid;
            private String contains;
            private String babyToObtain;
            /**
             * Has only the getCId/setCId pair, unlike ClazzBean, which also offers getcId/setcId
             * for the same kind of field.
             */
            private int cId;
            private String imageBig;
            private String imageMid;
            private String tintro;
            private String tavatar;
            private String courseToPrepare;

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public int getCantry() {
                return cantry;
            }

            public void setCantry(int cantry) {
                this.cantry = cantry;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getIsbuy() {
                return isbuy;
            }

            public void setIsbuy(int isbuy) {
                this.isbuy = isbuy;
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

            public String getIntroduction() {
                return introduction;
            }

            public void setIntroduction(String introduction) {
                this.introduction = introduction;
            }

            public int getPageViews() {
                return pageViews;
            }

            public void setPageViews(int pageViews) {
                this.pageViews = pageViews;
            }

            public int getBookingCnt() {
                return bookingCnt;
            }

            public void setBookingCnt(int bookingCnt) {
                this.bookingCnt = bookingCnt;
            }

            public int getVideoRecommend() {
                return videoRecommend;
            }

            public void setVideoRecommend(int videoRecommend) {
                this.videoRecommend = videoRecommend;
            }

            public int getUserId() {
                return userId;
            }

            public void setUserId(int userId) {
                this.userId = userId;
            }

            public int getRecommend() {
                return recommend;
            }

            public void setRecommend(int recommend) {
                this.recommend = recommend;
            }

            public String getTname() {
                return tname;
            }

            public void setTname(String tname) {
                this.tname = tname;
            }

            public int getClassHour() {
                return classHour;
            }

            public void setClassHour(int classHour) {
                this.classHour = classHour;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getIpimageBig() {
                return ipimageBig;
            }

            public void setIpimageBig(String ipimageBig) {
                this.ipimageBig = ipimageBig;
            }

            public long getCreateTime() {
                return createTime;
            }

            public void setCreateTime(long createTime) {
                this.createTime = createTime;
            }

            public int getPrivilege() {
                return privilege;
            }

            public void setPrivilege(int privilege) {
                this.privilege = privilege;
            }

            public String getNeedKnow() {
                return needKnow;
            }

            public void setNeedKnow(String needKnow) {
                this.needKnow = needKnow;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getIpimageMid() {
                return ipimageMid;
            }

            public void setIpimageMid(String ipimageMid) {
                this.ipimageMid = ipimageMid;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public int getAgeId() {
                return ageId;
            }

            public void setAgeId(int ageId) {
                this.ageId = ageId;
            }

            public String getPrimaryPrice() {
                return primaryPrice;
            }

            /**
             * Stores the given text unchanged; no number check is made, so any String, including
             * null or an empty one, is accepted.
             */
            public void setPrimaryPrice(String primaryPrice) {
                this.primaryPrice = primaryPrice;
            }

            public int getShareFree() {
                return shareFree;
            }

            public void setShareFree(int shareFree) {
                this.shareFree = shareFree;
            }

            public int getTid() {
                return tid;
            }

            public void setTid(int tid) {
                this.tid = tid;
            }

            public String getContains() {
                return contains;
            }

            public void setContains(String contains) {
                this.contains = contains;
            }

            public String getBabyToObtain() {
                return babyToObtain;
            }

            public void setBabyToObtain(String babyToObtain) {
                this.babyToObtain = babyToObtain;
            }

            public int getCId() {
                return cId;
            }

            public void setCId(int cId) {
                this.cId = cId;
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

            public String getTintro() {
                return tintro;
            }

            public void setTintro(String tintro) {
                this.tintro = tintro;
            }

            public String getTavatar() {
                return tavatar;
            }

            public void setTavatar(String tavatar) {
                this.tavatar = tavatar;
            }

            public String getCourseToPrepare() {
                return courseToPrepare;
            }

            public void setCourseToPrepare(String courseToPrepare) {
                this.courseToPrepare = courseToPrepare;
            }
        }
    }


    /**
     * Plain nested bean that implements Serializable, so entries in galleryList can be
     * serialized with the outer IndexShowBean.
     */
    public static class GalleryListBean implements Serializable {

        /**
         * id and pageViews read 0, and image and title null, until set; nothing here checks that
         * image holds a usable address.
         */
        private int id;
        private String image;
        private int pageViews;
        private String title;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public int getPageViews() {
            return pageViews;
        }

        public void setPageViews(int pageViews) {
            this.pageViews = pageViews;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

}

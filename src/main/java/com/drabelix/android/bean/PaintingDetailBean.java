/*
 * Groups the detail of one work into three nested parts, each reached through its getter: the
 * course, the work's details and its share texts. Everything is read-only except isgood, whose
 * setter lets client code change that one value in place. The nested classes are static, so they
 * are built without an outer instance. Each implements Serializable, so the whole graph, including
 * ClazzBean and StudentBean, serializes together; any member type that is not Serializable makes
 * writeObject throw NotSerializableException.
 */
package com.drabelix.android.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The detail of a work: the work, the course it belongs to and its share texts.
 */
public class PaintingDetailBean implements Serializable {

    /**
     * Any of these three may be null when the data omits it, so check each one before reading its
     * fields.
     */
    private ClazzBean clazzType;
    private DetailsBean details;
    private ProductionsShareBean productionsShare;

    public ClazzBean getClazzType() {
        return clazzType;
    }

    public DetailsBean getDetails() {
        return details;
    }

    public ProductionsShareBean getProductionsShare() {
        return productionsShare;
    }

    /**
     * isgood is 1 when the user liked the work; createTime is epoch milliseconds.
     */
    public static class DetailsBean implements Serializable {

        private String babyAvater;
        private String babyName;
        /**
         * The two comment lists have different element types. CommentListBean holds voice data
         * only, while ProductionCommentListBean adds text, and either list may be null.
         */
        private List<CommentListBean> commentList;
        private String commentText;
        private int courseExtensionId;
        /**
         * A long. An int cast keeps only its low 32 bits, so, for example, 4,294,967,296 becomes
         * 0.
         */
        private long createTime;
        private String evaluate;
        private String evaluateTeacher;
        private String extensionContent;
        private int id;
        private String image;
        private String imageLarge;
        /**
         * An int with a setter, the only mutable value in this class; it reads 0 when unset.
         */
        private int isgood;
        private String name;
        private String nickName;
        private List<ProductionCommentListBean> productionCommentList;
        private String productionsLevelName;
        /**
         * A double, while PaintingBean keeps ratio as a float, so copying this value there narrows
         * it.
         */
        private double ratio;
        private StudentBean student;
        private String title;
        /**
         * The owner's id as an int, distinct from the work's own id field.
         */
        private int userId;

        public String getBabyAvater() {
            return babyAvater;
        }

        public String getBabyName() {
            return babyName;
        }

        public List<CommentListBean> getCommentList() {
            return commentList;
        }

        public String getCommentText() {
            return commentText;
        }

        public int getCourseExtensionId() {
            return courseExtensionId;
        }

        public long getCreateTime() {
            return createTime;
        }

        public String getEvaluate() {
            return evaluate;
        }

        public String getEvaluateTeacher() {
            return evaluateTeacher;
        }

        public String getExtensionContent() {
            return extensionContent;
        }

        public int getId() {
            return id;
        }

        public String getImage() {
            return image;
        }

        public String getImageLarge() {
            return imageLarge;
        }

        public int getIsgood() {
            return isgood;
        }

        public void setIsgood(int isgood) {
            this.isgood = isgood;
        }

        public String getName() {
            return name;
        }

        public String getNickName() {
            return nickName;
        }

        public List<ProductionCommentListBean> getProductionCommentList() {
            return productionCommentList;
        }

        public String getProductionsLevelName() {
            return productionsLevelName;
        }

        public double getRatio() {
            return ratio;
        }

        public StudentBean getStudent() {
            return student;
        }

        public String getTitle() {
            return title;
        }

        public int getUserId() {
            return userId;
        }

        public static class CommentListBean implements Serializable {

            private String commentVoice;
            /**
             * The length is text, not a number, so parse it before doing arithmetic.
             * Integer.parseInt throws NumberFormatException on null or non-digit input.
             */
            private String commentVoiceLength;

            public String getCommentVoice() {
                return commentVoice;
            }

            public String getCommentVoiceLength() {
                return commentVoiceLength;
            }
        }

        public static class ProductionCommentListBean implements Serializable {

            private String commentText;
            private String commentVoice;
            /**
             * As in CommentListBean, the length is a String and needs parsing before use as a
             * number.
             */
            private String commentVoiceLength;

            public String getCommentText() {
                return commentText;
            }

            public String getCommentVoice() {
                return commentVoice;
            }

            public String getCommentVoiceLength() {
                return commentVoiceLength;
            }
        }
    }

    public static class ProductionsShareBean implements Serializable {

        /**
         * Two share texts held as separate fields rather than a list, both null when absent.
         */
        private String shareContent1;
        private String shareContent2;

        public String getShareContent1() {
            return shareContent1;
        }

        public String getShareContent2() {
            return shareContent2;
        }
    }
}

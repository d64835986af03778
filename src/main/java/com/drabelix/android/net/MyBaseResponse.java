/*
 * Every field is private with only a getter, so nothing in this class sets a value. An answer that
 * leaves a field out has it read as 0 for ints and null otherwise, so callers must check for null
 * before using a payload. The generic fields all follow the answer's single type argument, while
 * the named fixed-type fields can be read from an answer of any type.
 */
package com.drabelix.android.net;

import com.drabelix.android.bean.MedalExchangeHistory;
import com.drabelix.android.bean.PictureBean;
import com.drabelix.android.bean.PictureBookBean;
import com.drabelix.android.bean.ShotInegral;

import java.io.Serializable;
import java.util.List;

import me.goldze.mvvmhabit.http.BaseResponse;

/**
 * The answer of a {@code service?action=...} call: status (0 is success) with message/error, and
 * the payload under the name the action gives it (babyList, user, videos ... or data). Every
 * payload field is of the answer's type T, so an answer carries only payloads of that type; the
 * other fields are the few fixed-type values some actions add. It is the fork's BaseResponse, as the
 * screens that read only the status take it.
 */
public class MyBaseResponse<T> extends BaseResponse implements Serializable {

    /**
     * Primitive int, so an answer without a status reads 0, the value the class comment counts as
     * success.
     */
    private int status;
    private String message;
    private String error;
    private int flag;
    private String mobile;
    private String join;
    private String studentId;
    private String evaluate;
    private String shareUrl;
    private String productionClientId;
    /**
     * Primitive int, so it reads 0 both when no points were added and when the value is missing.
     */
    private int addIntegral;
    private ShotInegral integral;
    private MedalExchangeHistory medalExchangeHistory;
    /**
     * gallery, pictureList, galleryList and voiceList have fixed types independent of T, so an
     * answer typed for another payload can still carry them.
     */
    private PictureBookBean gallery;
    private List<PictureBean> pictureList;
    // a user's books and audio, which the raw answers of gallery_usergallery/gallery_uservoice carry too
    private List<PictureBookBean> galleryList;
    private List<PictureBookBean> voiceList;
    // T is the list itself here too (ApiService); the getters hand it out to callers that name the element type
    private T informationlist;
    private T worksCollection;
    private T activity;
    private T babyList;
    private T classRoom;
    private T clazzType;
    private T clazzTypeList;
    private T clientList;
    private T commonProblem;
    private T courseList;
    /**
     * All payload fields share the one T, so in MyBaseResponse<List<Student>> the fields data,
     * studentList and user are all typed List<Student>, and a caller must pick the getter that
     * matches the action it called.
     */
    private T data;
    private T fans;
    private T friends;
    private T galleries;
    private T leardraw;
    private T medalExchangeList;
    private T medalList;
    private T productionClientList;
    private T productionList;
    private T productionsLevelList;
    private T recommendClazzType;
    private T schoolsList;
    private T shareScreenShotList;
    private T sorting;
    private T statistical;
    private T studentList;
    private T tagList;
    private T user;
    private T userCoupon;
    private T userDistributionList;
    private T userList;
    private T userSettingInfo;
    private T videos;
    private T works;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getError() {
        return error;
    }

    public int getFlag() {
        return flag;
    }

    public String getMobile() {
        return mobile;
    }

    public String getJoin() {
        return join;
    }

    public String getStudentId() {
        return studentId;
    }

    public String getEvaluate() {
        return evaluate;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getProductionClientId() {
        return productionClientId;
    }

    public int getAddIntegral() {
        return addIntegral;
    }

    /**
     * ShotInegral is a fixed type kept apart from the int addIntegral, so each is read on its own.
     */
    public ShotInegral getIntegral() {
        return integral;
    }

    public MedalExchangeHistory getMedalExchangeHistory() {
        return medalExchangeHistory;
    }

    public PictureBookBean getGallery() {
        return gallery;
    }

    public List<PictureBean> getPictureList() {
        return pictureList;
    }

    @SuppressWarnings("unchecked")
    public List<T> getInformationlist() {
        // The cast is unchecked: after erasure it checks only that the object is a List. A
        // non-List value throws ClassCastException here, null passes through as null, and a wrong
        // element type surfaces only when a caller uses an element.
        return (List<T>) informationlist;
    }

    @SuppressWarnings("unchecked")
    public List<T> getWorksCollection() {
        // Uses the same cast as getInformationlist, with the same null and ClassCastException
        // behaviour.
        return (List<T>) worksCollection;
    }

    public T getActivity() {
        return activity;
    }

    public T getBabyList() {
        return babyList;
    }

    public T getClassRoom() {
        return classRoom;
    }

    public T getClazzType() {
        return clazzType;
    }

    public T getClazzTypeList() {
        return clazzTypeList;
    }

    public T getClientList() {
        return clientList;
    }

    public T getCommonProblem() {
        return commonProblem;
    }

    public T getCourseList() {
        return courseList;
    }

    public T getData() {
        return data;
    }

    public T getFans() {
        return fans;
    }

    public T getFriends() {
        return friends;
    }

    public T getGalleries() {
        return galleries;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made to it are seen by every holder
     * of this answer.
     */
    public List<PictureBookBean> getGalleryList() {
        return galleryList;
    }

    public T getLeardraw() {
        return leardraw;
    }

    public T getMedalExchangeList() {
        return medalExchangeList;
    }

    public T getMedalList() {
        return medalList;
    }

    public T getProductionClientList() {
        return productionClientList;
    }

    public T getProductionList() {
        return productionList;
    }

    public T getProductionsLevelList() {
        return productionsLevelList;
    }

    public T getRecommendClazzType() {
        return recommendClazzType;
    }

    public T getSchoolsList() {
        return schoolsList;
    }

    public T getShareScreenShotList() {
        return shareScreenShotList;
    }

    public T getSorting() {
        return sorting;
    }

    public T getStatistical() {
        return statistical;
    }

    public T getStudentList() {
        return studentList;
    }

    public T getTagList() {
        return tagList;
    }

    public T getUser() {
        return user;
    }

    public T getUserCoupon() {
        return userCoupon;
    }

    public T getUserDistributionList() {
        return userDistributionList;
    }

    public T getUserList() {
        return userList;
    }

    public T getUserSettingInfo() {
        return userSettingInfo;
    }

    public T getVideos() {
        return videos;
    }

    public List<PictureBookBean> getVoiceList() {
        return voiceList;
    }

    public T getWorks() {
        return works;
    }
}

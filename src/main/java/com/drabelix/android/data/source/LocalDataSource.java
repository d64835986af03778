/*
 * Declares local storage for login state, the user session, teacher flags, a share-hint flag,
 * search history, a baby and an order. Most values have a matching setter and getter; isLogin has
 * no setter here.
 */
package com.drabelix.android.data.source;

import com.drabelix.android.bean.BabyBean;
import com.drabelix.android.bean.OrderBean;

import java.util.List;

/**
 * 本地存储
 */
public interface LocalDataSource {

    boolean isLogin();

    String getTeacherId();

    String getUserSession();

    void setIsTeacherLocal(boolean isTeacher);

    boolean getIsTeacherLocal();

    void setHintShareVisible(boolean visible);

    boolean getHintShareVisible();

    void setTeacherId(String teacherId);

    void saveUserSession(String session);

    List<String> getSearchHistory();

    void saveSearchHistory(List<String> list);
    void saveBabyToLocal(BabyBean baby);
    BabyBean getBabyFromLocal();

    void saveOrderBean(OrderBean bean);
    /**
     * This is the getter that matches saveOrderBean.
     */
    OrderBean getOredrBean();


}

/*
 * Persists app-local state in the shared SPUtils preference store: the session string, the teacher
 * flag and id, and Gson JSON for baby, order and search-history objects. Each getter reads the key
 * its matching setter writes, so the key strings must stay paired. Callers reach the singleton
 * through getInstance. The share-hint flag is the one value kept in memory on the instance, and it
 * starts at true again whenever a new instance is built.
 */
package com.drabelix.android.data.source.local;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.drabelix.android.bean.BabyBean;
import com.drabelix.android.bean.OrderBean;
import com.drabelix.android.core.UserManager;
import com.drabelix.android.data.source.LocalDataSource;

import java.lang.reflect.Type;
import java.util.List;

import me.goldze.mvvmhabit.utils.SPUtils;

public class LocalDataSourceImpl implements LocalDataSource {
    /**
     * The field is volatile so that the double-checked locking in getInstance hands other threads
     * a fully constructed instance.
     */
    private static volatile LocalDataSourceImpl INSTANCE = null;

    private LocalDataSourceImpl() {
    }

    public static LocalDataSourceImpl getInstance() {
        // The first null check avoids locking once the instance exists. The second check, inside
        // the lock, stops two threads that both saw null from each creating an instance.
        if (INSTANCE == null) {
            synchronized (LocalDataSourceImpl.class) {
                if (INSTANCE == null) {
                    INSTANCE = new LocalDataSourceImpl();
                }
            }
        }
        return INSTANCE;
    }

    public static void destroyInstance() {
        // This only drops the reference. The next getInstance builds a new object, so the
        // in-memory share-hint flag goes back to true while stored preferences stay as they are.
        INSTANCE = null;
    }

    @Override
    public void saveUserSession(String session) {
        SPUtils.getInstance().put("UserSession", session);
    }

    @Override
    public String getUserSession() {
        return SPUtils.getInstance().getString("UserSession");
    }

    @Override
    public boolean isLogin() {
        return UserManager.isLogin();
    }

    @Override
    public void setIsTeacherLocal(boolean isTeacher) {
        SPUtils.getInstance().put("isBBJHTeacher", isTeacher);
    }

    @Override
    public boolean getIsTeacherLocal() {
        // Returns false when the flag was never stored.
        return SPUtils.getInstance().getBoolean("isBBJHTeacher", false);
    }

    @Override
    public void setTeacherId(String teacherId) {
        SPUtils.getInstance().put("BBJHTeacherId", teacherId);
    }

    @Override
    public String getTeacherId() {
        // Returns "-1" when no teacher id was stored, so callers test for that value rather than
        // for null.
        return SPUtils.getInstance().getString("BBJHTeacherId", "-1");
    }

    @Override
    public void saveBabyToLocal(BabyBean bean) {
        SPUtils.getInstance().put("BabyBeanLocal", new Gson().toJson(bean));
    }

    @Override
    public BabyBean getBabyFromLocal() {
        String temp = SPUtils.getInstance().getString("BabyBeanLocal");
        // TextUtils.isEmpty treats both a null and an empty stored string as absent, and then null
        // is returned without parsing.
        if (!TextUtils.isEmpty(temp)) {
            return new Gson().fromJson(temp, BabyBean.class);
        }
        return null;
    }

    @Override
    public void saveOrderBean(OrderBean bean) {
        if (bean == null) {
            // A null order is stored as an empty string, which getOredrBean treats as absent and
            // answers with null.
            SPUtils.getInstance().put("OrderBean", "");
        } else {
            SPUtils.getInstance().put("OrderBean", new Gson().toJson(bean));
        }
    }

    @Override
    public OrderBean getOredrBean() {
        String orderBeanStr = SPUtils.getInstance().getString("OrderBean");
        if (!TextUtils.isEmpty(orderBeanStr)) {
            return new Gson().fromJson(orderBeanStr, OrderBean.class);
        }
        return null;
    }


    @Override
    public void saveSearchHistory(List<String> list) {
        // A null list is ignored, so any history already stored stays unchanged.
        if (list != null) {
            SPUtils.getInstance().put("searchHistory", new Gson().toJson(list));
        }
    }

    @Override
    public List<String> getSearchHistory() {
        String justStr = SPUtils.getInstance().getString("searchHistory");
        if (!TextUtils.isEmpty(justStr)) {
            // The anonymous TypeToken subclass keeps the List<String> generic type, which a class
            // literal cannot carry, so Gson can rebuild a list of strings.
            Type type = new TypeToken<List<String>>() {
            }.getType();
            return new Gson().fromJson(justStr, type);
        }
        return null;
    }

    @Override
    public void setHintShareVisible(boolean isVisible) {
        hintShareVisible = isVisible;
    }

    /**
     * Held only in memory and starting at true; it is never written to preferences.
     */
    boolean hintShareVisible = true;

    @Override
    public boolean getHintShareVisible() {
        return hintShareVisible;
    }
}

package com.drabelix.android.core;

import android.content.Context;
import android.text.TextUtils;

import com.drabelix.android.bean.LoginBean;
import com.drabelix.android.bean.UserBean;

import me.goldze.mvvmhabit.utils.RegexUtils;

//管理用户登录状态
public class UserManager {

    //表示无效的session
    public static final String INVALID = "-1";
    public static boolean isPreLogin = false;
    public static LoginBean loginBean;
    public static String getNull;


    /**
     * Must run before any session or user lookup. It opens the preferences and restores the last
     * saved login into memory.
     */
    public static final void init(Context context) {
        UserPreferences.init(context);
        loginBean = UserPreferences.getLatestLoing();
    }


    //判断当前是否是登录状态
    public static boolean isLogin() {

        // The user counts as logged in only when the bean, its session object and a non-empty
        // session string all exist.
        return (loginBean != null)
                && (loginBean.getSession() != null)
                && (!TextUtils.isEmpty(loginBean.getSession().getSession()));
    }


    //退出登录
    public static void clearUserInfo() {
        // The in-memory bean is cleared first, then the stored copy, so that isLogin() turns false
        // at once.
        loginBean = null;
        UserPreferences.clearSavedUserInfo();
    }

    private static void saveUserInfo(LoginBean main) {
        UserPreferences.saveLoginInfo(main);
    }

    /**
     * Keeps the in-memory bean and the persisted copy in step. A null bean clears memory but is
     * not written, because saveLoginInfo ignores null.
     */
    public static void updateLoginInfo(LoginBean loginBean) {
        UserManager.loginBean = loginBean;
        saveUserInfo(loginBean);
    }

    public static LoginBean getLoginBean() {
        if (loginBean != null) {
            return loginBean;
        } else {
            return null;
        }
    }

    public static UserBean getUserMember() {
        if (loginBean != null && loginBean.getUser() != null) {
            return loginBean.getUser();
        } else return null;
    }

    /**
     * Changes only the in-memory bean and is not persisted. It does nothing when no one is logged
     * in.
     */
    public static void updateUserMember(UserBean userBean) {
        if (loginBean == null) {
            return;
        }
        loginBean.setUser(userBean);
    }


    /**
     * 获得session值
     */
    public static String getSessionId() {
        // Falls back to INVALID ("-1") rather than null when the session string is missing.
        if (loginBean != null && loginBean.getSession() != null) {
            String s = loginBean.getSession().getSession();
            if (s == null)
                return INVALID;
            return s;
        } else {
            // When memory holds no session, the stored login is read again. INVALID is returned if
            // that also has no non-empty session.
            if (UserPreferences.getLatestLoing() != null) {

                LoginBean saveBean = UserPreferences.getLatestLoing();
                if (saveBean.getSession() != null && !TextUtils.isEmpty(saveBean.getSession().getSession())) {
                    return saveBean.getSession().getSession();
                }
            }
            return INVALID;
        }
    }


    /**
     * 获得userId值
     */
    public static String getUserId() {
        // With no user id, this returns the four-character text "null", not a null reference.
        if (loginBean != null && loginBean.getUser() != null && !TextUtils.isEmpty(loginBean.getUser().getId())) {
            return loginBean.getUser().getId();
        } else return "null";
    }

    /**
     * 获得头像
     */
    public static String getAvatar() {
        if (loginBean != null && !TextUtils.isEmpty(loginBean.getUser().getAvatarBig())) {
            return loginBean.getUser().getAvatarBig();
        } else return "";
    }

    /**
     * 获得昵称
     */
    public static String getNickName() {
        String nickName = "";
        if (loginBean != null && !TextUtils.isEmpty(loginBean.getUser().getNickName())) {
            nickName = loginBean.getUser().getNickName();
            if (RegexUtils.isMobileExact(nickName)) {
                // An 11-digit mobile number keeps its first 3 and last 4 digits, so 13800001234
                // becomes 138****1234.
                nickName = nickName.substring(0, nickName.length() - 8) + "****" + nickName.substring(7);
            }
        }

        return nickName;
    }

    /**
     * Returns an empty string when there is no number.
     */
    public static String getNumber() {
        String number = "";
        if (loginBean != null && !TextUtils.isEmpty(loginBean.getUser().getNumber())) {
            number = loginBean.getUser().getNumber();
        }

        return number;
    }

    /**
     * 退出，清空用户信息
     */
    public static void logout(Context context) {

        clearUserInfo();


    }
}

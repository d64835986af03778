/*
 * Persists the login as a single JSON string in a private SharedPreferences file. init opens the
 * file once and every other method uses that instance, so init must come first.
 */
package com.drabelix.android.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.drabelix.android.bean.LoginBean;

public class UserPreferences {

    private static final String PREF_USER_INFO = "user_info";

    private static SharedPreferences sUserPreferences = null;

    private static final String KEY_USER = "user";

    private static final String KEY_USER_PHONE_FOR_TRADE = "user_phone_for_trade";

    public UserPreferences() {
    }

    public static void init(Context context) {
        if(context == null) {
            return;
        }

        // Repeat calls keep the first instance.
        if(null == sUserPreferences) {
            sUserPreferences = context.getSharedPreferences(PREF_USER_INFO, Context.MODE_PRIVATE);
        }
    }

    public static LoginBean getLatestLoing() {
        // Missing or empty data gives null, and a string that Gson cannot parse is logged and also
        // gives null.
        String userInfoData = sUserPreferences.getString(KEY_USER, "");
        if (TextUtils.isEmpty(userInfoData)) {
            return null;
        }

        try {
            Gson gson=new Gson();
            LoginBean data=gson.fromJson(userInfoData, LoginBean.class);
            return  data;
        }catch (Exception e){
            e.printStackTrace();
        }

        return null;
    }

    public static void saveLoginInfo(LoginBean data) {
        // A null bean is ignored. commit writes synchronously before returning.
        if(null == data) return;
        try{
            SharedPreferences.Editor editor = sUserPreferences.edit();
            Gson gson=new Gson();
            String str=gson.toJson(data);
            editor.putString(KEY_USER, str);
            editor.commit();
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * 退出登录清空用户信息
     */
    public static void clearSavedUserInfo() {
        SharedPreferences.Editor editor = sUserPreferences.edit();
        // Keys are blanked rather than removed, and getLatestLoing treats the empty string as no
        // saved login.
        editor.putString(KEY_USER, "");
        editor.putString(KEY_USER_PHONE_FOR_TRADE, "");
        editor.commit();
    }
}

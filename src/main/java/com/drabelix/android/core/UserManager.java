/*
 * Keeps the current login in memory as a LoginBean, mirrors it into a legacy User (sUser) and
 * persists it through UserPreferences. init must run first, since it opens the preferences and
 * reloads the last saved login. updateLoginInfo, clearUserInfo and updateUser keep loginBean,
 * sUser and the saved copy in step, and the getters return fixed fallbacks when nothing is loaded.
 * The login helpers call the server, open LoginActivity or show DialogLogin when no session is
 * present.
 */
package com.drabelix.android.core;

import android.app.FragmentManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.drabelix.android.bean.LoginBean;
import com.drabelix.android.bean.UserBean;
import com.drabelix.android.dialog.DialogLogin;
import com.drabelix.android.model.User;
import com.drabelix.android.net.Request;
import com.drabelix.android.net.SimpleRespondListener;
import com.drabelix.android.ui.loginregister.LoginActivity;
import com.brivezo.net.HttpResult;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.Map;

import me.goldze.mvvmhabit.utils.RegexUtils;

//管理用户登录状态
public class UserManager {

    //表示无效的session
    public static final String INVALID = "-1";
    public static boolean isPreLogin = false;
    public static LoginBean loginBean;
    public static String getNull;


    /**
     * UserPreferences.init has to come before getLatestLoing, which reads the preferences that
     * init opens. sUser is then derived from the loaded bean, so both start in step.
     */
    public static final void init(Context context) {
        UserPreferences.init(context);
        loginBean = UserPreferences.getLatestLoing();
        sUser = toUser(loginBean);
    }


    //判断当前是否是登录状态
    public static boolean isLogin() {

        // A login counts only when a session object exists and its string is non-empty. A bean
        // that has a user but a blank session is treated as logged out.
        return (loginBean != null)
                && (loginBean.getSession() != null)
                && (!TextUtils.isEmpty(loginBean.getSession().getSession()));
    }


    //退出登录
    public static void clearUserInfo() {
        // Both in-memory copies are cleared so that isLogin and getUser agree, and then the saved
        // login is blanked.
        loginBean = null;
        sUser = null;
        UserPreferences.clearSavedUserInfo();
    }

    private static void saveUserInfo(LoginBean main) {
        UserPreferences.saveLoginInfo(main);
    }

    /**
     * Replaces the whole login, rebuilds sUser from it and saves it, so a later init reloads the
     * same state.
     */
    public static void updateLoginInfo(LoginBean loginBean) {
        UserManager.loginBean = loginBean;
        sUser = toUser(loginBean);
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
     * Does nothing when no login is loaded. Otherwise only memory changes, because nothing is
     * saved here, so init after a restart reloads the user as it was last saved.
     */
    public static void updateUserMember(UserBean userBean) {
        if (loginBean == null) {
            return;
        }
        loginBean.setUser(userBean);
        sUser = toUser(loginBean);
    }


    /**
     * 获得session值
     */
    public static String getSessionId() {
        // Reads the in-memory session first: a session object with a null string yields INVALID,
        // while an empty string is returned as it is. Without an in-memory session it falls back
        // to the saved login and returns INVALID when that is missing or blank.
        if (loginBean != null && loginBean.getSession() != null) {
            String s = loginBean.getSession().getSession();
            if (s == null)
                return INVALID;
            return s;
        } else {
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
        // The fallback is the four-character text "null", not a null reference.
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
                // For an 11-digit number, length - 8 is 3, so 13800001234 becomes 138****1234: the
                // first three and last four digits stay visible.
                nickName = nickName.substring(0, nickName.length() - 8) + "****" + nickName.substring(7);
            }
        }

        return nickName;
    }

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

    // ---------------- 旧版界面（ui.activity 等）的调用，读写的是上面同一个登录状态 ----------------

    /**
     * 旧版界面的当前用户（model.User），随 loginBean 一起更新；未登录时为 null。
     */
    public static User sUser;

    public interface IOnLoginListener {
        void onLoginSuccess(User user);

        void onLoginFail(String error);
    }

    /**
     * Converts by serializing the UserBean to JSON and reading it back as a User, so only fields
     * whose JSON names match carry over; the session string is then copied into the User. Returns
     * null when there is no bean or no user.
     */
    private static User toUser(LoginBean bean) {
        if (bean == null || bean.getUser() == null) {
            return null;
        }
        Gson gson = new Gson();
        User user = gson.fromJson(gson.toJson(bean.getUser()), User.class);
        if (bean.getSession() != null) {
            user.setSessionId(bean.getSession().getSession());
        }
        return user;
    }

    /**
     * 当前用户的id，未登录时为 -1。
     */
    public static Integer getUid() {
        // Yields -1 when logged out or when the id is empty. Otherwise the id must parse as an
        // integer, or Integer.valueOf throws NumberFormatException.
        return isLogin() && loginBean.getUser() != null && !TextUtils.isEmpty(loginBean.getUser().getId())
                ? Integer.valueOf(loginBean.getUser().getId()) : -1;
    }

    /**
     * 当前用户的id，未登录时为 def。
     */
    public static String getUid(String def) {
        // A logged-in user with an empty id still gives "-1", because getUid falls back to -1.
        return isLogin() ? String.valueOf(getUid()) : def;
    }

    public static User getUser() {
        return sUser;
    }

    public static String getAvatarSmall() {
        UserBean user = getUserMember();
        return user == null ? null : user.getAvatarSmall();
    }

    /**
     * 性别，未登录时为 null。
     */
    public static Boolean isGender() {
        UserBean user = getUserMember();
        return user == null ? null : user.isGender();
    }

    /**
     * 生日（毫秒），不知道时为 0。
     */
    public static long getBirthday() {
        return sUser == null ? 0 : sUser.getBirthday();
    }

    public static String getQQAccount() {
        return sUser == null ? null : sUser.getQq();
    }

    public static String getWechatAccount() {
        return sUser == null ? null : sUser.getWeixin();
    }

    /**
     * 把服务器返回的用户资料并入当前登录信息并保存，sUser 换成这份资料。
     */
    public static void updateUser(User user) {
        // Merges field by field. The stored UserBean, or a new one, becomes a JSON object, and
        // each property of the incoming User overwrites the property with the same key; keys that
        // only the UserBean has are kept. Gson leaves out null fields by default, so a null in the
        // incoming User does not erase a stored value. The merged bean is then saved.
        if (loginBean != null && user != null) {
            Gson gson = new Gson();
            JsonObject json = gson.toJsonTree(loginBean.getUser() == null ? new UserBean() : loginBean.getUser()).getAsJsonObject();
            for (Map.Entry<String, com.google.gson.JsonElement> e : gson.toJsonTree(user).getAsJsonObject().entrySet()) {
                json.add(e.getKey(), e.getValue());
            }
            loginBean.setUser(gson.fromJson(json, UserBean.class));
            saveUserInfo(loginBean);
        }
        // sUser takes the incoming object even when no login is loaded, so it can hold a user
        // while isLogin is false.
        sUser = user;
    }

    public static void updateHomeCover(String homeCover) {
        if (sUser != null) {
            sUser.setHomeCover(homeCover);
        }
    }

    /**
     * 旧版的手机号登录：登录成功后与程序的登录一样保存登录信息。
     */
    public static void login(final Context context, String name, String password, final IOnLoginListener listener) {
        // On success a LoginBean is assembled as JSON shaped {session:{session:id}, user:{...}}
        // and stored through updateLoginInfo, which also saves it.
        Request.UserQuery.login(context, name, password, new SimpleRespondListener<User>() {
            @Override
            public void onSuccess(User user) {
                Gson gson = new Gson();
                JsonObject json = new JsonObject();
                JsonObject session = new JsonObject();
                session.addProperty("session", user.getSessionId());
                json.add("session", session);
                json.add("user", gson.toJsonTree(user));
                updateLoginInfo(gson.fromJson(json, LoginBean.class));
                // Replaces the sUser that updateLoginInfo rebuilt through UserBean with the
                // server's own object.
                sUser = user;
                if (listener != null) {
                    listener.onLoginSuccess(user);
                }
            }

            @Override
            public void onFail(int status, String error, HttpResult result) {
                if (listener != null) {
                    listener.onLoginFail(error);
                }
            }
        });
    }

    /**
     * 未登录时打开登录页并返回 true；已登录返回 false。
     */
    public static boolean isLoginToActivity(Context context) {
        if (isLogin()) {
            return false;
        }
        Intent intent = new Intent(context, LoginActivity.class);
        // Android requires FLAG_ACTIVITY_NEW_TASK when starting an activity from a context that is
        // not an Activity.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        return true;
    }

    /**
     * 已登录返回 true；未登录时打开登录页（登录后回到当前页）并返回 false。
     */
    public static boolean isLoginFinishLoginActivity(Context context) {
        return !isLoginToActivity(context);
    }

    /**
     * 已登录返回 true；未登录时弹出登录框，登录成功后回调 listener，并返回 false。
     */
    public static boolean isLoginDialog(Context context, FragmentManager manager, DialogLogin.IOnLoginCompleteListener listener) {
        if (isLogin()) {
            return true;
        }
        DialogLogin dialog = new DialogLogin();
        dialog.setIOnLoginCompleteListener(listener);
        dialog.show(manager, "DialogLogin");
        return false;
    }
}

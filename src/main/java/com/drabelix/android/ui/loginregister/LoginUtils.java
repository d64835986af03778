/*
 * Drives one-tap phone-number login through JVerificationInterface and falls back to LoginActivity
 * when the SDK is not ready, not usable, or returns an error. loginToHome and
 * loginFormReceiveClazz choose between loginAuth and that activity. On success, loginAuth passes
 * the SDK token to getMobile, which trades it for a mobile number and calls oneKeyLogin.
 * oneKeyLogin stores the returned LoginBean in UserManager, then either opens MainActivity or
 * posts "login_in" on RxBus, depending on toHomeActivity. Each request builds its own Retrofit and
 * OkHttpClient through getOkHttpClient.
 */
package com.drabelix.android.ui.loginregister;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jiguang.verifysdk.api.AuthPageEventListener;
import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jiguang.verifysdk.api.JVerifyUIClickCallback;
import cn.jiguang.verifysdk.api.JVerifyUIConfig;
import cn.jiguang.verifysdk.api.PreLoginListener;
import cn.jiguang.verifysdk.api.VerifyListener;

import com.drabelix.android.R;
import com.drabelix.android.bean.LoginBean;
import com.drabelix.android.core.UserManager;
import com.drabelix.android.net.HttpsUtils;
import com.drabelix.android.net.LoggingInterceptor;
import com.drabelix.android.net.MyBaseResponse;
import com.drabelix.android.net.RetrofitClient;
import com.drabelix.android.ui.main.MainActivity;
import com.drabelix.android.utils.AccessPermission;
import com.drabelix.android.utils.TopActivityManager;

import java.util.concurrent.TimeUnit;

import me.goldze.mvvmhabit.bus.RxBus;
import me.goldze.mvvmhabit.http.interceptor.logging.Level;
import me.goldze.mvvmhabit.utils.Utils;

import okhttp3.ConnectionPool;
import okhttp3.OkHttpClient;
import okhttp3.internal.platform.Platform;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public class LoginUtils {

    /**
     * Compared with the code passed to the loginAuth VerifyListener. Only AUTH_SUCESS and
     * AUTH_CANCELED are tested by name; every other code, these two constants included, sends the
     * user to LoginActivity.
     */
    public static final int AUTH_SUCESS = 6000;
    public static final int AUTH_GETTOKEN_FAILED = 6001;
    public static final int AUTH_CANCELED = 6002;
    public static final int AUTH_UI_ERROR = 6003;

    static LoginUtils instance;

    /**
     * The listener, click callbacks and Retrofit callbacks are inner classes that hold this
     * instance. So the value set before loginAuth is the value they read later. Only loginToHome
     * sets it to true.
     */
    private boolean toHomeActivity = false;

    public static void clearPreLoginCache() {
    }

    /**
     * 预取号
     */
    public static void preLogin() {
        // After one successful pre-fetch this returns at once. The flag is set only when the
        // result code is 7000, so any other result lets the next call try again.
        if (UserManager.isPreLogin)
            return;
        // Runs on the application context, so it needs no Activity. The 5000 argument is passed to
        // the SDK as its timeout.
        JVerificationInterface.preLogin(Utils.getContext(), 5000, new PreLoginListener() {
            @Override
            public void onResult(int code, String content) {
                Log.d("oneKeyLogin", "[" + code + "]message=" + content);
                if (code == 7000) {
                    UserManager.isPreLogin = true;
                }
            }
        });
    }

    // instance 从不被赋值，每次都返回新的实例
    public static LoginUtils getInstance() {
        // Every call gets a new object, so toHomeActivity starts false each time and is never
        // shared between callers.
        if (instance == null) {
            return new LoginUtils();
        }
        return instance;
    }

    /**
     * Sets toHomeActivity before choosing a path. Both loginAuth and login read it, so after login
     * MainActivity is opened instead of only posting the event.
     */
    public void loginToHome() {
        toHomeActivity = true;
        // One-tap login is tried only when the SDK has initialised and checkVerifyEnable passes.
        // Unlike loginFormReceiveClazz, this path does not check the phone-state permission first.
        if (JVerificationInterface.isInitSuccess() && JVerificationInterface.checkVerifyEnable(Utils.getContext())) {
            loginAuth();
            return;
        }
        login();
    }

    /**
     * Utils.getContext() is not an Activity, so FLAG_ACTIVITY_NEW_TASK is needed; Android refuses
     * startActivity from a non-Activity context without it.
     */
    public void login() {
        Intent intent = new Intent(Utils.getContext(), LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("isToFirstPage", toHomeActivity);
        Utils.getContext().startActivity(intent);
    }

    /**
     * The SDK state is read before the permission check. If READ_PHONE_STATE is missing, the
     * permission is requested from the top activity and the method returns without logging in, so
     * the caller has to call it again once the permission is granted.
     */
    public void loginFormReceiveClazz() {
        boolean isInitSuccess = JVerificationInterface.isInitSuccess();
        boolean verifyEnable = JVerificationInterface.checkVerifyEnable(Utils.getContext());
        if (!AccessPermission.hasReadPhoneState()) {
            AccessPermission.accessReadPhoneState(TopActivityManager.getTopActivity());
            return;
        }
        if (isInitSuccess && verifyEnable) {
            //检测结果为true时才能调用一键登录/本机号码校验
            loginAuth();
        } else {
            Intent intent = new Intent(Utils.getContext(), LoginActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // This fallback sends "from" = "ReceiveClazz" and no "isToFirstPage" extra, unlike the
            // other LoginActivity intents in this class.
            intent.putExtra("from", "ReceiveClazz");
            Utils.getContext().startActivity(intent);
        }
    }

    /**
     * 定义授权回调监听
     */
    private void loginAuth() {
        //设置授权界面UI
        JVerificationInterface.setCustomUIWithConfig(getUIConfig(false));
        // setCustomUIWithConfig runs first so that the page opened here uses the layout from
        // getUIConfig.
        JVerificationInterface.loginAuth(Utils.getContext(), true, new VerifyListener() {
            @Override
            public void onResult(int code, String content, String operator) {
                // On success, content carries the login token that getMobile exchanges. Cancelling
                // leaves the user on the current screen. AUTH_GETTOKEN_FAILED, AUTH_UI_ERROR and
                // unknown codes all open LoginActivity with the same isToFirstPage flag.
                if (code == AUTH_SUCESS) {
                    getMobile(content);
                } else if (code == AUTH_CANCELED) {
                    // 用户取消，不做处理
                } else {
                    Intent intent = new Intent(Utils.getContext(), LoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("isToFirstPage", toHomeActivity);
                    Utils.getContext().startActivity(intent);
                }
            }
        }, new AuthPageEventListener() {
            @Override
            public void onEvent(int code, String content) {
                // Page events are only logged; none of them changes the flow.
                Log.d("TAG", "[onEvent]. [" + code + "]message=" + content);
            }
        });

    }

    /**
     * Builds two extra views in pixels through dp2px: an 18dp close icon at the top right with
     * 12dp margins, and centred "other account" text 310dp from the top. The logo, number, slogan
     * and button offsets (20, 180, 220, 254) increase, so those elements stack downward, and the
     * other-account text falls below them.
     */
    private JVerifyUIConfig getUIConfig(boolean isLandscape) {
        int width = 120;
        JVerifyUIConfig.Builder builder = new JVerifyUIConfig.Builder();
        ImageView btnClose = new ImageView(Utils.getContext());
        btnClose.setImageResource(R.drawable.icon_close_dialog_web);
        RelativeLayout.LayoutParams layoutParamCustomView = new RelativeLayout.LayoutParams(dp2px(18), dp2px(18));
        layoutParamCustomView.setMargins(dp2px(12), dp2px(12), dp2px(12), 0);
        layoutParamCustomView.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        btnClose.setLayoutParams(layoutParamCustomView);

        TextView login_other_way = new TextView(Utils.getContext());
        login_other_way.setText("使用其它方式/账户登录");
        RelativeLayout.LayoutParams layoutParamsOtherWay = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParamsOtherWay.setMargins(0, dp2px(310), 0, 0);
        layoutParamsOtherWay.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        login_other_way.setLayoutParams(layoutParamsOtherWay);

        // The image settings are resource names given as strings rather than R ids, so renaming
        // those drawables breaks the page without a compile error.
        builder.setAuthBGImgPath("main_bg")
                .setNavColor(0xFFFFFFFF)
                .setNavText("登录")
                .setNavTextColor(Color.WHITE)
                //导航返回按钮图片
                .setNavReturnImgPath("umcsdk_return_bg")
                .setLogoWidth(width)
                .setLogoHeight(width)
                .setLogoHidden(false)
                //设置号码字体颜色
                .setNumberColor(0xFF333333)
                //设置号码字体大小
                .setNumberSize(30)
                //设置“登录”按钮图片
                .setLogBtnImgPath("umcsdk_login_btn_bg")
                //设置一键登录按钮高度
                .setLogBtnHeight(40)
                //设置一键登录按钮字体颜色
                .setLogBtnTextColor(Color.WHITE)
                .setLogBtnText("本机号码一键登录")
                //设置隐私栏属性：条款/文字颜色
                .setAppPrivacyColor(0xFF666666, 0xFFFFB600)
                //设置未勾选条款时的图片
                .setUncheckedImgPath("umcsdk_uncheck_image")
                //设置勾选条款时的图片
                .setCheckedImgPath("umcsdk_check_image")
                .setSloganTextColor(0xFF999999)
                .setLogoOffsetY(20)
                .setLogoImgPath("logo_cm")
                .setNumFieldOffsetY(180)
                .setSloganOffsetY(220)
                .setLogBtnOffsetY(254)
                .setPrivacyState(true)//隐私默认是否勾选
                .setNavTransparent(false)
                .addCustomView(login_other_way, true, new JVerifyUIClickCallback() {
                    @Override
                    public void onClicked(final Context context, View v) {
                        // Opens the full LoginActivity on top of the authorization page, keeping
                        // the same isToFirstPage choice as the one-tap path.
                        Intent intent = new Intent(Utils.getContext(), LoginActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("isToFirstPage", toHomeActivity);
                        Utils.getContext().startActivity(intent);
                    }
                })
                .addNavControlView(btnClose, new JVerifyUIClickCallback() {
                    @Override
                    public void onClicked(Context context, View view) {
                        //关闭当前授权页
                        JVerificationInterface.dismissLoginAuthActivity();
                    }
                })
                .setPrivacyOffsetY(35);
        return builder.build();
    }

    /**
     * Two form-encoded POSTs to the same relative path, told apart only by the action query
     * parameter, and resolved against RetrofitClient.baseUrl.
     */
    private interface ApiService {
        //校验登录token，换取手机号
        @FormUrlEncoded
        @POST("service?action=user_userlogintoken")
        Call<MyBaseResponse<String>> loginTokenVerify(@Field("logintoken") String logintoken);

        //手机号一键登录
        @FormUrlEncoded
        @POST("service?action=user_oneclicklogin")
        Call<LoginBean> mobileOneClickLogin(@Field("mobile") String mobile);
    }

    /**
     * First network step after one-tap auth. It sends the SDK token as "logintoken" and reads the
     * number through the body's getMobile(). A null response, a null body, an empty mobile or a
     * network failure ends the flow with no message to the user.
     */
    private void getMobile(String logintoken) {
        OkHttpClient client = getOkHttpClient();
        Retrofit retrofit = new Retrofit.Builder()
                .client(client)
                .baseUrl(RetrofitClient.baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        ApiService apiService = retrofit.create(ApiService.class);
        Call<MyBaseResponse<String>> call = apiService.loginTokenVerify(logintoken);
        call.enqueue(new Callback<MyBaseResponse<String>>() {
            @Override
            public void onResponse(Call<MyBaseResponse<String>> call, Response<MyBaseResponse<String>> response) {
                if (response == null || response.body() == null || TextUtils.isEmpty(response.body().getMobile())) {
                } else {
                    oneKeyLogin(response.body().getMobile());
                }
            }

            @Override
            public void onFailure(Call<MyBaseResponse<String>> call, Throwable t) {
            }
        });
    }

    /**
     * Second network step. Any non-null body is passed to UserManager.updateLoginInfo without
     * checking its user or error fields.
     */
    private void oneKeyLogin(String mobile) {
        OkHttpClient client = getOkHttpClient();
        Retrofit retrofit = new Retrofit.Builder()
                .client(client)
                .baseUrl(RetrofitClient.baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        ApiService apiService = retrofit.create(ApiService.class);
        apiService.mobileOneClickLogin(mobile).enqueue(new Callback<LoginBean>() {
            @Override
            public void onResponse(Call<LoginBean> call, Response<LoginBean> response) {
                if (response != null && response.body() != null) {
                    LoginBean bean = response.body();
                    UserManager.updateLoginInfo(bean);

                    // Retrofit on Android delivers enqueue callbacks on the main thread, so
                    // starting an activity here is allowed. "login_in" is the same event
                    // LoginViewModel.loginAction posts, so listeners treat both login paths alike.
                    if (toHomeActivity) {
                        Intent intent = new Intent(Utils.getContext(), MainActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        Utils.getContext().startActivity(intent);
                    } else {
                        RxBus.getDefault().post("login_in");
                    }
                }
            }

            @Override
            public void onFailure(Call<LoginBean> call, Throwable t) {
            }
        });

    }

    /**
     * Rounds to the nearest pixel instead of truncating; for example, 310dp at density 2.75 is
     * 852.5, plus 0.5 is 853.0, giving 853. If the context or resources lookup throws, density is
     * treated as 1 and dp is returned unchanged.
     */
    private int dp2px(float dp) {
        final float scale;
        try {
            scale = Utils.getContext().getResources().getDisplayMetrics().density;
        } catch (Exception e) {
            return (int) (dp);
        }
        return (int) (dp * scale + 0.5f);
    }

    /**
     * Builds a new client for every request, with the SSL factory and trust manager from
     * HttpsUtils and a logging interceptor whose loggable(false) turns printing off. The pool
     * keeps at most 8 idle connections, each for up to 15 seconds.
     */
    private OkHttpClient getOkHttpClient() {
        HttpsUtils.SSLParams sslParams = HttpsUtils.getSslSocketFactory();
        OkHttpClient client = new OkHttpClient.Builder()
                .sslSocketFactory(sslParams.sSLSocketFactory, sslParams.trustManager)
                .addInterceptor(new LoggingInterceptor.Builder()
                        .loggable(false) //是否开启日志打印
                        .setLevel(Level.BASIC) //打印的等级
                        .log(Platform.INFO)    //  打印类型 Platform.INFO
                        .request("Request")   // 请求的tag
                        .response("Response") // 响应的Tag
                        .addHeader("Content-Type", "application/x-www-form-urlencoded")// 添加打印头, 注意 key 和 value 都不能是中文
                        .addHeader("Connection", "keep-alive")
                        .addHeader("Accept", "*/*")
                        .addHeader("Vary", "Accept-Encoding")
                        .build())
                // 连接池
                .connectionPool(new ConnectionPool(8, 15, TimeUnit.SECONDS))
                .build();
        return client;
    }

}

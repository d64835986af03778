/*
 * Runs a single sign-on through the installed Weibo client and reports the outcome to an
 * ISSOAuthListener. authorize binds the client's remote SSO service; when it connects, the service
 * supplies the package and activity to launch, that component's signing certificate is checked
 * against WEIBO_SIGNATURE, and the login screen is started for a result before the service is
 * unbound. The host activity must pass its onActivityResult arguments to authorizeCallBack, which
 * parses the returned extras and picks success, error, cancel or invalid. The component names are
 * held in static fields that are written on connect and read on launch.
 */
package com.brivezo.auth;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;

import com.brivezo.util.ToastUtil;
import com.sina.sso.RemoteSSO;

/**
 * 认证处理类<br/>
 * 用于调用新浪微博SSO单点登录服务进行用户授权<br/>
 */
public class SSOHandler {

    private static final String TAG = "social.SsoHandler";

    private static final String KEY_TOKEN = "access_token";
    private static final String KEY_EXPIRES = "expires_in";
    private static final String KEY_REFRESHTOKEN = "refresh_token";
    private static final String KEY_UID = "uid";

    /**
     * Passed to startActivityForResult and checked again in authorizeCallBack, where results
     * carrying any other request code are ignored.
     */
    private static final int DEFAULT_AUTH_ACTIVITY_CODE = 32973;
    /**
     * Compared for exact equality with Signature.toCharsString() of the resolved package's
     * certificates; there is no other form of match.
     */
    private static final String WEIBO_SIGNATURE = "30820295308201fea00302010202044b4ef1bf300d06092a864886f70d010105050030818d310b300906035504061302434e3110300e060355040813074265694a696e673110300e060355040713074265694a696e67312c302a060355040a132353696e612e436f6d20546563686e6f6c6f677920284368696e612920436f2e204c7464312c302a060355040b132353696e612e436f6d20546563686e6f6c6f677920284368696e612920436f2e204c74643020170d3130303131343130323831355a180f32303630303130323130323831355a30818d310b300906035504061302434e3110300e060355040813074265694a696e673110300e060355040713074265694a696e67312c302a060355040a132353696e612e436f6d20546563686e6f6c6f677920284368696e612920436f2e204c7464312c302a060355040b132353696e612e436f6d20546563686e6f6c6f677920284368696e612920436f2e204c746430819f300d06092a864886f70d010101050003818d00308189028181009d367115bc206c86c237bb56c8e9033111889b5691f051b28d1aa8e42b66b7413657635b44786ea7e85d451a12a82a331fced99c48717922170b7fc9bc1040753c0d38b4cf2b22094b1df7c55705b0989441e75913a1a8bd2bc591aa729a1013c277c01c98cbec7da5ad7778b2fad62b85ac29ca28ced588638c98d6b7df5a130203010001300d06092a864886f70d0101050500038181000ad4b4c4dec800bd8fd2991adfd70676fce8ba9692ae50475f60ec468d1b758a665e961a3aedbece9fd4d7ce9295cd83f5f19dc441a065689d9820faedbb7c4a4c4635f5ba1293f6da4b72ed32fb8795f736a20c95cda776402099054fccefb4a1a558664ab8d637288feceba9508aa907fc1fe2b1ae5a0dec954ed831c0bea4";

    /**
     * Static, so they are shared by every SSOHandler instance; onServiceConnected writes them just
     * before startSingleSignOn reads them, and they stay empty until a service connects.
     */
    private static String ssoPackageName = "";
    private static String ssoActivityName = "";

    private ISSOAuthListener mSSOAuthListener;
    private Activity mAuthActivity;
    private String mAppKey;
    private String mRedirectUrl;

    /**
     * The same instance must be used for bindService and unbindService, so it is created once per
     * handler and kept in this field.
     */
    private ServiceConnection conn = null;

    /**
     * @param activity 调用SSO认证服务的Activity
     * @param appKey 注册新浪微博应用分配的ID
     * @param redirectUrl 新浪微博用户认证回调地址
     */
    public SSOHandler(Activity activity, String appKey, String redirectUrl) {
        this.mAuthActivity = activity;
        this.mAppKey = appKey;
        this.mRedirectUrl = redirectUrl;

        this.conn = new ServiceConnection() {

            @Override
            public void onServiceDisconnected(ComponentName name) {
                // A lost service connection is reported the same way as a client that cannot be
                // used, so the listener can fall back to another login path.
                performSSOInvalid();
            }

            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                // Wraps the raw binder in the RemoteSSO proxy so the two name getters become
                // remote calls into the client process.
                RemoteSSO remoteSSOservice = RemoteSSO.Stub.asInterface(service);

                try {
                    ssoPackageName = remoteSSOservice.getPackageName();
                    ssoActivityName = remoteSSOservice.getActivityName();
                    // An empty array is passed, so startSingleSignOn adds no scope extra.
                    boolean succeeded = startSingleSignOn(new String[]{});
                    if (!succeeded) {
                        performSSOInvalid();
                    }
                } catch (Exception e) {
                    // A failed remote call is only printed here; no listener callback fires on
                    // this path.
                    e.printStackTrace();
                }
            }
        };
    }

    /**
     * 启动新浪微博客户端的SSO授权界面<br/>
     * 启动前检测目标应用的签名是否正确
     * 
     * @param permissions 请求的授权范围
     * @return 是否成功启动授权界面
     */
    private boolean startSingleSignOn(String[] permissions) {
        boolean didSucceed = true;
        Intent intent = new Intent();
        // Builds an explicit intent from the names the service returned rather than resolving an
        // action.
        intent.setClassName(ssoPackageName, ssoActivityName);

        intent.putExtra("appKey", this.mAppKey);
        intent.putExtra("redirectUri", this.mRedirectUrl);
        if (permissions.length > 0) {
            intent.putExtra("scope", TextUtils.join(",", permissions));
        }
        // The certificate check runs before launching, so the app key and redirect URI are only
        // handed to a package whose signature matches.
        if (!validateAppSignatureForIntent(intent)) {
            didSucceed = false;
        } else {
            try {
                this.mAuthActivity.startActivityForResult(intent, DEFAULT_AUTH_ACTIVITY_CODE);
            } catch (ActivityNotFoundException e) {
                didSucceed = false;
            }
            // Reached only after a launch attempt, including one that threw
            // ActivityNotFoundException; when the signature check fails this unbind does not run.
            this.mAuthActivity.getApplication().unbindService(this.conn);
        }
        return didSucceed;
    }

    /**
     * 验证签名的Intent
     * 
     * @param intent 另一个调用交易活动的Intent。
     * @return 如果只调用一个活动验证签名匹配,返回true,否则false
     */
    private boolean validateAppSignatureForIntent(Intent intent) {
        // resolve intent to an activity
        ResolveInfo resolveInfo = this.mAuthActivity.getPackageManager().resolveActivity(intent, 0);
        // Null when no installed activity matches the explicit component, for example when the
        // client is absent.
        if (resolveInfo == null) {
            return false;
        }

        String packageName = resolveInfo.activityInfo.packageName;
        try {
            PackageInfo packageInfo = this.mAuthActivity.getPackageManager().getPackageInfo(packageName,
                    PackageManager.GET_SIGNATURES);
            // A package may carry several certificates; one equal to WEIBO_SIGNATURE is enough to
            // return true.
            for (Signature signature : packageInfo.signatures) {
                if (WEIBO_SIGNATURE.equals(signature.toCharsString())) {
                    return true;
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
        return false;
    }

    /**
     * 执行单点认证
     */
    public void authorize() {
        // A true bind result only means the connection is pending, and the flow continues in
        // onServiceConnected; false reports invalid at once, inside this call.
        boolean ret = this.bindRemoteSSOService();
        if (!ret) {
            performSSOInvalid();
        }
    }

    /**
     * 绑定远程SSO服务
     * 
     * @return 是否绑定成功
     */
    private boolean bindRemoteSSOService() {
        Context context = this.mAuthActivity.getApplicationContext();
        Intent intent = new Intent("com.sina.weibo.remotessoservice");
        // Restricting the intent to the client's package keeps the bind from reaching a service in
        // some other app that declares the same action.
        intent.setPackage("com.sina.weibo");

        // BIND_AUTO_CREATE starts the remote service if it is not already running.
        return context.bindService(intent, this.conn, Context.BIND_AUTO_CREATE);
    }

    /**
     * 认证通知
     */
    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
        // For RESULT_OK, data must be non-null because its extras are read without a check.
        if (requestCode == DEFAULT_AUTH_ACTIVITY_CODE) {

            if (resultCode == Activity.RESULT_OK) {
                String error = data.getStringExtra("error"); // OAuth 2.0 error code
                if (error == null) {
                    error = data.getStringExtra("error_type"); // Server API errorCode
                }

                if (error != null) {
                    // Only these two values count as a user cancel; any other error value goes to
                    // performSSOError.
                    if (error.equals("access_denied") || error.equals("OAuthAccessDeniedException")) {
                        Log.d(TAG, "Login canceled by user.");
                        performSSOCancel();
                    } else {
                        String desc = data.getStringExtra("error_description"); // OAuth 2.0
                        // detail message
                        if (desc != null) {
                            // Example: error "invalid_client" with description "bad key" becomes
                            // "invalid_client:bad key", which is used only in the log line.
                            error = error + ":" + desc;
                        }
                        Log.d(TAG, "Login failed: " + error);
                        performSSOError();
                    }
                } else {
                    String uid = data.getStringExtra(KEY_UID);
                    String token = data.getStringExtra(KEY_TOKEN);
                    String expire = data.getStringExtra(KEY_EXPIRES);

                    // -1 marks an expires_in that is missing or "0".
                    long expireTime = -1;
                    if (expire != null && !expire.equals("0")) {
                        // Example: expires_in "3600" gives now + 3,600,000 ms. A non-numeric value
                        // throws NumberFormatException out of this method.
                        expireTime = System.currentTimeMillis() + Long.parseLong(expire) * 1000;
                    }

                    // An empty token fails this check, and so does an expireTime of -1, because it
                    // is neither 0 nor later than now.
                    if (isSessionValid(token, expireTime)) {
                        Log.d(TAG, "Login Success! expires=" + expireTime);
                        performSSOComplete(uid, token, expireTime);
                    } else {
                        Log.d(TAG, "Failed to receive access token by SSO");
                        performSSOInvalid();
                    }
                }
            } else if (resultCode == Activity.RESULT_CANCELED) {
                // A cancel that carries data counts as an error, and one without data counts as a
                // user cancel; result codes other than OK and CANCELED get no callback.
                if (data != null) {
                    Log.d(TAG, "Login failed: " + data.getStringExtra("error"));
                    performSSOError();
                } else {
                    Log.d(TAG, "Login canceled by user.");
                    performSSOCancel();
                }
            }
        }
    }

    private boolean isSessionValid(String accessToken, long expireTime) {
        // Valid means a non-empty token, plus either an expireTime of exactly 0 or one still in
        // the future.
        return (!TextUtils.isEmpty(accessToken))
                && (expireTime == 0 || (System.currentTimeMillis() < expireTime));
    }

    /**
     * 通知SSO认证不可用
     */
    private void performSSOInvalid() {
        // Each perform method does nothing when no listener has been set.
        if (mSSOAuthListener != null) {
            mSSOAuthListener.onSSOInvalid();
        }
    }

    private void performSSOComplete(String uid, String accessToken, long expiresTime) {
        if (mSSOAuthListener != null) {
            mSSOAuthListener.onComplete(uid, accessToken, expiresTime);
        }
    }

    private void performSSOError() {
        // The toast is shown even when no listener is set, and the cancel path shows none.
        ToastUtil.showShort(mAuthActivity, "授权失败, 请稍后重试");

        if (mSSOAuthListener != null) {
            mSSOAuthListener.onSSOError();
        }
    }

    /**
     * A cancel reaches the listener exactly as an error does, but without the toast that
     * performSSOError shows.
     */
    private void performSSOCancel() {
        if (mSSOAuthListener != null) {
            // Treat canceled to Error
            mSSOAuthListener.onSSOError();
        }
    }

    /**
     * 设置认证回调监听器<br/>
     * 处理认证成功失败回调操作，该监听器由SinaWeiboOauth#onCreate()设置，
     * 而在onSSOInvalid时，则退回到web认证
     * 
     * @param listener
     */
    public void setISSOAuthListener(ISSOAuthListener listener) {
        // Should be set before authorize, since a failed bind calls performSSOInvalid
        // synchronously inside authorize.
        mSSOAuthListener = listener;
    }

    /**
     * SSO认证监听器
     * 
     */
    public interface ISSOAuthListener {

        /**
         * 认证成功
         */
        void onComplete(String uid, String accessToken, long expiresTime);

        /**
         * 调起界面失败
         */
        void onSSOInvalid();

        /**
         * 认证失败
         */
        void onSSOError();
    }
}

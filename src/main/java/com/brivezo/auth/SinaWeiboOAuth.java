/*
 * Activity that logs a user in to Weibo, first through SSOHandler and, when that fails, through an
 * OAuth page in an embedded WebView. onCreate reads the app key and redirect URL from intent
 * extras, takes the one-shot listener from OAuth, hides the web UI and starts SSO. A successful
 * SSO result reports and finishes; an invalid or failed SSO loads the web authorize URL instead.
 * The WebViewClient watches for a URL that starts with the redirect URL and contains "token=",
 * extracts the token, uid and expiry into OAuth's static fields, notifies the listener and
 * finishes.
 */
package com.brivezo.auth;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.brivezo.library.social.R;
import com.brivezo.log.Log;
import com.brivezo.net.RequestParams;
import com.brivezo.util.NumberUtil;
import com.brivezo.util.TextUtil;

/**
 * 新浪微博认证页面<br>
 */
public class SinaWeiboOAuth extends Activity implements SSOHandler.ISSOAuthListener {

    private static final String TAG = "social.SinaWeiboOAuth";

    public static final String EXTRA_APP_KEY = "extra_app_key";
    public static final String EXTRA_REDIRECT_URL = "extra_redirect_url";

    /**
     * 新浪微博认证成功跳转URL标识
     */
    private static final String SINA_OAUTH_FLAG = "token=";

    private String mAppKey;
    private String mRedirectUrl;

    /**
     * Set before performOAuthComplete in all three WebViewClient hooks, because one redirect can
     * reach shouldOverrideUrlLoading, onPageStarted and onPageFinished; the listener is therefore
     * notified once.
     */
    private boolean isOAuthCompleted;

    private ProgressBar mProgressBar;
    private OAuthWebView mWebView;

    /**
     * 提供给SDK使用的OAuth回调监听器
     */
    private IOAuthListener mOAuthListener;
    /**
     * 新浪微博SSO客户端单点认证帮助类
     */
    private SSOHandler sso;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lib_social_sina_weibo_oauth);

        Intent intent = getIntent();
        this.mAppKey = intent.getStringExtra(EXTRA_APP_KEY);
        this.mRedirectUrl = intent.getStringExtra(EXTRA_REDIRECT_URL);

        this.mProgressBar = (ProgressBar) findViewById(R.id.progress_bar);

        this.mWebView = (OAuthWebView) findViewById(R.id.web_view);
        setUpWebView();

        // The listener is handed over through OAuth's static field and cleared at once, so this
        // activity consumes it; a later launch without setting it again notifies no one.
        if (OAuth.onAuthorizeListener != null) {
            mOAuthListener = OAuth.onAuthorizeListener;
            OAuth.onAuthorizeListener = null;
        }

        // 默认不显示webView
        this.mWebView.setVisibility(View.GONE);
        // The progress bar is also hidden, and both views only appear when startWebOAuth runs as
        // the fallback.
        this.mProgressBar.setVisibility(View.GONE);

        // The handler gets this activity, so the SSO result arrives in onActivityResult and is
        // forwarded from there.
        sso = new SSOHandler(this, this.mAppKey, this.mRedirectUrl);
        sso.setISSOAuthListener(this); // 注意 sso 一定要调用此方法
        sso.authorize();
    }

    private void setUpWebView() {
        this.mWebView.setWebViewClient(new OAuthWebViewClient());
        this.mWebView.setWebChromeClient(new OAuthWebChromeClient());

        // 重载配置参数
        setWebViewPreferences();
        // 清除Cookie
        clearWebviewCookies();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void setWebViewPreferences() {
        mWebView.requestFocus();
        mWebView.clearCache(true);
        mWebView.clearHistory();

        mWebView.getSettings().setJavaScriptEnabled(true);
        // Keeps the WebView from saving the credentials and form input typed into the login page.
        mWebView.getSettings().setSavePassword(false);
        mWebView.getSettings().setSaveFormData(false);
        mWebView.invalidate();
    }

    /**
     * 清除WebView Cookies
     */
    private void clearWebviewCookies() {
        // createInstance must run before getInstance. Removing session cookies keeps the login
        // page from reusing a session left over from an earlier run.
        CookieSyncManager.createInstance(this);
        CookieSyncManager.getInstance().startSync();
        CookieManager.getInstance().removeSessionCookie();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (sso != null) {
            // Every result is forwarded, and SSOHandler ignores request codes that are not its
            // own.
            sso.authorizeCallBack(requestCode, resultCode, data);
        }
    }

    @Override
    public void onComplete(String uid, String accessToken, long expiresTime) {
        if (mOAuthListener != null) {
            // Only the uid and token are passed on; expiresTime from SSO is not forwarded or
            // stored.
            mOAuthListener.onOAuthSuccess(uid, accessToken, OAuth.SITE_SINA);
        }
        finish();
    }

    @Override
    public void onSSOInvalid() {
        // Fallback to the browser flow, using parameters built by createSinaOAuthParams.
        String url = OAuth.makeUrl("https://open.weibo.cn/oauth2/authorize", createSinaOAuthParams());
        startWebOAuth(url);
    }

    private void startWebOAuth(String url) {
        this.mProgressBar.setVisibility(View.VISIBLE);
        this.mWebView.setVisibility(View.VISIBLE);
        this.mWebView.loadUrl(url);
    }

    @Override
    public void onSSOError() {
        // SSO errors and user cancels both end in the same web login fallback.
        onSSOInvalid();
    }

    /**
     * 构造单独使用WebView认证参数
     */
    private RequestParams createSinaOAuthParams() {
        RequestParams ps = new RequestParams();
        // With response_type "token", the token comes back in the redirect URL itself, which is
        // what the WebViewClient parses.
        ps.add("client_id", this.mAppKey)
                .add("response_type", "token")
                .add("redirect_uri", this.mRedirectUrl)
                .add("display", "mobile");
        return ps;
    }

    /**
     * 执行新浪微博Web认证完成操作
     */
    private void performOAuthComplete(String url) {
        // 获取access_token
        OAuth.SINA_TOKEN = TextUtil.getSubString(url, "access_token=", "&remind_in");
        // 获取uid
        OAuth.SINA_UID = TextUtil.getSubString(url, "uid=", "");
        // 获取过期时长
        String expiresIn = TextUtil.getSubString(url, "expires_in=", "&uid");
        // The token is cut between "access_token=" and "&remind_in", and expires_in between
        // "expires_in=" and "&uid", so the parsing depends on that parameter order. Example:
        // expires_in=3600 gives now + 3,600,000 ms.
        OAuth.SINA_EXPIRES_IN = (NumberUtil.parseLong(expiresIn) * 1000) + System.currentTimeMillis();

        // 发送通知
        if (mOAuthListener != null) {
            mOAuthListener.onOAuthSuccess(OAuth.SINA_UID, OAuth.SINA_TOKEN, OAuth.SITE_SINA);
        }
        // Finishes after notifying, so the WebView is not left on the redirect page.
        this.finish();
    }

    /**
     * 新浪微博Web认证WebViewClient实现
     * 
     */
    private class OAuthWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            boolean completeStop = true;
            Log.i(TAG, " --> Redirect URL: " + url);
            // Returns true for the callback URL so the WebView does not load it; any other URL
            // returns false and loads normally.
            if (!url.startsWith(SinaWeiboOAuth.this.mRedirectUrl) || !url.contains(SINA_OAUTH_FLAG)) {
                completeStop = false;
            }
            // 尝试解析授权token
            else {
                if (!isOAuthCompleted) {
                    isOAuthCompleted = true;
                    // 认证完成
                    performOAuthComplete(url);
                }
            }
            return completeStop;
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description,
                String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            Log.w(TAG, "receiver error, code:" + errorCode + ", description: " + description);

            // 加载出错时关闭页面
            view.stopLoading();
            // Any load error closes the activity without calling the listener.
            SinaWeiboOAuth.this.finish();
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            Log.i(TAG, " ---> onPageStarted URL: " + url);

            // 尝试解析授权token
            if (url.startsWith(SinaWeiboOAuth.this.mRedirectUrl) && url.contains(SINA_OAUTH_FLAG)) {
                if (!isOAuthCompleted) {
                    isOAuthCompleted = true;
                    // 认证完成
                    performOAuthComplete(url);
                }
                // Loading stops even when the token was already taken, since the redirect page
                // itself is never meant to be shown.
                view.stopLoading();
            } else if (url.contains("error_uri")) {
                // 认证出错时关闭页面
                view.stopLoading();
                // An "error_uri" in the URL marks a failed authorization, and the activity closes
                // without calling the listener.
                SinaWeiboOAuth.this.finish();
            } else {
                super.onPageStarted(view, url, favicon);
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            Log.i(TAG, " ---> onPageFinished URL: " + url);

            // 尝试解析授权token
            if (url.startsWith(SinaWeiboOAuth.this.mRedirectUrl) && url.contains(SINA_OAUTH_FLAG)) {
                // This is the last hook to catch the callback URL if the earlier two missed it.
                if (!isOAuthCompleted) {
                    isOAuthCompleted = true;
                    // 认证完成
                    performOAuthComplete(url);
                }
            } else {
                super.onPageFinished(view, url);
            }
        }
    }

    /**
     * 新浪微博Web认证WebChromeClient实现
     * 
     */
    private class OAuthWebChromeClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);

            // 控制进度条的显示
            mProgressBar.setProgress(newProgress);
            // The bar is shown while progress is below 100 and hidden at exactly 100; the
            // visibility checks avoid setting the same state again.
            if (newProgress < 100) {
                if (mProgressBar.getVisibility() != View.VISIBLE) {
                    mProgressBar.setVisibility(View.VISIBLE);
                }
            } else if (newProgress == 100) {
                if (mProgressBar.getVisibility() == View.VISIBLE) {
                    mProgressBar.setVisibility(View.GONE);
                }
            }
        }
    }
}

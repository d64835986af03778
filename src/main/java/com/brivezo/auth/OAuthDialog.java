/*
 * Full-screen dialog that loads an authorization page in a WebView and watches its navigation. The
 * first URL that starts with the redirect URI and contains the flag string, or the first load
 * error, is reported to IOAuthDialogListener with the site id, and the dialog is dismissed;
 * isOAuthCompleted keeps the three WebViewClient hooks from reporting the same redirect more than
 * once. onCreate builds everything: the WebView is created, cleared of cache, history and session
 * cookies, given the URL, then covered by a thin progress bar. OAuth sets the listener before
 * calling show.
 */
package com.brivezo.auth;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.brivezo.library.social.R;
import com.brivezo.log.Log;
import com.brivezo.util.ResourceUtil;

/**
 * Dialog of OAuth3rd
 */
public class OAuthDialog extends Dialog {

	private static final String TAG = "social.OAuthDialog";
	private final static ViewGroup.LayoutParams VIEW_GROUP_FILL = new ViewGroup.LayoutParams(
			ViewGroup.LayoutParams.FILL_PARENT,
			ViewGroup.LayoutParams.FILL_PARENT);
	private final static RelativeLayout.LayoutParams RELATIVE_FILL = new RelativeLayout.LayoutParams(
			RelativeLayout.LayoutParams.FILL_PARENT,
			RelativeLayout.LayoutParams.FILL_PARENT);
	private Context mContext;
	private ProgressBar mProgressBar;
	private OAuthWebView mWebView;
	private RelativeLayout mContent;
	private String mUrl;
	private int mSite;
	private String mRedirectUri;
	private String mUrlFlag;
	/**
	 * Reset in onCreate; once true, later matching URLs or errors trigger nothing more.
	 */
	private boolean isOAuthCompleted;
	
	/**
	 * Constructor
	 * @param context parent context
	 * @param url web address of oauth
	 * @param redirectUri redirect url of oauth
	 * @param site flag of site
	 */
	public OAuthDialog(Context context, String url, String redirectUri, int site, String urlFlag) {
		super(context, R.style.Style_Dialog_FullScreen);
		mContext = context;
		mRedirectUri = redirectUri;
		mUrl = url;
		mSite = site;
		mUrlFlag = urlFlag;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		isOAuthCompleted = false;
		
		mContent = new RelativeLayout(getContext());
		mContent.setBackgroundResource(R.color.white);

		setContentView(mContent, VIEW_GROUP_FILL);
		
		// The progress bar is added after the WebView so the RelativeLayout draws it on top.
		setUpWebView();
		addProgressBar();
		
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
	}
	
	private void addProgressBar() {
		mProgressBar = (ProgressBar) LayoutInflater.from(mContext).inflate(R.layout.lib_core_horizontal_progress_bar, null);
		// The bar is 4 dp high, converted to pixels by ResourceUtil.dp2px.
		mProgressBar.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ResourceUtil.dp2px(mContext, 4)));
		mProgressBar.setProgress(0);
		mProgressBar.setMax(100);
		mContent.addView(mProgressBar);
	}
	
	/**
	 * 创建WebView
	 */
	private void setUpWebView() {
		mWebView = new OAuthWebView(getContext());
		mWebView.setWebViewClient(new OAuthWebViewClient());
        mWebView.setWebChromeClient(new OAuthWebChromeClient());
        setWebViewPreferences();
        
        //清除cookies
        clearWebviewCookies();
        
        // Loading starts before the WebView is attached to the layout.
        mWebView.loadUrl(mUrl);
        
        mContent.addView(mWebView, RELATIVE_FILL);
	}
	
	@SuppressLint("SetJavaScriptEnabled")
	private void setWebViewPreferences() {
		mWebView.requestFocus();
		mWebView.clearCache(true);
		mWebView.clearHistory();
		mWebView.getSettings().setJavaScriptEnabled(true);
		mWebView.getSettings().setSavePassword(false);
		mWebView.invalidate();
	}
	
	private void clearWebviewCookies() {
		// createInstance must come before getInstance; removeSessionCookie then drops only session
		// cookies, leaving persistent ones.
		CookieSyncManager.createInstance(mContext);
        CookieSyncManager.getInstance().startSync();
        CookieManager.getInstance().removeSessionCookie();
	}
	
	private class OAuthWebViewClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			Log.i(TAG, " --> Redirect URL: " + url);
			// Example: with redirect URI R and flag "token=", "R#access_token=x" matches;
			// returning true keeps the WebView from loading the redirect target.
			if (url.startsWith(mRedirectUri) && url.contains(mUrlFlag)) {
				if (!isOAuthCompleted) {
	        		isOAuthCompleted = true;
	        		performOAuthComplete(url);
	        	}
				
				return true;
			}
			return false;
		}
		
		@Override
		public void onReceivedError(WebView view, int errorCode,
				String description, String failingUrl) {
			super.onReceivedError(view, errorCode, description, failingUrl);
			Log.w(TAG, "receiver error, code:" + errorCode +", description: " + description);
			// A load error before completion ends the flow with an empty URL, and the caller
			// treats that as failure.
			if (!isOAuthCompleted) {
				isOAuthCompleted = true;
				performOAuthComplete("");
			}
		}
		
		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			Log.i(TAG, " ---> onPageStarted URL: " + url);
			if (url.startsWith(mRedirectUri) && url.contains(mUrlFlag)) {
				if (!isOAuthCompleted) {
	        		isOAuthCompleted = true;
	        		performOAuthComplete(url);
	        	}
	            view.stopLoading();
			}
			else if(url.contains("error_uri")){
	            // A URL containing "error_uri" closes the dialog without calling the listener.
	            view.stopLoading();
	            dismiss();
	        }
			else {
				super.onPageStarted(view, url, favicon);
			}
		}
		
		@Override
		public void onPageFinished(WebView view, String url) {
			Log.i(TAG, " ---> onPageFinished URL: " + url);
			// Third check for the same redirect; whichever hook sees it first reports it.
			if (url.startsWith(mRedirectUri) && url.contains(mUrlFlag)) {
				if (!isOAuthCompleted) {
	        		isOAuthCompleted = true;
	        		performOAuthComplete(url);
	        	}
			} else {
                super.onPageFinished(view, url);
            }
		}
	}
	private class OAuthWebChromeClient extends WebChromeClient{
		@Override
        public void onProgressChanged(WebView view, int newProgress) {
			super.onProgressChanged(view, newProgress);
			
			mProgressBar.setProgress(newProgress);
			// The bar is shown for any progress under 100 and hidden at 100.
			if (newProgress < 100) {
	        	if(mProgressBar.getVisibility() != View.VISIBLE)
	        		mProgressBar.setVisibility(View.VISIBLE);
	        } else if(newProgress == 100) {
	        	if(mProgressBar.getVisibility() == View.VISIBLE)
	        		mProgressBar.setVisibility(View.GONE);
	        }
        }
	}
	
	/**
	 * 授权页面跳转完后调用
	 */
	private void performOAuthComplete(String callbackUrl){
		// The dialog is dismissed even when no listener is set.
		if(mOAuthDialogListener != null){
			mOAuthDialogListener.onOAuthComplete(mSite, callbackUrl);
		}
		dismiss();
	}
	
	/**
	 * 授权页面跳转完成
	 */
	public static interface IOAuthDialogListener{
		public void onOAuthComplete(int site, String callbackUrl);
	}
	
	private IOAuthDialogListener mOAuthDialogListener;
	
	/**
	 * 设置授权页跳转完成的监听事件
	 * @param oAuthDialogListener
	 */
	public void setIOAuthDialogListener(IOAuthDialogListener oAuthDialogListener){
		mOAuthDialogListener = oAuthDialogListener;
	}
}

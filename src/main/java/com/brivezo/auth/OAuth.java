/*
 * Static entry point for third-party sign-in, dispatching by site id: Sina Weibo goes to the
 * SinaWeiboOAuth activity with the listener kept in a static field, Taobao runs a token flow in
 * OAuthDialog and takes the token and user id from the callback URL, and QQ uses the Tencent SDK
 * login. Successful Taobao and QQ credentials are stored in public static fields before the
 * listener is told. authorize does nothing for any other site id, including SITE_ALIPAY.
 */
package com.brivezo.auth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.brivezo.net.RequestParams;
import com.brivezo.util.TextUtil;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

/**
 * 第三方授权工具，支持新浪微博、淘宝、QQ授权等
 */
public class OAuth {
	
	public static final int SITE_SINA     = 2;
	public static final int SITE_TAOBAO   = 3;
	public static final int SITE_QQ       = 4;
	public static final int SITE_ALIPAY   = 9;


	/**
	 * These start empty and hold the last credentials obtained in this process; here only the QQ
	 * and Taobao pairs are written.
	 */
	public static String QQ_UID   	 = "";
	public static String QQ_TOKEN 	 = "";
	public static String TAOBAO_UID  = "";
	public static String TAOBAO_TOKEN= "";
	public static String SINA_UID    = "";
	public static String SINA_TOKEN  = "";
	public static long SINA_EXPIRES_IN  = -1;
	
	/**
	 * Static so the separately launched Sina activity can reach it; here it is replaced only by
	 * the next Sina authorization.
	 */
	public static IOAuthListener onAuthorizeListener;
	
	/**
	 * 发起第三方授权
	 * @param context 启动第三方的授权的Activity
	 * @param site 授权方指定的ID
	 * @param appId 授权方指定的appKey
	 * @param redirectUrl 授权方指定的授权回调地址
	 * @param listener 授权结果监听
	 */
	public static void authorize(Context context, int site, String appId, String redirectUrl, IOAuthListener listener){
		if (site == SITE_SINA)
			performSinaWeiboOAuth(context, appId, redirectUrl, listener);
		else if (site == SITE_TAOBAO)
			performTaobaoOAuth(context, appId, redirectUrl, listener);
		else if (site == SITE_QQ)
			performQQOAuth(context, appId, listener);
	}
	
	private static void performSinaWeiboOAuth(Context context, String appId,
			String redirectUrl, IOAuthListener listener) {
		onAuthorizeListener = listener;
		
		Intent intent = new Intent(context,SinaWeiboOAuth.class);
		intent.putExtra("extra_app_key", appId);
		intent.putExtra("extra_redirect_url", redirectUrl);
		context.startActivity(intent);
	}
	
	private static void performTaobaoOAuth(Context context, String appId,
			final String redirectUrl, final IOAuthListener listener) {
		final RequestParams params = createTaobaoOAuthParams(appId, redirectUrl);
		// The scope list is appended after the encoded parameters without encoding, giving the
		// endpoint, "?", the encoded pairs, then "&scope=...".
		String url = makeUrl(OAuthConstants.URL_OAUTH2_TAOBAO, params)+"&scope=item,promotion,item,usergrade";
		// The "token=" flag makes the dialog report only a redirect URL that also contains
		// "token=".
		OAuthDialog dialog = new OAuthDialog(context, url, redirectUrl, SITE_TAOBAO, "token=");
		dialog.setIOAuthDialogListener(new OAuthDialog.IOAuthDialogListener() {
			@Override
			public void onOAuthComplete(int site, String callbackUrl) {
				if (!TextUtils.isEmpty(callbackUrl)) {
					// With no listener the credentials are not stored either.
					if (listener != null) {
						TAOBAO_TOKEN = TextUtil.getSubString(callbackUrl, redirectUrl + "#access_token=", "&token_type");
						TAOBAO_UID = TextUtil.getSubString(callbackUrl, "taobao_user_id=", "&taobao_user_nick");
						listener.onOAuthSuccess(TAOBAO_UID, TAOBAO_TOKEN, site);
					}
				} else {
					// An empty URL comes from the dialog's load-error path and is reported as a
					// failure.
					if (listener != null) {
						listener.onOAuthError(SITE_TAOBAO, ErrorMessage.CALLBACK_URL_EMPTY);
					}
				}
			}
		});
		dialog.show();
	}
	
	private static RequestParams createTaobaoOAuthParams(String appId, String redirectUrl) {
		RequestParams params = new RequestParams();
		params.add("response_type", "token")
			  .add("client_id", appId)
			  .add("redirect_uri", redirectUrl)
			  .add("view", "wap")
			  .add("state", "1212");
		return params;
	}
	
	private static void performQQOAuth(Context context, String appId,
			final IOAuthListener listener) {
		final Tencent tencent = Tencent.createInstance(appId, context.getApplicationContext());
		if (tencent != null) {
			/**
			* "all"取应用信息下已有的api接口全集
			*/
			tencent.login((Activity)context, "all", new IUiListener(){
				@Override
				public void onComplete(Object response) {
					try {
						JSONObject json = (JSONObject)response;
						String openID = "";
						String token = "";
						// Responses that contain "ret" only give credentials when ret is "0";
						// otherwise the error path is taken.
						if (json.has("ret")) {
							String ret = json.getString("ret");
							if ("0".equals(ret)) {
								openID = tencent.getOpenId();
								token = tencent.getAccessToken();
							} else {
								throw new IllegalStateException("ret=" + ret);
							}
						} else {
							// Without "ret" the credentials are read from the response itself; a
							// missing key throws JSONException, which the catch below turns into
							// an error callback.
							openID = ((JSONObject)response).getString("openid");
							token = ((JSONObject)response).getString("access_token");
						}
						
						QQ_UID = openID;
						QQ_TOKEN = token;
						
						if (listener != null) {
							listener.onOAuthSuccess(openID, token, SITE_QQ);
						}
					} catch (Exception e) {
						e.printStackTrace();
						if (listener != null) {
							listener.onOAuthError(SITE_QQ, "授权失败");
						}
					}
				}

				@Override
				public void onError(UiError arg0) {
					if (listener != null) {
						listener.onOAuthError(SITE_QQ, "授权失败");
					}
				}

				// Cancelling sends no callback, so the listener hears nothing.
				@Override
				public void onCancel() {
					
				}}
			);
		} else {
			if (listener != null) {
				listener.onOAuthError(SITE_QQ, "授权失败");
			}
		}
	}
	
	/**
	 * 第三方退出方法
	 * @param context
	 * @param appId 授权方指定的appKey
	 * @param site
	 */
	public static void logout(Context context, String appId, int site){
		// Only QQ has a logout step; any other site id does nothing.
		if (site == OAuth.SITE_QQ) {
			Tencent tencent = Tencent.createInstance(appId, context.getApplicationContext());
			tencent.logout(context);
		}
	}
	
	/**
	 * 
	 * @param url String format：protocol://host/path?params
	 * @param params 已封装的请求参数
	 * @return
	 */
	static String makeUrl(String url, RequestParams params) {
		// The base URL must not already hold a query, since "?" is always inserted before the
		// encoded parameters.
		return url + "?" + params.encodeUrlParams();
	}
}

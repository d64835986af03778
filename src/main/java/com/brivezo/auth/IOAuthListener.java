package com.brivezo.auth;

/**
 * client app should implement this interface to get results from OAuth
 * 
 */
public interface IOAuthListener {

	/**
	 * siteId is one of the OAuth.SITE_* constants.
	 */
	public void onOAuthSuccess(String uid, String token, int siteId);

	public void onOAuthError(final int siteId, String msg);

}

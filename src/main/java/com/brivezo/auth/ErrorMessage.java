/*
 * Shared Chinese message strings for authorization outcomes, such as the empty-callback failure.
 */
package com.brivezo.auth;

/**
 * 错误信息定义
 * 
 */
public interface ErrorMessage {
	String SINA_OAUTH_CANCEL = "已取消授权";
	String SINA_OAUTH_ERROR = "授权失败，请您稍后重试..";
	String AUTHORIZE_ERROR_DEFAULT = "授权失败，请您稍后重试..";
	String CALLBACK_URL_EMPTY = "授权失败，请您稍后重试";
}

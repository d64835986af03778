/*
 * Authorization endpoint base URLs; OAuth builds the Taobao request from one.
 */
package com.brivezo.auth;

/**
 * 第三方授权地址定义
 * 
 */
interface OAuthConstants {

	final static String URL_OAUTH2_SINA = "https://open.weibo.cn/oauth2/authorize";
	final static String URL_OAUTH2_TAOBAO = "https://oauth.taobao.com/authorize";
}

/*
 * Exposes its fields as public Strings with no accessors, so callers assign them directly. Every
 * field is a String, including birthday and gender.
 */
package com.drabelix.android.model;

import java.io.Serializable;

/**
 * The profile fields sent when the user edits the account; unset fields are not sent.
 */
public class UserInfo implements Serializable {

	public String nickName;
	public String avatar;
	public String birthday;
	public String gender;
	public String cityId;
	public String qq;
	public String weixin;

}

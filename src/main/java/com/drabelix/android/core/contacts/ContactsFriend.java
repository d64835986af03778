/*
 * Pairs a contact's name and normalized number with a registered flag that is set after creation.
 */
package com.drabelix.android.core.contacts;

/**
 * A phone-book contact, and whether its number belongs to a registered user.
 */
public class ContactsFriend {

	private String nickname;
	private String phoneNumber;
	/**
	 * Starts false; only setRegistered changes it.
	 */
	private boolean registered;

	/**
	 * The nickname may be the number itself, as ContactManager passes the number when the contact
	 * has no name.
	 */
	public ContactsFriend(String nickname, String phoneNumber) {
		this.nickname = nickname;
		this.phoneNumber = phoneNumber;
	}

	public String getNickname() {
		return nickname;
	}

	public String getPhoneNumber() {
		return phoneNumber;
	}

	public boolean isRegistered() {
		return registered;
	}

	public void setRegistered(boolean registered) {
		this.registered = registered;
	}
}

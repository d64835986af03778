/*
 * Reads phone numbers with their display names from the contacts provider, sorted by name, and
 * turns each distinct number into a ContactsFriend.
 */
package com.drabelix.android.core.contacts;

import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract.CommonDataKinds.Phone;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Reads the phone book.
 */
public class ContactManager {

	/**
	 * Every contact phone number once, as plain digits (spaces, dashes and a leading +86 are
	 * dropped, as the server keeps mobile numbers); an empty list when none can be read.
	 */
	public static List<ContactsFriend> queryContacts(Context context) {
		List<ContactsFriend> friends = new ArrayList<ContactsFriend>();
		// LinkedHashSet drops repeated numbers while keeping the first, name-sorted occurrence.
		Set<String> numbers = new LinkedHashSet<String>();
		Cursor cursor = null;
		try {
			cursor = context.getContentResolver().query(Phone.CONTENT_URI,
					new String[] { Phone.DISPLAY_NAME, Phone.NUMBER }, null, null, Phone.DISPLAY_NAME);
			while (cursor != null && cursor.moveToNext()) {
				String number = cursor.getString(1);
				if (number == null) {
					continue;
				}
				// Example: "+86 123-45" becomes "+8612345" here and "12345" after the prefix
				// check.
				number = number.replaceAll("[\\s-]", "");
				if (number.startsWith("+86")) {
					number = number.substring(3);
				}
				// A number made only of spaces and dashes ends up empty and is skipped.
				if (number.length() > 0 && numbers.add(number)) {
					String name = cursor.getString(0);
					// A contact without a name is labelled with its number.
					friends.add(new ContactsFriend(name == null ? number : name, number));
				}
			}
		} catch (SecurityException e) {
			// no permission to read contacts: nothing to show
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		// Empty when the contacts permission is missing, since the catch lets the method fall
		// through to here.
		return friends;
	}
}

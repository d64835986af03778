/*
 * Checks the notice query of the older Request layer against the server that ServerSetting names.
 * User 1 logs in through UserManager, the query runs, and the number of notices returned is
 * compared with the matching rows of Server's messages table. The user is logged out after each
 * test so the session does not carry over.
 */
package com.drabelix.android.net;

import static org.junit.Assert.assertEquals;

import com.drabelix.android.AppDriver;
import com.drabelix.android.core.UserManager;
import com.drabelix.android.model.AuditNotice;
import com.brivezo.net.HttpResult;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;

import server.Server;

/** The older network layer reaches the server the setting names, also for a request the code sends to a fixed address. */
@RunWith(RobolectricTestRunner.class)
public class OldRequestServerTest {

	@After
	public void logout() {
		UserManager.logout(RuntimeEnvironment.getApplication());
	}

	@Test
	public void noticesOfTheFixedAddressComeFromTheServerSetting() throws Exception {
		AppDriver.startServer();
		UserManager.login(RuntimeEnvironment.getApplication(), "13800000001", "123456", null);
		AppDriver.settle();
		// Holds the list on success or the message on failure. A failure message makes the cast in
		// the final assert throw, which fails the test.
		final Object[] answer = new Object[1];
		Request.NotificationQuery.queryNotice(RuntimeEnvironment.getApplication(), new IRespondListener<List<AuditNotice>>() {
			@Override
			public void onSuccess(List<AuditNotice> data) {
				answer[0] = data;
			}

			@Override
			public void onFail(int errorCode, String message, HttpResult result) {
				answer[0] = message;
			}
		});
		AppDriver.settle();
		int mine = 0;
		// the audit notices are the user's messages other than comments (1) and likes (2), which have their own lists
		for (Map<String, Object> m : Server.table("messages")) {
			if ("1".equals(String.valueOf(m.get("userId"))) && !"1".equals(String.valueOf(m.get("type"))) && !"2".equals(String.valueOf(m.get("type")))) {
				mine++;
			}
		}
		assertEquals(mine, ((List<?>) answer[0]).size());
	}
}

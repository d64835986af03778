/*
 * Robolectric tests that the older screens and the program's own login share one login state in
 * UserManager. A wrong password calls onLoginFail and leaves the user logged out, while the right
 * one fills both the newer accessors and the older getUid and getUser, and logout clears them
 * again. They also check that the older LoginActivity starts the loginregister LoginActivity for a
 * result, then starts HomeActivity and finishes, or finishes at once when given the exit flag.
 * Each test starts and ends logged out.
 */
package com.drabelix.android.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.drabelix.android.AppDriver;
import com.drabelix.android.core.UserManager;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The older screens sign in on the program's login state, and the old login entry hands over to the program's login. */
@RunWith(RobolectricTestRunner.class)
public class OldLoginTest {

	@BeforeClass
	public static void startServer() throws Exception {
		AppDriver.startServer();
	}

	@After
	public void logout() {
		// The saved login outlives the test in the preferences' static holder: leave the next test logged out.
		UserManager.logout(RuntimeEnvironment.getApplication());
	}

	/**
	 * Logging out before each test as well means a login left over from an earlier test cannot
	 * decide the first isLogin assertion.
	 */
	@Before
	public void loggedOut() {
		UserManager.logout(RuntimeEnvironment.getApplication());
	}

	@Test
	public void olderLoginIsTheProgramsLogin() throws Exception {
		// A one-slot array lets the anonymous listener hand the error back, since a local it
		// captures must be effectively final.
		final String[] failure = new String[1];
		UserManager.login(RuntimeEnvironment.getApplication(), "13800000001", "654321", new UserManager.IOnLoginListener() {
			@Override
			public void onLoginSuccess(com.drabelix.android.model.User user) {
			}

			@Override
			public void onLoginFail(String error) {
				failure[0] = error;
			}
		});
		AppDriver.settle();
		assertFalse(UserManager.isLogin());
		// The check comes after settle(), so onLoginFail must already have been called with a
		// non-null message by then.
		assertTrue(failure[0] != null);

		// No listener is passed here; success is read back only through the static accessors
		// below.
		UserManager.login(RuntimeEnvironment.getApplication(), "13800000001", "123456", null);
		AppDriver.settle();
		// The program's own accessors see the user the older login signed in, and the older ones too.
		assertTrue(UserManager.isLogin());
		// The member id is a String "1" while getUid answers the same user as the integer 1.
		assertEquals("1", UserManager.getUserMember().getId());
		assertEquals(1, (int) UserManager.getUid());
		assertEquals("朵朵妈妈", UserManager.getUser().getNickName());

		UserManager.logout(RuntimeEnvironment.getApplication());
		// After logout getUid answers -1 rather than null, and the static sUser is cleared.
		assertEquals(-1, (int) UserManager.getUid());
		assertNull(UserManager.sUser);
	}

	@Test
	public void oldLoginEntryOpensTheProgramsLoginThenHome() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class).putExtra("extra_nav_to_home", true);
		ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class, intent).setup();
		// The older entry starts the program's login for a result as soon as setup finishes; this
		// intent is kept so the same request can be answered below.
		Intent login = shadowOf(controller.get()).getNextStartedActivityForResult().intent;
		assertEquals(com.drabelix.android.ui.loginregister.LoginActivity.class.getName(), login.getComponent().getClassName());

		// The login completes before the result is delivered, as it would while the program's
		// login screen is still open.
		UserManager.login(RuntimeEnvironment.getApplication(), "13800000001", "123456", null);
		AppDriver.settle();
		shadowOf(controller.get()).receiveResult(login, Activity.RESULT_OK, null);
		// Idling the main looper runs whatever the result handling posted before the started
		// HomeActivity is read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(HomeActivity.class.getName(), shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName());
		assertTrue(controller.get().isFinishing());

		// The exit flag closes the task instead.
		LoginActivity exit = Robolectric.buildActivity(LoginActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class).putExtra("extra_exit", true)).setup().get();
		assertTrue(exit.isFinishing());
	}
}

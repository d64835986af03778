/*
 * Checks Progress, one app-wide progress dialog: a second show returns the same dialog, and
 * dismissProgress hides it and clears the showing flag. It also checks DialogUtil alert dialogs.
 * In the two-button form a click passes the platform button constant to the listener and closes
 * the dialog. The one-button form, built from resource ids, hides the negative button.
 */
package com.brivezo.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.brivezo.framework.R;
import com.brivezo.util.Progress;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The app-wide progress dialog and the alert dialogs of DialogUtil. */
@RunWith(RobolectricTestRunner.class)
public class DialogsTest {

	@Test
	public void progressIsShownOnceAndDismissed() {
		Activity activity = Robolectric.setupActivity(Activity.class);
		// The message text goes into the layout's R.id.message view, which the next assertion
		// reads.
		Dialog first = Progress.showProgress(activity, "loading page");
		assertTrue(first.isShowing() && Progress.isShowProgress());
		assertEquals("loading page", ((TextView) first.findViewById(R.id.message)).getText().toString());
		// a second show keeps the dialog already showing
		assertTrue(first == Progress.showProgress(activity));

		Progress.dismissProgress();
		assertFalse(first.isShowing());
		// Dismissing also resets the flag that isShowProgress reports.
		assertFalse(Progress.isShowProgress());
	}

	@Test
	public void alertDialogButtonsCallBackAndDismiss() {
		Activity activity = Robolectric.setupActivity(Activity.class);
		// One listener serves both buttons; the recorded which value tells them apart.
		final List<Integer> clicks = new ArrayList<Integer>();
		DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				clicks.add(which);
			}
		};
		// Arguments are the message, the positive label and listener, then the negative label and
		// listener.
		Dialog dialog = DialogUtil.showDialog(activity, "delete this picture?", "OK", listener, "Cancel", listener);
		assertTrue(dialog.isShowing());
		assertEquals("delete this picture?", ((TextView) dialog.findViewById(R.id.message)).getText().toString());
		Button ok = (Button) dialog.findViewById(R.id.btn_positive);
		assertEquals("OK", ok.getText().toString());
		ok.performClick();
		// The listener receives DialogInterface.BUTTON_POSITIVE, the same constant a platform
		// AlertDialog would pass.
		assertEquals(DialogInterface.BUTTON_POSITIVE, (int) clicks.get(0));
		// The dialog closes itself after the click; the listener does not dismiss it.
		assertFalse(dialog.isShowing());

		// one-button form: no negative button, no dividers
		Dialog single = DialogUtil.showDialog(activity, R.string.payment_invalid, R.string.confirm, null);
		assertEquals(View.GONE, single.findViewById(R.id.btn_negative).getVisibility());
		single.findViewById(R.id.btn_positive).performClick();
		assertFalse(single.isShowing());
	}
}

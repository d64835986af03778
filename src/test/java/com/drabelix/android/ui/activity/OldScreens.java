package com.drabelix.android.ui.activity;

import static com.drabelix.android.AppDriver.texts;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import com.drabelix.android.AppDriver;
import com.drabelix.android.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import server.Server;

/** Small helpers the older screens' tests share: opening a screen, reading whole lists, tapping a view of a row. */
final class OldScreens {
	private OldScreens() {
	}

	static View root(Activity activity) {
		return activity.getWindow().getDecorView();
	}

	/** Starts the screen with the extras its opener puts on the intent and waits for its answers. */
	static <T extends Activity> T open(Class<T> screen, Intent extras) throws InterruptedException {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
		if (extras != null) {
			intent.putExtras(extras);
		}
		T activity = Robolectric.buildActivity(screen, intent).setup().get();
		AppDriver.settle();
		return activity;
	}

	/** The texts of every row of the list, also the rows scrolled out of sight. */
	static List<String> rowTexts(AbsListView list) {
		List<String> out = new ArrayList<>();
		Adapter adapter = list.getAdapter();
		int headers = list instanceof ListView ? ((ListView) list).getHeaderViewsCount() : 0;
		int footers = list instanceof ListView ? ((ListView) list).getFooterViewsCount() : 0;
		for (int i = headers; i < adapter.getCount() - footers; i++) {
			out.addAll(texts(adapter.getView(i, null, list)));
		}
		return out;
	}

	/** Taps the row of the list that shows the text, as a finger on the row does (the list's item click). */
	static void clickRow(AbsListView list, String text) throws InterruptedException {
		Adapter adapter = list.getAdapter();
		for (int i = 0; i < adapter.getCount(); i++) {
			View row = adapter.getView(i, null, list);
			if (texts(row).contains(text)) {
				list.performItemClick(row, i, adapter.getItemId(i));
				AppDriver.settle();
				return;
			}
		}
		throw new AssertionError("no row \"" + text + "\"");
	}

	/** Taps the text in the row of the list that shows it (for rows whose card, not the list, takes the tap). */
	static void clickInRow(AbsListView list, String text) throws InterruptedException {
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			if (texts(row).contains(text)) {
				AppDriver.click(row, text);
				return;
			}
		}
		throw new AssertionError("no row \"" + text + "\"");
	}

	/** The intent of the last screen the activity opened for a result, of the given class. */
	static Intent openedForResult(Activity activity, Class<?> screen) {
		for (ShadowActivity.IntentForResult started; (started = shadowOf(activity).getNextStartedActivityForResult()) != null; ) {
			if (started.intent.getComponent() != null && screen.getName().equals(started.intent.getComponent().getClassName())) {
				return started.intent;
			}
		}
		throw new AssertionError(screen.getSimpleName() + " not opened");
	}

	/** Taps the view with the given id in the row (or card) that shows the text. */
	static void clickIn(View root, String text, int id) throws InterruptedException {
		View shown = AppDriver.find(root, text);
		if (shown == null) {
			throw new AssertionError("no \"" + text + "\" on screen");
		}
		for (View row = shown; row != null; row = row.getParent() instanceof View ? (View) row.getParent() : null) {
			View target = row.findViewById(id);
			if (target != null) {
				target.performClick();
				AppDriver.settle();
				return;
			}
		}
		throw new AssertionError("no such view beside \"" + text + "\"");
	}

	/** Puts the phone on a network of the given type (ConnectivityManager.TYPE_WIFI, TYPE_MOBILE). */
	static void network(int type) {
		ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(network).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
	}

	/** The dialog the given screen shows last, or null: players that earlier cases left open go on ticking and show their own warnings. */
	static Dialog shownBy(Activity screen) {
		Dialog latest = null;
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			if (dialog.isShowing() && ((ContextWrapper) dialog.getContext()).getBaseContext() == screen) {
				latest = dialog;
			}
		}
		return latest;
	}

	/** Accepts the mobile-data warning, seeks the player to 0:30 and waits for the screen's elapsed time to show it. */
	static void acceptMobileDataAndSeek(Activity screen, VideoView player) throws InterruptedException {
		AppDriver.waitFor(() -> shownBy(screen) != null && texts(shownBy(screen).getWindow().getDecorView()).contains("确定"));
		AppDriver.click(shownBy(screen).getWindow().getDecorView(), "确定");
		player.seekTo(30000);
		AppDriver.waitFor(() -> "00:00:30".equals(((TextView) screen.findViewById(R.id.tv_always_length)).getText().toString()));
	}

	/** Plays a minute's video full screen, accepts the mobile-data warning, seeks to 0:30 and checks that going back hands that place to the page below, which resumes there. */
	static void fullScreenHandsBackItsPlace(Activity wide) throws InterruptedException {
		VideoView player = wide.findViewById(R.id.video_view);
		shadowOf(player).setDuration(60000);
		shadowOf(player).getOnPreparedListener().onPrepared(new MediaPlayer());
		acceptMobileDataAndSeek(wide, player);
		wide.onBackPressed();
		assertEquals(30000L, shadowOf(wide).getResultIntent().getLongExtra("alwaysLength", 0));
	}

	/** How many rows of the server's table hold all the given values. */
	static int rows(String table, Object... keyValues) {
		int n = 0;
		for (Map<String, Object> row : Server.table(table)) {
			boolean match = true;
			for (int i = 0; i < keyValues.length; i += 2) {
				match &= String.valueOf(keyValues[i + 1]).equals(String.valueOf(row.get(keyValues[i])));
			}
			n += match ? 1 : 0;
		}
		return n;
	}
}

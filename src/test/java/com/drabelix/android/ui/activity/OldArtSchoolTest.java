/*
 * Robolectric tests that drive the art-article screens and the school list, detail and map screens
 * against the test server AppDriver starts, with no user logged in. Each test builds a screen,
 * clicks a row or a visible text, and picks up the activity that the click started through
 * AppDriver.follow. It then checks the texts, loaded URLs, intents, markers or pictures on that
 * screen. The article helper is shared by two paths, the learn tab's list and the imagination
 * tab's fragment, and both must reach the page for the article with id 1.
 */
package com.drabelix.android.ui.activity;

import static com.drabelix.android.AppDriver.click;
import static com.drabelix.android.AppDriver.texts;
import static com.drabelix.android.ui.activity.OldScreens.clickInRow;
import static com.drabelix.android.ui.activity.OldScreens.clickRow;
import static com.drabelix.android.ui.activity.OldScreens.open;
import static com.drabelix.android.ui.activity.OldScreens.root;
import static com.drabelix.android.ui.activity.OldScreens.rowTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.amap.api.maps.model.Marker;
import com.drabelix.android.AppDriver;
import com.drabelix.android.R;
import com.drabelix.android.core.UserManager;
import com.drabelix.android.ui.fragment.FragmentArtisticTheory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.List;

/** The older art theory articles (from the learn tab and the imagination tab) and the school list, page and map. */
@RunWith(RobolectricTestRunner.class)
public class OldArtSchoolTest {

	@Before
	public void loggedOut() throws Exception {
		AppDriver.startServer();
		// Logging out before each test as well as after it means a session left by an earlier test
		// cannot change the screens, such as the share button that these tests expect to ask for a
		// login.
		UserManager.logout(RuntimeEnvironment.getApplication());
	}

	@After
	public void logout() {
		UserManager.logout(RuntimeEnvironment.getApplication());
	}

	/** The article page shows the article's title and loads its page by id. */
	private static ActivityArtisticTheoryWeb article(android.app.Activity list) throws InterruptedException {
		// follow takes the activity that the given screen started most recently, so this helper
		// must run right after the click that opens the article.
		ActivityArtisticTheoryWeb page = AppDriver.follow(list, ActivityArtisticTheoryWeb.class);
		assertTrue(texts(root(page)).contains("梵高和他的星空"));
		// The WebView's content is checked through its shadow's last loaded URL. Only the path and
		// id suffix are compared, because the host comes from the test server.
		String url = shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl();
		assertTrue(url, url.endsWith("/newbb/record/information.jsp?id=1"));
		return page;
	}

	@Test
	public void theLearnTabOpensTheArticlesNewestFirstAndAnArticlesPage() throws Exception {
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		// Tab 0 is selected here explicitly, while the imagination-tab test relies on the tab that
		// setup shows by default.
		home.setCurrentTab(0);
		AppDriver.settle();
		click(root(home), "艺术说");
		ActivityArtisticTheory articles = AppDriver.follow(home, ActivityArtisticTheory.class);
		List<String> shown = rowTexts((ListView) articles.findViewById(R.id.lv));
		// Newest first is checked by position: the first indexOf must be found (not -1) and must
		// come before the older article's index in the row texts.
		assertTrue(shown.toString(), shown.indexOf("齐白石画虾") >= 0 && shown.indexOf("齐白石画虾") < shown.indexOf("梵高和他的星空"));

		click(root(articles), "梵高和他的星空");
		ActivityArtisticTheoryWeb page = article(articles);
		// sharing asks a logged-out reader to log in
		page.findViewById(R.id.iv_share_artistic).performClick();
		assertEquals(com.drabelix.android.ui.loginregister.LoginActivity.class.getName(),
				shadowOf(page).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void theImaginationTabListsTheArticlesToo() throws Exception {
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		AppDriver.settle();
		click(root(home), "艺术说");
		// The tab's article list is a child fragment of the fragment in realtabcontent, so the
		// loop searches those children; if none is a FragmentArtisticTheory, no row is clicked and
		// the follow in article fails.
		Fragment tab = home.getSupportFragmentManager().findFragmentById(R.id.realtabcontent);
		for (Fragment page : tab.getChildFragmentManager().getFragments()) {
			if (page instanceof FragmentArtisticTheory) {
				clickInRow((ListView) page.getView().findViewById(R.id.lv), "梵高和他的星空");
			}
		}
		// The article activity is started from the home activity itself, so the helper follows
		// from home rather than from the fragment.
		article(home);
	}

	@Test
	public void aSchoolsPageCallsItsHotlineAndShowsItOnTheMap() throws Exception {
		SchoolListActivity schools = open(SchoolListActivity.class, null);
		ListView list = schools.findViewById(R.id.lv);
		assertTrue(rowTexts(list).containsAll(Arrays.asList("阳光美术学校", "朝阳区建国路1号", "彩虹少儿画室", "海淀区中关村大街2号")));

		clickRow(list, "彩虹少儿画室");
		SchoolDetailActivity school = AppDriver.follow(schools, SchoolDetailActivity.class);
		assertTrue(texts(root(school)).containsAll(Arrays.asList("彩虹少儿画室", "海淀区中关村大街2号", "010-61000002")));

		click(root(school), "010-61000002");
		// Tapping the number opens a confirmation dialog, and the dial intent is started only
		// after its confirm button is clicked.
		click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
		Intent dial = shadowOf(school).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:010-61000002", dial.getDataString());

		click(root(school), "海淀区中关村大街2号");
		SchoolMapActivity map = AppDriver.follow(school, SchoolMapActivity.class);
		// The markers are read by reflection from the private aMap field and its mMarkers list, so
		// renaming either field breaks this lookup.
		List<Marker> markers = ReflectionHelpers.getField(ReflectionHelpers.getField(map, "aMap"), "mMarkers");
		assertEquals("彩虹少儿画室", markers.get(0).getTitle());
		// The 1e-9 tolerance means the marker must sit at exactly the school's stored coordinates.
		assertEquals(39.983, markers.get(0).getPosition().latitude, 1e-9);
		assertEquals(116.316, markers.get(0).getPosition().longitude, 1e-9);
	}

	/** Waits for the image loader to put a downloaded picture into the view. */
	private static boolean showsPicture(android.widget.ImageView iv) throws InterruptedException {
		// Polls up to 300 times with a 10 ms sleep, about three seconds in all, idling the main
		// looper each time so the loader's posted callbacks can run. The loop stops as soon as a
		// BitmapDrawable is set.
		for (int i = 0; i < 300 && !(iv.getDrawable() instanceof android.graphics.drawable.BitmapDrawable); i++) {
			Thread.sleep(10);
			shadowOf(android.os.Looper.getMainLooper()).idle();
		}
		// The check is repeated after the loop so that a timeout returns false instead of passing.
		return iv.getDrawable() instanceof android.graphics.drawable.BitmapDrawable;
	}

	@Test
	public void theSchoolListAndASchoolsPageShowItsPictures() throws Exception {
		SchoolListActivity schools = open(SchoolListActivity.class, null);
		ListView list = schools.findViewById(R.id.lv);
		// The first real row comes after any header views. getView with a null convertView
		// inflates a fresh row, which starts that row's image load.
		android.view.View row = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
		assertTrue(showsPicture((android.widget.ImageView) row.findViewById(R.id.iv)));

		clickRow(list, "阳光美术学校");
		SchoolDetailActivity school = AppDriver.follow(schools, SchoolDetailActivity.class);
		android.view.ViewGroup pager = school.findViewById(R.id.view_pager);
		// The pager must have at least one child before its first child is cast to an ImageView
		// and polled.
		assertTrue(pager.getChildCount() > 0 && showsPicture((android.widget.ImageView) pager.getChildAt(0)));
	}
}

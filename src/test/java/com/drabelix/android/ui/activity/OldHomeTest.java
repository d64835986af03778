package com.drabelix.android.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DialogFragment;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.Adapter;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TabHost;

import androidx.viewpager.widget.ViewPager;

import com.drabelix.android.AppDriver;
import com.drabelix.android.R;
import com.drabelix.android.core.UserManager;
import com.drabelix.android.model.LiveClose;
import com.drabelix.android.net.Request;
import com.drabelix.android.net.ServerSetting;
import com.drabelix.android.net.SimpleRespondListener;
import com.drabelix.android.utils.SharedPreferencesUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

import server.Server;

/** The older home screen: its tabs with the server's content, the advert once a day, the daily sign-in, the update check, push extras. */
@RunWith(RobolectricTestRunner.class)
public class OldHomeTest {

	@BeforeClass
	public static void startServer() throws Exception {
		AppDriver.startServer();
	}

	@Before
	public void fresh() throws Exception {
		Server.reset();
		UserManager.logout(RuntimeEnvironment.getApplication());
		// the advert was seen a moment ago, unless a test says otherwise
		prefs().saveData("watch banner time", String.valueOf(System.currentTimeMillis()));
	}

	@After
	public void logout() {
		UserManager.logout(RuntimeEnvironment.getApplication());
	}

	private static SharedPreferencesUtils prefs() {
		return SharedPreferencesUtils.getInstance(RuntimeEnvironment.getApplication());
	}

	private static HomeActivity home(Intent intent) throws InterruptedException {
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
		AppDriver.settle();
		return home;
	}

	/** Robolectric's TabHost keeps the indicators out of the TabWidget, so a tab is picked as the screens pick it. */
	private static void tab(HomeActivity home, int index) throws InterruptedException {
		home.setCurrentTab(index);
		AppDriver.settle();
	}

	private static View content(HomeActivity home) {
		return home.findViewById(R.id.realtabcontent);
	}

	@Test
	public void teachersAlbumRowShowsTwoCardsOfHerCourses() throws Exception {
		AppDriver.login("13800000001");
		ActivityUserInfo page = OldScreens.open(ActivityUserInfo.class, new Intent().putExtra("userId", 3));
		ListView lv = (ListView) page.findViewById(R.id.lv);
		View album = null;
		for (int i = 0; i < lv.getAdapter().getCount(); i++) {
			View row = lv.getAdapter().getView(i, null, lv);
			album = AppDriver.texts(row).contains("专 辑 (" + OldScreens.rows("courses", "userId", 3) + ")") ? row : album;
		}
		assertEquals(View.VISIBLE, album.findViewById(R.id.lay_item2).getVisibility());
		assertTrue(AppDriver.texts(album).toString(), AppDriver.texts(album).containsAll(java.util.Arrays.asList("创意涂鸦入门", "水墨小画家")));
	}

	@Test
	public void tabsShowTheServersContent() throws Exception {
		AppDriver.login("13800000001");
		HomeActivity home = home(null);
		// imagination first, its five sub-tabs each with the server's content
		// (the story grid shows each story's cover and its plays)
		String plays = null;
		for (Map<String, Object> b : Server.table("books")) {
			plays = "小红帽".equals(b.get("title")) ? String.valueOf(b.get("pageViews")) : plays;
		}
		String[][] subTabs = {{"视频", "折纸青蛙"}, {"绘画成果", "彩虹小屋"}, {"看绘本", "小熊的一天"}, {"听故事", plays}, {"艺术说", "齐白石画虾"}};
		for (String[] tab : subTabs) {
			AppDriver.click(content(home), tab[0]);
			ViewPager pager = home.findViewById(R.id.id_page_vp);
			View page = ((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
			assertTrue(tab[0] + ": " + AppDriver.texts(page), AppDriver.texts(page).contains(tab[1]));
		}

		tab(home, 0);
		assertTrue(AppDriver.texts(content(home)).containsAll(java.util.Arrays.asList("看作品", "听故事", "在线直播", "艺术说", "线下会员")));
		// the banner of the learning tab: the server's adverts for it, with a page before and after for the loop
		int learnAds = 0;
		for (Map<String, Object> ad : Server.table("ads")) {
			learnAds += "1".equals(String.valueOf(ad.get("useType"))) ? 1 : 0;
		}
		assertEquals(learnAds + 2, ((ViewPager) home.findViewById(R.id.mViewPager)).getAdapter().getCount());

		tab(home, 2);
		List<String> my = AppDriver.texts(content(home));
		int fans = 0;
		int following = 0;
		for (Map<String, Object> f : Server.table("follows")) {
			fans += "1".equals(String.valueOf(f.get("targetId"))) ? 1 : 0;
			following += "1".equals(String.valueOf(f.get("userId"))) ? 1 : 0;
		}
		assertEquals("朵朵妈妈", my.get(0));
		assertEquals(String.valueOf(following), my.get(2));
		assertEquals(String.valueOf(fans), my.get(3));
	}

	@Test
	public void learnBannerStillTurnsWhenItsRefetchFails() throws Exception {
		ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
		HomeActivity home = controller.get();
		tab(home, 0);
		ViewPager pager = home.findViewById(R.id.mViewPager);
		// back on the screen without network: the banners are asked for again and the request fails
		System.setProperty(ServerSetting.PROPERTY, "http://127.0.0.1:1");
		try {
			controller.pause().resume();
			AppDriver.settle();
		} finally {
			AppDriver.startServer();
		}
		// a swipe past the last banner goes round to the first
		pager.setCurrentItem(pager.getAdapter().getCount() - 1);
		assertEquals(1, pager.getCurrentItem());
	}

	@Test
	public void myTabAsksToLogInWhenLoggedOut() throws Exception {
		ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
		HomeActivity home = controller.get();
		tab(home, 2);
		assertTrue(AppDriver.texts(content(home)).contains("登录后查看我的主页"));
		AppDriver.click(content(home), "登录");
		assertEquals(com.drabelix.android.ui.loginregister.LoginActivity.class.getName(),
				shadowOf(home).getNextStartedActivity().getComponent().getClassName());
		// back from signing in, the tab shows the user's page
		AppDriver.login("13800000001");
		controller.pause().resume();
		AppDriver.settle();
		assertTrue(AppDriver.texts(content(home)).contains("朵朵妈妈"));
	}

	@Test
	public void advertShowsOnceADayAndOpensItsLink() throws Exception {
		prefs().saveData("watch banner time", "");
		HomeActivity home = home(null);
		DialogFragment banner = (DialogFragment) home.getFragmentManager().findFragmentByTag("show dialog banner");
		assertTrue(banner.getDialog().isShowing());
		// the popup advert (use type 2) links to a boutique album
		banner.getView().findViewById(R.id.iv_banner).performClick();
		AppDriver.settle();
		Intent opened = shadowOf(home).getNextStartedActivity();
		assertEquals(ActivityVideoBoutique.class.getName(), opened.getComponent().getClassName());
		assertEquals("1", opened.getStringExtra("videoId"));
		assertTrue(System.currentTimeMillis() - Long.parseLong(prefs().getData("watch banner time")) < 60000);

		// seen within the day: the next start shows none
		HomeActivity again = home(null);
		assertNull(again.getFragmentManager().findFragmentByTag("show dialog banner"));
	}

	@Test
	public void theAdvertOutlivesARotation() throws Exception {
		prefs().saveData("watch banner time", "");
		ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
		AppDriver.settle();
		controller.recreate();
		AppDriver.settle();
		// the restored advert is the first of its tag on the re-created screen
		DialogFragment banner = (DialogFragment) controller.get().getFragmentManager().getFragments().stream()
				.filter(f -> "show dialog banner".equals(f.getTag())).findFirst().get();
		banner.getView().findViewById(R.id.iv_banner).performClick();
		AppDriver.settle();
		Intent opened = shadowOf(controller.get()).getNextStartedActivity();
		assertEquals(ActivityVideoBoutique.class.getName(), opened.getComponent().getClassName());
		assertEquals("1", opened.getStringExtra("videoId"));
	}

	@Test
	public void dailySignInOnceADay() throws Exception {
		AppDriver.login("13800000001");
		home(null);
		String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
		List<Map<String, Object>> signins = Server.table("signins");
		Map<String, Object> mine = null;
		for (Map<String, Object> s : signins) {
			if ("1".equals(String.valueOf(s.get("userId"))) && today.equals(s.get("day"))) {
				mine = s;
			}
		}
		assertEquals("签到成功，获得" + mine.get("num") + "积分", ShadowToast.getTextOfLatestToast());

		// signed in already: the next start adds no sign-in and says nothing
		ShadowToast.reset();
		home(null);
		assertEquals(signins.size(), Server.table("signins").size());
		assertNull(ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void loggedOutNoSignIn() throws Exception {
		int before = Server.table("signins").size();
		home(null);
		assertEquals(before, Server.table("signins").size());
	}

	@Test
	public void updateCheckOffersANewerVersion() throws Exception {
		// the installed app is older than the server's latest version
		PackageInfo info = shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName());
		int installed = info.versionCode;
		info.versionCode = 0;
		try {
			HomeActivity home = home(null);
			DialogFragment update = (DialogFragment) home.getFragmentManager().findFragmentByTag("updateAPK");
			Object latest = null;
			for (Map<String, Object> c : Server.table("config")) {
				latest = "version".equals(c.get("name")) ? c.get("version") : latest;
			}
			assertTrue(AppDriver.texts(update.getView()).contains("新版本（" + latest + "）可以下载，是否立即更新？"));
			AppDriver.click(update.getView(), "以后再说");
			assertTrue(update.isRemoving() || update.getDialog() == null || !update.getDialog().isShowing());
		} finally {
			info.versionCode = installed;
		}
		// the installed version is the latest: no offer
		assertNull(home(null).getFragmentManager().findFragmentByTag("updateAPK"));
	}

	@Test
	public void theUpdateOfferOutlivesARotation() throws Exception {
		PackageInfo info = shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName());
		int installed = info.versionCode;
		info.versionCode = 0;
		ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
		AppDriver.settle();
		// back at the installed version, the re-created screen offers nothing new: the offer shown is the restored one
		info.versionCode = installed;
		home.recreate();
		AppDriver.settle();
		DialogFragment update = (DialogFragment) home.get().getFragmentManager().findFragmentByTag("updateAPK");
		Object latest = null;
		for (Map<String, Object> c : Server.table("config")) {
			latest = "version".equals(c.get("name")) ? c.get("version") : latest;
		}
		assertTrue(AppDriver.texts(update.getView()).toString(), AppDriver.texts(update.getView()).contains("新版本（" + latest + "）可以下载，是否立即更新？"));
	}

	@Test
	public void updateDownloadNotSignedAsTheAppIsNotInstalled() throws Exception {
		PackageInfo info = shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName());
		int installed = info.versionCode;
		info.versionCode = 0;
		try {
			HomeActivity home = home(null);
			DialogFragment update = (DialogFragment) home.getFragmentManager().findFragmentByTag("updateAPK");
			AppDriver.click(update.getView(), "立即更新");
			// the server's file is downloaded (the progress shown for it goes once it is in), found not to be
			// this app signed as installed, and deleted
			for (int i = 0; i < 50 && com.brivezo.util.Progress.isShowProgress(); i++) {
				AppDriver.settle();
			}
			android.app.Dialog progress = org.robolectric.shadows.ShadowDialog.getLatestDialog();
			assertTrue(progress instanceof com.brivezo.dialog.BrivezoProgressDialog);
			assertFalse(progress.isShowing());
			assertFalse(new java.io.File(android.os.Environment.getExternalStorageDirectory(), "drabelixUpDate").exists());
			Intent next;
			while ((next = shadowOf(home).getNextStartedActivity()) != null) {
				assertFalse(Intent.ACTION_VIEW.equals(next.getAction()));
			}
		} finally {
			info.versionCode = installed;
		}
	}

	@Test
	public void pushExtrasPickTheTab() throws Exception {
		AppDriver.login("13800000001");
		Intent push = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)
				.putExtra("isPush", true).putExtra("homePageIndex", 2);
		HomeActivity home = home(push);
		assertEquals("shopcart", ((TabHost) home.findViewById(R.id.tabhost)).getCurrentTabTag());
		assertTrue(AppDriver.texts(content(home)).contains("朵朵妈妈"));

		HomeActivity boutique = home(new Intent(push).putExtra("homePageIndex", 0).putExtra("toBoutique", true));
		assertEquals("home", ((TabHost) boutique.findViewById(R.id.tabhost)).getCurrentTabTag());
		assertEquals(ActivityVideoSubscription.class.getName(), shadowOf(boutique).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void teachersPageShowsTheCoursesAndLiveCoursesTheyTeach() throws Exception {
		// the teacher ended her live: her page's 直播/回放 card opens its recording
		AppDriver.login("13800000003");
		Request.Live.liveDestroy(RuntimeEnvironment.getApplication(), "live1", new SimpleRespondListener<LiveClose>());
		AppDriver.settle();
		AppDriver.login("13800000001");
		ActivityUserInfo page = OldScreens.open(ActivityUserInfo.class, new Intent().putExtra("userId", 3));
		int courses = OldScreens.rows("courses", "userId", 3);
		int rooms = OldScreens.rows("rooms", "userId", 3);
		int works = OldScreens.rows("paintings", "teacherId", 1, "type", 1);
		ListView lv = (ListView) page.findViewById(R.id.lv);
		List<String> shown = OldScreens.rowTexts(lv);
		assertTrue(shown.toString(), shown.containsAll(java.util.Arrays.asList("直播课堂(" + rooms + ")", "暑期水彩直播班",
				"专 辑 (" + courses + ")", "创意涂鸦入门", "直播/回放 (" + OldScreens.rows("lives", "userId", 3) + ")", "一起画星空", "回放")));
		// the last row is the teacher's works, and no row repeats
		Adapter rows = ((HeaderViewListAdapter) lv.getAdapter()).getWrappedAdapter();
		assertTrue(AppDriver.texts(rows.getView(rows.getCount() - 1, null, lv)).contains("成长记录(" + works + ")"));
		assertEquals(shown.indexOf("成长记录(" + works + ")"), shown.lastIndexOf("成长记录(" + works + ")"));
		// one live: its card offers no 查看更多, whatever the number of live courses
		assertEquals(View.GONE, rows.getView(2, null, lv).findViewById(R.id.tv_view_more).getVisibility());
		rows.getView(2, null, lv).findViewById(R.id.iv_cover).performClick();
		assertTrue(AppDriver.texts(OldScreens.root(AppDriver.follow(page, com.drabelix.android.ui.PLVideoTextureBackActivity.class))).contains("一起画星空"));
		// a parent's page still shows her works
		List<String> parent = OldScreens.rowTexts((ListView) OldScreens.open(ActivityUserInfo.class, new Intent().putExtra("userId", 1)).findViewById(R.id.lv));
		assertTrue(parent.toString(), parent.containsAll(java.util.Arrays.asList("成长记录(1)", "彩虹小屋")));
	}

	@Test
	@org.robolectric.annotation.Config(qualifiers = "w360dp-h4000dp")
	public void theFeedShowsEveryRowInATallWindow() throws Exception {
		// the feed (the first page of ActivityAnchorShow) with room for all its rows: each video, picture book, story and course,
		// and the preview card naming its teacher
		AppDriver.login("13800000001");
		View lv = feed();
		List<String> each = new java.util.ArrayList<>();
		for (Map<String, Object> row : Server.table("books")) {
			each.add(String.valueOf(row.get("title")));
		}
		for (Map<String, Object> row : Server.table("courses")) {
			each.add(String.valueOf(row.get("title")));
		}
		for (Map<String, Object> row : Server.table("videos")) {
			each.add(String.valueOf(row.get("title")));
		}
		assertTrue(AppDriver.texts(lv).toString(), AppDriver.texts(lv).containsAll(each));
		assertTrue(AppDriver.texts((View) AppDriver.find(lv, "下周直播预告：画月亮").getParent()).contains("王老师"));
	}

	/** The feed's list (the first page of ActivityAnchorShow). */
	static View feed() throws InterruptedException {
		ActivityAnchorShow feed = OldScreens.open(ActivityAnchorShow.class, null);
		View lv = null;
		for (androidx.fragment.app.Fragment f : feed.getSupportFragmentManager().getFragments()) {
			lv = f instanceof com.drabelix.android.ui.fragment.FragmentRecommendGalleryShow ? f.getView().findViewById(R.id.lv) : lv;
		}
		return lv;
	}

	@Test
	@org.robolectric.annotation.Config(qualifiers = "w360dp-h4000dp")
	public void theFeedShowsANewBookAndCourseFirst() throws Exception {
		// a picture book made in the app and a course added to the stand-in's state lead their feed rows
		AppDriver.login("13800000001");
		com.drabelix.android.model.SingleGallery book = new com.drabelix.android.model.SingleGallery();
		book.setTitle("我的新绘本");
		book.setCover(java.io.File.createTempFile("cover", ".jpg").getPath());
		Request.sendSingleGallery.add(RuntimeEnvironment.getApplication(), book, new SimpleRespondListener<com.drabelix.android.model.GalleryUpload>());
		AppDriver.settle();
		Map<String, Object> course = Server.table("courses").get(0);
		course.remove("id");
		course.put("title", "新开的课");
		course.put("createTime", System.currentTimeMillis());
		Server.add("courses", course);
		View lv = feed();
		for (String title : new String[] {"我的新绘本", "新开的课"}) {
			View shown = AppDriver.find(lv, title);
			assertEquals(title + ": " + AppDriver.texts(lv), R.id.tv_title1, shown == null ? 0 : shown.getId());
		}
	}
}

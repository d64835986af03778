package com.drabelix.android.ui.activity;

import static com.drabelix.android.AppDriver.settle;
import static com.drabelix.android.AppDriver.texts;
import static com.drabelix.android.ui.activity.OldScreens.network;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.brivezo.downloader.DownloadService;
import com.drabelix.android.AppDriver;
import com.drabelix.android.R;
import com.drabelix.android.core.UserManager;
import com.drabelix.android.dao.DBGallerysDao;
import com.drabelix.android.dao.DBSingleGallerysDao;
import com.drabelix.android.model.Gallery;
import com.drabelix.android.model.GalleryUpload;
import com.drabelix.android.net.Request;
import com.drabelix.android.net.ServerSetting;
import com.drabelix.android.net.SimpleRespondListener;
import com.drabelix.android.service.MusicService;
import com.drabelix.android.service.ServiceAudioPlayer;
import com.drabelix.android.ui.fragment.FragmentShowGalleryList;
import com.drabelix.android.ui.fragment.FragmentShowVoiceList;
import com.drabelix.android.utils.NetWorkType;
import com.drabelix.android.utils.SharedPreferencesUtils;
import com.brivezo.widget.improve.PullRefreshListView;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import server.Server;

/** Picture books and audio stories of the older generation: read, listen, history, download, collect. */
@RunWith(RobolectricTestRunner.class)
public class OldPictureBookAudioTest {

	@Before
	public void signedInOnWifi() throws Exception {
		AppDriver.startServer();
		Server.reset();
		UserManager.login(RuntimeEnvironment.getApplication(), "13800000001", "123456", null);
		settle();
		// Robolectric's player plays any sound as one second of media; the phone is on Wi-Fi, its storage mounted.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		network(ConnectivityManager.TYPE_WIFI);
		// Robolectric hands a bound service's binder to the screen only when told which one: the real service's.
		Intent service = new Intent(RuntimeEnvironment.getApplication(), ServiceAudioPlayer.class);
		shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(service, service.getComponent(),
				Robolectric.buildService(ServiceAudioPlayer.class).create().get().onBind(null));
	}

	@After
	public void logout() {
		UserManager.logout(RuntimeEnvironment.getApplication());
	}

	private static HomeActivity home() throws InterruptedException {
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		settle();
		return home;
	}

	private static List<Map<String, Object>> rows(String table, String key, Object value) {
		List<Map<String, Object>> out = new ArrayList<>();
		for (Map<String, Object> row : Server.table(table)) {
			if (String.valueOf(value).equals(String.valueOf(row.get(key)))) {
				out.add(row);
			}
		}
		return out;
	}

	private static ActivityShowPictureBook openBearBook() throws InterruptedException {
		return openBook("小熊的一天");
	}

	private static ActivityShowPictureBook openBook(String title) throws InterruptedException {
		HomeActivity home = home();
		AppDriver.click(home.getWindow().getDecorView(), "看绘本");
		AppDriver.click(home.getWindow().getDecorView(), title);
		return AppDriver.follow(home, ActivityShowPictureBook.class);
	}

	/** The view of the home content's list of the given kind (看绘本, 听故事). */
	private static View shownList(HomeActivity home, Class<? extends Fragment> kind) {
		View shown = null;
		for (Fragment f : home.getSupportFragmentManager().findFragmentById(R.id.realtabcontent).getChildFragmentManager().getFragments()) {
			if (kind.isInstance(f)) {
				shown = f.requireView();
			}
		}
		return shown;
	}

	/** The first of the stories, the most heard first. */
	private static ActivityAudioGalleryPlayer openFirstStory() throws InterruptedException {
		HomeActivity home = home();
		AppDriver.click(home.getWindow().getDecorView(), "听故事");
		View voices = shownList(home, FragmentShowVoiceList.class);
		AppDriver.click(voices, "最热");
		GridView grid = ((PullToRefreshGridView) voices.findViewById(R.id.gridview)).getRefreshableView();
		grid.getChildAt(0).findViewById(R.id.iv).performClick();
		return AppDriver.follow(home, ActivityAudioGalleryPlayer.class);
	}

	@Test
	public void pictureBookPagesWithTheirVoiceAndLandscape() throws Exception {
		ActivityShowPictureBook book = openBearBook();
		// page 1 of the book's 3, its voice playing; the book is in the reading history
		assertEquals(List.of("1", "3"), texts(book.getWindow().getDecorView()));
		assertTrue(book.asyncPlayer.isPlaying());
		assertEquals("小熊的一天", new DBGallerysDao(book).select(1).getTitle());

		((ViewPager) book.findViewById(R.id.viewpager)).setCurrentItem(1);
		settle();
		assertEquals(List.of("2", "3"), texts(book.getWindow().getDecorView()));
		assertTrue(book.asyncPlayer.isPlaying());
		// the play button pauses the page's voice and goes on with it
		book.findViewById(R.id.iv_play).performClick();
		assertFalse(book.asyncPlayer.isPlaying());
		book.findViewById(R.id.iv_play).performClick();
		assertTrue(book.asyncPlayer.isPlaying());

		// landscape goes on from the same page and hands the page back
		book.findViewById(R.id.iv_screen).performClick();
		assertFalse(book.asyncPlayer.isPlaying());
		ActivityShowPictureBookHorizontal wide = AppDriver.follow(book, ActivityShowPictureBookHorizontal.class);
		assertEquals(List.of("小熊的一天", "3", "2"), texts(wide.getWindow().getDecorView()));
		assertTrue(wide.asyncPlayer.isPlaying());
		((ViewPager) wide.findViewById(R.id.viewpager)).setCurrentItem(2);
		settle();
		assertEquals(List.of("小熊的一天", "3", "3"), texts(wide.getWindow().getDecorView()));
		wide.onBackPressed();
		shadowOf(book).receiveResult(shadowOf(book).getNextStartedActivityForResult().intent, shadowOf(wide).getResultCode(),
				shadowOf(wide).getResultIntent());
		settle();
		assertEquals(List.of("3", "3"), texts(book.getWindow().getDecorView()));
		assertTrue(book.asyncPlayer.isPlaying());

		// the author's avatar opens the author's page
		book.findViewById(R.id.iv_avatar).performClick();
		ActivityUserInfo author = AppDriver.follow(book, ActivityUserInfo.class);
		assertTrue(texts(author.getWindow().getDecorView()).contains("王老师"));
	}

	@Test
	public void theMoonBoatsSecondPagePlaysItsVoice() throws Exception {
		ActivityShowPictureBook book = openBook("月亮船");
		((ViewPager) book.findViewById(R.id.viewpager)).setCurrentItem(1);
		settle();
		assertEquals(List.of("2", "3"), texts(book.getWindow().getDecorView()));
		assertTrue(book.asyncPlayer.isPlaying());
	}

	@Test
	public void theBookListSortsByTimeOrViewsAndFiltersByAgeBand() throws Exception {
		HomeActivity home = home();
		AppDriver.click(home.getWindow().getDecorView(), "看绘本");
		View books = shownList(home, FragmentShowGalleryList.class);
		View grid = books.findViewById(R.id.gridview);
		// each under its author; by time the newest (月亮船) first; the most viewed (小熊的一天, 120 views) first by views
		assertEquals(List.of("月亮船", "朵朵妈妈", "30人浏览", "小熊的一天", "王老师", "120人浏览", "森林音乐会", "乐乐爸爸", "10人浏览"), texts(grid));
		AppDriver.click(books, "最热");
		assertEquals(List.of("小熊的一天", "王老师", "120人浏览", "月亮船", "朵朵妈妈", "30人浏览", "森林音乐会", "乐乐爸爸", "10人浏览"), texts(grid));
		// two are for 4-6 year olds (ages 4 and 5), 森林音乐会 for younger ones
		AppDriver.click(books, "年龄");
		AppDriver.click(books.findViewById(R.id.gv_age), "4-6岁");
		assertEquals(List.of("小熊的一天", "王老师", "120人浏览", "月亮船", "朵朵妈妈", "30人浏览"), texts(grid));
	}

	@Test
	public void pictureBookCollectTogglesOnTheServer() throws Exception {
		ActivityShowPictureBook book = openBearBook();
		book.findViewById(R.id.iv_cang).performClick();
		settle();
		assertEquals(1, rows("likes", "kind", "collect").size());
		assertEquals(R.drawable.icon_xin_show_gallery_y, shadowOf(((ImageView) book.findViewById(R.id.iv_cang)).getDrawable()).getCreatedFromResId());
		// the galleries I collected list it
		FavorActivity favor = Robolectric.buildActivity(FavorActivity.class).setup().get();
		settle();
		assertTrue(texts(favor.findViewById(R.id.gridview)).contains("小熊的一天"));
		// collected already: the server says so and the second tap takes it back
		book.findViewById(R.id.iv_cang).performClick();
		settle();
		assertEquals(0, rows("likes", "kind", "collect").size());
		assertEquals(R.drawable.icon_xin_show_gallery_n, shadowOf(((ImageView) book.findViewById(R.id.iv_cang)).getDrawable()).getCreatedFromResId());
	}

	@Test
	public void imageViewerLikesAndTakesTheLikeBack() throws Exception {
		ActivityShowImage show = openBearImageViewer();
		TextView count = show.findViewById(R.id.tv_zan);
		assertEquals("0", count.getText().toString());
		show.findViewById(R.id.lay_zan).performClick();
		settle();
		assertEquals("已赞", ShadowToast.getTextOfLatestToast());
		assertEquals("1", count.getText().toString());
		assertEquals(1, rows("likes", "kind", "gallery").size());
		show.findViewById(R.id.lay_zan).performClick();
		settle();
		assertEquals("已取消点赞", ShadowToast.getTextOfLatestToast());
		assertEquals("0", count.getText().toString());
		assertEquals(0, rows("likes", "kind", "gallery").size());
	}

	@Test
	public void galleryGridFiltersByCategoryAndAge() throws Exception {
		Intent open = new Intent(RuntimeEnvironment.getApplication(), ActivityShowGallery.class).putExtra("galleryType", 1);
		ActivityShowGallery shelf = Robolectric.buildActivity(ActivityShowGallery.class, open).setup().get();
		settle();
		View grid = shelf.findViewById(R.id.gridview);
		assertTrue(texts(grid).containsAll(List.of("月亮船", "小熊的一天")));
		shelf.findViewById(R.id.lay_show_type).performClick();
		settle();
		AppDriver.click(shelf.findViewById(R.id.gv_type), "学科绘本");
		settle();
		assertTrue(texts(grid).contains("小熊的一天") && !texts(grid).contains("月亮船"));
		AppDriver.click(shelf.findViewById(R.id.gv_age), "0-3岁");
		settle();
		assertFalse(texts(grid).contains("小熊的一天"));
		// 英语绘本 is a grid of its own, without these classic books
		open.putExtra("galleryType", 2);
		ActivityShowGallery english = Robolectric.buildActivity(ActivityShowGallery.class, open).setup().get();
		settle();
		assertFalse(texts(english.findViewById(R.id.gridview)).contains("小熊的一天"));
		// 热门绘本 lists the most viewed (小熊的一天, 120 views) first
		open.putExtra("galleryType", 4);
		ActivityShowGallery hot = Robolectric.buildActivity(ActivityShowGallery.class, open).setup().get();
		settle();
		assertEquals("小熊的一天", texts(hot.findViewById(R.id.gridview)).get(0));
	}

	@Test
	public void collectingLoggedOutOpensTheLogin() throws Exception {
		ActivityShowPictureBook book = openBearBook();
		UserManager.logout(RuntimeEnvironment.getApplication());
		book.findViewById(R.id.iv_cang).performClick();
		settle();
		assertEquals(0, rows("likes", "kind", "collect").size());
		Intent next = shadowOf(book).getNextStartedActivity();
		assertTrue(next.getComponent().getClassName().endsWith("LoginActivity"));
	}

	@Test
	public void storyPlaysGoesOnAndDownloads() throws Exception {
		ActivityAudioGalleryPlayer player = openFirstStory();
		assertEquals(List.of("睡前故事：三只小猪", "王老师", "00:00:00", "00:00:01"), texts(player.getWindow().getDecorView()));
		assertTrue(player.mPlayer.isPlaying());
		assertEquals("睡前故事：三只小猪", new DBSingleGallerysDao(player).select(3).getTitle());

		// download: the audio comes through DownloadService, the cover from the image cache
		player.findViewById(R.id.iv_download).performClick();
		Intent download = null;
		for (Intent started; (started = shadowOf(player).getNextStartedService()) != null; ) {
			if (DownloadService.class.getName().equals(started.getComponent().getClassName())) {
				download = started;
			}
		}
		DownloadService service = Robolectric.buildService(DownloadService.class, download).create().startCommand(0, 1).get();
		for (int i = 0; i < 300 && !shadowOf(service).isStoppedBySelf(); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		settle();
		assertEquals("下载完成", ShadowToast.getTextOfLatestToast());
		List<Gallery> saved = com.alibaba.fastjson.JSON.parseArray(SharedPreferencesUtils.getInstance(player).getData("gallerysNative"), Gallery.class);
		assertEquals("3", saved.get(0).getId());
		assertTrue(new File(saved.get(0).getNativeVoicePath()).length() > 0);
		assertTrue(new File(saved.get(0).getNativeImagePath()).length() > 0);
		player.findViewById(R.id.iv_download).performClick();
		assertEquals("已下载", ShadowToast.getTextOfLatestToast());

		// next story
		player.findViewById(R.id.iv_next).performClick();
		settle();
		assertEquals(List.of("小红帽", "乐乐爸爸", "00:00:00", "00:00:01"), texts(player.getWindow().getDecorView()));
		assertTrue(player.mPlayer.isPlaying());
		player.findViewById(R.id.iv_next).performClick();
		settle();
		assertEquals("睡前故事：龟兔赛跑", texts(player.getWindow().getDecorView()).get(0));
		player.findViewById(R.id.iv_next).performClick();
		assertEquals("已至最后一篇", ShadowToast.getTextOfLatestToast());
		player.finish();

		// the downloads list (settings) shows it, plays it from the phone and deletes it
		ActivityMyDownloadAudio downloads = Robolectric.buildActivity(ActivityMyDownloadAudio.class).setup().get();
		settle();
		ListView list = downloads.findViewById(R.id.lv);
		assertEquals(List.of("睡前故事：三只小猪"), texts(list));
		list.getChildAt(0).findViewById(R.id.lay).performClick();
		ActivityAudioGalleryPlayer offline = AppDriver.follow(downloads, ActivityAudioGalleryPlayer.class);
		assertTrue(offline.mPlayer.isPlaying());
		assertEquals(org.robolectric.shadows.util.DataSource.toDataSource(saved.get(0).getNativeVoicePath()), shadowOf(offline.mPlayer).getDataSource());
		list.getChildAt(0).findViewById(R.id.iv_delete).performClick();
		assertEquals(0, list.getCount());
		assertEquals("[]", SharedPreferencesUtils.getInstance(downloads).getData("gallerysNative"));
	}

	/** The image cache was cleared (as 清除缓存 in the settings does) before the tap: the cover is fetched again and the download recorded. */
	@Test
	public void storyDownloadsWhenItsCoverIsNoLongerInTheImageCache() throws Exception {
		ActivityAudioGalleryPlayer player = openFirstStory();
		com.brivezo.universalimageloader.core.ImageLoader.getInstance().clearDiscCache();
		player.findViewById(R.id.iv_download).performClick();
		Intent download = null;
		for (Intent started; (started = shadowOf(player).getNextStartedService()) != null; ) {
			if (DownloadService.class.getName().equals(started.getComponent().getClassName())) {
				download = started;
			}
		}
		Robolectric.buildService(DownloadService.class, download).create().startCommand(0, 1);
		AppDriver.waitFor(() -> "下载完成".equals(ShadowToast.getTextOfLatestToast()));
		List<Gallery> saved = com.alibaba.fastjson.JSON.parseArray(SharedPreferencesUtils.getInstance(player).getData("gallerysNative"), Gallery.class);
		// the older screens' settings outlive the test: the next ones start with nothing downloaded
		SharedPreferencesUtils.getInstance(player).saveData("gallerysNative", "");
		assertEquals("3", saved.get(0).getId());
		assertTrue(new File(saved.get(0).getNativeImagePath()).length() > 0);
	}

	@Test
	public void storyAuthorIsUnfollowedAndFollowedAgain() throws Exception {
		ActivityAudioGalleryPlayer player = openFirstStory();
		ImageView follow = player.findViewById(R.id.iv_shoucang);
		assertEquals(R.drawable.icon_xin_show_voice_y, shadowOf(follow.getDrawable()).getCreatedFromResId());
		follow.performClick();
		settle();
		assertEquals(0, rows("follows", "targetId", 3).size());
		assertEquals(R.drawable.icon_xin_show_gvoice_n, shadowOf(follow.getDrawable()).getCreatedFromResId());
		follow.performClick();
		settle();
		assertEquals(1, rows("follows", "targetId", 3).size());
		assertEquals(R.drawable.icon_xin_show_voice_y, shadowOf(follow.getDrawable()).getCreatedFromResId());
	}

	@Test
	public void storyOnMobileDataWarnsBeforePlaying() throws Exception {
		network(ConnectivityManager.TYPE_MOBILE);
		ActivityAudioGalleryPlayer player = openFirstStory();
		assertNull(player.mPlayer);
		assertTrue(texts(OldScreens.shownBy(player).getWindow().getDecorView())
				.contains("正在使用非WIFI网络，播放将产生流量费用"));
		// the user accepts the cost: the story plays
		AppDriver.click(OldScreens.shownBy(player).getWindow().getDecorView(), "确定");
		assertTrue(player.mPlayer.isPlaying());
		// the next story warns again, and 确定 plays it, not the first one
		player.findViewById(R.id.iv_next).performClick();
		settle();
		AppDriver.click(OldScreens.shownBy(player).getWindow().getDecorView(), "确定");
		settle();
		assertEquals(org.robolectric.shadows.util.DataSource.toDataSource(Server.baseUrl() + "/files/story4.mp3"), shadowOf(player.mPlayer).getDataSource());
	}

	@Test
	public void storyKeepsItsProgressWhenItGoesOnOverMobileData() throws Exception {
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100000, 0));
		NetWorkType.NETWORK_STATUS = true;
		ActivityAudioGalleryPlayer player = openFirstStory();
		// the phone leaves Wi-Fi while the story plays; the user accepts the cost
		network(ConnectivityManager.TYPE_MOBILE);
		AppDriver.waitFor(() -> OldScreens.shownBy(player) != null
				&& texts(OldScreens.shownBy(player).getWindow().getDecorView()).contains("正在使用非WIFI网络，播放将产生流量费用"));
		AppDriver.click(OldScreens.shownBy(player).getWindow().getDecorView(), "确定");
		player.mPlayer.seekTo(30000);
		AppDriver.waitFor(() -> ((TextView) player.findViewById(R.id.tv_cuttent_length)).getText().toString().equals("00:00:30"));
		NetWorkType.NETWORK_STATUS = true;
	}

	@Test
	public void historyListsWhatWasReadAndHeardAndSwipesItAway() throws Exception {
		openBearBook().finish();
		openFirstStory().finish();
		HomeActivity home = home();
		home.setCurrentTab(0);
		settle();
		home.findViewById(R.id.lay_see_gallery).performClick();
		ActivityLoadFragment books = AppDriver.follow(home, ActivityLoadFragment.class);
		books.findViewById(R.id.btn_history).performClick();
		ActivityHistory history = AppDriver.follow(books, ActivityHistory.class);
		// the stories heard first
		ListView list = history.findViewById(R.id.lv);
		assertTrue(texts(list).contains("睡前故事：三只小猪"));
		AppDriver.click(history.getWindow().getDecorView(), "作品");
		list = history.findViewById(R.id.lv);
		assertTrue(texts(list).contains("小熊的一天"));

		// swipe the row left and tap its delete button
		View row = list.getChildAt(0);
		float y = row.getTop() + row.getHeight() / 2f;
		long t = SystemClock.uptimeMillis();
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, list.getWidth() - 10, y, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, list.getWidth() - 200, y, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 10, y, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, 10, y, 0));
		assertTrue(row.getScrollX() > 0);
		AppDriver.click(row, "删除");
		assertFalse(texts(list).contains("小熊的一天"));
		assertNull(new DBGallerysDao(history).select(1));
		assertEquals(1, new DBSingleGallerysDao(history).select(0, 10).size());
	}

	/** Two books read, the phone's clock set back for the second (its time zone changed): the history lists the one read last first. */
	@Test
	public void historyListsTheBookReadLastFirst() throws Exception {
		TimeZone zone = TimeZone.getDefault();
		// two zones in which it is the same day, the clock of the second behind (EST is GMT-5, MST GMT-7)
		String[] zones = Calendar.getInstance(TimeZone.getTimeZone("GMT")).get(Calendar.HOUR_OF_DAY) >= 5
				? new String[] {"GMT", "EST"} : new String[] {"EST", "MST"};
		try {
			TimeZone.setDefault(TimeZone.getTimeZone(zones[0]));
			openBearBook().finish();
			TimeZone.setDefault(TimeZone.getTimeZone(zones[1]));
			openBook("月亮船").finish();
		} finally {
			TimeZone.setDefault(zone);
		}
		ActivityHistory history = OldScreens.open(ActivityHistory.class, null);
		AppDriver.click(history.getWindow().getDecorView(), "作品");
		ListView list = history.findViewById(R.id.lv);
		assertTrue(texts(list.getChildAt(0)).contains("月亮船"));
	}

	/** Holds the view pressed for about the given time, as a finger does (the recorders count real seconds). */
	static void hold(View view, long millis) throws InterruptedException {
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
		for (long end = System.nanoTime() + millis * 1000000L; System.nanoTime() < end; ) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + millis, MotionEvent.ACTION_UP, 5, 5, 0));
		settle();
	}

	/** The picture detail of the gallery with the given description in the topic "我画的绘本" (its rows are taller than the list). */
	private static PictureDetailActivity openTopicGallery(String content) throws InterruptedException {
		ClassifyActivity topics = Robolectric.buildActivity(ClassifyActivity.class).setup().get();
		settle();
		AppDriver.click(topics.getWindow().getDecorView(), "我画的绘本");
		TopicGalleryActivity galleries = AppDriver.follow(topics, TopicGalleryActivity.class);
		ListView feed = galleries.findViewById(R.id.lv);
		for (int p = 0; !texts(feed.getChildAt(0)).contains(content); p++) {
			feed.setSelection(p);
			settle();
		}
		feed.getChildAt(0).findViewById(R.id.iv).performClick();
		return AppDriver.follow(galleries, PictureDetailActivity.class);
	}

	@Test
	public void topicsByAgeFailToLoadTipToPullAndAPullLoadsThem() throws Exception {
		// no network: the requests of the older screens find no server
		System.setProperty(ServerSetting.PROPERTY, "http://127.0.0.1:1");
		ClassifyActivityAge topics;
		try {
			topics = Robolectric.buildActivity(ClassifyActivityAge.class).setup().get();
			settle();
		} finally {
			AppDriver.startServer();
		}
		PullRefreshListView lv = topics.findViewById(R.id.lv);
		assertFalse(lv.isShowingLoadingProgress());
		assertTrue(texts(lv).toString(), texts(lv).contains("目前还没获取到分类的数据 下拉刷新试试吧~"));
		// the finger pulls the list down from its top and lets go
		long t = SystemClock.uptimeMillis();
		int[] ys = {10, 20, 2000, 2000};
		int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
		for (int i = 0; i < ys.length; i++) {
			lv.onTouchEvent(MotionEvent.obtain(t, t + i * 50, actions[i], 10, ys[i], 0));
		}
		settle();
		assertTrue(texts(lv).toString(), texts(lv).containsAll(List.of("我画的绘本", "睡前故事")));
	}

	@Test
	public void ownPictureDetailIsDeleted() throws Exception {
		PictureDetailActivity detail = openTopicGallery("朵朵画的绘本");
		assertEquals(View.GONE, detail.findViewById(R.id.lay_attention_count).getVisibility());
		detail.findViewById(R.id.lay_delete).performClick();
		AppDriver.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
		settle();
		assertEquals("已删除", ShadowToast.getTextOfLatestToast());
		assertTrue(detail.isFinishing());
		assertTrue(rows("books", "title", "月亮船").isEmpty());
	}

	@Test
	public void pictureDetailPlaysThePageVoiceAndStopsIt() throws Exception {
		PictureDetailActivity detail = openTopicGallery("小熊从早到晚的故事");
		// the pager shows the page's picture
		ImageView picture = (ImageView) ((ViewPager) detail.findViewById(R.id.vp_picture)).getChildAt(0);
		for (int i = 0; i < 300 && !(picture.getDrawable() instanceof BitmapDrawable); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(picture.getDrawable() instanceof BitmapDrawable);
		ImageView state = detail.findViewById(R.id.iv_baby_play_state);
		// the page's voice is fetched, then played from the phone; the next tap stops it
		detail.findViewById(R.id.lay_baby_voice_play).performClick();
		settle();
		File[] fetched = new File(com.drabelix.android.core.VoiceManager.getVoiceCommentDirectory()).listFiles();
		assertTrue(fetched.length == 1 && fetched[0].length() > 0);
		assertEquals(R.drawable.ic_pause_white, shadowOf(state.getDrawable()).getCreatedFromResId());
		detail.findViewById(R.id.lay_baby_voice_play).performClick();
		assertEquals(R.drawable.ic_play_voice, shadowOf(state.getDrawable()).getCreatedFromResId());
	}

	@Test
	public void pictureDetailCommentsCollectAndFollow() throws Exception {
		PictureDetailActivity detail = openTopicGallery("小熊从早到晚的故事");
		View root = detail.getWindow().getDecorView();
		assertEquals("王老师", texts(root).get(0));
		assertTrue(texts(root).containsAll(List.of("小熊从早到晚的故事", "已关注")));

		// a text comment: refused empty, then sent and shown
		detail.findViewById(R.id.ibtn_change_to_input_character).performClick();
		detail.findViewById(R.id.btn_send_character).performClick();
		assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
		((android.widget.EditText) detail.findViewById(R.id.edt_input_character)).setText("小熊真可爱");
		detail.findViewById(R.id.btn_send_character).performClick();
		settle();
		assertEquals("评论已回复", ShadowToast.getTextOfLatestToast());
		ListView comments = detail.findViewById(R.id.lv);
		comments.setSelection(comments.getCount() - 1);
		settle();
		assertTrue(texts(comments).contains("朵朵妈妈：小熊真可爱"));
		comments.setSelection(0);
		settle();
		assertEquals(1, rows("comments", "content", "小熊真可爱").size());

		// a voice comment: a tap is refused as too short, then one held for four seconds shows 4″ and is sent
		detail.findViewById(R.id.ibtn_change_to_input_voice).performClick();
		hold(detail.findViewById(R.id.tv_voice_action), 100);
		assertEquals("请再多说点~", ShadowToast.getTextOfLatestToast());
		hold(detail.findViewById(R.id.tv_voice_action), 3300);
		assertTrue(texts(detail.findViewById(R.id.lay_voice)).contains("4″"));
		detail.findViewById(R.id.btn_send_voice).performClick();
		settle();
		assertEquals("评论已回复", ShadowToast.getTextOfLatestToast());
		List<Map<String, Object>> sent = rows("comments", "galleryId", 1);
		assertEquals(2, sent.size());
		assertTrue(String.valueOf(sent.get(1).get("voice")).startsWith(Server.baseUrl() + "/files/upload/"));

		// collect (the heart) and follow the author: already followed, so the tap unfollows, and the next follows again
		detail.findViewById(R.id.lay_love_count).performClick();
		settle();
		assertEquals(1, rows("likes", "kind", "collect").size());
		detail.findViewById(R.id.lay_attention_count).performClick();
		settle();
		assertEquals("关注已取消", ShadowToast.getTextOfLatestToast());
		assertTrue(texts(root).contains("关注") && !texts(root).contains("已关注"));
		assertEquals(0, rows("follows", "targetId", 3).size());
		detail.findViewById(R.id.lay_attention_count).performClick();
		settle();
		assertTrue(texts(root).contains("已关注"));
		assertEquals(1, rows("follows", "targetId", 3).size());

		// opened again, the voice comment comes from the server with its length
		List<String> again = OldScreens.rowTexts(openTopicGallery("小熊从早到晚的故事").findViewById(R.id.lv));
		assertTrue(again.toString(), again.stream().anyMatch(text -> text.matches("\\d+″")));
	}

	/** The signed-in user's book of one page, published through the request layer as the book editor does; answers its id. */
	private static String ownBook(String title) throws Exception {
		File image = new File(RuntimeEnvironment.getApplication().getCacheDir(), "own.png");
		java.nio.file.Files.write(image.toPath(), new byte[]{1});
		GalleryUpload page = new GalleryUpload();
		page.setImagePath(image.getPath());
		Request.PictureQuery.add(RuntimeEnvironment.getApplication(), page, new SimpleRespondListener<GalleryUpload>() {
			@Override
			public void onSuccess(GalleryUpload added) {
				page.setId(added.getPictureId());
			}
		});
		settle();
		Request.GalleryQuery.add(RuntimeEnvironment.getApplication(), List.of(page), "", title, "1", new SimpleRespondListener<Gallery>());
		settle();
		return String.valueOf(rows("books", "title", title).get(0).get("id"));
	}

	/** A book collected and commented by its author and by another user: reopened, its heart is full; my published books count both. */
	@Test
	public void ownBookCollectedAndCommentedByTwoShowsItsHeartAndCounts() throws Exception {
		String id = ownBook("我的小船");
		for (String mobile : new String[]{"13800000002", "13800000001"}) {
			UserManager.login(RuntimeEnvironment.getApplication(), mobile, "123456", null);
			settle();
			Request.GalleryQuery.editRelation(RuntimeEnvironment.getApplication(), id, "1", new SimpleRespondListener<Void>());
			Request.CommentQuery.gcommentAdd(RuntimeEnvironment.getApplication(), id, null, null, "小船真好看", null, new SimpleRespondListener<String>());
			settle();
		}
		ActivityShowPictureBook book = openBook("我的小船");
		assertEquals(R.drawable.icon_xin_show_gallery_y, shadowOf(((ImageView) book.findViewById(R.id.iv_cang)).getDrawable()).getCreatedFromResId());
		PublishPictureActivity mine = OldScreens.open(PublishPictureActivity.class, new Intent().putExtra(PublishPictureActivity.EXTRA_USER, UserManager.sUser));
		assertEquals("2", ((TextView) mine.findViewById(R.id.tv_love_count)).getText().toString());
		assertEquals("2", ((TextView) mine.findViewById(R.id.tv_comment_count)).getText().toString());
	}

	/** The image viewer of 小熊的一天 (by 王老师), its music service bound. */
	private static ActivityShowImage openBearImageViewer() throws InterruptedException {
		Intent music = new Intent(RuntimeEnvironment.getApplication(), MusicService.class);
		shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(music, music.getComponent(),
				Robolectric.buildService(MusicService.class).create().get().onBind(null));
		Intent open = new Intent(RuntimeEnvironment.getApplication(), ActivityShowImage.class).putExtra("galleryId", "1");
		ActivityShowImage show = Robolectric.buildActivity(ActivityShowImage.class, open).setup().get();
		settle();
		return show;
	}

	/** The image viewer of 小熊的一天 (by 王老师): the author's avatar opens 王老师's page with that book among the works. */
	@Test
	public void imageViewerAuthorAvatarOpensTheAuthorsPageWithTheirWorks() throws Exception {
		ActivityShowImage show = openBearImageViewer();
		show.findViewById(R.id.iv_avatar).performClick();
		ActivityPersonDetail author = AppDriver.follow(show, ActivityPersonDetail.class);
		assertEquals("王老师", ((TextView) author.findViewById(R.id.tv_name)).getText().toString());
		List<String> works = texts(author.findViewById(R.id.lv));
		assertTrue(works.toString(), works.contains("小熊的一天") && !works.contains("月亮船"));
	}

	/** 作品(n) on a person's page counts the works listed under it (picture books, not audio stories): 乐乐爸爸's and 王老师's. */
	@Test
	public void personPageWorksTabCountsTheWorksListed() throws Exception {
		for (String id : new String[]{"2", "3"}) {
			ActivityPersonDetail page = OldScreens.open(ActivityPersonDetail.class, new Intent().putExtra("id", id));
			ListView works = (ListView) page.findViewById(R.id.lv);
			assertEquals("作品(" + (works.getCount() - works.getHeaderViewsCount() - works.getFooterViewsCount()) + ")",
					((TextView) page.findViewById(R.id.rb1)).getText().toString());
		}
	}

	/** 朵朵妈妈's page: she follows two people (王老师 and 乐乐爸爸) and has one fan (乐乐爸爸). */
	@Test
	public void personPageShowsTheFollowingCountBesideTheFanCount() throws Exception {
		ActivityPersonDetail page = OldScreens.open(ActivityPersonDetail.class, new Intent().putExtra("id", "1"));
		assertEquals("2", ((TextView) page.findViewById(R.id.tv_guanzhu_count)).getText().toString());
		assertEquals("1", ((TextView) page.findViewById(R.id.tv_fans_count)).getText().toString());
	}

	/** Sends a picture book, or with a voice a story, of one cover as ActivityStoryVoice does; answers at once. */
	private static void sendSingle(String title, boolean story) throws Exception {
		com.drabelix.android.model.SingleGallery gallery = new com.drabelix.android.model.SingleGallery();
		gallery.setTitle(title);
		gallery.setCover(File.createTempFile("cover", ".jpg").getPath());
		if (story) {
			com.drabelix.android.model.Voice voice = new com.drabelix.android.model.Voice();
			voice.path = File.createTempFile("voice", ".mp3").getPath();
			voice.length = "3";
			gallery.setVoice(voice);
		}
		Request.sendSingleGallery.add(RuntimeEnvironment.getApplication(), gallery, new SimpleRespondListener<GalleryUpload>());
	}

	/** A book and a story 朵朵妈妈 makes name her on their feed cards, a seeded book its author; opened from the feed, the history names her too. */
	@Test
	@org.robolectric.annotation.Config(qualifiers = "w360dp-h4000dp")
	public void booksAndStoriesNameTheirAuthorOnTheFeedAndInTheHistory() throws Exception {
		sendSingle("我的新绘本", false);
		settle();
		sendSingle("我的新故事", true);
		settle();
		View feed = OldHomeTest.feed();
		for (String[] card : new String[][]{{"我的新绘本", "朵朵妈妈"}, {"我的新故事", "朵朵妈妈"}, {"小熊的一天", "王老师"}}) {
			List<String> shown = texts((View) AppDriver.find(feed, card[0]).getParent());
			assertTrue(shown.toString(), shown.contains(card[1]));
		}
		((android.view.ViewGroup) AppDriver.find(feed, "我的新绘本").getParent()).getChildAt(0).performClick();
		AppDriver.follow((android.app.Activity) feed.getContext(), ActivityShowPictureBook.class).finish();
		((android.view.ViewGroup) AppDriver.find(feed, "我的新故事").getParent()).getChildAt(0).performClick();
		AppDriver.follow((android.app.Activity) feed.getContext(), ActivityAudioGalleryPlayer.class).finish();
		ActivityHistory history = OldScreens.open(ActivityHistory.class, null);
		assertTrue(texts(history.findViewById(R.id.lv)).containsAll(List.of("我的新故事", "朵朵妈妈")));
		AppDriver.click(history.getWindow().getDecorView(), "作品");
		assertTrue(texts(history.findViewById(R.id.lv)).containsAll(List.of("我的新绘本", "朵朵妈妈")));
	}

	/** 朵朵妈妈 makes ten books beside 月亮船: her page lists ten, load more brings the eleventh, each once, under 作品(11). */
	@Test
	public void personPageLoadsMoreWorksEachOnce() throws Exception {
		for (int i = 1; i <= 10; i++) {
			sendSingle("我的第" + i + "本", false);
		}
		for (int i = 0; i < 10 && rows("books", "userId", 1).size() < 11; i++) {
			settle();
		}
		ActivityPersonDetail page = OldScreens.open(ActivityPersonDetail.class, new Intent().putExtra("id", "1"));
		com.brivezo.widget.improve.PullRefreshLoadMoreListView works = page.findViewById(R.id.lv);
		works.onLoadMore();
		settle();
		List<String> listed = OldScreens.rowTexts(works);
		for (Map<String, Object> book : rows("books", "userId", 1)) {
			assertEquals(listed.toString(), 1, java.util.Collections.frequency(listed, book.get("title")));
		}
		assertEquals(11, works.getCount() - works.getHeaderViewsCount() - works.getFooterViewsCount());
		assertEquals("作品(11)", ((TextView) page.findViewById(R.id.rb1)).getText().toString());
	}

	/** The viewer of a book that is gone (its detail fails to load): 赞, 收藏 and share then do nothing. */
	@Test
	public void imageViewerOfABookThatIsGoneIgnoresLikeCollectAndShare() throws Exception {
		Intent music = new Intent(RuntimeEnvironment.getApplication(), MusicService.class);
		shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(music, music.getComponent(),
				Robolectric.buildService(MusicService.class).create().get().onBind(null));
		Intent open = new Intent(RuntimeEnvironment.getApplication(), ActivityShowImage.class).putExtra("galleryId", "99");
		ActivityShowImage show = Robolectric.buildActivity(ActivityShowImage.class, open).setup().get();
		settle();
		show.findViewById(R.id.lay_zan).performClick();
		show.findViewById(R.id.lay_cang).performClick();
		show.findViewById(R.id.iv_share).performClick();
		settle();
		assertEquals(0, rows("likes", "kind", "gallery").size());
	}

	/** Two stories heard, the last one ticked and deleted in the history: tapping the row left opens that story. */
	@Test
	public void theStoryLeftAfterADeleteOpensItself() throws Exception {
		openFirstStory().finish();
		HomeActivity home = home();
		AppDriver.click(home.getWindow().getDecorView(), "听故事");
		View voices = shownList(home, FragmentShowVoiceList.class);
		AppDriver.click(voices, "最热");
		((PullToRefreshGridView) voices.findViewById(R.id.gridview)).getRefreshableView().getChildAt(1).findViewById(R.id.iv).performClick();
		AppDriver.follow(home, ActivityAudioGalleryPlayer.class).finish();
		ActivityHistory history = OldScreens.open(ActivityHistory.class, null);
		ListView list = history.findViewById(R.id.lv);
		assertEquals(2, list.getAdapter().getCount());
		history.findViewById(R.id.btn_delete).performClick();
		list.getChildAt(0).findViewById(R.id.iv_delete).performClick();
		history.findViewById(R.id.tv_delete).performClick();
		settle();
		assertEquals(List.of("睡前故事：三只小猪"), texts(list.getChildAt(0).findViewById(R.id.tv_title)));
		list.performItemClick(list.getChildAt(0), 0, 0);
		Intent opened = shadowOf(history).getNextStartedActivity();
		@SuppressWarnings("unchecked")
		List<Gallery> stories = (List<Gallery>) opened.getSerializableExtra("audioList");
		assertEquals("睡前故事：三只小猪", stories.get(opened.getIntExtra("position", -1)).getTitle());
	}
}

/*
 * Robolectric tests that drive the older video-album screens against a local test server and check
 * both what the screens show and which rows the server records. Before each case the server is
 * started and reset to its fixture data, and the user is logged out. A case then logs in if it
 * needs to, opens a screen directly or by tapping through from the subscription list, and taps
 * texts. It then reads toasts, list rows and the server's tables through the shared helpers. The
 * cases that use NetWorkType.NETWORK_STATUS, a static flag shared across cases, set it to true at
 * their start and again at their end.
 */
package com.drabelix.android.ui.activity;

import static com.drabelix.android.AppDriver.click;
import static com.drabelix.android.AppDriver.texts;
import static com.drabelix.android.ui.activity.OldScreens.acceptMobileDataAndSeek;
import static com.drabelix.android.ui.activity.OldScreens.network;
import static com.drabelix.android.ui.activity.OldScreens.openedForResult;
import static com.drabelix.android.ui.activity.OldScreens.root;
import static com.drabelix.android.ui.activity.OldScreens.rowTexts;
import static com.drabelix.android.ui.activity.OldScreens.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.alibaba.fastjson.JSON;
import com.brivezo.widget.improve.PullRefreshLoadMoreListView;
import com.drabelix.android.AppDriver;
import com.drabelix.android.R;
import com.drabelix.android.adapter.AdapterShoppingCart;
import com.drabelix.android.core.UserManager;
import com.drabelix.android.dialog.DialogVideoShareGuide;
import com.drabelix.android.model.Lesson;
import com.drabelix.android.model.VideoInfo;
import com.drabelix.android.utils.NetWorkType;
import com.drabelix.android.utils.SharedPreferencesUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import server.Server;

/** The older video albums: the subscription list, subscribing, trying and buying an album, and a work added to a lesson. */
@RunWith(RobolectricTestRunner.class)
public class OldVideoCourseTest {

	@Before
	public void freshServer() throws Exception {
		// Resetting the server makes row counts such as rows("learns", ...) start from the fixture
		// data in every case. Logging out makes a case that never logs in run as a guest, which
		// the logged-out case relies on.
		AppDriver.startServer();
		Server.reset();
		UserManager.logout(RuntimeEnvironment.getApplication());
	}

	@After
	public void logout() {
		UserManager.logout(RuntimeEnvironment.getApplication());
	}

	/** The subscription list a push opens from the home screen. */
	private static ActivityVideoSubscription subscriptions() throws InterruptedException {
		// The test relies on HomeActivity, started with both isPush and toBoutique true, opening
		// the subscription list itself. AppDriver.follow then returns that started screen.
		Intent push = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class).putExtra("isPush", true).putExtra("toBoutique", true);
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class, push).setup().get();
		AppDriver.settle();
		return AppDriver.follow(home, ActivityVideoSubscription.class);
	}

	/** The paid album 水墨小画家 opened from the list's paid filter. */
	private static ActivityVideoBoutique inkAlbum() throws InterruptedException {
		ActivityVideoSubscription list = subscriptions();
		click(root(list), "付费");
		List<String> shown = texts(root(list));
		// This checks that the paid filter took effect, so 水墨小画家 is shown and the free album
		// 创意涂鸦入门 is not, before the tap below.
		assertTrue(shown.toString(), shown.contains("水墨小画家") && !shown.contains("创意涂鸦入门"));
		click(root(list), "水墨小画家");
		return AppDriver.follow(list, ActivityVideoBoutique.class);
	}

	@Test
	public void subscribingAnAlbumPutsItInTheBookedListAndCancellingTakesItOut() throws Exception {
		AppDriver.login("13800000001");
		ActivityVideoBoutique album = inkAlbum();
		assertTrue(texts(root(album)).contains("购买：￥99/年"));

		click(root(album), "订阅");
		assertTrue(texts(root(album)).contains("已订阅"));
		// rows compares String.valueOf of each side. So userId 1 matches a stored 1 or "1":
		// "1".equals(String.valueOf(row.get("userId"))).
		assertEquals(1, rows("learns", "userId", 1, "targetId", 2, "type", 1));
		// subscribing earns the points of its kind
		assertEquals(1, rows("points", "userId", 1, "type", 2));

		// The list screen is built directly with the extra type 7. Not finding "登录" on it shows it
		// picked up the login rather than asking for one.
		Activity booked = Robolectric.buildActivity(ActivityLoadFragment.class,
				new Intent(RuntimeEnvironment.getApplication(), ActivityLoadFragment.class).putExtra("type", 7)).setup().get();
		AppDriver.settle();
		assertFalse(texts(root(booked)).contains("登录"));
		List<String> albums = rowTexts((ListView) booked.findViewById(R.id.lv));
		assertTrue(albums.toString(), albums.contains("水墨小画家") && albums.contains("创意涂鸦入门"));
		// each shows its newest lesson, as the subscription list does
		assertTrue(albums.toString(), albums.contains("更新至: 第3课 画小虾") && albums.contains("更新至: 第2课 海绵云朵"));

		// A second tap on the same button cancels the subscription, and the learns row disappears,
		// taking the count from 1 back to 0.
		click(root(album), "已订阅");
		assertTrue(texts(root(album)).contains("订阅"));
		assertEquals(0, rows("learns", "userId", 1, "targetId", 2, "type", 1));
	}

	@Test
	public void theShareGuideOutlivesARotation() throws Exception {
		ActivityVideoSubscription list = subscriptions();
		click(root(list), "付费");
		click(root(list), "水墨小画家");
		// The album is built with a controller rather than followed, because recreate() needs the
		// controller. It uses the very intent the list started.
		org.robolectric.android.controller.ActivityController<ActivityVideoBoutique> album = Robolectric.buildActivity(ActivityVideoBoutique.class,
				shadowOf(list).getNextStartedActivity()).setup();
		AppDriver.settle();
		// recreate() stands in for a rotation. The fragment manager restores the guide dialog, and
		// the screen may show another one, so the loop below taps each guide it finds.
		album.recreate();
		AppDriver.settle();
		// each guide shown after the rotation, the restored one too, marks this album's guide as seen
		int guides = 0;
		for (android.app.Fragment shown : album.get().getFragmentManager().getFragments()) {
			if (shown instanceof DialogVideoShareGuide) {
				shown.getView().findViewById(R.id.iv_i_konw).performClick();
				// This is checked after every tap, so a second guide's tap must leave the stored
				// array at the single id "2" and not add a duplicate.
				assertEquals("[\"2\"]", SharedPreferencesUtils.getInstance(album.get()).getData("share_guide_id"));
				guides++;
			}
		}
		// Without this check, the case would pass even when no guide survived the rotation.
		assertTrue(guides > 0);
	}

	@Test
	public void theBoughtListShowsTheNewestLessonNotTheLastAdded() throws Exception {
		AppDriver.login("13800000002");
		Activity bought = Robolectric.buildActivity(ActivityLoadFragment.class,
				new Intent(RuntimeEnvironment.getApplication(), ActivityLoadFragment.class).putExtra("type", 7)).setup().get();
		AppDriver.settle();
		// 色彩魔法课's first lesson was put up again after its second
		assertTrue(rowTexts((ListView) bought.findViewById(R.id.lv)).contains("更新至: 第1课 三原色"));
	}

	@Test
	public void aBoughtAlbumIsAddedToLearning() throws Exception {
		AppDriver.login("13800000002");
		// Only the videoId is on the intent. The button label changing from 加入学习 to 进入学习 shows
		// that the page saw the server's answer.
		ActivityVideoBoutique album = OldScreens.open(ActivityVideoBoutique.class, new Intent().putExtra("videoId", "3"));
		click(root(album), "加入学习");
		assertTrue(texts(root(album)).contains("进入学习"));
		assertEquals(1, rows("learns", "userId", 2, "targetId", 3, "type", 1));
	}

	@Test
	public void loggedOutSubscribingOrBuyingOpensTheLogin() throws Exception {
		ActivityVideoBoutique album = inkAlbum();
		click(root(album), "订阅");
		// getNextStartedActivity takes started intents off in order, so this checks the subscribe
		// tap and the next check covers the buy tap.
		assertEquals(LoginActivity.class.getName(), shadowOf(album).getNextStartedActivity().getComponent().getClassName());
		click(root(album), "购买：￥99/年");
		assertEquals(LoginActivity.class.getName(), shadowOf(album).getNextStartedActivity().getComponent().getClassName());
		// No learns row for album 2 from any user confirms that neither tap did anything besides
		// opening the login.
		assertEquals(0, rows("learns", "targetId", 2));
	}

	@Test
	public void tryingPlaysTheFreeLessonAndAnUnpaidPurchaseLeavesTheRestLocked() throws Exception {
		AppDriver.login("13800000001");
		ActivityVideoBoutique album = inkAlbum();
		click(root(album), "试看");
		ActivityVideoBoutiqueBooking watch = AppDriver.follow(album, ActivityVideoBoutiqueBooking.class);
		VideoView player = watch.findViewById(R.id.VideoView);
		// The trial opens the album's first lesson, whose file is section201.mp4.
		assertTrue(shadowOf(player).getVideoPath().endsWith("/files/section201.mp4"));

		click(root(watch), "第2课 画竹子");
		assertEquals("购买后可立即观看", ShadowToast.getTextOfLatestToast());
		// A locked lesson only shows the toast, and the player keeps its path.
		assertTrue(shadowOf(player).getVideoPath().endsWith("/files/section201.mp4"));

		// the album's own buy button: the pay dialog places an order, the payer answers unpaid
		click(root(album), "购买：￥99/年");
		// The pay dialog is looked up by its fragment tag, spelled exactly as the screen spells
		// it.
		DialogFragment pay = (DialogFragment) album.getFragmentManager().findFragmentByTag("ActivityVideoBOutique Pay");
		assertEquals("购买专辑 水墨小画家课程。", ((android.widget.TextView) pay.getView().findViewById(R.id.tv_content)).getText().toString());
		click(pay.getView(), "支付宝支付");
		click(pay.getView(), "确认支付 ￥99");
		AppDriver.settle();
		assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
		// An unpaid answer leaves one unpaid order row and no buys row. The buy button still shows
		// the price.
		assertEquals(1, rows("orders", "userId", 1, "serviceId", 2, "payStatus", "unpaid"));
		assertEquals(0, rows("buys", "userId", 1, "targetId", 2));
		assertTrue(texts(root(album)).contains("购买：￥99/年"));

		// the lessons stay locked when the album is opened again
		click(root(album), "试看");
		ActivityVideoBoutiqueBooking again = AppDriver.follow(album, ActivityVideoBoutiqueBooking.class);
		// The trial screen is opened a second time, and its third lesson is still refused.
		click(root(again), "第3课 画小虾");
		assertEquals("购买后可立即观看", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void membershipPlansAreListedAndAnOrderedPlanStaysUnpaid() throws Exception {
		AppDriver.login("13800000001");
		// the video page opens the membership page with no extras
		ActivityRegisterMambar plans = OldScreens.open(ActivityRegisterMambar.class, null);
		// The plans list has no id of its own here, so it is taken as the first child of
		// lay_content.
		ListView list = (ListView) ((android.view.ViewGroup) plans.findViewById(R.id.lay_content)).getChildAt(0);
		String plan = rowTexts(list).get(0);
		assertTrue(plan, plan.startsWith("年度会员  ¥198.0/年") && plan.endsWith("全部精品课程随心看"));
		// clickRow calls performItemClick with the row's position and item id, as a tap on the row
		// would. The extra settle lets the payment answer arrive.
		OldScreens.clickRow(list, plan);
		AppDriver.settle();
		assertEquals("支付未完成", ShadowToast.getTextOfLatestToast());
		// money is matched as the string "198.0", because rows compares String.valueOf of the
		// stored value.
		assertEquals(1, rows("orders", "userId", 1, "serviceId", 1, "money", "198.0", "payStatus", "unpaid"));
	}

	/** The older lesson page of a lesson of 水墨小画家, as its lists open it. */
	private static LessonDetailActivity lessonPage(String id, String title) throws InterruptedException {
		// fastjson accepts this lenient literal, with its unquoted keys and single quotes. The id
		// and title are spliced in, and the price is fixed at 99.
		return OldScreens.open(LessonDetailActivity.class, new Intent().putExtra(LessonDetailActivity.EXTRA_LESSON,
				JSON.parseObject("{id:'" + id + "',title:'" + title + "',price:99}", Lesson.class)));
	}

	/** Taps a tab of the lesson page (a radio button, which takes the tap itself). */
	private static void tab(LessonDetailActivity lesson, String name) throws InterruptedException {
		// The radio button is tapped through performClick on the found view, because it takes the
		// tap itself.
		AppDriver.find(root(lesson), name).performClick();
		AppDriver.settle();
	}

	@Test
	public void theLessonsOfATypeAreListed() throws Exception {
		ActivityBianBianBian list = OldScreens.open(ActivityBianBianBian.class, new Intent().putExtra("mLessonType", "2").putExtra("mLessonTitle", "大山叔叔讲故事"));
		List<String> lessons = rowTexts((ListView) list.findViewById(R.id.lv));
		// Type "2" lists the three lessons of 水墨小画家 and leaves out 第1课 小手印, which belongs to
		// another album.
		assertTrue(lessons.toString(), lessons.containsAll(Arrays.asList("第1课 认识笔墨", "第2课 画竹子", "第3课 画小虾")) && !lessons.contains("第1课 小手印"));
	}

	@Test
	public void theBoughtLessonsAreListed() throws Exception {
		AppDriver.login("13800000002");
		OrderActivity bought = OldScreens.open(OrderActivity.class, null);
		// The whole list is compared, so the account must have exactly one bought lesson: a title
		// row followed by its length.
		assertEquals(Arrays.asList("第2课 画竹子", "07:00"), rowTexts((ListView) bought.findViewById(R.id.lv)));
	}

	@Test
	public void aCheckedCartLessonStaysCheckedWhenTheCartReloadsShorter() throws Exception {
		AdapterShoppingCart cart = new AdapterShoppingCart(RuntimeEnvironment.getApplication());
		String lessons = "[{\"id\": \"201\", \"title\": \"第1课\", \"price\": 49}, {\"id\": \"202\", \"title\": \"第2课 画竹子\", \"price\": 99}]";
		cart.setData(JSON.parseArray(lessons, Lesson.class));
		// Tapping the view at position 1 checks lesson 202.
		cart.getView(1, null, new ListView(RuntimeEnvironment.getApplication())).performClick();
		// 第1课 was bought elsewhere: the cart reloads without it
		cart.setData(JSON.parseArray(lessons, Lesson.class).subList(1, 2));
		assertEquals(99.0, cart.getTotalMoney(), 0.001);
		assertEquals(1, cart.getCheckedCount());
		assertEquals("202", cart.getCheckedLesson().get(0).getId());
	}

	@Test
	public void theLessonPageKeepsTheLessonInTheCartAndItsPurchaseStaysUnpaid() throws Exception {
		AppDriver.login("13800000001");
		// On the first opening the lesson is not in the cart, so the button adds it, and one carts
		// row appears.
		click(root(lessonPage("202", "第2课 画竹子")), "购物车");
		assertEquals("已放入购物车", ShadowToast.getTextOfLatestToast());
		assertEquals(1, rows("carts", "userId", 1, "lessonId", 202));
		// opened again, the page knows the lesson is in the cart: the button takes it out
		LessonDetailActivity lesson = lessonPage("202", "第2课 画竹子");
		click(root(lesson), "购物车");
		assertEquals("已移除购物车", ShadowToast.getTextOfLatestToast());
		assertEquals(0, rows("carts", "userId", 1));
		// 购买: an order of the lesson, paid by Alipay, which answers unpaid
		click(root(lesson), "购买");
		click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "支付宝支付");
		assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
		// serviceId is the lesson id "202". way 2 is the value the server records for this Alipay
		// order.
		assertEquals(1, rows("orders", "userId", 1, "serviceId", "202", "money", "99.0", "way", 2, "payStatus", "unpaid"));
	}

	/** The lesson page's comment tab with its text input open. */
	private static LessonDetailActivity commentInput(String id, String title) throws InterruptedException {
		LessonDetailActivity lesson = lessonPage(id, title);
		tab(lesson, "评论");
		// The comment tab is chosen first, then the switch to text input is tapped, so the input
		// and 发送 are on screen.
		lesson.findViewById(R.id.ibtn_change_to_input_character).performClick();
		return lesson;
	}

	@Test
	public void aCommentOnALessonIsListedUnderIt() throws Exception {
		AppDriver.login("13800000001");
		LessonDetailActivity lesson = commentInput("202", "第2课 画竹子");
		click(root(lesson), "发送");
		// An empty send is refused with this toast.
		assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
		AppDriver.type(root(lesson), "说点什么吧", "竹叶画得真好");
		click(root(lesson), "发送");
		assertEquals("评论已发布", ShadowToast.getTextOfLatestToast());

		// A fresh page shows that the comment comes back from the server. The row shows the author
		// and the text joined by "：".
		LessonDetailActivity again = lessonPage("202", "第2课 画竹子");
		tab(again, "评论");
		assertTrue(rowTexts((ListView) again.findViewById(R.id.lv)).contains("朵朵妈妈：竹叶画得真好"));
	}

	@Test
	public void theLessonPageRecommendsTheOtherLessonsOfItsCourse() throws Exception {
		LessonDetailActivity lesson = lessonPage("201", "第1课 认识笔墨");
		tab(lesson, "推荐");
		// The list is exact: the other two lessons of the course, each followed by its length,
		// without lesson 201 itself.
		assertEquals(Arrays.asList("第2课 画竹子", "07:00", "第3课 画小虾", "06:05"), rowTexts((ListView) lesson.findViewById(R.id.lv)));
	}

	@Test
	public void aVideoOpenedByItsIdFromABannerPlaysWithItsTeacher() throws Exception {
		// On Wi-Fi no mobile-data warning stands between the page and playback.
		network(ConnectivityManager.TYPE_WIFI);
		// the banner's link {"type":3,"id":"1"} puts only the video's id on the intent
		ActivityPlayVideo video = OldScreens.open(ActivityPlayVideo.class, new Intent().putExtra("videoId", "1"));
		assertTrue(texts(root(video)).toString(), texts(root(video)).containsAll(java.util.Arrays.asList("三分钟画小猫", "王老师")));
		assertTrue(shadowOf((VideoView) video.findViewById(R.id.VideoView)).getVideoPath().endsWith("/files/video1.mp4"));
		List<String> related = rowTexts((ListView) video.findViewById(R.id.lv));
		// The related list holds other videos only: 折纸青蛙 but not the video itself.
		assertTrue(related.toString(), related.contains("折纸青蛙") && !related.contains("三分钟画小猫"));
	}

	@Test
	public void aVideoKeepsCountingWhenItGoesOnOverMobileData() throws Exception {
		network(ConnectivityManager.TYPE_WIFI);
		// NETWORK_STATUS is set to true before the screen opens, and again at the end, so the next
		// case finds it true as well.
		NetWorkType.NETWORK_STATUS = true;
		ActivityPlayVideo video = OldScreens.open(ActivityPlayVideo.class, new Intent().putExtra("videoId", "1"));
		VideoView player = video.findViewById(R.id.VideoView);
		shadowOf(player).setDuration(60000);
		shadowOf(player).getOnPreparedListener().onPrepared(new MediaPlayer());
		// the phone leaves Wi-Fi while the video plays
		network(ConnectivityManager.TYPE_MOBILE);
		acceptMobileDataAndSeek(video, player);
		// half the video: the seek bar is half full
		assertEquals(0.5, (double) ((SeekBar) video.findViewById(R.id.seekbar)).getProgress() / ((SeekBar) video.findViewById(R.id.seekbar)).getMax(), 0.01);
		NetWorkType.NETWORK_STATUS = true;
	}

	@Test
	public void theFullScreenVideoKeepsItsPlaceAfterMobileDataIsAccepted() throws Exception {
		network(ConnectivityManager.TYPE_MOBILE);
		NetWorkType.NETWORK_STATUS = true;
		ActivityPlayVideo video = OldScreens.open(ActivityPlayVideo.class, new Intent().putExtra("videoId", "1"));
		// The full-screen button opens the horizontal screen. The helper then prepares a 60000 ms
		// video, accepts the warning, seeks to 30000 ms and checks that alwaysLength comes back as
		// 30000.
		video.findViewById(R.id.iv_screen).performClick();
		ActivityPlayVideoHorizontal wide = AppDriver.follow(video, ActivityPlayVideoHorizontal.class);
		OldScreens.fullScreenHandsBackItsPlace(wide);
		NetWorkType.NETWORK_STATUS = true;
	}

	@Test
	public void loadingMoreRelatedVideosAddsTheNextPage() throws Exception {
		// ten more videos: with 折纸青蛙, eleven related to the first, one more than a page
		for (int i = 1; i <= 10; i++) {
			// Each pass takes the second video row, drops its id and gives it a numbered title
			// before adding it. The last of these, 折纸第10课, belongs on the second page.
			Map<String, Object> more = Server.table("videos").get(1);
			more.remove("id");
			more.put("title", "折纸第" + i + "课");
			Server.add("videos", more);
		}
		// the way a related video's row opens it
		ActivityPlayVideo video = OldScreens.open(ActivityPlayVideo.class, new Intent().putExtra("videoInfo",
				JSON.parseObject("{id:'1',title:'三分钟画小猫',type:1}", VideoInfo.class)));
		PullRefreshLoadMoreListView list = video.findViewById(R.id.lv);
		assertFalse(rowTexts(list).contains("折纸第10课"));
		// onLoadMore is called directly, as pulling past the end would call it, and the next page
		// is appended.
		list.onLoadMore();
		AppDriver.settle();
		assertTrue(rowTexts(list).toString(), rowTexts(list).contains("折纸第10课"));
	}

	/** Answers the image chooser the way the gallery and the crop screen do: with a small picture. */
	private static void pickPicture(Activity activity) throws Exception {
		// The chooser's photo button starts the gallery pick for a result. That pick is answered
		// with a content Uri before the crop intent is read, because the crop request only follows
		// the gallery answer.
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_photo).performClick();
		Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
		shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/1")));
		Intent crop = shadowOf(activity).getNextStartedActivityForResult().intent;
		// No crop screen runs, so the test writes a 40 x 30 PNG to the crop's output Uri. The
		// parent directory is created first so the stream can open.
		File out = new File(((Uri) crop.getParcelableExtra("output")).getPath());
		out.getParentFile().mkdirs();
		try (FileOutputStream stream = new FileOutputStream(out)) {
			Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, stream);
		}
		// Answering the crop with RESULT_OK lets the screen read the picture the test wrote.
		shadowOf(activity).receiveResult(crop, Activity.RESULT_OK, new Intent());
	}

	@Test
	public void aWorkAddedToALessonShowsUnderIt() throws Exception {
		AppDriver.login("13800000001");
		ActivityVideoSubscription list = subscriptions();
		click(root(list), "创意涂鸦入门");
		// a free album goes straight on to its lessons
		ActivityVideoBoutique album = AppDriver.follow(list, ActivityVideoBoutique.class);
		ActivityVideoBoutiqueBooking watch = AppDriver.follow(album, ActivityVideoBoutiqueBooking.class);

		click(root(watch), "更新");
		// openedForResult drains the started-for-result intents up to the add screen's intent.
		// That intent is kept so the result can be handed back at the end.
		Intent opened = openedForResult(watch, ActivityAddCommentForVideo.class);
		ActivityAddCommentForVideo add = AppDriver.follow(watch, ActivityAddCommentForVideo.class);
		// nothing picked yet: the screen asks for the rest
		click(root(add), "提交");
		// Submitting with nothing filled in is refused with this toast.
		assertEquals("请将信息添加完整", ShadowToast.getTextOfLatestToast());

		add.findViewById(R.id.iv_upload_image).performClick();
		pickPicture(add);
		AppDriver.type(root(add), "作品名称", "我的小手印");
		AppDriver.type(root(add), "说说这幅作品", "手印变成了小鱼");
		click(root(add), "提交");
		// Settling up to three times lets the upload finish before the toast is read.
		for (int i = 0; i < 3 && !add.isFinishing(); i++) {
			AppDriver.settle();
		}
		assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
		assertEquals(1, rows("paintings", "userId", 1, "babyId", 1, "clazzId", 101, "title", "我的小手印", "commentText", "手印变成了小鱼"));

		// The add screen's result code is handed back with the saved intent. Once it settles, the
		// lesson list shows the new work.
		shadowOf(watch).receiveResult(opened, shadowOf(add).getResultCode(), null);
		AppDriver.settle();
		List<String> works = rowTexts((ListView) watch.findViewById(R.id.lv));
		assertTrue(works.toString(), works.contains("朵朵妈妈") && works.contains("手印变成了小鱼"));
	}

	@Test
	public void aLessonKeepsCountingWhenItGoesOnOverMobileData() throws Exception {
		AppDriver.login("13800000001");
		ActivityVideoSubscription list = subscriptions();
		click(root(list), "创意涂鸦入门");
		ActivityVideoBoutique album = AppDriver.follow(list, ActivityVideoBoutique.class);
		ActivityVideoBoutiqueBooking watch = AppDriver.follow(album, ActivityVideoBoutiqueBooking.class);
		// Wi-Fi is set only after the lesson screen is open, so the switch to mobile data happens
		// during playback.
		network(ConnectivityManager.TYPE_WIFI);
		NetWorkType.NETWORK_STATUS = true;
		VideoView player = watch.findViewById(R.id.VideoView);
		shadowOf(player).setDuration(60000);
		shadowOf(player).getOnPreparedListener().onPrepared(new MediaPlayer());
		// the phone leaves Wi-Fi while the lesson plays
		network(ConnectivityManager.TYPE_MOBILE);
		// Passing means the elapsed time reached 00:00:30 after the warning was accepted.
		acceptMobileDataAndSeek(watch, player);
		NetWorkType.NETWORK_STATUS = true;
	}

	@Test
	public void aFullScreenLessonKeepsItsPlaceAfterMobileDataIsAccepted() throws Exception {
		AppDriver.login("13800000001");
		ActivityVideoSubscription list = subscriptions();
		click(root(list), "创意涂鸦入门");
		ActivityVideoBoutique album = AppDriver.follow(list, ActivityVideoBoutique.class);
		ActivityVideoBoutiqueBooking watch = AppDriver.follow(album, ActivityVideoBoutiqueBooking.class);
		network(ConnectivityManager.TYPE_MOBILE);
		NetWorkType.NETWORK_STATUS = true;
		// The full-screen button here opens the lesson's own horizontal screen, and the same
		// shared check then runs on it.
		watch.findViewById(R.id.iv_screen).performClick();
		ActivityVideoBoutiqueBookingHorizontal wide = AppDriver.follow(watch, ActivityVideoBoutiqueBookingHorizontal.class);
		OldScreens.fullScreenHandsBackItsPlace(wide);
		NetWorkType.NETWORK_STATUS = true;
	}

	@Test
	public void aTeacherCannotAddAWorkToALesson() throws Exception {
		// This account is refused with this toast when it taps 更新.
		AppDriver.login("13800000003");
		ActivityVideoSubscription list = subscriptions();
		click(root(list), "创意涂鸦入门");
		ActivityVideoBoutique album = AppDriver.follow(list, ActivityVideoBoutique.class);
		ActivityVideoBoutiqueBooking watch = AppDriver.follow(album, ActivityVideoBoutiqueBooking.class);
		click(root(watch), "更新");
		assertEquals("线下老师无法上传", ShadowToast.getTextOfLatestToast());
		// Every started intent is drained, and none of them may be the add screen.
		for (Intent started; (started = shadowOf(watch).getNextStartedActivity()) != null; ) {
			assertFalse(started.getComponent().getClassName().equals(ActivityAddCommentForVideo.class.getName()));
		}
	}

	@Test
	public void theLessonPageLoadsTheEleventhCommentOnTheNextPage() throws Exception {
		AppDriver.login("13800000001");
		LessonDetailActivity lesson = commentInput("203", "第3课 画小虾");
		for (int i = 1; i <= 11; i++) {
			AppDriver.type(root(lesson), "说点什么吧", "小虾第" + i + "笔");
			AppDriver.tap(root(lesson), "发送");
		}
		// Up to ten settles wait until the server holds all eleven comments for lesson 203 before
		// a fresh page reads them.
		for (int i = 0; i < 10 && rows("comments", "lessonId", 203) < 11; i++) {
			AppDriver.settle();
		}
		LessonDetailActivity again = lessonPage("203", "第3课 画小虾");
		tab(again, "评论");
		((com.brivezo.widget.improve.PullRefreshLoadMoreListView) again.findViewById(R.id.lv)).onLoadMore();
		AppDriver.settle();
		List<String> comments = rowTexts((ListView) again.findViewById(R.id.lv));
		for (int i = 1; i <= 11; i++) {
			assertTrue(comments.toString(), comments.contains("朵朵妈妈：小虾第" + i + "笔"));
		}
	}

	@Test
	public void anAlbumBoughtWithACouponShowsSubscribedWhenReopened() throws Exception {
		AppDriver.login("13800000001");
		ActivityVideoBoutique album = inkAlbum();
		click(root(album), "购买：￥99/年");
		DialogFragment pay = (DialogFragment) album.getFragmentManager().findFragmentByTag("ActivityVideoBOutique Pay");
		click(pay.getView(), "选择优惠券");
		DialogFragment coupons = (DialogFragment) album.getFragmentManager().findFragmentByTag("DialogBuyCourseUseCoupon");
		// clickInRow taps the coupon's text inside its row, because the row's card takes the tap,
		// not the list.
		OldScreens.clickInRow((ListView) coupons.getView().findViewById(R.id.lv), "课程抵用券");
		click(coupons.getView(), "使用优惠券");
		// With the coupon applied the confirm button shows ￥0. The purchase goes through and
		// leaves a buys row.
		click(pay.getView(), "确认支付 ￥0");
		assertEquals(1, rows("buys", "userId", 1, "targetId", 2));
		org.robolectric.android.controller.ActivityController<ActivityVideoBoutique> again = Robolectric.buildActivity(ActivityVideoBoutique.class,
				new Intent(RuntimeEnvironment.getApplication(), ActivityVideoBoutique.class).putExtra("videoId", "2")).setup();
		AppDriver.settle();
		// back on the album (from its lessons), the page asks again what the user has
		again.pause().resume();
		AppDriver.settle();
		assertTrue(texts(root(again.get())).toString(), texts(root(again.get())).contains("已订阅"));
	}

	@Test
	public void aVideosRelatedVideosShowTheirAuthor() throws Exception {
		ActivityPlayVideo video = OldScreens.open(ActivityPlayVideo.class, new Intent().putExtra("videoId", "1"));
		// Each related row shows its author with the 作者： label.
		assertTrue(rowTexts((ListView) video.findViewById(R.id.lv)).contains("作者：王老师"));
	}

	@Test
	public void aLessonOfATypeShowsItsLengthInTheListAndOnItsPage() throws Exception {
		ActivityBianBianBian list = OldScreens.open(ActivityBianBianBian.class, new Intent().putExtra("mLessonType", "2").putExtra("mLessonTitle", "大山叔叔讲故事"));
		ListView lessons = list.findViewById(R.id.lv);
		assertTrue(rowTexts(lessons).toString(), rowTexts(lessons).containsAll(Arrays.asList("第3课 画小虾", "06:05")));
		OldScreens.clickInRow(lessons, "第3课 画小虾");
		LessonDetailActivity lesson = AppDriver.follow(list, LessonDetailActivity.class);
		// The lesson page shows the same length as the list, with the 时长： label.
		assertTrue(rowTexts((ListView) lesson.findViewById(R.id.lv)).contains("时长：06:05"));
	}

	@Test
	public void aFreeAlbumGoesOnToItsNextLessonWhenOneEnds() throws Exception {
		AppDriver.login("13800000001");
		ActivityVideoSubscription list = subscriptions();
		click(root(list), "创意涂鸦入门");
		ActivityVideoBoutique album = AppDriver.follow(list, ActivityVideoBoutique.class);
		ActivityVideoBoutiqueBooking watch = AppDriver.follow(album, ActivityVideoBoutiqueBooking.class);
		VideoView player = watch.findViewById(R.id.VideoView);
		assertTrue(shadowOf(player).getVideoPath().endsWith("/files/section101.mp4"));
		// The completion listener is called directly with null. The free album then moves the
		// player on to section102.mp4.
		shadowOf(player).getOnCompletionListener().onCompletion(null);
		AppDriver.settle();
		assertTrue(shadowOf(player).getVideoPath().endsWith("/files/section102.mp4"));
	}
}

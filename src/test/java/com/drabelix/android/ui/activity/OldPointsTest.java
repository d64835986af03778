/*
 * Drives the older coupon, medal, ranking, profit, purchase and sign-in screens under Robolectric
 * against the test server, checking both the texts on screen and the rows the server stores. Each
 * test starts with a started, reset server and no logged-in user, logs in by phone number, opens a
 * screen through the shared helpers, clicks by visible text, and calls AppDriver.settle before
 * reading results. Several tests recreate an activity and then look up its dialog fragments by tag
 * or its pages in the fragment manager to check that their content returns. The QR test links a
 * teacher's scan and a parent's confirmation through the same attendance rows, logging out between
 * the two roles.
 */
package com.drabelix.android.ui.activity;

import static com.drabelix.android.AppDriver.click;
import static com.drabelix.android.AppDriver.texts;
import static com.drabelix.android.ui.activity.OldScreens.clickIn;
import static com.drabelix.android.ui.activity.OldScreens.clickRow;
import static com.drabelix.android.ui.activity.OldScreens.open;
import static com.drabelix.android.ui.activity.OldScreens.root;
import static com.drabelix.android.ui.activity.OldScreens.rowTexts;
import static com.drabelix.android.ui.activity.OldScreens.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DialogFragment;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.brivezo.lib.qrcode.zxing.decoding.ScanResult;
import com.drabelix.android.AppDriver;
import com.drabelix.android.R;
import com.drabelix.android.core.UserManager;
import com.drabelix.android.ui.fragment.FragmentLiveMyCourse;
import com.drabelix.android.ui.fragment.FragmentLiveMyLive;
import com.drabelix.android.widget.ZXing.CaptureActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import cn.sharesdk.framework.ShareSDK;
import server.Server;

/** The older coupons, medals, ranking, profit, purchases and sign-in pages, and the students' sign-in by QR code. */
@RunWith(RobolectricTestRunner.class)
public class OldPointsTest {

	/**
	 * Runs before every test, so each test sees the server's seeded data and no stored session;
	 * the server is started before it is reset.
	 */
	@Before
	public void freshServer() throws Exception {
		AppDriver.startServer();
		Server.reset();
		UserManager.logout(RuntimeEnvironment.getApplication());
		// the scanner beeps: Robolectric's media player plays any sound as one second of it
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
	}

	/**
	 * Logging out again after each test keeps one test's login from reaching the next, even when a
	 * test ends while still logged in.
	 */
	@After
	public void logout() {
		UserManager.logout(RuntimeEnvironment.getApplication());
	}

	/**
	 * Idling the main looper first runs pending fragment transactions, so a dialog just shown with
	 * show(manager, tag) can be found. Returns null when no fragment has the tag. It searches the
	 * platform fragment manager, not the support one.
	 */
	private static DialogFragment dialog(android.app.Activity activity, String tag) {
		shadowOf(Looper.getMainLooper()).idle();
		return (DialogFragment) activity.getFragmentManager().findFragmentByTag(tag);
	}

	@Test
	public void theCouponsListTheValidOnesAndTheInviteCardIsShared() throws Exception {
		AppDriver.login("13800000001");
		ActivityCoupon coupons = open(ActivityCoupon.class, null);
		// rowTexts flattens every text of every row into one list, so containsAll checks only that
		// the coupons are present, not their order.
		List<String> shown = rowTexts((ListView) coupons.findViewById(R.id.lv));
		assertTrue(shown.toString(), shown.containsAll(Arrays.asList("邀请奖学金", "课程抵用券", "过期优惠券")));
		// other users' coupons stay out
		assertTrue(!shown.contains("新人奖学金"));

		click(root(coupons), "领取优惠券");
		ActivityShareBBJHApp card = AppDriver.follow(coupons, ActivityShareBBJHApp.class);
		assertTrue(texts(root(card)).containsAll(Arrays.asList("Hi，我是朵朵妈妈", "20元优惠券", "送好友一张20元优惠券")));
		// The number of share records is taken before the click, so the record at that index is
		// the one this click adds, whatever earlier tests left behind.
		int shares = ShareSDK.getShareRecords().size();
		// the card is saved to the external storage first
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		click(root(card), "微信");
		assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
		ShareSDK.Record shared = ShareSDK.getShareRecords().get(shares);
		assertEquals("Wechat", shared.platform);
		// A non-empty file at the shared image path shows that the card was drawn and written out
		// before the share was sent.
		assertTrue(new File(String.valueOf(shared.params.get("imagePath"))).length() > 0);
	}

	@Test
	public void aTeacherClaimsTheCourseOfAnEarnedMedal() throws Exception {
		AppDriver.login("13800000003");
		ActivityMyMedal medals = open(ActivityMyMedal.class, null);
		// A medal that has not been earned opens the "none" dialog, whose text gives the score
		// needed (200) against the user's current total (120).
		clickIn(root(medals), "小小艺术家", R.id.iv_medal);
		DialogFragment none = dialog(medals, "show DialogMedalNone");
		assertTrue(texts(none.getView()).toString(), texts(none.getView()).contains("需要总分达到200分才能获得 您现在总积分120分，继续加油哦 :)"));
		none.dismiss();

		clickIn(root(medals), "色彩达人", R.id.iv_medal);
		DialogFragment medal = dialog(medals, "show DialogMedalHighlight");
		click(medal.getView(), "点击免费领取收费课程");
		DialogFragment courses = dialog(medals, "show DialogMedalGetCouse");
		click(courses.getView(), "免费领取");
		// Claiming before a course is chosen is refused with a toast and stores nothing; the claim
		// below runs only after a row is selected.
		assertEquals("请选择兑换课程", ShadowToast.getTextOfLatestToast());
		clickRow((ListView) courses.getView().findViewById(R.id.lv), "水墨小画家");
		click(courses.getView(), "免费领取");
		assertEquals("兑换成功", ShadowToast.getTextOfLatestToast());
		// A successful exchange must store exactly one purchase row with way "medalExchange" and
		// one medal history row with status 1, and the open highlight dialog must switch to its
		// claimed text.
		assertEquals(1, rows("buys", "userId", 3, "targetId", 2, "way", "medalExchange"));
		assertEquals(1, rows("medalHistory", "userId", 3, "medalId", 2, "status", 1));
		assertTrue(texts(medal.getView()).contains("奖励已领取"));
	}

	@Test
	public void aMedalsShareCardOutlivesARotation() throws Exception {
		AppDriver.login("13800000003");
		// A controller built with an explicit intent is needed so that recreate() can rebuild the
		// same activity later.
		ActivityController<ActivityMyMedal> medals = Robolectric.buildActivity(ActivityMyMedal.class,
				new Intent(RuntimeEnvironment.getApplication(), ActivityMyMedal.class)).setup();
		AppDriver.settle();
		clickIn(root(medals.get()), "色彩达人", R.id.iv_medal);
		DialogFragment medal = dialog(medals.get(), "show DialogMedalHighlight");
		medal.getView().findViewById(R.id.iv_share).performClick();
		// The highlight dialog is dismissed before recreation, so only the share card, found by
		// its tag exactly as spelled, has to be restored.
		medal.dismiss();
		medals.recreate();
		DialogFragment card = dialog(medals.get(), "show DilaogSHareMedalCard");
		assertTrue(texts(card.getView()).toString(), texts(card.getView()).containsAll(Arrays.asList("王老师获得了一枚勋章~", "色彩达人")));
	}

	@Test
	public void aMedalsShareCardIsSavedInTheAppsOwnFolder() throws Exception {
		AppDriver.login("13800000003");
		ActivityMyMedal medals = open(ActivityMyMedal.class, null);
		clickIn(root(medals), "色彩达人", R.id.iv_medal);
		dialog(medals, "show DialogMedalHighlight").getView().findViewById(R.id.iv_share).performClick();
		int shares = ShareSDK.getShareRecords().size();
		dialog(medals, "show DilaogSHareMedalCard").getView().findViewById(R.id.weixin).performClick();
		File card = new File(String.valueOf(ShareSDK.getShareRecords().get(shares).params.get("imagePath")));
		// The saved image must be non-empty and lie under the activity's external files directory.
		assertTrue(card.getPath(), card.length() > 0 && card.getPath().startsWith(medals.getExternalFilesDir(null).getPath()));
	}

	@Test
	public void theMedalDialogsOutliveARotation() throws Exception {
		AppDriver.login("13800000003");
		ActivityController<ActivityMyMedal> screen = Robolectric.buildActivity(ActivityMyMedal.class).setup();
		AppDriver.settle();
		clickIn(root(screen.get()), "小小艺术家", R.id.iv_medal);
		// Both medal dialogs are opened, and then the claim dialog is opened from the highlight
		// dialog, so three dialogs are stacked before recreation.
		clickIn(root(screen.get()), "色彩达人", R.id.iv_medal);
		click(dialog(screen.get(), "show DialogMedalHighlight").getView(), "点击免费领取收费课程");
		screen.recreate();
		AppDriver.settle();
		ActivityMyMedal medals = screen.get();
		assertTrue(texts(dialog(medals, "show DialogMedalNone").getView()).containsAll(Arrays.asList("小小艺术家", "需要总分达到200分才能获得 您现在总积分120分，继续加油哦 :)")));
		assertTrue(texts(dialog(medals, "show DialogMedalHighlight").getView()).containsAll(Arrays.asList("色彩达人", "点击免费领取收费课程")));
		DialogFragment courses = dialog(medals, "show DialogMedalGetCouse");
		// The restored claim dialog must still name the medal it was opened for, and claiming from
		// it must still store the medal history row.
		assertTrue(texts(courses.getView()).toString(), texts(courses.getView()).contains("领取“色彩达人”勋章奖励"));
		clickRow((ListView) courses.getView().findViewById(R.id.lv), "水墨小画家");
		click(courses.getView(), "免费领取");
		assertEquals("兑换成功", ShadowToast.getTextOfLatestToast());
		assertEquals(1, rows("medalHistory", "userId", 3, "medalId", 2, "status", 1));
	}

	@Test
	public void theRankingListsAuthorsByFansAndBooksByViews() throws Exception {
		AppDriver.login("13800000001");
		ActivityRanking ranking = open(ActivityRanking.class, null);
		ListView list = ranking.findViewById(R.id.lv);
		// The default tab ranks authors: each row gives three texts (name, book, fan count), so
		// the flat list has nine entries for three rows.
		assertEquals(Arrays.asList("王老师", "小熊的一天", "1", "朵朵妈妈", "月亮船", "1", "乐乐爸爸", "森林音乐会", "1"), rowTexts(list));
		// 朵朵妈妈 follows 王老师: the heart unfollows
		clickIn(root(ranking), "王老师", R.id.iv_num_icon);
		assertEquals(0, rows("follows", "userId", 1, "targetId", 3));
		// Index 2 is the first row's fan count; after the unfollow it drops from "1" to "0"
		// together with the deleted follow row.
		assertEquals("0", rowTexts(list).get(2));

		// Switching to the books tab reloads the list, and settle waits for it, so the same rows
		// now show view counts (120, 30, 10).
		ranking.findViewById(R.id.rb_huiben).performClick();
		AppDriver.settle();
		assertEquals(Arrays.asList("王老师", "小熊的一天", "120", "朵朵妈妈", "月亮船", "30", "乐乐爸爸", "森林音乐会", "10"), rowTexts(list));
		click(root(ranking), "小熊的一天");
		// Clicking a book starts the next activity with that book's id in the "galleryId" extra.
		assertEquals("1", shadowOf(ranking).getNextStartedActivity().getStringExtra("galleryId"));
	}

	@Test
	public void anAuthorRankedWithoutAnAttentionValueOrFanCountIsFollowed() throws Exception {
		AppDriver.login("13800000002");
		ActivityRanking ranking = open(ActivityRanking.class, null);
		ListView list = ranking.findViewById(R.id.lv);
		// The adapter's row objects are changed in place before the click, so the click handler
		// reads the altered values without a new reply from the server.
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			Object row = list.getAdapter().getItem(i);
			if (row instanceof com.drabelix.android.model.GalleryRank && "王老师".equals(((com.drabelix.android.model.GalleryRank) row).getRuserNickName())) {
				// the reply left the attention out, which the row shows as not followed, and the fan count empty
				((com.drabelix.android.model.GalleryRank) row).setAttention(null);
				((com.drabelix.android.model.GalleryRank) row).setRuserFanCnt("");
			}
		}
		clickIn(root(ranking), "王老师", R.id.iv_num_icon);
		// With the attention value null the row counts as not followed, so the click follows: one
		// follow row is stored. The empty fan count becomes "1", which means it was counted as 0
		// before adding one.
		assertEquals(1, rows("follows", "userId", 2, "targetId", 3));
		assertEquals("1", rowTexts(list).get(2));
		// The progress indicator must be hidden again after the follow finishes.
		assertFalse(com.brivezo.util.Progress.isShowProgress());
	}

	@Test
	public void aRankingRowReusedBeforeItsAvatarArrivesShowsNoOtherAvatar() throws Exception {
		AppDriver.login("13800000001");
		ActivityRanking ranking = open(ActivityRanking.class, null);
		ListView list = ranking.findViewById(R.id.lv);
		// Header views come before the data rows in a ListView, so the first data row is at the
		// header count.
		int first = list.getHeaderViewsCount();
		String avatar = ((com.drabelix.android.model.GalleryRank) list.getAdapter().getItem(first)).getRuserAvatarSmall();
		com.nostra13.universalimageloader.cache.memory.MemoryCache cache =
				com.nostra13.universalimageloader.core.ImageLoader.getInstance().getMemoryCache();
		// Clearing the memory cache forces the first avatar to load again instead of being shown
		// from the cache at once.
		cache.clear();
		// 王老师's avatar starts loading, then the row is reused for 朵朵妈妈, who has none
		View row = list.getAdapter().getView(first, null, list);
		((com.drabelix.android.model.GalleryRank) list.getAdapter().getItem(first + 1)).setRuserAvatarSmall("");
		list.getAdapter().getView(first + 1, row, list);
		// The wait ends once the first avatar is in the memory cache; the key is matched by prefix
		// because it may hold more than the address. settle then lets any pending delivery of the
		// image to a view run.
		AppDriver.waitFor(() -> cache.keys().stream().anyMatch(key -> key.startsWith(avatar)));
		AppDriver.settle();
		android.graphics.drawable.Drawable shown = ((ImageView) row.findViewById(R.id.iv_head)).getDrawable();
		// The reused row now belongs to an author with no avatar, so its image view must hold no
		// drawable or a drawable with no bitmap, never the late avatar.
		assertTrue(shown == null || ((android.graphics.drawable.BitmapDrawable) shown).getBitmap() == null);
	}

	@Test
	public void theProfitPageShowsTheRewardSumAndTheWalletShows() throws Exception {
		AppDriver.login("13800000001");
		ActivityProfit profit = open(ActivityProfit.class, null);
		// This user has no rewards, so the page shows a sum of 0.00 and the empty-data text.
		assertTrue(texts(root(profit)).toString(), texts(root(profit)).containsAll(Arrays.asList("￥0.00", "目前还没获取数据")));
		click(root(profit), "提现说明");
		// follow checks that the explanation screen was started from the profit page; the wallet
		// is then opened on its own.
		AppDriver.follow(profit, ActivityTiXianShuoMing.class);
		assertTrue(texts(root(open(ActivityWallet.class, null))).contains("我的钱包"));
	}

	@Test
	public void myPurchasesListTheBoughtAlbums() throws Exception {
		AppDriver.login("13800000002");
		ActivityMyPurchased purchases = open(ActivityMyPurchased.class, null);
		assertTrue(texts(root(purchases)).toString(), texts(root(purchases)).contains("色彩魔法课"));
	}

	@Test
	public void myPurchasesOutliveARotation() throws Exception {
		// the teacher has joined a live course and runs lives of her own
		Server.add("learns", new java.util.HashMap<>(java.util.Map.of("userId", 3, "targetId", 3, "type", 2, "createTime", System.currentTimeMillis())));
		AppDriver.login("13800000003");
		ActivityController<ActivityMyPurchased> purchases = Robolectric.buildActivity(ActivityMyPurchased.class).setup();
		AppDriver.settle();
		purchases.recreate();
		AppDriver.settle();
		// the pages the system re-created list the joined course and the teacher's own lives again
		List<String> live = new java.util.ArrayList<>();
		// After recreation, the pages are read from the re-created activity's support fragment
		// manager, which holds the pages the system restored.
		for (androidx.fragment.app.Fragment page : purchases.get().getSupportFragmentManager().getFragments()) {
			if (page instanceof FragmentLiveMyCourse || page instanceof FragmentLiveMyLive) {
				live.addAll(rowTexts((ListView) page.getView().findViewById(R.id.lv)));
			}
		}
		// The joined course with its progress and the teacher's own lives must all appear across
		// the restored course and live pages.
		assertTrue(live.toString(), live.containsAll(Arrays.asList("亲子手绘直播课", "已学100%", "周末直播绘画课", "两人水彩小班")));
	}

	@Test
	public void theDailySignInFromTheLearnTab() throws Exception {
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		// The home screen is built while logged out and switched to its first tab, which holds the
		// sign-in icon.
		home.setCurrentTab(0);
		AppDriver.settle();
		// logged out, the sign-in asks for the login first
		home.findViewById(R.id.iv_sign).performClick();
		assertEquals(com.drabelix.android.ui.loginregister.LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

		AppDriver.login("13800000001");
		home.findViewById(R.id.iv_sign).performClick();
		ActivitySign sign = AppDriver.follow(home, ActivitySign.class);
		// Before signing in, the page shows 48 points and the sign-in button.
		assertTrue(texts(root(sign)).containsAll(Arrays.asList("48", "签到")));
		click(root(sign), "签到");
		// 49 points: second to the teacher's 120
		assertTrue(texts(root(sign)).toString(), texts(root(sign)).containsAll(Arrays.asList("49", "已签到", "您已连续签到1天,当前排名第2位,继续加油哦~")));
		// Signing in must store exactly one row for this user dated today, formatted yyyy-MM-dd in
		// the default time zone.
		assertEquals(1, rows("signins", "userId", 1, "day", new SimpleDateFormat("yyyy-MM-dd").format(new Date())));
		// once a day: signing again says why
		click(root(sign), "已签到");
		assertEquals("今天已签到", ShadowToast.getTextOfLatestToast());
		// a parent has no scanner
		click(root(sign), "扫码签到");
		assertEquals("暂无此权限", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void theSignInMessageOutlivesARotation() throws Exception {
		AppDriver.login("13800000001");
		ActivityController<ActivitySign> sign = Robolectric.buildActivity(ActivitySign.class,
				new Intent(RuntimeEnvironment.getApplication(), ActivitySign.class)).setup();
		AppDriver.settle();
		click(root(sign.get()), "签到");
		sign.recreate();
		AppDriver.settle();
		// The tag ends with a space and must match exactly, or the lookup returns null.
		DialogFragment message = dialog(sign.get(), "dialog user sign message ");
		assertTrue(texts(message.getView()).toString(), texts(message.getView()).contains("恭喜您累计获得49积分，"));
	}

	@Test
	public void aTeacherSignsAStudentInByQrCodeAndTheParentConfirms() throws Exception {
		AppDriver.login("13800000003");
		ActivitySign sign = open(ActivitySign.class, null);
		// Logged in as the teacher, the scan button opens the capture screen instead of showing
		// the refusal a parent gets.
		click(root(sign), "扫码签到");
		CaptureActivity scanner = AppDriver.follow(sign, CaptureActivity.class);
		// the camera reads the student's code
		ScanResult code = new ScanResult();
		code.result = "YG-1001";
		// The scan result is passed straight to the capture activity, in place of a camera frame,
		// and it then starts the student list for that code.
		scanner.onScanResult(code);
		ActivitySignStudents students = AppDriver.follow(scanner, ActivitySignStudents.class);
		click(root(students), "签到");
		assertEquals("请选择要签到的学员", ShadowToast.getTextOfLatestToast());
		click(root(students), "张朵朵/YG-1001");
		// The hours button starts at one class hour; choosing three in its tagged dialog must
		// update the button's text before signing in.
		click(root(students), "1课时");
		clickRow((ListView) dialog(students, "selected hour").getView().findViewById(R.id.lv), "3课时");
		assertTrue(texts(root(students)).contains("3课时"));
		click(root(students), "签到");
		// The teacher's sign-in is stored as one unconfirmed attendance row (confirmStatus 0) with
		// the chosen three hours.
		assertEquals(1, rows("attendance", "studentNumber", "YG-1001", "teacherName", "王老师", "classHour", 3, "confirmStatus", 0));
		UserManager.logout(RuntimeEnvironment.getApplication());

		AppDriver.login("13800000001");
		ActivityController<ActivityStudentSignQRCode> screen = Robolectric.buildActivity(ActivityStudentSignQRCode.class,
				new Intent(RuntimeEnvironment.getApplication(), ActivityStudentSignQRCode.class).putExtra("studentNumber", "YG-1001")).setup();
		ActivityStudentSignQRCode mine = screen.get();
		AppDriver.settle();
		// Besides the new sign-in, one more unconfirmed sign-in for this student exists, so the
		// parent's code screen counts two.
		assertTrue(texts(root(mine)).containsAll(Arrays.asList("学员编号：YG-1001", "您有2条未确认签到信息")));
		DialogFragment open = dialog(mine, "DialogStudentSignInfo");
		List<String> signs = rowTexts((ListView) open.getView().findViewById(R.id.lv));
		assertTrue(signs.toString(), signs.containsAll(Arrays.asList("张朵朵/YG-1001", "王老师", "3", "2")));
		// clickIn picks the row holding the text "3" and clicks its confirm view, so only that
		// sign-in changes to confirmed and one other stays unconfirmed.
		clickIn(open.getView(), "3", R.id.tv_confirm);
		assertEquals(1, rows("attendance", "studentNumber", "YG-1001", "classHour", 3, "confirmStatus", 1));
		assertEquals(1, rows("attendance", "studentNumber", "YG-1001", "confirmStatus", 0));

		click(root(mine), "签到记录");
		ActivityStudentSignHistory history = AppDriver.follow(mine, ActivityStudentSignHistory.class);
		assertTrue(texts(root(history)).toString(), texts(root(history)).contains("张朵朵/YG-1001"));
		// closing the code screen stops its polling for new sign-ins
		screen.pause().stop().destroy();
	}

	@Test
	public void theUnconfirmedSignInsOutliveARotation() throws Exception {
		AppDriver.login("13800000001");
		ActivityController<ActivityStudentSignQRCode> screen = Robolectric.buildActivity(ActivityStudentSignQRCode.class,
				new Intent(RuntimeEnvironment.getApplication(), ActivityStudentSignQRCode.class).putExtra("studentNumber", "YG-1001")).setup();
		AppDriver.settle();
		screen.recreate();
		AppDriver.settle();
		// the restored list is the first of its tag; the re-created screen asks the server again and shows its own
		DialogFragment restored = (DialogFragment) screen.get().getFragmentManager().getFragments().stream()
				.filter(f -> "DialogStudentSignInfo".equals(f.getTag())).findFirst().get();
		List<String> signs = rowTexts((ListView) restored.getView().findViewById(R.id.lv));
		// The restored dialog must still list the student, the teacher and the remaining sign-in.
		assertTrue(signs.toString(), signs.containsAll(Arrays.asList("张朵朵/YG-1001", "王老师", "2")));
		screen.pause().stop().destroy();
	}
}

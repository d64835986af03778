/*
 * Drives the older live screens through Robolectric against the local test server. Each test
 * starts from the server's seed, signs in a seeded user through AppDriver and opens screens the
 * way the app opens them, mostly by following the intent the previous screen started. It taps
 * views found by their text or id, then checks both the shown texts and the server's tables
 * through rows(...). Private helpers give the tests one shared path to the hub, the live set-up
 * form, a course page and the pay dialogs. Several tests re-create an activity, or restore it from
 * a saved Bundle, to check that a dialog fragment comes back with its data.
 */
package com.drabelix.android.ui.activity;

import static com.drabelix.android.AppDriver.click;
import static com.drabelix.android.AppDriver.texts;
import static com.drabelix.android.ui.activity.OldScreens.clickIn;
import static com.drabelix.android.ui.activity.OldScreens.clickInRow;
import static com.drabelix.android.ui.activity.OldScreens.network;
import static com.drabelix.android.ui.activity.OldScreens.root;
import static com.drabelix.android.ui.activity.OldScreens.rowTexts;
import static com.drabelix.android.ui.activity.OldScreens.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.test.platform.app.InstrumentationRegistry;

import com.drabelix.android.AppDriver;
import com.drabelix.android.R;
import com.drabelix.android.core.UserManager;
import com.drabelix.android.model.LiveClose;
import com.drabelix.android.model.LivePlayInfo;
import com.drabelix.android.model.PayInfo;
import com.drabelix.android.model.PiLiLive;
import com.drabelix.android.model.UserAllInfo;
import com.drabelix.android.net.Request;
import com.drabelix.android.net.SimpleRespondListener;
import com.drabelix.android.utils.NetWorkType;
import com.drabelix.android.ui.PLVideoTextureActivity;
import com.drabelix.android.ui.PLVideoTextureBackActivity;
import com.drabelix.android.ui.PLVideoTextureBackActivityHorizontal;
import com.drabelix.android.ui.fragment.FragmentMyLiveHuiFang;
import com.drabelix.android.ui.fragment.FragmentRecommendGalleryShow;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

import server.Server;

/** The older live hub (lives, previews, watching, applying, closing an unfinished live, a new live's set-up) and the live courses. */
@RunWith(RobolectricTestRunner.class)
public class OldLiveTest {

	/**
	 * The server is started, its tables are reset to the seed, and the session is cleared. Each
	 * test therefore begins logged out against fresh data, with the seeded live live1 on air, and
	 * signs in whichever user it needs.
	 */
	@Before
	public void freshServer() throws Exception {
		AppDriver.startServer();
		Server.reset();
		UserManager.logout(RuntimeEnvironment.getApplication());
	}

	/**
	 * Clears the session however the test ended, so a user signed in by one test is not still
	 * signed in when the next one starts.
	 */
	@After
	public void logout() {
		UserManager.logout(RuntimeEnvironment.getApplication());
	}

	/** The live hub as the learn tab's 在线直播 entry opens it. */
	private static ActivityQiNiuMain hub() throws InterruptedException {
		return hubController().get();
	}

	/** The hub as hub() opens it, held by its controller, so that a test can re-create it. */
	private static ActivityController<ActivityQiNiuMain> hubController() throws InterruptedException {
		// Home is built fresh and put on tab 0, whose 在线直播 entry leads to the hub, so the hub
		// always comes from the same tap the user makes.
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		home.setCurrentTab(0);
		AppDriver.settle();
		click(root(home), "在线直播");
		// The hub is built from the intent home started, so it gets the same extras the app
		// passes; setup() runs it through create, start and resume, and settle lets its requests
		// answer.
		ActivityController<ActivityQiNiuMain> hub = Robolectric.buildActivity(ActivityQiNiuMain.class, shadowOf(home).getNextStartedActivity()).setup();
		AppDriver.settle();
		return hub;
	}

	@Test
	public void theHubListsTheLivesAndPreviewsAndALiveIsWatched() throws Exception {
		AppDriver.login("13800000001");
		ActivityQiNiuMain hub = hub();
		// The seeded live 一起画星空 is listed as on air with its host 王老师, and the header counts it as
		// the one live.
		assertTrue(rowTexts((ListView) hub.findViewById(R.id.lv)).containsAll(Arrays.asList("一起画星空", "直播中", "王老师")));
		assertTrue(texts(root(hub)).contains("共1场"));
		click(root(hub), "直播预告");
		ActivityLiveYuGaoList previews = AppDriver.follow(hub, ActivityLiveYuGaoList.class);
		assertTrue(texts(root(previews)).containsAll(Arrays.asList("下周直播预告：画月亮", "2100-01-01 00:00:00开播")));

		// clickIn taps the cover inside the row that shows this title.
		clickIn(root(hub), "一起画星空", R.id.iv_cover);
		PLVideoTextureActivity watch = AppDriver.follow(hub, PLVideoTextureActivity.class);
		// The player is handed live1's rtmp address, so opening the room reached the live's stream
		// and not a replay.
		assertEquals("rtmp://rtmp.live.example/live/live1", shadowOf((VideoView) watch.findViewById(R.id.VideoView)).getVideoPath());
		// the server counts the new viewer (the count's first poll may answer before the viewer is counted: the next comes 5 s later)
		for (int i = 0; i < 8 && !texts(root(watch)).contains("6人观看"); i++) AppDriver.settle();
		assertTrue(texts(root(watch)).toString(), texts(root(watch)).contains("6人观看"));
		// leaving by back stops the player's watch-count polling
		watch.onBackPressed();
	}

	@Test
	public void theViewerCountGoesOnAfterMobileDataIsAccepted() throws Exception {
		AppDriver.login("13800000001");
		// On mobile data the watch screen asks before playing, so the test waits for a dialog
		// offering 确定 instead of settling a fixed number of times.
		network(ConnectivityManager.TYPE_MOBILE);
		NetWorkType.NETWORK_STATUS = true;
		ActivityQiNiuMain hub = hub();
		clickIn(root(hub), "一起画星空", R.id.iv_cover);
		PLVideoTextureActivity watch = AppDriver.follow(hub, PLVideoTextureActivity.class);
		AppDriver.waitFor(() -> ShadowDialog.getLatestDialog() != null && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("确定"));
		// another viewer comes in while the question is open
		Request.Live.queryRtmp(RuntimeEnvironment.getApplication(), "live1", new SimpleRespondListener<LivePlayInfo>());
		AppDriver.settle();
		click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
		AppDriver.waitFor(() -> texts(root(watch)).contains("7人观看"));
		watch.onBackPressed();
		// NETWORK_STATUS is static, so it is put back to true here and does not reach the next
		// test.
		NetWorkType.NETWORK_STATUS = true;
	}

	@Test
	public void aLivesShareCardOutlivesARotation() throws Exception {
		AppDriver.login("13800000001");
		ActivityController<ActivityQiNiuMain> hub = hubController();
		// The share button opens the ShareLiveCard dialog; recreate() then destroys the hub and
		// builds a new one, and the card is looked up on the new hub's fragment manager.
		clickIn(root(hub.get()), "一起画星空", R.id.iv_share);
		hub.recreate();
		AppDriver.settle();
		androidx.fragment.app.DialogFragment card = (androidx.fragment.app.DialogFragment) hub.get().getSupportFragmentManager().findFragmentByTag("ShareLiveCard");
		View shown = card.getDialog().getWindow().getDecorView();
		// The invitation names the signed-in user, and the cover drawable must also be back, so
		// the restored card kept both its text and its image.
		assertTrue(texts(shown).toString(), texts(shown).contains("朵朵妈妈邀请你来看直播了"));
		assertNotNull(((android.widget.ImageView) shown.findViewById(R.id.iv_cover)).getDrawable());
	}

	@Test
	public void aLivesShareCardIsSavedInTheAppsOwnFolder() throws Exception {
		AppDriver.login("13800000001");
		ActivityQiNiuMain hub = hub();
		clickIn(root(hub), "一起画星空", R.id.iv_share);
		AppDriver.settle();
		// The count before sharing is the index the new share record will get.
		int shares = cn.sharesdk.framework.ShareSDK.getShareRecords().size();
		((androidx.fragment.app.DialogFragment) hub.getSupportFragmentManager().findFragmentByTag("ShareLiveCard")).getDialog().findViewById(R.id.weixin).performClick();
		// The record's imagePath is the card file written for WeChat.
		java.io.File card = new java.io.File(String.valueOf(cn.sharesdk.framework.ShareSDK.getShareRecords().get(shares).params.get("imagePath")));
		// The file must hold data and lie under the app's external files folder.
		assertTrue(card.getPath(), card.length() > 0 && card.getPath().startsWith(hub.getExternalFilesDir(null).getPath()));
	}

	@Test
	public void leavingALiveRoomKeepsTheWatchTime() throws Exception {
		AppDriver.login("13800000001");
		ActivityQiNiuMain hub = hub();
		clickIn(root(hub), "一起画星空", R.id.iv_cover);
		// The room is held by its controller so the test can pause it the way leaving the screen
		// does.
		ActivityController<PLVideoTextureActivity> room = Robolectric.buildActivity(PLVideoTextureActivity.class,
				shadowOf(hub).getNextStartedActivity()).setup();
		AppDriver.settle();
		// going back pauses the room, which sends the time watched (type 2, the live's id)
		room.get().onBackPressed();
		room.pause();
		AppDriver.settle();
		// Exactly one watch row for user 1 with type 2 and the live's id 1, so the pause sent the
		// time once.
		assertEquals(1, rows("watches", "userId", 1, "type", 2, "singleId", 1));
	}

	@Test
	public void aTeachersPreviewAndLiveKeepThePickedTimeAndCover() throws Exception {
		AppDriver.login("13800000003");
		// the host ended the seeded live, so the hub's + opens the form
		Request.Live.liveDestroy(RuntimeEnvironment.getApplication(), "live1", new SimpleRespondListener<LiveClose>());
		AppDriver.settle();
		ActivityZhiBoTitle form = liveForm("周六画小猫");
		// The switch turns the form into a preview; its button then reads 发布直播预告, which the test
		// taps below.
		form.findViewById(R.id.switchview).performClick();
		form.findViewById(R.id.lay_trailer).performClick();
		Dialog picker = ShadowDialog.getLatestDialog();
		// The picker's wheels sit in the second child of its content's first child, in the order
		// year, month, day, hour and minute.
		ViewGroup wheels = (ViewGroup) ((ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1);
		// For example {2031, 2, 3, 4, 5} becomes 2031-02-03 04:05, shown as 2031-02-03 04:05:00开播
		// in the list and 开播时间：2031-02-03 04:05 on the preview page.
		int[] at = {2031, 2, 3, 4, 5};
		for (int i = 0; i < at.length; i++) {
			((NumberPicker) wheels.getChildAt(i)).setValue(at[i]);
		}
		click(picker.getWindow().getDecorView(), "确定");
		click(root(form), "发布直播预告");

		ActivityQiNiuMain hub = hub();
		click(root(hub), "直播预告");
		ActivityLiveYuGaoList previews = AppDriver.follow(hub, ActivityLiveYuGaoList.class);
		ListView list = (ListView) previews.findViewById(R.id.lv);
		assertTrue(rowTexts(list).contains("2031-02-03 04:05:00开播"));
		// An /files/upload/ path means the picked photo was uploaded and the server kept its
		// address as the preview's cover.
		assertTrue(cover(list, "周六画小猫").contains("/files/upload/"));
		tapCover(list, "周六画小猫");
		ActivityLiveRoompre page = AppDriver.follow(previews, ActivityLiveRoompre.class);
		assertTrue(texts(root(page)).contains("开播时间：2031-02-03 04:05"));

		// The second form starts a live at once instead of a preview, and its cover must reach the
		// hub's list the same way.
		liveForm("周日画小狗").findViewById(R.id.btn_start_live).performClick();
		AppDriver.settle();
		assertTrue(cover((ListView) hub().findViewById(R.id.lv), "周日画小狗").contains("/files/upload/"));
	}

	@Test
	public void aPreviewsConfirmationOutlivesARotation() throws Exception {
		AppDriver.login("13800000003");
		Request.Live.liveDestroy(RuntimeEnvironment.getApplication(), "live1", new SimpleRespondListener<LiveClose>());
		AppDriver.settle();
		ActivityZhiBoTitle form = liveForm("周六画小猫");
		form.findViewById(R.id.switchview).performClick();
		// The shown time is read before publishing, because the confirmation must repeat exactly
		// this text.
		String time = ((TextView) form.findViewById(R.id.tv_live_time)).getText().toString();
		click(root(form), "发布直播预告");
		// the system ends the app behind the confirmation and later restores the form from its saved state
		Bundle state = new Bundle();
		// Saving state and building a new activity with setup(state) copies what the system does
		// when it ends and later restores the app.
		InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(form, state);
		ActivityController<ActivityZhiBoTitle> again = Robolectric.buildActivity(ActivityZhiBoTitle.class, form.getIntent()).setup(state);
		AppDriver.settle();
		DialogFragment confirm = (DialogFragment) again.get().getFragmentManager().findFragmentByTag("DialogYuYueTime");
		assertTrue(texts(confirm.getView()).toString(), texts(confirm.getView()).contains("请" + time + "准时开播哦"));
		confirm.getView().findViewById(R.id.tv_yes).performClick();
		AppDriver.settle();
		// Tapping yes must dismiss the restored dialog, so none is left under its tag.
		assertNull(again.get().getFragmentManager().findFragmentByTag("DialogYuYueTime"));
	}

	/** The live form as the hub's + opens it, with a title, a content and a picked cover. */
	private static ActivityZhiBoTitle liveForm(String title) throws Exception {
		ActivityQiNiuMain hub = hub();
		// For a teacher with no running live the + opens the set-up form; callers must have ended
		// live1 first.
		hub.findViewById(R.id.btn_creat_live).performClick();
		ActivityZhiBoTitle form = AppDriver.follow(hub, ActivityZhiBoTitle.class);
		((EditText) form.findViewById(R.id.et_title)).setText(title);
		((EditText) form.findViewById(R.id.et_content)).setText("准备好画笔");
		form.findViewById(R.id.iv_cover).performClick();
		// Choosing capture starts the camera for a result, which the next line picks up.
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_capture).performClick();
		// the camera writes its photo where it was asked to
		Intent camera = shadowOf(form).getNextStartedActivityForResult().intent;
		// The title's bytes are written to the address the form asked for, so the photo file is
		// not empty and differs from one form to the next.
		try (OutputStream out = form.getContentResolver().openOutputStream((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
			out.write(title.getBytes(StandardCharsets.UTF_8));
		}
		// Delivers RESULT_OK to the form, as the camera would on return.
		shadowOf(form).receiveResult(camera, Activity.RESULT_OK, null);
		return form;
	}

	/** The cover (imageMid) the list loads for the row of the given title. */
	private static String cover(ListView list, String title) throws Exception {
		// Rows are read through reflection, so any item type with getTitle and getImageMid fits;
		// null items are skipped.
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			Object row = list.getAdapter().getItem(i);
			if (row != null && title.equals(row.getClass().getMethod("getTitle").invoke(row))) {
				return (String) row.getClass().getMethod("getImageMid").invoke(row);
			}
		}
		// Failing here names the missing title, instead of a later null check failing with no
		// clue.
		throw new AssertionError("no row " + title);
	}

	/** Taps the cover of the list's row that shows the title (also a row scrolled out of sight). */
	private static void tapCover(ListView list, String title) throws InterruptedException {
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// getView with no recycled view inflates a fresh row, so a row the list has not laid
			// out can still be tapped.
			View row = list.getAdapter().getView(i, null, list);
			if (texts(row).contains(title)) {
				row.findViewById(R.id.iv_cover).performClick();
				AppDriver.settle();
				return;
			}
		}
		throw new AssertionError("no row " + title);
	}

	/** The signed-in teacher goes live (each new live ends the one before). */
	private static void goLive(String title) throws InterruptedException {
		// Each call starts the next live: after the seed's live1, the first call makes live2 and
		// the second makes live3, as the stream addresses checked below show.
		Request.Live.sendTitle(RuntimeEnvironment.getApplication(), title, "", "准备好画笔", "0", 0, new SimpleRespondListener<PiLiLive>());
		AppDriver.settle();
	}

	@Test
	public void aTeachersEndedLivesAreItsReplaysAndItsRunningLiveOpens() throws Exception {
		AppDriver.login("13800000003");
		goLive("画小猫");
		goLive("画小狗");
		// the teacher's 回放 tab lists its ended lives, not its preview
		ActivityMyLive mine = OldScreens.open(ActivityMyLive.class, null);
		// This tab switches the page to its 回放 list.
		mine.findViewById(R.id.tv_jianjie).performClick();
		AppDriver.settle();
		List<String> replays = rowTexts((ListView) fragment(mine, FragmentMyLiveHuiFang.class).getView().findViewById(R.id.lv));
		// 画小猫 ended when 画小狗 began and 一起画星空 ended when 画小猫 began, so both are replays, while the
		// preview is not.
		assertTrue(replays.toString(), replays.containsAll(Arrays.asList("画小猫", "一起画星空")) && !replays.contains("下周直播预告：画月亮"));
		clickIn(root(mine), "画小猫", R.id.iv_cover);
		// The replay of 画小猫 plays live2's recording.
		assertEquals(Server.baseUrl() + "/files/live2.m3u8", shadowOf(player(AppDriver.follow(mine, PLVideoTextureBackActivity.class))).getVideoPath());

		// a user's 直播/回放 list (and the page's count) are the teacher's lives
		AppDriver.login("13800000001");
		final UserAllInfo[] page = new UserAllInfo[1];
		Request.UserQuery.queryUserInfo(RuntimeEnvironment.getApplication(), 3, new SimpleRespondListener<UserAllInfo>() {
			@Override
			public void onSuccess(UserAllInfo info) {
				page[0] = info;
			}
		});
		AppDriver.settle();
		// Three lives in all: the seeded live1 plus live2 and live3 from the two goLive calls.
		assertEquals(3, page[0].getLiveCount());
		// The newest live comes first.
		assertEquals("画小狗", page[0].getLiveList().get(0).getTitle());
		ActivityUserInfoListClazzOrLive list = OldScreens.open(ActivityUserInfoListClazzOrLive.class,
				new Intent().putExtra("listType", 2).putExtra("userId", 3));
		ListView lives = (ListView) list.findViewById(R.id.lv);
		// 画小狗 is still running, so it reads 直播中, and the two ended lives read 回放.
		assertTrue(rowTexts(lives).containsAll(Arrays.asList("画小狗", "直播中", "画小猫", "回放", "一起画星空")));
		tapCover(lives, "画小猫");
		assertEquals(Server.baseUrl() + "/files/live2.m3u8", shadowOf(player(AppDriver.follow(list, PLVideoTextureBackActivity.class))).getVideoPath());
		tapCover(lives, "画小狗");
		PLVideoTextureActivity live = AppDriver.follow(list, PLVideoTextureActivity.class);
		// The running live opens the live player on live3's rtmp stream, not a recording.
		assertEquals("rtmp://rtmp.live.example/live/live3", shadowOf((VideoView) live.findViewById(R.id.VideoView)).getVideoPath());
		live.onBackPressed();
	}

	private static <F extends Fragment> F fragment(FragmentActivity activity, Class<F> type) {
		// Returns the first fragment of the type among the activity's support fragments.
		for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
			if (type.isInstance(f)) {
				return type.cast(f);
			}
		}
		throw new AssertionError("no " + type.getSimpleName());
	}

	/** The home feed (its 推荐 page) scrolled to its live row. */
	private static ActivityAnchorShow feed() throws InterruptedException {
		ActivityAnchorShow home = OldScreens.open(ActivityAnchorShow.class, null);
		((ListView) fragment(home, FragmentRecommendGalleryShow.class).getView().findViewById(R.id.lv)).setSelection(1);
		AppDriver.settle();
		return home;
	}

	@Test
	public void theHomeFeedsLiveRowOpensALivePreviewAndReplay() throws Exception {
		AppDriver.login("13800000003");
		goLive("画小猫");
		// A preview added by the teacher stands beside the running live on the feed's live row.
		Request.Live.roompreAdd(RuntimeEnvironment.getApplication(), "画小狗预告", "", "准备好画笔", "0", "2031-02-03 04:05", 0,
				new SimpleRespondListener<String>());
		AppDriver.settle();
		AppDriver.login("13800000001");
		ActivityAnchorShow feed = feed();
		assertTrue(texts(root(feed)).toString(), texts(root(feed)).containsAll(Arrays.asList("画小狗预告", "即将播出", "画小猫", "直播中")));
		// The row holds two cards: the preview's cover is iv_cover1 and the running live's is
		// iv_cover2.
		clickIn(root(feed), "画小狗预告", R.id.iv_cover1);
		assertTrue(texts(root(AppDriver.follow(feed, ActivityLiveRoompre.class))).contains("画小狗预告"));
		clickIn(root(feed), "画小猫", R.id.iv_cover2);
		PLVideoTextureActivity live = AppDriver.follow(feed, PLVideoTextureActivity.class);
		assertEquals("rtmp://rtmp.live.example/live/live2", shadowOf((VideoView) live.findViewById(R.id.VideoView)).getVideoPath());
		live.onBackPressed();
		// once its host ends it, the live is a replay
		AppDriver.login("13800000003");
		// Ending live2 turns its card into a replay that plays live2's recording.
		Request.Live.liveDestroy(RuntimeEnvironment.getApplication(), "live2", new SimpleRespondListener<LiveClose>());
		AppDriver.settle();
		AppDriver.login("13800000001");
		ActivityAnchorShow again = feed();
		assertTrue(texts(root(again)).contains("回放"));
		clickIn(root(again), "画小猫", R.id.iv_cover2);
		assertEquals(Server.baseUrl() + "/files/live2.m3u8", shadowOf(player(AppDriver.follow(again, PLVideoTextureBackActivity.class))).getVideoPath());
	}

	@Test
	public void aFreeLiveOpenedFromTheHomeFeedLeavesNoProgressUp() throws Exception {
		AppDriver.login("13800000001");
		ActivityAnchorShow feed = feed();
		View title = AppDriver.find(root(feed), "一起画星空");
		// The cover on the same side as the title is tapped: tv_title1 goes with iv_cover1, any
		// other title with iv_cover2.
		clickIn(title, "一起画星空", title.getId() == R.id.tv_title1 ? R.id.iv_cover1 : R.id.iv_cover2);
		AppDriver.follow(feed, PLVideoTextureActivity.class);
		// The free live opens with no progress dialog still showing.
		assertFalse(com.brivezo.util.Progress.isShowProgress());
	}

	@Test
	public void theClosedLiveIsSharedToQzone() throws Exception {
		AppDriver.login("13800000003");
		// The close page is opened for live1 in room 1.
		ActivityLiveCloseInfo info = OldScreens.open(ActivityLiveCloseInfo.class, new Intent().putExtra("key", "live1").putExtra("roomId", "1"));
		int shares = cn.sharesdk.framework.ShareSDK.getShareRecords().size();
		// Picking QZone and then going back shares once to that platform and closes the page.
		info.findViewById(R.id.rb_qzone).performClick();
		info.findViewById(R.id.tv_back).performClick();
		AppDriver.settle();
		assertEquals(shares + 1, cn.sharesdk.framework.ShareSDK.getShareRecords().size());
		assertEquals("QZone", cn.sharesdk.framework.ShareSDK.getShareRecords().get(shares).platform);
		assertTrue(info.isFinishing());
	}

	@Test
	public void aPreviewIsBookedFromThePreviewList() throws Exception {
		AppDriver.login("13800000001");
		ActivityQiNiuMain hub = hub();
		click(root(hub), "直播预告");
		ActivityLiveYuGaoList previews = AppDriver.follow(hub, ActivityLiveYuGaoList.class);
		clickIn(root(previews), "下周直播预告：画月亮", R.id.iv_cover);
		ActivityLiveRoompre preview = AppDriver.follow(previews, ActivityLiveRoompre.class);
		assertTrue(texts(root(preview)).contains("下周直播预告：画月亮"));
		click(root(preview), "预约直播");
		// Booking changes the button to 已预约 and adds one booking row for user 1 and preview 1.
		assertTrue(texts(root(preview)).contains("已预约"));
		assertEquals(1, rows("bookings", "userId", 1, "roompreId", 1));
	}

	/** The replay screen's player (the first view of its content). */
	private static VideoView player(PLVideoTextureBackActivity back) {
		// The player is the first child of the first child of lay_content.
		return (VideoView) ((ViewGroup) ((ViewGroup) back.findViewById(R.id.lay_content)).getChildAt(0)).getChildAt(0);
	}

	@Test
	public void aLiveIsWatchedAgainAndAnUnknownOnePlaysNothing() throws Exception {
		AppDriver.login("13800000001");
		PLVideoTextureBackActivity back = OldScreens.open(PLVideoTextureBackActivity.class, new Intent().putExtra("key", "live1"));
		assertTrue(texts(root(back)).contains("一起画星空"));
		assertEquals(Server.baseUrl() + "/files/live1.m3u8", shadowOf(player(back)).getVideoPath());
		PLVideoTextureBackActivity unknown = OldScreens.open(PLVideoTextureBackActivity.class, new Intent().putExtra("key", "live9"));
		// An unknown key gives the player no path, so nothing plays.
		assertNull(shadowOf(player(unknown)).getVideoPath());
	}

	@Test
	public void aFullScreenReplayKeepsItsPlaceAfterMobileDataIsAccepted() throws Exception {
		network(ConnectivityManager.TYPE_MOBILE);
		NetWorkType.NETWORK_STATUS = true;
		PLVideoTextureBackActivity back = OldScreens.open(PLVideoTextureBackActivity.class, new Intent().putExtra("key", "live1"));
		click(root(back), "全屏");
		PLVideoTextureBackActivityHorizontal wide = AppDriver.follow(back, PLVideoTextureBackActivityHorizontal.class);
		// The shared check in OldScreens runs on the full-screen replay opened from 全屏.
		OldScreens.fullScreenHandsBackItsPlace(wide);
		// Puts the static network flag back for the next test.
		NetWorkType.NETWORK_STATUS = true;
	}

	@Test
	public void aParentAppliesToGoLive() throws Exception {
		AppDriver.login("13800000001");
		ActivityQiNiuMain hub = hub();
		hub.findViewById(R.id.btn_creat_live).performClick();
		ActivityApplyZhiBo apply = AppDriver.follow(hub, ActivityApplyZhiBo.class);
		click(root(apply), "申请");
		// An empty form is refused with a toast and starts nothing.
		assertEquals("请将信息填写完整", ShadowToast.getTextOfLatestToast());
		// Fields and values are paired by index.
		int[] fields = {R.id.et_name, R.id.et_phone, R.id.et_card, R.id.et_resume, R.id.et_content};
		String[] values = {"张妈妈", "13800000001", "110101199001011234", "教孩子画画三年", "亲子绘画"};
		for (int i = 0; i < fields.length; i++) {
			((EditText) apply.findViewById(fields[i])).setText(values[i]);
		}
		click(root(apply), "申请");
		AppDriver.follow(apply, ActivityZhiBoShenHe.class);
		// One application row holds the name, phone and ID card that were entered.
		assertEquals(1, rows("liveApplies", "userId", 1, "name", "张妈妈", "mobile", "13800000001", "identifyCard", "110101199001011234"));
		// back on the hub, the application is under review
		ActivityQiNiuMain again = hub();
		again.findViewById(R.id.btn_creat_live).performClick();
		AppDriver.follow(again, ActivityZhiBoShenHe.class);
	}

	@Test
	public void aBroadcasterClosesAnUnfinishedLiveAndThenSetsUpANewOne() throws Exception {
		// a viewer's reward to the live, left unpaid
		AppDriver.login("13800000001");
		Request.Live.arewardPay(RuntimeEnvironment.getApplication(), "5", "live1", "1", new SimpleRespondListener<PayInfo>());
		AppDriver.settle();
		// its receiver is the live's owner, 王老师
		assertEquals(1, rows("orders", "serviceId", "live1", "receivedId", 3, "payStatus", "unpaid"));
		AppDriver.login("13800000003");
		ActivityQiNiuMain hub = hub();
		// Runs the main thread's pending work before the tap.
		shadowOf(Looper.getMainLooper()).idle();
		hub.findViewById(R.id.btn_creat_live).performClick();
		// With live1 still open, + answers with this toast and the liveCanGoOn dialog, not the
		// form.
		assertEquals("有未正常退出的直播！请正常退出", ShadowToast.getTextOfLatestToast());
		DialogFragment unfinished = (DialogFragment) hub.getFragmentManager().findFragmentByTag("liveCanGoOn");
		unfinished.getView().findViewById(R.id.tv_close).performClick();
		ActivityLiveCloseInfo info = AppDriver.follow(hub, ActivityLiveCloseInfo.class);
		// the closed live's figures: no takings (the reward is unpaid), top viewers 5, one fan gained since it began, no shares
		assertTrue(texts(root(info)).toString(), texts(root(info)).containsAll(Arrays.asList("王老师", "￥0.0", "5", "1", "0")));
		// Closing sets live1's status to 0.
		assertEquals(1, rows("lives", "key", "live1", "status", 0));

		// With no unfinished live left, a new hub's + opens the set-up form, and its parameter
		// entry opens the settings screen.
		ActivityQiNiuMain again = hub();
		again.findViewById(R.id.btn_creat_live).performClick();
		ActivityZhiBoTitle setUp = AppDriver.follow(again, ActivityZhiBoTitle.class);
		setUp.findViewById(R.id.lay_parameter).performClick();
		AppDriver.follow(setUp, ActivitySettingLiveParameter.class);
	}

	@Test
	public void theUnfinishedLivesDialogOutlivesARotation() throws Exception {
		AppDriver.login("13800000003");
		ActivityController<ActivityQiNiuMain> hub = hubController();
		hub.recreate();
		AppDriver.settle();
		// the restored dialog (the hub also asks anew and opens another) still closes live1
		int shown = 0;
		// Every fragment with the tag is checked, whether restored or newly opened, and each must
		// name live1 and its title.
		for (android.app.Fragment dialog : hub.get().getFragmentManager().getFragments()) {
			if (!"liveCanGoOn".equals(dialog.getTag())) continue;
			dialog.getView().findViewById(R.id.tv_close).performClick();
			Intent close = shadowOf(hub.get()).getNextStartedActivity();
			assertEquals("live1", close.getStringExtra("key"));
			assertEquals("一起画星空", close.getStringExtra("liveName"));
			shown++;
		}
		// At least one such dialog must have been found.
		assertTrue(shown > 0);
	}

	@Test
	public void theConsultCodeOutlivesARotation() throws Exception {
		AppDriver.login("13800000001");
		ActivityLiveCourse courses = OldScreens.open(ActivityLiveCourse.class, null);
		clickInRow((ListView) courses.findViewById(R.id.lv), "周末直播绘画课");
		ActivityController<ActivityLiveCourseDetail> detail = Robolectric.buildActivity(ActivityLiveCourseDetail.class, shadowOf(courses).getNextStartedActivity()).setup();
		AppDriver.settle();
		detail.get().findViewById(R.id.iv_consult).performClick();
		detail.recreate();
		AppDriver.settle();
		// The tag string is used as the screen spells it, leading space included.
		DialogFragment code = (DialogFragment) detail.get().getFragmentManager().findFragmentByTag(" AcitivtyLiveCourseDetail show DialogConsultCourse");
		// The QR code image is drawn again after re-creation.
		assertNotNull(((android.widget.ImageView) code.getView().findViewById(R.id.iv_qr_code)).getDrawable());
	}

	@Test
	public void theCourseListOpensACourseItsLessonAndItsUpcomingLesson() throws Exception {
		AppDriver.login("13800000001");
		ActivityLiveCourse courses = OldScreens.open(ActivityLiveCourse.class, null);
		assertTrue(rowTexts((ListView) courses.findViewById(R.id.lv)).containsAll(Arrays.asList("周末直播绘画课", "免费", "暑期水彩直播班", "￥199/年")));
		clickInRow((ListView) courses.findViewById(R.id.lv), "周末直播绘画课");
		ActivityLiveCourseDetail detail = AppDriver.follow(courses, ActivityLiveCourseDetail.class);
		// The free course shows its age range, class size and lesson count, its teacher, how far
		// it has gone and 加入学习.
		assertTrue(texts(root(detail)).containsAll(Arrays.asList("适合年龄4-8岁  |  20人小班课  |  共2课时", "王美华", "(已直播到1/2节）", "加入学习")));
		// joined, the live course (not the video course of its id) is on the learning page
		click(root(detail), "加入学习");
		assertTrue(texts(root(detail)).contains("进入学习"));
		ActivityAStudyImage learning = OldScreens.open(ActivityAStudyImage.class, null);
		// The joined course is listed by its title on the learning page.
		assertTrue(rowTexts((ListView) learning.findViewById(R.id.lv)).contains("周末直播绘画课"));
		// a lesson given already opens its replay, one still to come its upcoming page
		clickInRow((ListView) detail.findViewById(R.id.lv), "第一讲 画太阳");
		ActivityLiveCourseWatch watch = AppDriver.follow(detail, ActivityLiveCourseWatch.class);
		assertTrue(texts(root(watch)).contains("【直播回放】 第一讲 画太阳"));
		clickInRow((ListView) detail.findViewById(R.id.lv), "第二讲 画月亮");
		ActivityLiveCourseClassUpcoming upcoming = AppDriver.follow(detail, ActivityLiveCourseClassUpcoming.class);
		assertTrue(texts(root(upcoming)).containsAll(Arrays.asList("2100-01-01 00:00", "第二讲 画月亮", "准备好蜡笔和黑色卡纸")));
	}

	@Test
	public void aPaidCoursesLessonsStayLockedAndAnUnpaidPurchaseChangesNothing() throws Exception {
		AppDriver.login("13800000001");
		ActivityLiveCourse courses = OldScreens.open(ActivityLiveCourse.class, null);
		clickInRow((ListView) courses.findViewById(R.id.lv), "暑期水彩直播班");
		ActivityLiveCourseDetail detail = AppDriver.follow(courses, ActivityLiveCourseDetail.class);
		clickInRow((ListView) detail.findViewById(R.id.lv), "第一讲 水彩晕染");
		// A lesson of an unbought course is refused with a toast and opens nothing.
		assertEquals("您还未购买该课程", ShadowToast.getTextOfLatestToast());

		click(root(detail), "购买：￥199/年");
		DialogFragment pay = (DialogFragment) detail.getFragmentManager().findFragmentByTag("ActivityLiveCourseDetail Pay ");
		assertTrue(texts(pay.getView()).contains("购买的课程名：暑期水彩直播班"));
		click(pay.getView(), "支付宝支付");
		click(pay.getView(), "确认支付 ￥199");
		// The payment fails: one unpaid order for course 2 is left, no room purchase is made, and
		// the buy button is unchanged.
		assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
		assertEquals(1, rows("orders", "userId", 1, "serviceId", 2, "payStatus", "unpaid"));
		assertEquals(0, rows("buys", "userId", 1, "kind", "room"));
		assertTrue(texts(root(detail)).contains("购买：￥199/年"));
	}

	/** The teacher goes live anew (the set-up form's request): the new live is live2, with the given price. */
	private static void teacherGoesLive(String title, String money) throws InterruptedException {
		// The teacher stays signed in after this; callers sign another user in when they need one.
		AppDriver.login("13800000003");
		Request.Live.sendTitle(RuntimeEnvironment.getApplication(), title, null, "一起画", money, 0, new SimpleRespondListener<PiLiLive>());
		AppDriver.settle();
	}

	/** The live course's page, as the course list opens it. */
	private static ActivityLiveCourseDetail course(String title) throws InterruptedException {
		ActivityLiveCourse courses = OldScreens.open(ActivityLiveCourse.class, null);
		clickInRow((ListView) courses.findViewById(R.id.lv), title);
		return AppDriver.follow(courses, ActivityLiveCourseDetail.class);
	}

	/** A parent joins the live course and taps its lesson (the course page opens the lesson's screen). */
	private static ActivityLiveCourseDetail joinedLesson(String title, String lesson) throws InterruptedException {
		// The parent is signed in and joins before tapping, so the lesson opens instead of being
		// refused; callers follow or build the lesson's screen from detail's next started intent.
		AppDriver.login("13800000001");
		ActivityLiveCourseDetail detail = course(title);
		click(root(detail), "加入学习");
		clickInRow((ListView) detail.findViewById(R.id.lv), lesson);
		return detail;
	}

	/** Pays in the older pay dialog with the user's coupon of that name alone. */
	private static void payWithCoupon(DialogFragment pay, String coupon) throws InterruptedException {
		click(pay.getView(), "选择优惠券");
		// The coupon list opens in the same fragment manager as the pay dialog.
		DialogFragment coupons = (DialogFragment) pay.getFragmentManager().findFragmentByTag("DialogBuyCourseUseCoupon");
		clickInRow((ListView) coupons.getView().findViewById(R.id.lv), coupon);
		click(coupons.getView(), "使用优惠券");
		// Paying comes after the coupon is applied, so the price paid is the discounted one.
		pay.getView().findViewById(R.id.tv_pay).performClick();
		AppDriver.settle();
	}

	@Test
	public void aViewerSeesTheLiveEndOnceItsHostClosesIt() throws Exception {
		teacherGoesLive("画小猫", "0");
		AppDriver.login("13800000001");
		ActivityQiNiuMain hub = hub();
		clickIn(root(hub), "画小猫", R.id.iv_cover);
		PLVideoTextureActivity watch = AppDriver.follow(hub, PLVideoTextureActivity.class);
		ShadowVideoView player = shadowOf((VideoView) watch.findViewById(R.id.VideoView));
		// on air, the stream's end is not the live's
		player.getOnCompletionListener().onCompletion(null);
		AppDriver.settle();
		assertNotEquals("直播已结束", ShadowToast.getTextOfLatestToast());
		// its host closes it (the close page closes the live it is opened for)
		AppDriver.login("13800000003");
		// Opening the close page for live2 as its host closes live2.
		OldScreens.open(ActivityLiveCloseInfo.class, new Intent().putExtra("key", "live2"));
		AppDriver.login("13800000001");
		player.getOnCompletionListener().onCompletion(null);
		AppDriver.settle();
		assertEquals("直播已结束", ShadowToast.getTextOfLatestToast());
		// the stream lost, the room is found closed instead of reconnecting
		player.getOnErrorListener().onError(null, 1, 0);
		AppDriver.settle();
		DialogFragment closed = (DialogFragment) watch.getFragmentManager().findFragmentByTag("is close live");
		closed.getView().findViewById(R.id.tv_ok).performClick();
		assertTrue(watch.isFinishing());
	}

	@Test
	public void aCourseWatchedToItsSecondLessonIsResumedThere() throws Exception {
		ActivityLiveCourseDetail detail = joinedLesson("亲子手绘直播课", "第二讲 画小鸟");
		ActivityController<ActivityLiveCourseWatch> watched = Robolectric.buildActivity(ActivityLiveCourseWatch.class,
				shadowOf(detail).getNextStartedActivity()).setup();
		AppDriver.settle();
		// leaving keeps the lesson watched
		watched.pause().stop().destroy();
		AppDriver.settle();
		click(root(detail), "进入学习");
		ActivityLiveCourseWatch again = AppDriver.follow(detail, ActivityLiveCourseWatch.class);
		// The course resumes at the second lesson and says so.
		assertTrue(texts(root(again)).toString(), texts(root(again)).containsAll(Arrays.asList("上次看到第二节", "【直播回放】 第二讲 画小鸟")));
	}

	@Test
	public void aSmallClassIsFullOnceItsPlacesAreBought() throws Exception {
		// Two buyers fill the class's 2 places, each paying with their own coupon.
		String[][] buyers = {{"13800000001", "邀请奖学金"}, {"13800000002", "新人奖学金"}};
		for (String[] buyer : buyers) {
			AppDriver.login(buyer[0]);
			ActivityLiveCourseDetail detail = course("两人水彩小班");
			// The class shows its 2 places and no lessons.
			assertTrue(texts(root(detail)).toString(), texts(root(detail)).contains("适合年龄5-8岁  |  2人小班课  |  共0课时"));
			click(root(detail), "购买：￥10/年");
			payWithCoupon((DialogFragment) detail.getFragmentManager().findFragmentByTag("ActivityLiveCourseDetail Pay "), buyer[1]);
			assertTrue(texts(root(detail)).contains("进入学习"));
		}
		// the course list shows the class full
		ActivityLiveCourse courses = OldScreens.open(ActivityLiveCourse.class, null);
		// With both places bought, the course list marks the class 已满.
		assertTrue(rowTexts((ListView) courses.findViewById(R.id.lv)).containsAll(Arrays.asList("两人水彩小班", "2人小班课", "已满")));
	}

	@Test
	public void aPaidLiveOpensForItsOwnerAndIsBoughtAsALive() throws Exception {
		teacherGoesLive("水彩小课", "30");
		// its owner watches it without buying
		ActivityQiNiuMain hub = hub();
		clickIn(root(hub), "水彩小课", R.id.iv_cover);
		AppDriver.follow(hub, PLVideoTextureActivity.class).onBackPressed();
		AppDriver.login("13800000001");
		hub = hub();
		clickIn(root(hub), "水彩小课", R.id.iv_cover);
		ActivityLiveBuy buy = AppDriver.follow(hub, ActivityLiveBuy.class);
		click(root(buy), "购买");
		DialogFragment pay = (DialogFragment) buy.getFragmentManager().findFragmentByTag("ActivityLiveBuy Pay");
		// an order names the live (unpaid), then a coupon worth more than its price buys it
		click(pay.getView(), "支付宝支付");
		click(pay.getView(), "确认支付 ￥30");
		// Paying with Alipay first leaves one unpaid type 3 order naming live2.
		assertEquals(1, rows("orders", "userId", 1, "type", 3, "serviceId", "live2", "payStatus", "unpaid"));
		payWithCoupon(pay, "课程抵用券");
		// The coupon then buys live2 as a live, after which the buy screen opens the player.
		assertEquals(1, rows("buys", "userId", 1, "kind", "live", "targetId", "live2"));
		AppDriver.follow(buy, PLVideoTextureActivity.class).onBackPressed();
	}

	@Test
	public void aHubRowsAvatarOpensItsTeachersPage() throws Exception {
		AppDriver.login("13800000001");
		ActivityQiNiuMain hub = hub();
		clickIn(root(hub), "一起画星空", R.id.iv_avatar);
		ActivityUserInfo page = AppDriver.follow(hub, ActivityUserInfo.class);
		// The teacher's page must load her profile and rows, not the empty 暂无内容 view.
		assertTrue(texts(root(page)).toString(), !texts(root(page)).contains("暂无内容") && texts(root(page)).contains("少儿美术老师")
				&& rowTexts((ListView) page.findViewById(R.id.lv)).containsAll(Arrays.asList("一起画星空", "暑期水彩直播班")));
	}

	@Test
	public void anUpcomingLessonOpenedFromTheWatchScreenIsShared() throws Exception {
		ActivityLiveCourseWatch watch = AppDriver.follow(joinedLesson("周末直播绘画课", "第一讲 画太阳"), ActivityLiveCourseWatch.class);
		// The upcoming lesson can also be opened from the watch screen's own lesson list.
		clickInRow((ListView) watch.findViewById(R.id.lv), "第二讲 画月亮");
		ActivityLiveCourseClassUpcoming upcoming = AppDriver.follow(watch, ActivityLiveCourseClassUpcoming.class);
		upcoming.findViewById(R.id.iv_share).performClick();
		AppDriver.settle();
		// Sharing shows a dialog.
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void aJoinedLiveCoursesNextLessonShowsItsHourOnTheLearningPage() throws Exception {
		AppDriver.login("13800000001");
		click(root(course("周末直播绘画课")), "加入学习");
		ActivityAStudyImage learning = OldScreens.open(ActivityAStudyImage.class, null);
		// the next lesson starts at midnight (2100-01-01 00:00), not at noon
		assertTrue(rowTexts((ListView) learning.findViewById(R.id.lv)).toString(),
				rowTexts((ListView) learning.findViewById(R.id.lv)).contains("下次直播：01月01日 00:00"));
	}
}

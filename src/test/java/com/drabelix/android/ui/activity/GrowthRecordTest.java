/*
 * Tests the growth-record screens end to end under Robolectric against an in-process test server.
 * Each test signs a seeded account in, drives real activities, dialogs and pop-ups, and then
 * checks what the screens show and which rows the server stored. The server is started once per
 * class and reset before each test, and the session is cleared before and after each test, so
 * tests run in any order. Helpers find platform dialogs by fragment tag, match server rows by
 * column, fetch uploaded files by URL, and stand in for gallery, crop and microphone by writing
 * the files the app waits for. Several tests recreate the activity to check that a dialog and what
 * it holds survive a rotation.
 */
package com.drabelix.android.ui.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.drabelix.android.AppDriver;
import com.drabelix.android.R;
import com.drabelix.android.core.UserManager;
import com.drabelix.android.dialog.DialogLogin;
import com.drabelix.android.net.Request;
import com.drabelix.android.net.SimpleRespondListener;
import com.drabelix.android.ui.fragment.FragmentChengZhangJiLuCustomer;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.luck.picture.lib.PictureSelector;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.file.Files;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import cn.sharesdk.framework.ShareSDK;
import server.Server;

/** Growth records (成长记录) of the older generation: added by parents and teachers, seen page by page, shared as cards. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class GrowthRecordTest {

	/**
	 * Set by openDrawings and replaced on each call. drawings(), tapDrawing and drawingCard all
	 * read this activity, so openDrawings must run before them.
	 */
	private HomeActivity home;

	@BeforeClass
	public static void startServer() throws Exception {
		// Runs before any activity is built, so the app's network client is made against this test
		// server's address.
		AppDriver.startServer();
	}

	@Before
	public void reset() throws Exception {
		// Puts the seeded tables back, so counts asserted later (four paintings, one comment on a
		// record) hold whatever ran before.
		Server.reset();
		// A session left behind by an earlier failing test would otherwise carry into this one.
		// The not-signed-in test relies on starting with no session.
		UserManager.logout(RuntimeEnvironment.getApplication());
		// Robolectric's media player takes every sound for three seconds of it
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
	}

	@After
	public void logout() {
		// Also clears the session after the test, so a user signed in here is not seen by the next
		// test class sharing the application.
		UserManager.logout(RuntimeEnvironment.getApplication());
	}

	private static void login(String mobile) throws InterruptedException {
		// Signs in through the same path the login screen uses. The answer arrives asynchronously,
		// so settle lets it land on the main looper before the test goes on. Calling this again
		// replaces the current session, which tests use to switch between the seeded accounts.
		UserManager.login(RuntimeEnvironment.getApplication(), mobile, "123456", null);
		AppDriver.settle();
	}

	/** HomeActivity, imagination tab, sub-tab 绘画成果 (FragmentDrawingAchievement). */
	private void openDrawings() throws InterruptedException {
		// setup() runs create, start and resume. settle then lets the first page of data arrive
		// before the tab is looked up by its text.
		home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		AppDriver.settle();
		// click climbs from the matched text to the nearest ancestor with a click listener, so the
		// tab's label is enough to switch sub-tabs.
		AppDriver.click(home.getWindow().getDecorView(), "绘画成果");
	}

	private GridView drawings() {
		// The pull-to-refresh widget wraps the real grid. Its adapter, not its laid-out children,
		// holds every card. This is valid only after openDrawings.
		return ((PullToRefreshGridView) home.findViewById(R.id.gridview)).getRefreshableView();
	}

	/** Taps the cover of the drawing with the given title on the 绘画成果 grid. */
	private void tapDrawing(String title) throws InterruptedException {
		GridView grid = drawings();
		// Each card is built fresh from the adapter with no recycled view, so a card below the
		// visible area is found as well. The first card holding the title wins.
		for (int i = 0; i < grid.getAdapter().getCount(); i++) {
			View item = grid.getAdapter().getView(i, null, grid);
			if (AppDriver.texts(item).contains(title)) {
				// The cover image carries the listener that opens the record, so the cover is
				// clicked rather than the card.
				item.findViewById(R.id.iv_cover).performClick();
				AppDriver.settle();
				return;
			}
		}
		// Reached only when no card holds the title, for example when the list has not loaded or
		// the title was never seeded.
		throw new AssertionError("no drawing " + title);
	}

	private static View root(Activity activity) {
		// The decor view covers the whole window, so text searches also reach bars outside the
		// content view.
		return activity.getWindow().getDecorView();
	}

	private static View dialog(Activity activity, String tag) {
		// These dialogs are platform (android.app) DialogFragments, so they live in the framework
		// fragment manager, not the support one. Looking in the wrong manager would find nothing.
		DialogFragment dialog = (DialogFragment) activity.getFragmentManager().findFragmentByTag(tag);
		// Fails with the tag as its message when no dialog was shown under that tag.
		assertNotNull(tag, dialog);
		return dialog.getDialog().getWindow().getDecorView();
	}

	/** Chooses a picture as the phone does: the choice dialog, the gallery, then the crop screen that writes the cut picture. */
	private static void pickPicture(Activity activity, View opener) throws Exception {
		opener.performClick();
		// A single idle is enough to show the choice dialog, because no network answer is involved
		// yet.
		shadowOf(Looper.getMainLooper()).idle();
		Dialog choose = ShadowDialog.getLatestDialog();
		choose.findViewById(R.id.btn_photo).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Each getNextStartedActivityForResult call consumes one started intent. The gallery must
		// therefore be answered before the crop intent exists to be read.
		Intent gallery = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, gallery.getAction());
		// Answering the gallery with a content URI makes the activity go on to start its crop
		// step, which carries the output Uri read next.
		shadowOf(activity).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
		Intent crop = shadowOf(activity).getNextStartedActivityForResult().intent;
		// The activity reads the cut picture from the crop intent's "output" path, so the test
		// writes it there itself. The bitmap is 60 by 40, and 60 / 40 = 1.5 is the ratio the first
		// test expects on the stored record.
		try (FileOutputStream out = new FileOutputStream(((Uri) crop.getParcelableExtra("output")).getPath())) {
			Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		// An empty OK result is enough here, because the picture is already on disk at the agreed
		// path.
		shadowOf(activity).receiveResult(crop, Activity.RESULT_OK, new Intent());
		AppDriver.settle();
	}

	@SuppressWarnings("unchecked")
	private static <T> T field(Object owner, String name) throws Exception {
		// getDeclaredField searches only the runtime class itself, not its superclasses, so a
		// field inherited from a base screen throws NoSuchFieldException.
		Field f = owner.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return (T) f.get(owner);
	}

	private static Map<String, Object> last(String table) {
		List<Map<String, Object>> rows = Server.table(table);
		// The newest row of a table, used as the row a submit has just made. On an empty table,
		// get(-1) throws.
		return rows.get(rows.size() - 1);
	}

	/**
	 * kv alternates column and value, for example ("points", "userId", 1, "type", 4, "num", 5). It
	 * returns the first row where every pair matches, or null when none does.
	 */
	private static Map<String, Object> row(String table, Object... kv) {
		for (Map<String, Object> r : Server.table(table)) {
			boolean match = true;
			// Both sides go through String.valueOf, so an Integer 1 matches a stored Long 1 or
			// "1". A missing column reads as "null". An odd-length kv throws on kv[i + 1].
			for (int i = 0; i < kv.length; i += 2) match &= String.valueOf(kv[i + 1]).equals(String.valueOf(r.get((String) kv[i])));
			if (match) return r;
		}
		return null;
	}

	private static byte[] served(Object url) throws Exception {
		// Fetching the stored URL shows the upload reached the server's files. A null value
		// becomes the text "null", which URL rejects with MalformedURLException.
		try (InputStream in = new URL(String.valueOf(url)).openStream()) {
			return in.readAllBytes();
		}
	}

	/** Opens the recorder pop-up and records a voice of two seconds (the test writes what the microphone would have), then stops. */
	private static View recordVoice(Activity add) throws Exception {
		add.findViewById(R.id.iv_add_voice).performClick();
		// The recorder appears as a PopupWindow, not a dialog, so it is fetched through the
		// application shadow.
		View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		assertEquals("点击图标即可录音", ((TextView) pop.findViewById(R.id.tv_status_text)).getText().toString());
		// The first tap on the icon starts recording, and the second one (further down) stops it.
		pop.findViewById(R.id.iv_recording).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// mRecord is the activity's recorder. Its file path is where the saved voice is read from,
		// so the 2048 bytes written here are what the server must later serve back.
		try (FileOutputStream out = new FileOutputStream(((com.brivezo.media.MP3Record) field(add, "mRecord")).getFilePath())) {
			out.write(new byte[2048]);
		}
		// the counter goes on each second while recording
		for (long end = System.nanoTime() + 5_000_000_000L; !AppDriver.texts(pop).contains("00:00:02") && System.nanoTime() < end; ) {
			// Real time must pass because the counter is timed by the clock. Idling after each
			// sleep runs the ticks posted to the main looper. The loop gives up after five
			// seconds, and the assertion below then reports what the pop-up showed.
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(AppDriver.texts(pop).toString(), AppDriver.texts(pop).contains("00:00:02"));
		pop.findViewById(R.id.iv_recording).performClick();
		// Stopping may post work, so settle runs the looper until it has finished before 保存 or 试听
		// is pressed.
		AppDriver.settle();
		return pop;
	}

	@Test
	public void aParentAddsARecordOfHerBabyWithAVoiceAndSharesIt() throws Exception {
		// Without RECORD_AUDIO granted and storage mounted, the recorder pop-up would not record.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// The seeded parent is user 1, with baby 1 named 朵朵, as the checks below on babyId, points
		// and screen text show.
		login("13800000001");
		openDrawings();
		home.findViewById(R.id.iv_add).performClick();
		ActivityAddChengZhangJiLuCustomer add = AppDriver.follow(home, ActivityAddChengZhangJiLuCustomer.class);
		assertTrue(AppDriver.texts(root(add)).contains("朵朵"));

		pickPicture(add, add.findViewById(R.id.lay_image));
		((EditText) add.findViewById(R.id.et_title)).setText("我的向日葵");
		((EditText) add.findViewById(R.id.et_comment)).setText("朵朵自己画的");

		// a voice: the recorder pop-up records, stops and saves
		View pop = recordVoice(add);
		AppDriver.click(pop, "保存");
		// Saving closes the pop-up, so the latest pop-up must no longer be showing.
		assertFalse(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
		ListView voices = add.findViewById(R.id.lv);
		// The voice list has header rows, so the number of voices is the adapter count minus the
		// headers.
		assertEquals(1, voices.getAdapter().getCount() - voices.getHeaderViewsCount());

		AppDriver.click(root(add), "提交");
		Map<String, Object> work = last("paintings");
		assertEquals("我的向日葵", work.get("title"));
		assertEquals("朵朵自己画的", work.get("commentText"));
		// A parent's record is stored as type 2, while the teacher's record in a later test is
		// type 1.
		assertEquals("2", String.valueOf(work.get("type")));
		assertEquals("1", String.valueOf(work.get("babyId")));
		assertEquals(1.5, ((Number) work.get("ratio")).doubleValue(), 0);
		assertTrue(served(work.get("image")).length > 0);
		assertEquals(2048, served(work.get("voice0")).length);
		// The stored length is "3", not the two seconds recorded, because reset() makes the media
		// player report every sound as 3000 ms.
		assertEquals("3", work.get("voiceLength0"));
		// The upload earns the points row (type 4, 5 points) that the success dialog announces.
		assertNotNull(row("points", "userId", 1, "type", 4, "num", 5));

		// The success dialog is found by the tag the add screen gives it.
		View done = dialog(add, "show DialogShareAddCZJL");
		assertTrue(AppDriver.texts(done).contains("上传成功，获得5积分"));
		// shared to WeChat through the share stand-in: the share earns points and closes the screen with its result
		AppDriver.click(done, "微信");
		// The newest share record is the one this click produced.
		ShareSDK.Record shared = ShareSDK.getShareRecords().get(ShareSDK.getShareRecords().size() - 1);
		assertEquals("Wechat", shared.platform);
		assertTrue(String.valueOf(shared.params.get("url")).endsWith("id=" + work.get("id")));
		assertEquals("分享成功，获得2积分", ShadowToast.getTextOfLatestToast());
		assertNotNull(row("points", "userId", 1, "type", 5, "num", 2));
		assertTrue(add.isFinishing());
		// The result code is handed back to the drawings tab below, which reloads on it.
		assertEquals(40001, shadowOf(add).getResultCode());

		// the drawings tab reads its list again and shows the new record first
		shadowOf(home).receiveResult(add.getIntent(), 40001, null);
		AppDriver.settle();
		// The first text of the first card is its title, so the new record must head the list.
		assertEquals("我的向日葵", AppDriver.texts(drawings().getAdapter().getView(0, null, drawings())).get(0));
	}

	@Test
	public void theUploadResultOutlivesARotation() throws Exception {
		login("13800000001");
		openDrawings();
		home.findViewById(R.id.iv_add).performClick();
		// A controller is kept instead of the activity, so recreate() can rebuild it like a
		// rotation.
		ActivityController<ActivityAddChengZhangJiLuCustomer> screen = Robolectric.buildActivity(ActivityAddChengZhangJiLuCustomer.class,
				shadowOf(home).getNextStartedActivity()).setup();
		AppDriver.settle();
		pickPicture(screen.get(), screen.get().findViewById(R.id.lay_image));
		((EditText) screen.get().findViewById(R.id.et_title)).setText("我的向日葵");
		AppDriver.click(root(screen.get()), "提交");
		// The rotation happens after the upload. The success dialog must come back in the new
		// activity instance, still holding the uploaded record for its share.
		screen.recreate();
		AppDriver.settle();
		View done = dialog(screen.get(), "show DialogShareAddCZJL");
		assertTrue(AppDriver.texts(done).toString(), AppDriver.texts(done).contains("上传成功，获得5积分"));
		AppDriver.click(done, "微信");
		ShareSDK.Record shared = ShareSDK.getShareRecords().get(ShareSDK.getShareRecords().size() - 1);
		// The shared link must still point at the uploaded record after the rebuild.
		assertTrue(String.valueOf(shared.params.get("url")).endsWith("id=" + last("paintings").get("id")));
		assertEquals("我的向日葵", shared.params.get("title"));
	}

	@Test
	public void aParentsRecordNeedsAPictureATitleAndABaby() throws Exception {
		login("13800000001");
		openDrawings();
		home.findViewById(R.id.iv_add).performClick();
		ActivityAddChengZhangJiLuCustomer add = AppDriver.follow(home, ActivityAddChengZhangJiLuCustomer.class);
		// With neither picture nor title, submit must not reach the server.
		AppDriver.click(root(add), "提交");
		assertEquals("请将信息添加完整", ShadowToast.getTextOfLatestToast());
		pickPicture(add, add.findViewById(R.id.lay_image));
		// Clears the earlier toast, so the next assertion proves a fresh warning was shown for a
		// picture without a title.
		ShadowToast.reset();
		AppDriver.click(root(add), "提交");
		assertEquals("请将信息添加完整", ShadowToast.getTextOfLatestToast());
		// Four is the seeded count, so neither failed submit stored a painting.
		assertEquals(4, Server.table("paintings").size());

		// an account without a baby (the teacher's) is sent to add one first
		UserManager.logout(RuntimeEnvironment.getApplication());
		// The seeded teacher account has no baby.
		login("13800000003");
		// The screen is built directly, because the home screen would open the teacher's own add
		// screen for this account.
		ActivityAddChengZhangJiLuCustomer again = Robolectric.buildActivity(ActivityAddChengZhangJiLuCustomer.class,
				new Intent(RuntimeEnvironment.getApplication(), ActivityAddChengZhangJiLuCustomer.class)).setup().get();
		AppDriver.settle();
		// With no baby, the screen starts the add-baby screen and finishes itself.
		assertEquals(ActivityAddBabyInfo.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
		assertTrue(again.isFinishing());
	}

	@Test
	public void theStudentListOutlivesARotation() throws Exception {
		login("13800000003");
		openDrawings();
		home.findViewById(R.id.iv_add).performClick();
		// The teacher's add button starts the teacher's add screen. It is built through a
		// controller so it can be recreated.
		ActivityController<ActivityAddChengZhangJiLu> add = Robolectric.buildActivity(ActivityAddChengZhangJiLu.class, shadowOf(home).getNextStartedActivity()).setup();
		AppDriver.settle();
		add.get().findViewById(R.id.lay_select_school).performClick();
		AppDriver.settle();
		// tap idles once: choosing a school answers without the network.
		AppDriver.tap(dialog(add.get(), "schoolName"), "阳光美术学校");
		add.get().findViewById(R.id.lay_student).performClick();
		AppDriver.settle();
		// The student dialog is open when the rotation happens, so its rows must be refilled in
		// the new instance.
		add.recreate();
		AppDriver.settle();
		List<String> students = AppDriver.texts(dialog(add.get(), "student"));
		// Student rows read "name / number", with spaces around the slash.
		assertTrue(students.toString(), students.containsAll(Arrays.asList("李乐乐 / YG-1002", "张朵朵 / YG-1001")));
	}

	@Test
	public void aTeacherAddsARecordForAStudentOfHerSchool() throws Exception {
		// Recording, storage and camera are granted so that the recorder and the avatar picker
		// work.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		login("13800000003");
		openDrawings();
		home.findViewById(R.id.iv_add).performClick();
		ActivityAddChengZhangJiLu add = AppDriver.follow(home, ActivityAddChengZhangJiLu.class);
		// The teacher's id reaches the add screen as the teacherId extra, 1 for the seeded
		// teacher.
		assertEquals(1, add.getIntent().getIntExtra("teacherId", 0));

		add.findViewById(R.id.lay_select_school).performClick();
		AppDriver.settle();
		View schools = dialog(add, "schoolName");
		// Both seeded schools must be offered.
		assertTrue(AppDriver.texts(schools).containsAll(Arrays.asList("阳光美术学校", "彩虹少儿画室")));
		AppDriver.tap(schools, "阳光美术学校");
		add.findViewById(R.id.lay_student).performClick();
		AppDriver.settle();
		View students = dialog(add, "student");
		// a new student: the avatar picked in the editor reaches it, and the student is saved with it
		AppDriver.tap(students, "添加学员");
		// The student editor is a child fragment of the student dialog, so it is looked up through
		// that dialog's child manager under editStudent.
		View edit = ((DialogFragment) add.getFragmentManager().findFragmentByTag("student").getChildFragmentManager().findFragmentByTag("editStudent")).getDialog().getWindow().getDecorView();
		File avatar = new File(RuntimeEnvironment.getApplication().getCacheDir(), "avatar.png");
		try (FileOutputStream out = new FileOutputStream(avatar)) {
			Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		// Makes the picture selector return this file as the picked avatar, with no picker screen.
		PictureSelector.setPickedFilesForTest(avatar.getPath());
		edit.findViewById(R.id.iv_avatar).performClick();
		AppDriver.settle();
		AppDriver.type(edit, "学员姓名", "陈小明");
		AppDriver.type(edit, "学员昵称", "明明");
		AppDriver.type(edit, "学员编号", "YG-1003");
		AppDriver.click(edit, "保存");
		// The stored avatar must be byte for byte the picked file.
		assertArrayEquals(Files.readAllBytes(avatar.toPath()), served(row("students", "name", "陈小明").get("imageUrl")));
		// The new student joins the still-open student list.
		assertTrue(AppDriver.texts(students).contains("陈小明 / YG-1003"));
		AppDriver.tap(students, "张朵朵 / YG-1001");
		AppDriver.tap(students, "确定");
		assertEquals("阳光美术学校", ((TextView) add.findViewById(R.id.tv_select_school)).getText().toString());
		// The chosen student is shown as "name/number" without spaces, unlike the dialog's rows.
		assertEquals("张朵朵/YG-1001", ((TextView) add.findViewById(R.id.tv_student)).getText().toString());

		pickPicture(add, add.findViewById(R.id.lay_image));
		((EditText) add.findViewById(R.id.et_title)).setText("小花园");
		((EditText) add.findViewById(R.id.et_comment)).setText("画得很细心");
		// a voice comment: recorded in the pop-up, played back, saved to the record's list
		View pop = recordVoice(add);
		// 试听 plays the recording back through the activity's player.
		AppDriver.click(pop, "试听");
		assertTrue(((com.drabelix.android.utils.AsyncPlayer) field(add, "asyncPlayer")).isPlaying());
		AppDriver.click(pop, "保存");
		ListView voices = add.findViewById(R.id.lv);
		// As in the parent test, one voice row once the headers are subtracted.
		assertEquals(1, voices.getAdapter().getCount() - voices.getHeaderViewsCount());
		// The label 3" comes from the 3000 ms the media player reports for every sound.
		assertTrue(AppDriver.texts(voices).contains("3\""));
		AppDriver.click(root(add), "提交");
		// Unlike the parent's upload, the teacher's upload ends with a toast and closes the
		// screen.
		assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
		Map<String, Object> work = last("paintings");
		assertEquals("小花园", work.get("title"));
		assertEquals("1", String.valueOf(work.get("type")));
		// Student 1 is the first seeded student, 张朵朵 / YG-1001, chosen above.
		assertEquals("1", String.valueOf(work.get("studentId")));
		assertEquals("1", String.valueOf(work.get("teacherId")));
		assertEquals("画得很细心", work.get("evaluate"));
		assertTrue(served(work.get("image")).length > 0);
		assertEquals("3", work.get("evaluateVoiceLength"));
		assertTrue(served(work.get("evaluateVoice")).length > 0);
		assertTrue(add.isFinishing());

		// Passes back the result code the add screen actually set, rather than a fixed one.
		shadowOf(home).receiveResult(add.getIntent(), shadowOf(add).getResultCode(), null);
		AppDriver.settle();
		assertEquals("小花园", AppDriver.texts(drawings().getAdapter().getView(0, null, drawings())).get(0));
	}

	@Test
	public void aTeacherPicksTheSchoolBeforeTheStudentAndFillsEveryField() throws Exception {
		login("13800000003");
		openDrawings();
		home.findViewById(R.id.iv_add).performClick();
		ActivityAddChengZhangJiLu add = AppDriver.follow(home, ActivityAddChengZhangJiLu.class);
		// Tapping the student row before a school is chosen only warns. No network is involved, so
		// no settle is needed.
		add.findViewById(R.id.lay_student).performClick();
		assertEquals("请先选择校区", ShadowToast.getTextOfLatestToast());
		AppDriver.click(root(add), "提交");
		assertEquals("请将信息填写完整", ShadowToast.getTextOfLatestToast());
		// The seeded four paintings are unchanged, and the screen stays open for the missing
		// fields.
		assertEquals(4, Server.table("paintings").size());
		assertFalse(add.isFinishing());
	}

	@Test
	public void aTeachersRecordShowsHerVoiceCommentAndPlaysIt() throws Exception {
		// User 2 opens the teacher's record 3 as a visitor.
		login("13800000002");
		openDrawings();
		tapDrawing("春天的花园");
		ActivitySeeChengZhangJiLu see = AppDriver.follow(home, ActivitySeeChengZhangJiLu.class);
		// The grid passes the record's id to the viewer as proId.
		assertEquals(3, see.getIntent().getIntExtra("proId", 0));
		List<String> shown = AppDriver.texts(root(see));
		// The author's name is masked to its first character (张**), 6" is the voice length, and
		// 评论(1) is the single seeded comment.
		assertTrue(shown.toString(), shown.containsAll(Arrays.asList("春天的花园", "作者:张**", "王老师", "6\"", "1人赞过", "评论(1)", "花园好漂亮")));

		root(see).findViewById(R.id.iv_voice).performClick();
		AppDriver.settle();
		// The player belongs to the pager's adapter, so it is reached through two private fields
		// in turn.
		Object player = field(field(see, "pagerAdapter"), "asyncPlayer");
		assertTrue(((com.drabelix.android.utils.AsyncPlayer) player).isPlaying());
	}

	@Test
	public void aVisitorFollowsTheTeacherLikesAndAnswersACommentOnATeachersRecord() throws Exception {
		login("13800000002");
		openDrawings();
		tapDrawing("春天的花园");
		ActivitySeeChengZhangJiLu see = AppDriver.follow(home, ActivitySeeChengZhangJiLu.class);
		View page = root(see);
		AppDriver.click(page, "+ 关注");
		// The follow is stored from the viewer (user 2) to the author (user 3).
		assertNotNull(row("follows", "userId", 2, "targetId", 3));
		assertTrue(AppDriver.texts(page).contains("已关注"));

		page.findViewById(R.id.tv_zan).performClick();
		AppDriver.settle();
		assertNotNull(row("likes", "kind", "painting", "targetId", 3, "userId", 2));
		// The seeded like plus this one gives 2人赞过.
		assertTrue(AppDriver.texts(page).contains("2人赞过"));

		// The add icon here opens a reply to the shown comment, as the stored parentId below
		// shows.
		page.findViewById(R.id.iv_add_comment).performClick();
		AppDriver.settle();
		// The tag is the one the pager adapter gives its comment dialog.
		View write = dialog(see, "PagerAdapterSeeCZJLProxy show DialogAddCommentsForCZJL - line 420 ");
		((EditText) write.findViewById(R.id.et_comment)).setText("我也喜欢");
		AppDriver.click(write, "发布");
		Map<String, Object> reply = last("comments");
		assertEquals("3", String.valueOf(reply.get("productionsId")));
		// The reply is stored under record 3 with parentId 3.
		assertEquals("3", String.valueOf(reply.get("parentId")));
		// The new reply is shown as "nickname: text", here with user 2's nickname.
		assertTrue(AppDriver.texts(page).toString(), AppDriver.texts(page).contains("乐乐爸爸: 我也喜欢"));

		AppDriver.click(page, "2人赞过");
		// Clicking the like count opens the list of users who liked the record.
		ActivityCZJLLikeList likes = AppDriver.follow(see, ActivityCZJLLikeList.class);
		assertTrue(AppDriver.texts(root(likes)).contains("乐乐爸爸"));
	}

	@Test
	public void aVisitorFollowsLikesCommentsAndSeesWhoLiked() throws Exception {
		// The teacher (user 3) visits the parent's record 2.
		login("13800000003");
		openDrawings();
		tapDrawing("大海里的鱼");
		ActivitySeeChengZhangJiLuCustomer see = AppDriver.follow(home, ActivitySeeChengZhangJiLuCustomer.class);
		View page = root(see);
		assertTrue(AppDriver.texts(page).toString(), AppDriver.texts(page).containsAll(Arrays.asList("大海里的鱼", "乐乐第一次用水彩", "乐乐爸爸", "+ 关注")));

		AppDriver.click(page, "+ 关注");
		assertNotNull(row("follows", "userId", 3, "targetId", 2));
		assertTrue(AppDriver.texts(page).contains("已关注"));

		page.findViewById(R.id.tv_zan).performClick();
		AppDriver.settle();
		assertNotNull(row("likes", "kind", "painting", "targetId", 2, "userId", 3));
		// Liking also leaves the owner (user 2) a message of type 2 for record 2.
		assertNotNull(row("messages", "userId", 2, "type", 2, "proId", 2));
		assertTrue(AppDriver.texts(page).contains("1人赞过"));

		page.findViewById(R.id.tv_edit_comment).performClick();
		AppDriver.settle();
		View write = dialog(see, "PagerAdapterSeeCZJLCustomerProxy show DialogAddCommentsForCZJL - line 420 ");
		// 写评论 is the box's hint, not a draft: with nothing typed 发布 sends nothing
		int comments = Server.table("comments").size();
		AppDriver.click(write, "发布");
		// The table size is unchanged, so nothing was sent.
		assertEquals(comments, Server.table("comments").size());
		((EditText) write.findViewById(R.id.et_comment)).setText("颜色真漂亮");
		AppDriver.click(write, "发布");
		Map<String, Object> comment = last("comments");
		assertEquals("颜色真漂亮", comment.get("content"));
		assertEquals("2", String.valueOf(comment.get("productionsId")));
		// A comment also leaves the owner a message of type 1 carrying its text.
		assertNotNull(row("messages", "userId", 2, "type", 1, "content", "颜色真漂亮"));
		// The new comment shows under the commenter's name.
		assertTrue(AppDriver.texts(page).toString(), AppDriver.texts(page).containsAll(Arrays.asList("王老师", "颜色真漂亮")));

		AppDriver.click(page, "1人赞过");
		ActivityCZJLLikeList likes = AppDriver.follow(see, ActivityCZJLLikeList.class);
		assertTrue(AppDriver.texts(root(likes)).contains("王老师"));
	}

	@Test
	public void aVisitorWhoIsNotSignedInIsAskedToSignInBeforeCommentingOrLiking() throws Exception {
		// No login here: reset() left no session.
		int comments = Server.table("comments").size();
		openDrawings();
		tapDrawing("大海里的鱼");
		ActivitySeeChengZhangJiLuCustomer see = AppDriver.follow(home, ActivitySeeChengZhangJiLuCustomer.class);
		root(see).findViewById(R.id.tv_edit_comment).performClick();
		AppDriver.settle();
		// The login dialog is a platform fragment, so it is searched for in the framework fragment
		// manager.
		assertTrue(see.getFragmentManager().getFragments().stream().anyMatch(f -> f instanceof DialogLogin));
		root(see).findViewById(R.id.tv_zan).performClick();
		AppDriver.settle();
		assertEquals(comments, Server.table("comments").size());
		// Neither action reached the server, since no comment was added and no like row exists.
		assertEquals(null, row("likes", "kind", "painting", "targetId", 2));
	}

	@Test
	public void theRecordsFoundBySearchAreSwipedThrough() throws Exception {
		login("13800000002");
		openDrawings();
		home.findViewById(R.id.iv_search).performClick();
		ActivitySearch search = AppDriver.follow(home, ActivitySearch.class);
		// The tapped tab loads the growth-record results fragment, which is found below.
		search.findViewById(R.id.tv3).performClick();
		AppDriver.settle();
		androidx.fragment.app.Fragment found = null;
		for (androidx.fragment.app.Fragment f : search.getSupportFragmentManager().getFragments()) {
			// The last growth-record search fragment in the manager is kept. A null here would
			// fail at getView below.
			if (f instanceof com.drabelix.android.ui.fragment.FragmentSearchCZJL) found = f;
		}
		GridView grid = ((PullToRefreshGridView) found.getView().findViewById(R.id.gridview)).getRefreshableView();
		// Two records match the search.
		assertEquals(2, grid.getAdapter().getCount());
		grid.getAdapter().getView(0, null, grid).findViewById(R.id.iv_cover).performClick();
		ActivitySeeChengZhangJiLuCustomer see = AppDriver.follow(search, ActivitySeeChengZhangJiLuCustomer.class);
		TextView title = see.findViewById(R.id.tv_title);
		ViewPager pages = see.findViewById(R.id.viewpager);
		assertEquals("大海里的鱼", title.getText().toString());
		// Moving the pager to its second page must change the title to that page's record.
		pages.setCurrentItem(1);
		AppDriver.settle();
		assertEquals("彩虹小屋", title.getText().toString());
		assertTrue(AppDriver.texts(pages).toString(), AppDriver.texts(pages).containsAll(Arrays.asList("妈妈陪朵朵画的", "画得真好看！")));
	}

	@Test
	public void recordsAreSharedAsCardsThroughTheShareStandIn() throws Exception {
		// the cards are saved as pictures on the phone's storage before they are shared
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		login("13800000002");
		openDrawings();
		tapDrawing("彩虹小屋");
		ActivitySeeChengZhangJiLuCustomer see = AppDriver.follow(home, ActivitySeeChengZhangJiLuCustomer.class);
		AppDriver.click(root(see), "分享");
		// The parent's card dialog is found by its tag.
		View card = dialog(see, "show DialogShareChengZhangJiLuCustomerCard");
		assertTrue(AppDriver.texts(card).toString(), AppDriver.texts(card).containsAll(Arrays.asList("朵朵", "彩虹小屋")));
		card.findViewById(R.id.weixin).performClick();
		AppDriver.settle();
		ShareSDK.Record shared = ShareSDK.getShareRecords().get(ShareSDK.getShareRecords().size() - 1);
		assertEquals("Wechat", shared.platform);
		// The card is shared as a picture file, which must exist and not be empty.
		assertTrue(new File(String.valueOf(shared.params.get("imagePath"))).length() > 0);
		assertEquals("分享成功，获得2积分", ShadowToast.getTextOfLatestToast());
		// Sharing earns user 2 a points row of type 5.
		assertNotNull(row("points", "userId", 2, "type", 5));

		// A second openDrawings builds a new HomeActivity and replaces home, so the later follow
		// reads the new one.
		openDrawings();
		tapDrawing("春天的花园");
		ActivitySeeChengZhangJiLu teacher = AppDriver.follow(home, ActivitySeeChengZhangJiLu.class);
		AppDriver.click(root(teacher), "分享");
		View teacherCard = dialog(teacher, "show DialogShareChengZhangJiLuTeacherCard");
		assertTrue(AppDriver.texts(teacherCard).toString(), AppDriver.texts(teacherCard).containsAll(Arrays.asList("张朵朵", "春天的花园")));
		teacherCard.findViewById(R.id.wx_pengyouquan).performClick();
		AppDriver.settle();
		// The moments button shares to WechatMoments rather than Wechat.
		assertEquals("WechatMoments", ShareSDK.getShareRecords().get(ShareSDK.getShareRecords().size() - 1).platform);
		assertTrue(Files.size(new File(String.valueOf(ShareSDK.getShareRecords().get(ShareSDK.getShareRecords().size() - 1).params.get("imagePath"))).toPath()) > 0);
	}

	@Test
	public void aParentsRecordCardOutlivesARotation() throws Exception {
		login("13800000002");
		openDrawings();
		tapDrawing("彩虹小屋");
		ActivityController<ActivitySeeChengZhangJiLuCustomer> see = Robolectric.buildActivity(ActivitySeeChengZhangJiLuCustomer.class,
				shadowOf(home).getNextStartedActivity()).setup();
		AppDriver.settle();
		AppDriver.click(root(see.get()), "分享");
		// The card dialog is open when the rotation happens. It must be shown again with its texts
		// refilled.
		see.recreate();
		AppDriver.settle();
		View card = dialog(see.get(), "show DialogShareChengZhangJiLuCustomerCard");
		assertTrue(AppDriver.texts(card).toString(), AppDriver.texts(card).containsAll(Arrays.asList("朵朵", "彩虹小屋")));
	}

	@Test
	public void aTeachersRecordCardOutlivesARotation() throws Exception {
		login("13800000002");
		openDrawings();
		tapDrawing("春天的花园");
		ActivityController<ActivitySeeChengZhangJiLu> see = Robolectric.buildActivity(ActivitySeeChengZhangJiLu.class,
				shadowOf(home).getNextStartedActivity()).setup();
		AppDriver.settle();
		AppDriver.click(root(see.get()), "分享");
		// Same rotation check for the teacher's card dialog.
		see.recreate();
		AppDriver.settle();
		View card = dialog(see.get(), "show DialogShareChengZhangJiLuTeacherCard");
		assertTrue(AppDriver.texts(card).toString(), AppDriver.texts(card).containsAll(Arrays.asList("张朵朵", "春天的花园")));
	}

	/** The texts of the card with the given title on the 绘画成果 grid. */
	private List<String> drawingCard(String title) {
		for (int i = 0; i < drawings().getAdapter().getCount(); i++) {
			// Each card is built fresh from the adapter, as in tapDrawing. The first card holding
			// the title is returned.
			List<String> card = AppDriver.texts(drawings().getAdapter().getView(i, null, drawings()));
			if (card.contains(title)) return card;
		}
		throw new AssertionError("no drawing " + title);
	}

	@Test
	public void drawingsNameTheirAuthorAndTheAuthorIsNotOfferedToFollowHimself() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		login("13800000002");
		// The records are added through the request API rather than the screens, first as user 2
		// and then as user 3. The replies are not read.
		Request.ChengZhangJiLu.submitAddProductionCustomer(app, "小汽车", Server.baseUrl() + "/files/painting2.png", 1, "", null, -1, null, "2",
				new SimpleRespondListener<String>());
		// Its settle also lets the first request finish.
		login("13800000003");
		Request.ChengZhangJiLu.submitAddProduction(app, "3", "小猫咪", 1, Server.baseUrl() + "/files/painting4.png", 1, "很可爱", null,
				new SimpleRespondListener<String>());
		AppDriver.settle();
		openDrawings();
		// the author, masked: the parent's nickname (乐乐爸爸), the student's name (赵小虎)
		assertTrue(drawingCard("小汽车").toString(), drawingCard("小汽车").contains("乐***"));
		assertTrue(drawingCard("小猫咪").toString(), drawingCard("小猫咪").contains("赵**"));

		tapDrawing("小猫咪");
		ActivitySeeChengZhangJiLu see = AppDriver.follow(home, ActivitySeeChengZhangJiLu.class);
		// The teacher views her own record, so no follow button is offered.
		assertFalse(AppDriver.texts(root(see)).contains("+ 关注"));
		root(see).findViewById(R.id.iv_avatar).performClick();
		// The avatar opens the author's page with userId 3.
		assertEquals(3, shadowOf(see).getNextStartedActivity().getIntExtra("userId", 0));
	}

	/** Title and likes of each card of the parents' works list. */
	private static List<String> cards(GridView grid) {
		List<String> out = new ArrayList<>();
		for (int i = 0; i < grid.getAdapter().getCount(); i++) {
			View card = grid.getAdapter().getView(i, null, grid);
			// Each entry reads "title likes", for example "小兔子 1".
			out.add(((TextView) card.findViewById(R.id.tv_title)).getText() + " " + ((TextView) card.findViewById(R.id.tv_zan)).getText());
		}
		return out;
	}

	/** Opens the age panel of the parents' works list and taps the band. */
	private static void chooseAge(View list, String band) throws InterruptedException {
		// The filter button shows the age panel, and the assertion checks it opened.
		list.findViewById(R.id.tv_shaixuan).performClick();
		GridView ages = list.findViewById(R.id.gv_age);
		assertEquals(View.VISIBLE, ages.getVisibility());
		for (int i = 0; i < ages.getAdapter().getCount(); i++) {
			View age = ages.getAdapter().getView(i, null, ages);
			// Every age cell holding the band is clicked, not only the first. The list then
			// reloads during the settle below.
			if (AppDriver.texts(age).contains(band)) age.findViewById(R.id.tv_type).performClick();
		}
		AppDriver.settle();
	}

	@Test
	public void theParentsWorksShowTheirLikesTheMostLikedFirstAndByTheChildsAge() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		// two parents give their child's birthday (3 and 5 years old) and add a work each; the second likes the first's
		String[] titles = {"小兔子", "小汽车"};
		for (int i = 0; i < 2; i++) {
			// i = 0 signs in user 1 and i = 1 signs in user 2.
			login("1380000000" + (i + 1));
			// The birthday is now minus (3 + 2i) years minus six months. The first child is
			// therefore three and a half and the second five and a half, which puts them in the
			// 3-4 and 5-6 bands.
			Request.UserQuery.updateUserBaby(app, 2, LocalDate.now().minusYears(3 + 2 * i).minusMonths(6).toString(), new SimpleRespondListener<Void>());
			Request.ChengZhangJiLu.submitAddProductionCustomer(app, titles[i], Server.baseUrl() + "/files/painting1.png", 1, "", null, -1, null,
					String.valueOf(i + 1), new SimpleRespondListener<String>());
			AppDriver.settle();
		}
		// User 2 is still signed in, so user 2 likes user 1's 小兔子.
		Request.ChengZhangJiLu.isGoodCustomer(app, String.valueOf(row("paintings", "title", "小兔子").get("id")), new SimpleRespondListener<Integer>());
		AppDriver.settle();

		// ActivityLoadFragment is opened with type 3, which here brings up the parents' works
		// list.
		Activity works = Robolectric.buildActivity(ActivityLoadFragment.class, new Intent(app, ActivityLoadFragment.class).putExtra("type", 3)).setup().get();
		AppDriver.settle();
		AppDriver.click(root(works), "最新");
		androidx.fragment.app.Fragment list = null;
		// The list fragment is nested as a child of the activity's first fragment. The last
		// matching one is kept.
		for (androidx.fragment.app.Fragment f : ((ActivityLoadFragment) works).getSupportFragmentManager().getFragments().get(0).getChildFragmentManager().getFragments()) {
			if (f instanceof FragmentChengZhangJiLuCustomer) list = f;
		}
		GridView grid = ((PullToRefreshGridView) list.getView().findViewById(R.id.gridview)).getRefreshableView();
		AppDriver.click(list.getView(), "最热");
		// 最热 orders by likes. 彩虹小屋 has 2 and 小兔子 has 1, and the two works with 0 likes follow.
		assertEquals(Arrays.asList("彩虹小屋 2", "小兔子 1", "小汽车 0", "大海里的鱼 0"), cards(grid));

		chooseAge(list.getView(), "3-4岁");
		// Only the child who is three and a half is in 3-4岁.
		assertEquals(Arrays.asList("小兔子 1"), cards(grid));
		chooseAge(list.getView(), "5-6岁");
		assertEquals(Arrays.asList("小汽车 0"), cards(grid));
	}

	@Test
	public void moreOnATeachersPageListsAllHerWorks() throws Exception {
		login("13800000003");
		// The teacher adds two works. With her two seeded ones she has four.
		for (String title : new String[] {"小猫咪", "小汽车"}) {
			Request.ChengZhangJiLu.submitAddProduction(RuntimeEnvironment.getApplication(), "3", title, 1, Server.baseUrl() + "/files/painting4.png", 1,
					"很可爱", null, new SimpleRespondListener<String>());
		}
		login("13800000001");
		ActivityUserInfo page = OldScreens.open(ActivityUserInfo.class, new Intent().putExtra("userId", 3));
		ListView rows = page.findViewById(R.id.lv);
		for (int i = 0; i < rows.getAdapter().getCount(); i++) {
			View row = rows.getAdapter().getView(i, null, rows);
			// The row reading 成长记录(4) carries the 更多 link that opens all her works.
			if (AppDriver.texts(row).contains("成长记录(4)")) row.findViewById(R.id.tv_view_more).performClick();
		}
		ActivityMyChengZhangJiLu all = AppDriver.follow(page, ActivityMyChengZhangJiLu.class);
		GridView grid = ((PullToRefreshGridView) all.findViewById(R.id.gridview)).getRefreshableView();
		// Both new works and both seeded ones must be listed.
		assertTrue(AppDriver.texts(grid).toString(), AppDriver.texts(grid).containsAll(Arrays.asList("小猫咪", "小汽车", "春天的花园", "威风的老虎")));
	}

	@Test
	public void aTeacherWhosePageGaveNoFanCountIsFollowedFromIt() throws Exception {
		login("13800000002");
		ActivityUserInfo page = OldScreens.open(ActivityUserInfo.class, new Intent().putExtra("userId", 3));
		Field data = ActivityUserInfo.class.getDeclaredField("data");
		data.setAccessible(true);
		// the reply left the fan count empty
		((com.drabelix.android.model.UserAllInfo) data.get(page)).setFansCount("");
		page.findViewById(R.id.tv_attention).performClick();
		AppDriver.settle();
		assertNotNull(row("follows", "userId", 2, "targetId", 3));
		// After the follow, an empty count must show as 1, so empty is taken as zero.
		assertEquals("1", ((TextView) page.findViewById(R.id.tv_fans)).getText().toString());
	}

	@Test
	public void theSeededTeachersWorkShowsHerAndIsFollowed() throws Exception {
		login("13800000002");
		openDrawings();
		tapDrawing("威风的老虎");
		ActivitySeeChengZhangJiLu see = AppDriver.follow(home, ActivitySeeChengZhangJiLu.class);
		// The seeded work shows its teacher's name.
		assertTrue(AppDriver.texts(root(see)).toString(), AppDriver.texts(root(see)).contains("王老师"));
		AppDriver.click(root(see), "+ 关注");
		assertNotNull(row("follows", "userId", 2, "targetId", 3));
	}

	/** As 王老师, adds works of the given titles for 赵小虎, each with a comment. */
	private static void addTeachersWorks(String... titles) throws Exception {
		// The requests are not settled here. They finish during the next settle the caller runs.
		login("13800000003");
		for (String title : titles) {
			Request.ChengZhangJiLu.submitAddProduction(RuntimeEnvironment.getApplication(), "3", title, 1, Server.baseUrl() + "/files/painting4.png", 1, "很可爱", null,
					new SimpleRespondListener<String>());
		}
	}

	/** Opens 王老师's user page and taps 更多 on its 成长记录 row (shown with more than three works). */
	private static ActivityMyChengZhangJiLu teachersWorks() throws Exception {
		ActivityUserInfo page = OldScreens.open(ActivityUserInfo.class, new Intent().putExtra("userId", 3));
		ListView rows = page.findViewById(R.id.lv);
		for (int i = 0; i < rows.getAdapter().getCount(); i++) {
			// A row without the link gives null. Every visible 更多 is clicked, and the activity it
			// starts is followed below.
			View more = rows.getAdapter().getView(i, null, rows).findViewById(R.id.tv_view_more);
			if (more != null && more.getVisibility() == View.VISIBLE) more.performClick();
		}
		return AppDriver.follow(page, ActivityMyChengZhangJiLu.class);
	}

	/** Taps the cover of the work with the given title on a works list and returns the page it opens on (the pager's first page is the one shown). */
	private static View openWork(ActivityMyChengZhangJiLu works, String title) throws Exception {
		GridView grid = ((PullToRefreshGridView) works.findViewById(R.id.gridview)).getRefreshableView();
		for (int i = 0; i < grid.getAdapter().getCount(); i++) {
			View item = grid.getAdapter().getView(i, null, grid);
			// Every matching cover is clicked. The viewer is then followed from the list.
			if (AppDriver.texts(item).contains(title)) item.findViewById(R.id.iv_cover).performClick();
		}
		ViewPager pages = AppDriver.follow(works, ActivitySeeChengZhangJiLu.class).findViewById(R.id.viewpager);
		// The pager's first child is taken as the shown page.
		return pages.getChildAt(0);
	}

	@Test
	public void aTeachersWorkWithNoCommentOpensFromMoreAndItsFollowFollowsHer() throws Exception {
		// The second work comes through the screens below, which makes four works with her two
		// seeded ones, enough for 更多 to show.
		addTeachersWorks("小猫咪");
		// the newest work, made in the app with the comment left empty
		openDrawings();
		home.findViewById(R.id.iv_add).performClick();
		ActivityAddChengZhangJiLu add = AppDriver.follow(home, ActivityAddChengZhangJiLu.class);
		add.findViewById(R.id.lay_select_school).performClick();
		AppDriver.settle();
		AppDriver.tap(dialog(add, "schoolName"), "阳光美术学校");
		add.findViewById(R.id.lay_student).performClick();
		AppDriver.settle();
		AppDriver.tap(dialog(add, "student"), "张朵朵 / YG-1001");
		AppDriver.tap(dialog(add, "student"), "确定");
		pickPicture(add, add.findViewById(R.id.lay_image));
		((EditText) add.findViewById(R.id.et_title)).setText("小狮子");
		// No comment is typed, so the work is stored with its comment left empty.
		AppDriver.click(root(add), "提交");
		assertEquals("上传成功", ShadowToast.getTextOfLatestToast());

		login("13800000002");
		// User 2 opens the new work from the teacher's full works list.
		View work = openWork(teachersWorks(), "小狮子");
		assertTrue(AppDriver.texts(work).toString(), AppDriver.texts(work).contains("王老师"));
		AppDriver.click(work, "+ 关注");
		assertNotNull(row("follows", "userId", 2, "targetId", 3));
	}

	@Test
	public void theAvatarOnAWorkFromAWorksListOpensItsAuthorsPage() throws Exception {
		addTeachersWorks("小猫咪", "小汽车");
		// Two seeded and two added works make four.
		View work = openWork(teachersWorks(), "春天的花园");
		assertTrue(AppDriver.texts(work).toString(), AppDriver.texts(work).contains("6\""));
		// her own work: she is not offered to follow herself
		assertFalse(AppDriver.texts(work).toString(), AppDriver.texts(work).contains("+ 关注"));
		work.findViewById(R.id.iv_avatar).performClick();
		// The viewer is the avatar's context, so it is the activity that started the author page.
		ActivityUserInfo author = AppDriver.follow((Activity) work.getContext(), ActivityUserInfo.class);
		assertEquals(3, author.getIntent().getIntExtra("userId", 0));
		// a tall window, for her 成长记录 row below the others
		ListView rows = author.findViewById(R.id.lv);
		// A ListView attaches only the rows that fit, and texts() reads attached views. A
		// 4000-pixel-tall layout lets the 成长记录 row, which sits below the others, be laid out.
		rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
		rows.layout(0, 0, 1080, 4000);
		assertTrue(AppDriver.texts(rows).toString(), AppDriver.texts(rows).contains("成长记录(4)"));
	}

	@Test
	public void aCommentBeingWrittenOutlivesARotation() throws Exception {
		login("13800000003");
		openDrawings();
		tapDrawing("大海里的鱼");
		ActivityController<ActivitySeeChengZhangJiLuCustomer> see = Robolectric.buildActivity(ActivitySeeChengZhangJiLuCustomer.class,
				shadowOf(home).getNextStartedActivity()).setup();
		AppDriver.settle();
		root(see.get()).findViewById(R.id.tv_edit_comment).performClick();
		AppDriver.settle();
		// The same tag as the other comment dialogs of this adapter.
		String tag = "PagerAdapterSeeCZJLCustomerProxy show DialogAddCommentsForCZJL - line 420 ";
		((EditText) dialog(see.get(), tag).findViewById(R.id.et_comment)).setText("颜色真漂亮");
		// Text typed but not sent must come back in the rebuilt dialog.
		see.recreate();
		AppDriver.settle();
		assertEquals("颜色真漂亮", ((EditText) dialog(see.get(), tag).findViewById(R.id.et_comment)).getText().toString());
	}

	@Test
	public void aCommentWrittenAfterAReplyLeftUnsentIsNotSentAsThatReply() throws Exception {
		login("13800000003");
		openDrawings();
		tapDrawing("彩虹小屋");
		ActivitySeeChengZhangJiLuCustomer see = AppDriver.follow(home, ActivitySeeChengZhangJiLuCustomer.class);
		// the reply box of the comment 画得真好看！ is opened and closed without sending
		View page = AppDriver.find(root(see), "画得真好看！");
		while (page.findViewById(R.id.iv_add_comment) == null) page = (View) page.getParent();
		// Walking up from the comment's text to the first ancestor holding the add icon gives that
		// comment's reply button.
		page.findViewById(R.id.iv_add_comment).performClick();
		AppDriver.settle();
		String tag = "PagerAdapterSeeCZJLCustomerProxy show DialogAddCommentsForCZJL - line 420 ";
		((DialogFragment) see.getFragmentManager().findFragmentByTag(tag)).dismiss();
		// Dismissing without sending leaves the reply target behind, which the page-level box must
		// not inherit.
		AppDriver.settle();
		while (page.findViewById(R.id.tv_edit_comment) == null) page = (View) page.getParent();
		// The walk goes on up to the ancestor holding the page's own comment box.
		page.findViewById(R.id.tv_edit_comment).performClick();
		AppDriver.settle();
		View write = dialog(see, tag);
		((EditText) write.findViewById(R.id.et_comment)).setText("颜色真漂亮");
		AppDriver.click(write, "发布");
		Map<String, Object> comment = last("comments");
		assertEquals("颜色真漂亮", comment.get("content"));
		assertEquals("1", String.valueOf(comment.get("productionsId")));
		// parentId 0 shows the comment went to the record itself, not as the abandoned reply.
		assertEquals("0", String.valueOf(comment.get("parentId")));
	}

	/** A long reply wraps onto several lines (text measured as on a phone, by the native graphics); the reply after it still shows. */
	@Test
	@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
	public void aReplyAfterALongReplyIsShownWhole() throws Exception {
		String[] replies = {"这幅画的颜色搭配得非常好，彩虹的每一道颜色都画得很均匀，小屋的窗户和门也很有想象力，继续加油哦，期待下一幅作品！", "最后一条回复"};
		for (String content : replies) {
			// Replies under comment 1 of record 1 are added straight to the server's table before
			// the page loads.
			Map<String, Object> reply = new java.util.LinkedHashMap<>();
			reply.put("productionsId", 1);
			reply.put("type", 2);
			reply.put("parentId", 1);
			reply.put("userId", 3);
			reply.put("content", content);
			// Both replies share one creation time.
			reply.put("createTime", 1700270000000L);
			Server.add("comments", reply);
		}
		login("13800000003");
		openDrawings();
		tapDrawing("彩虹小屋");
		ActivitySeeChengZhangJiLuCustomer see = AppDriver.follow(home, ActivitySeeChengZhangJiLuCustomer.class);
		List<String> shown = AppDriver.texts(root(see));
		// Shown reply texts may carry a prefix before the content, so the check uses endsWith.
		assertTrue(shown.toString(), shown.stream().anyMatch(t -> t.endsWith("最后一条回复")));
	}

	@Test
	public void loadingMoreCommentsOnATeachersRecordAddsEachCommentOnce() throws Exception {
		for (int i = 1; i <= 24; i++) {
			// 24 comments are added to record 3, which already has one seeded comment.
			Map<String, Object> comment = new java.util.LinkedHashMap<>();
			comment.put("productionsId", 3);
			comment.put("type", 1);
			comment.put("parentId", 0);
			comment.put("userId", 1);
			comment.put("content", "评论" + i);
			// Each comment gets its own creation time, one millisecond apart.
			comment.put("createTime", 1700176400000L + i);
			Server.add("comments", comment);
		}
		login("13800000002");
		openDrawings();
		tapDrawing("春天的花园");
		ActivitySeeChengZhangJiLu see = AppDriver.follow(home, ActivitySeeChengZhangJiLu.class);
		com.brivezo.widget.improve.PullRefreshLoadMoreListView lv = root(see).findViewById(R.id.lv);
		// Asks for the second page of comments, as a scroll to the end would. settle lets it
		// arrive.
		lv.onLoadMore();
		AppDriver.settle();
		// 25 comments: 20 on the first page, 5 more on the second
		assertEquals(25, lv.getAdapter().getCount() - lv.getHeaderViewsCount() - lv.getFooterViewsCount());
	}
}

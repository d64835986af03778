/*
 * Drives the older content-creation screens end to end under Robolectric, against an in-process
 * test server, and checks both what the screens show (toasts, grids, lists) and the rows the
 * server ends up holding. Every test starts from the state set before it: the server is started
 * and reset, the user is signed in, storage is mounted, media sources have a fixed length, and the
 * static terms and draft flags and the stored drafts are cleared. The helpers chain: galleryEditor
 * passes the terms screen to reach the editor, addPictureWithVoice uses pickPhoto and then
 * UploadActivity and hands its result back, and rows filters server tables. Intents started for a
 * result are taken one at a time from the shadow's queue, so the helpers must consume them in the
 * order the screens started them.
 */
package com.drabelix.android.ui.activity;

import static com.drabelix.android.AppDriver.settle;
import static com.drabelix.android.AppDriver.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.drabelix.android.AppDriver;
import com.drabelix.android.R;
import com.drabelix.android.app.BabyPlanApp;
import com.drabelix.android.core.UserManager;
import com.drabelix.android.model.SaveGallerys;
import com.drabelix.android.model.User;
import com.drabelix.android.popups.ImageFilterPopup;
import com.drabelix.android.utils.SharedPreferencesUtils;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.List;
import java.util.Map;

import server.Server;

/** Creating content in the older generation: galleries of pictures with voice, drafts, own galleries, works, stories. */
@RunWith(RobolectricTestRunner.class)
public class OldCreateContentTest {

	/**
	 * Runs before each test so that no test depends on what an earlier one uploaded, saved or
	 * signed in.
	 */
	@Before
	public void signedIn() throws Exception {
		AppDriver.startServer();
		// Later tests read rows they never wrote, such as the gallery titled 月亮船, so they rely on
		// what the server holds right after this call.
		Server.reset();
		UserManager.login(RuntimeEnvironment.getApplication(), "13800000001", "123456", null);
		// Lets the sign-in finish before any screen is built, so screens that load user data see a
		// signed-in user.
		settle();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// Every media source reports a 1000 ms length and no preparation delay; without a provider
		// the shadow player has no info for the recorded files the screens try to play.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		// a fresh start of the app: the copyright terms not yet agreed to, no drafts
		BabyPlanApp.banQuan = false;
		// These are static fields, so without this reset one test's agreed terms or draft mode
		// would carry into the next test in the same run.
		UploadImageActivity.isCaoGao = false;
		// Clears the stored drafts under the key that the draft tests later parse with
		// JSON.parseArray.
		SharedPreferencesUtils.getInstance(RuntimeEnvironment.getApplication()).saveData("gallerys", "");
	}

	@After
	public void logout() {
		// Signing out after each test lets the next test's sign-in start from a signed-out state.
		UserManager.logout(RuntimeEnvironment.getApplication());
	}

	/** Picks a photo through the chooser the screen shows: the gallery app answers, then the crop app writes its output. */
	static void pickPhoto(Activity screen) throws Exception {
		// The caller must already have opened the chooser; this takes whichever dialog was shown
		// last.
		Dialog chooser = ShadowDialog.getLatestDialog();
		chooser.findViewById(R.id.btn_photo).performClick();
		// The first result request must be the gallery pick; asserting its action catches the
		// queue being read out of order.
		ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
		// Answering the pick makes the screen start the crop app for a result, and that request is
		// the next one in the queue.
		shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/1")));
		ShadowActivity.IntentForResult crop = shadowOf(screen).getNextStartedActivityForResult();
		// The crop request's "output" extra names the file the screen later reads; a real 64x48
		// JPEG is written there, and that size is what uploadedSize later reports when no crop or
		// rotation changes it.
		Uri output = crop.intent.getParcelableExtra("output");
		try (FileOutputStream out = new FileOutputStream(output.getPath())) {
			Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		// The crop result carries an empty intent, so the screen has to find the picture through
		// the output file it chose, not through returned data.
		shadowOf(screen).receiveResult(crop.intent, Activity.RESULT_OK, new Intent());
		settle();
	}

	/**
	 * Compares String.valueOf on both sides, so the int 1 matches a stored Integer or Long 1, and
	 * a null value matches rows that lack the column. Example: rows("pages", "userId", 1) compares
	 * "1" with "1". Matching rows keep the table's order.
	 */
	private static List<Map<String, Object>> rows(String table, String key, Object value) {
		List<Map<String, Object>> out = new java.util.ArrayList<>();
		for (Map<String, Object> row : Server.table(table)) {
			if (String.valueOf(value).equals(String.valueOf(row.get(key)))) {
				out.add(row);
			}
		}
		return out;
	}

	/** The gallery editor as DialogChooseType opens it, past the copyright terms. */
	private static ActivityController<UploadImageActivity> galleryEditor() throws Exception {
		// Type "1" is what the uploaded gallery later carries in its "type" column.
		BabyPlanApp.type = "1";
		// With the terms not yet agreed to (set in signedIn), the first launch finishes itself at
		// once and sends the user to the terms screen.
		UploadImageActivity first = Robolectric.buildActivity(UploadImageActivity.class).setup().get();
		assertTrue(first.isFinishing());
		ActivityBanQuan terms = AppDriver.follow(first, ActivityBanQuan.class);
		AppDriver.click(terms.getWindow().getDecorView(), "同意并上传");
		// Robolectric does not launch started activities, so the intent the terms screen starts
		// after agreement is built here into a second editor.
		Intent editor = shadowOf(terms).getNextStartedActivity();
		assertEquals(UploadImageActivity.class.getName(), editor.getComponent().getClassName());
		ActivityController<UploadImageActivity> controller = Robolectric.buildActivity(UploadImageActivity.class, editor).setup();
		settle();
		// Returns the controller, not the activity, so callers can pause and resume the editor
		// around results it receives.
		return controller;
	}

	/** Adds one picture with a spoken note: the photo, then UploadActivity records and uploads it and hands it back. */
	private static void addPictureWithVoice(ActivityController<UploadImageActivity> controller) throws Exception {
		UploadImageActivity editor = controller.get();
		GridView grid = editor.findViewById(R.id.gv_picture_list);
		// The last grid cell is the add cell; tapping its image opens the chooser that pickPhoto
		// reads.
		grid.getChildAt(grid.getChildCount() - 1).findViewById(R.id.iv_image).performClick();
		pickPhoto(editor);
		// After the crop, the editor starts UploadActivity for a result with the photo.
		ShadowActivity.IntentForResult edit = shadowOf(editor).getNextStartedActivityForResult();
		UploadActivity upload = Robolectric.buildActivity(UploadActivity.class, edit.intent).setup().get();
		settle();
		// a tap too short for a voice is refused and keeps none
		OldPictureBookAudioTest.hold(upload.findViewById(R.id.ibtn_record), 100);
		assertEquals("时间太短", ShadowToast.getTextOfLatestToast());
		// Submitting after the refused tap shows that no voice was kept.
		upload.findViewById(R.id.btn_submit).performClick();
		assertEquals("请输入语音", ShadowToast.getTextOfLatestToast());
		// 1300 ms is long enough for the screen to keep the recording, unlike the 100 ms tap
		// above.
		OldPictureBookAudioTest.hold(upload.findViewById(R.id.ibtn_record), 1300);
		upload.findViewById(R.id.btn_submit).performClick();
		settle();
		// The upload screen finishes only after the picture and its voice have reached the server.
		assertTrue(upload.isFinishing());
		// Results are delivered between pause and resume, as on a device, so the editor's grid is
		// rebuilt on resume with the new picture plus the add cell.
		controller.pause();
		// The result code and data are whatever UploadActivity set before finishing.
		shadowOf(editor).receiveResult(edit.intent, shadowOf(upload).getResultCode(), shadowOf(upload).getResultIntent());
		controller.resume();
		settle();
	}

	@Test
	public void aPictureIsTakenWithTheCamera() throws Exception {
		UploadImageActivity editor = galleryEditor().get();
		GridView grid = editor.findViewById(R.id.gv_picture_list);
		grid.getChildAt(grid.getChildCount() - 1).findViewById(R.id.iv_image).performClick();
		// The chooser's capture button asks the camera app for the photo instead of the gallery.
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_capture).performClick();
		// the camera app is handed a content URI it may write the photo to, not a file URI
		ShadowActivity.IntentForResult capture = shadowOf(editor).getNextStartedActivityForResult();
		Uri photo = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		assertEquals("content", photo.getScheme());
		assertTrue((capture.intent.getFlags() & Intent.FLAG_GRANT_WRITE_URI_PERMISSION) != 0);
		// The photo is written through the content resolver to the given URI, as a camera app
		// would.
		try (OutputStream out = editor.getContentResolver().openOutputStream(photo)) {
			Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		// Camera apps given EXTRA_OUTPUT return no data, so the screen must read the URI it chose.
		shadowOf(editor).receiveResult(capture.intent, Activity.RESULT_OK, null);
		// the photo goes on to the picture's editor, and the crop app may read it the same way (the last started comes first)
		Intent upload = shadowOf(editor).getNextStartedActivityForResult().intent;
		// The picture's editor receives a file path that already holds the photo's bytes, so the
		// content URI was copied into a file.
		assertTrue(new File(upload.getStringExtra(UploadActivity.EXTRA_IMAGE_PATH)).length() > 0);
		Intent crop = shadowOf(editor).getNextStartedActivityForResult().intent;
		assertEquals(photo, crop.getData());
		assertTrue((crop.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
	}

	@Test
	public void galleryOfPicturesWithVoiceIsUploadedForReview() throws Exception {
		ActivityController<UploadImageActivity> controller = galleryEditor();
		UploadImageActivity editor = controller.get();
		// Saving with no pictures is refused before anything is stored.
		AppDriver.click(editor.getWindow().getDecorView(), "保存");
		assertEquals("图片不能为空", ShadowToast.getTextOfLatestToast());
		addPictureWithVoice(controller);
		// the picture and its voice wait on the server for the gallery
		List<Map<String, Object>> pages = rows("pages", "userId", 1);
		assertEquals(1, pages.size());
		assertTrue(String.valueOf(pages.get(0).get("voice")).startsWith(Server.baseUrl() + "/files/upload/"));
		// Two grid items: the one added picture plus the add cell.
		assertEquals(2, ((GridView) editor.findViewById(R.id.gv_picture_list)).getAdapter().getCount());

		AppDriver.click(editor.getWindow().getDecorView(), "上传");
		// Uploading without a name and description is refused.
		assertEquals("请将信息填写完整", ShadowToast.getTextOfLatestToast());
		((EditText) editor.findViewById(R.id.et_name)).setText("我的小狗");
		((EditText) editor.findViewById(R.id.et_describe)).setText("朵朵画的小狗");
		AppDriver.click(editor.getWindow().getDecorView(), "上传");
		// Matched by prefix, since the toast goes on after this text.
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("您的作品已上传，请等待审核!"));
		assertEquals(HomeActivity.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
		Map<String, Object> gallery = rows("books", "title", "我的小狗").get(0);
		assertEquals("朵朵画的小狗", gallery.get("content"));
		assertEquals("1", String.valueOf(gallery.get("type")));
		assertEquals(1, gallery.get("status"));
		pages = rows("pages", "userId", 1);
		// The page that was waiting on the server is now linked to the new gallery's id.
		assertEquals(gallery.get("id"), pages.get(0).get("galleryId"));
		// The gallery's cover is its first page's big image.
		assertEquals(pages.get(0).get("imageBig"), gallery.get("cover"));
	}

	@Test
	public void draftIsSavedListedAndUploadedFromTheDraftBox() throws Exception {
		ActivityController<UploadImageActivity> controller = galleryEditor();
		UploadImageActivity editor = controller.get();
		addPictureWithVoice(controller);
		((EditText) editor.findViewById(R.id.et_name)).setText("草稿里的画");
		AppDriver.click(editor.getWindow().getDecorView(), "保存");
		// The first save stores the draft; a second save with nothing changed is refused with its
		// own toast.
		assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
		AppDriver.click(editor.getWindow().getDecorView(), "保存");
		assertEquals("已经保存过了", ShadowToast.getTextOfLatestToast());
		// Destroying the editor leaves the draft box to read only what was stored in preferences.
		controller.pause().stop().destroy();

		ActivityCaoGaoXiang drafts = Robolectric.buildActivity(ActivityCaoGaoXiang.class).setup().get();
		settle();
		List<String> shown = texts(drafts.findViewById(R.id.lv));
		// A draft with no description is listed with the placeholder text.
		assertTrue(shown.containsAll(List.of("草稿里的画", "暂未填写介绍")));
		AppDriver.click(drafts.findViewById(R.id.lv), "草稿里的画");
		UploadImageActivity fromDraft = AppDriver.follow(drafts, UploadImageActivity.class);
		// The opened draft brings back its picture: one picture plus the add cell.
		assertEquals(2, ((GridView) fromDraft.findViewById(R.id.gv_picture_list)).getAdapter().getCount());
		((EditText) fromDraft.findViewById(R.id.et_name)).setText("草稿里的画");
		((EditText) fromDraft.findViewById(R.id.et_describe)).setText("从草稿箱上传");
		AppDriver.click(fromDraft.getWindow().getDecorView(), "上传");
		// uploaded: on the server with its picture, and gone from the draft box
		Map<String, Object> gallery = rows("books", "content", "从草稿箱上传").get(0);
		assertEquals(gallery.get("id"), rows("pages", "userId", 1).get(0).get("galleryId"));
		// After the upload, the draft is removed from the stored list, leaving it empty.
		assertEquals(0, JSON.parseArray(SharedPreferencesUtils.getInstance(fromDraft).getData("gallerys"), SaveGallerys.class).size());
	}

	@Test
	public void draftSavedAgainThenUploadedIsTheOneRemoved() throws Exception {
		ActivityController<UploadImageActivity> controller = galleryEditor();
		addPictureWithVoice(controller);
		((EditText) controller.get().findViewById(R.id.et_name)).setText("新的草稿");
		AppDriver.click(controller.get().getWindow().getDecorView(), "保存");
		controller.pause().stop().destroy();
		// an older draft below it, with the same picture
		SharedPreferencesUtils prefs = SharedPreferencesUtils.getInstance(RuntimeEnvironment.getApplication());
		// A second draft is made by copying the first one's JSON with only the title replaced, and
		// appended so it sits below the newer one.
		List<SaveGallerys> drafts = JSON.parseArray(prefs.getData("gallerys"), SaveGallerys.class);
		drafts.add(JSON.parseObject(JSON.toJSONString(drafts.get(0)).replace("新的草稿", "旧的草稿"), SaveGallerys.class));
		prefs.saveData("gallerys", JSON.toJSONString(drafts));

		ActivityCaoGaoXiang box = Robolectric.buildActivity(ActivityCaoGaoXiang.class).setup().get();
		settle();
		AppDriver.click(box.findViewById(R.id.lv), "旧的草稿");
		// The editor is built from the intent the draft box started, so it opens the older draft.
		ActivityController<UploadImageActivity> opened = Robolectric.buildActivity(UploadImageActivity.class, shadowOf(box).getNextStartedActivity()).setup();
		settle();
		UploadImageActivity fromDraft = opened.get();
		((EditText) fromDraft.findViewById(R.id.et_name)).setText("旧的草稿");
		((EditText) fromDraft.findViewById(R.id.et_describe)).setText("旧草稿上传");
		// saving moves it to the front of the draft box; the screen then goes to the background and back
		AppDriver.click(fromDraft.getWindow().getDecorView(), "保存");
		// Pausing and resuming checks that the editor still knows which draft it holds after the
		// save reordered the list.
		opened.pause().resume();
		AppDriver.click(fromDraft.getWindow().getDecorView(), "上传");
		// Exactly one gallery is created from the older draft.
		assertEquals(1, rows("books", "content", "旧草稿上传").size());
		drafts = JSON.parseArray(prefs.getData("gallerys"), SaveGallerys.class);
		// Only the uploaded draft is removed: the newer draft stays, and it is first again.
		assertEquals(1, drafts.size());
		assertEquals("新的草稿", drafts.get(0).getTitle());
	}

	/** Width x height of the picture the server got last. */
	private static String uploadedSize() throws Exception {
		// The last matching row is the newest, since rows keeps the table's order.
		List<Map<String, Object>> pages = rows("pages", "userId", 1);
		BitmapFactory.Options size = new BitmapFactory.Options();
		// Decoding only the bounds fills outWidth and outHeight without loading the pixels.
		size.inJustDecodeBounds = true;
		// The image is fetched back from the server through the URL stored in imageBig.
		try (InputStream in = new URL(String.valueOf(pages.get(pages.size() - 1).get("imageBig"))).openStream()) {
			BitmapFactory.decodeStream(in, null, size);
		}
		return size.outWidth + "x" + size.outHeight;
	}

	@Test
	public void pictureIsUploadedTurnedAsItWasShown() throws Exception {
		addPictureWithVoice(galleryEditor());
		// the rotate button was never pressed: the server gets the 64x48 photo as it was shown, not turned
		assertEquals("64x48", uploadedSize());
	}

	@Test
	public void croppedPictureIsTheOneUploaded() throws Exception {
		UploadImageActivity editor = galleryEditor().get();
		GridView grid = editor.findViewById(R.id.gv_picture_list);
		grid.getChildAt(grid.getChildCount() - 1).findViewById(R.id.iv_image).performClick();
		pickPhoto(editor);
		ActivityController<UploadActivity> controller = Robolectric.buildActivity(UploadActivity.class,
				shadowOf(editor).getNextStartedActivityForResult().intent).setup();
		UploadActivity upload = controller.get();
		// the crop app cuts the 64x48 photo to a 32x32 square
		upload.findViewById(R.id.ibtn_image_crop).performClick();
		ShadowActivity.IntentForResult crop = shadowOf(upload).getNextStartedActivityForResult();
		// The crop app is handed a content URI to read, not a file URI.
		assertEquals("content", crop.intent.getData().getScheme());
		try (FileOutputStream out = new FileOutputStream(((Uri) crop.intent.getParcelableExtra("output")).getPath())) {
			Bitmap.createBitmap(32, 32, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		// As in addPictureWithVoice, the crop result is delivered between pause and resume.
		controller.pause();
		shadowOf(upload).receiveResult(crop.intent, Activity.RESULT_OK, new Intent());
		controller.resume();
		OldPictureBookAudioTest.hold(upload.findViewById(R.id.ibtn_record), 1300);
		upload.findViewById(R.id.btn_submit).performClick();
		settle();
		assertTrue(upload.isFinishing());
		// The server gets the 32x32 crop, not the 64x48 photo that was picked.
		assertEquals("32x32", uploadedSize());
	}

	/** UploadActivity opened on a grey picture (100, 100, 100) written to the file, with its filter sliders shown. */
	private static ImageFilterPopup greyPictureFilters(File picture) throws Exception {
		try (FileOutputStream out = new FileOutputStream(picture)) {
			// Saved as PNG at quality 100, which is lossless, so the middle pixel's red is exactly
			// 100 before any filter; the decoder goes by the content, not the ".jpg" name.
			Bitmap grey = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
			grey.eraseColor(Color.rgb(100, 100, 100));
			grey.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		// UploadActivity is opened straight on the file path, with no gallery editor in front of
		// it.
		UploadActivity upload = Robolectric.buildActivity(UploadActivity.class, new Intent(RuntimeEnvironment.getApplication(), UploadActivity.class)
				.putExtra(UploadActivity.EXTRA_IMAGE_PATH, picture.getPath())).setup().get();
		upload.findViewById(R.id.ibtn_image_filter).performClick();
		// The filter button shows a popup window, taken as the application's latest one.
		return (ImageFilterPopup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
	}

	/** Drags the filter slider to the value and lets go; returns the red of the picture's middle then. */
	private static int slide(ImageFilterPopup filters, int id, int progress, File picture) {
		SeekBar bar = filters.getContentView().findViewById(id);
		// setProgress alone does not end a drag, so onStopTrackingTouch is called as a release of
		// the finger would.
		bar.setProgress(progress);
		filters.onStopTrackingTouch(bar);
		// The file is decoded again because the filter result is read from the file; (4, 4) is the
		// middle of the 8x8 picture.
		return Color.red(BitmapFactory.decodeFile(picture.getPath()).getPixel(4, 4));
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void firstFilterSliderMoveStartsFromThePictureAsItIs() throws Exception {
		File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "grey.jpg");
		ImageFilterPopup filters = greyPictureFilters(picture);
		// only the brightness is moved, a little: the picture gets a little lighter, the other sliders keep it as it was
		assertEquals(126, slide(filters, R.id.seek_brightness, 60, picture), 2);
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void filterSliderMovedBackGivesThePictureBack() throws Exception {
		File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "grey.jpg");
		ImageFilterPopup filters = greyPictureFilters(picture);
		// Progress 80 lightens the red of 100 to about 176.
		assertEquals(176, slide(filters, R.id.seek_brightness, 80, picture), 2);
		// back in the middle: the grey of the picture as it was, not the lighter grey filtered once more
		assertEquals(100, slide(filters, R.id.seek_brightness, 50, picture), 2);
	}

	@Test
	public void ownGalleriesByStatusAndDelete() throws Exception {
		// The user passed in has id 1, the signed-in user whose rows on the server carry userId 1.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityPublishPicture.class)
				.putExtra(ActivityPublishPicture.EXTRA_USER, JSON.parseObject("{id:1,nickName:'朵朵妈妈'}", User.class));
		ActivityPublishPicture mine = Robolectric.buildActivity(ActivityPublishPicture.class, intent).setup().get();
		settle();
		ListView list = mine.findViewById(R.id.lv);
		assertTrue(texts(list).containsAll(List.of("月亮船", "介绍: 朵朵画的绘本")));
		// Under the second tab the fixture gallery is not listed; under the third it is.
		mine.findViewById(R.id.rb_2).performClick();
		settle();
		assertFalse(texts(list).contains("月亮船"));
		mine.findViewById(R.id.rb_3).performClick();
		settle();
		assertTrue(texts(list).contains("月亮船"));

		// findViewById on the list returns the delete button of the first row that has one.
		list.findViewById(R.id.iv_delete).performClick();
		AppDriver.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");

		assertEquals("已删除", ShadowToast.getTextOfLatestToast());
		assertFalse(texts(list).contains("月亮船"));
		// The delete also removes the gallery from the server's books table.
		assertTrue(rows("books", "title", "月亮船").isEmpty());
	}

	@Test
	public void workForTheTeachersIsUploadedWithItsPicture() throws Exception {
		// the teachers' review list: the user's works, each opening its comments
		ActivityTeacherReviews reviews = OldScreens.open(ActivityTeacherReviews.class, null);
		List<String> works = OldScreens.rowTexts((ListView) reviews.findViewById(R.id.lv));
		// The list text is the failure message; the second row is the work's title, padded, then
		// its upload time.
		assertTrue(works.toString(), works.contains("朵朵妈妈") && works.get(1).startsWith("彩虹小屋    上传于："));
		AppDriver.click(reviews.getWindow().getDecorView(), "朵朵妈妈");
		ActivityTeacherReviewDetail detail = AppDriver.follow(reviews, ActivityTeacherReviewDetail.class);
		assertTrue(texts(detail.getWindow().getDecorView()).toString(), texts(detail.getWindow().getDecorView()).containsAll(List.of("彩虹小屋", "乐乐爸爸", "画得真好看！")));

		reviews.findViewById(R.id.iv_add_picture).performClick();
		ActivityProductionAddPicture add = AppDriver.follow(reviews, ActivityProductionAddPicture.class);
		add.findViewById(R.id.tv_add).performClick();
		// Adding with neither a picture nor a name is refused.
		assertEquals("作品 或 作品名 不能为空", ShadowToast.getTextOfLatestToast());
		GridView grid = add.findViewById(R.id.gv);
		grid.getChildAt(grid.getChildCount() - 1).findViewById(R.id.iv_image).performClick();
		pickPhoto(add);
		// the picture takes the add cell's place
		assertEquals(1, grid.getAdapter().getCount());
		assertTrue(grid.getAdapter().getItem(0) != null);
		((EditText) add.findViewById(R.id.et_title)).setText("蓝色的鲸鱼");
		add.findViewById(R.id.tv_add).performClick();
		settle();
		assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
		assertTrue(add.isFinishing());
		Map<String, Object> work = rows("paintings", "title", "蓝色的鲸鱼").get(0);
		assertEquals(1L, ((Number) work.get("userId")).longValue());
		// The work's image is the picture uploaded through the pages table.
		assertEquals(rows("pages", "userId", 1).get(0).get("imageBig"), work.get("image"));
		// The list is opened again to read the server's current works; the new work is now the
		// second row.
		works = OldScreens.rowTexts((ListView) OldScreens.open(ActivityTeacherReviews.class, null).findViewById(R.id.lv));
		assertTrue(works.toString(), works.get(1).startsWith("蓝色的鲸鱼    上传于："));
	}

	@Test
	public void storyOfACoverAndARecordedVoice() throws Exception {
		ActivityInputStoryCover cover = Robolectric.buildActivity(ActivityInputStoryCover.class).setup().get();
		cover.findViewById(R.id.tv_save).performClick();
		// Saving the cover with no picture is refused.
		assertEquals("请选择图片", ShadowToast.getTextOfLatestToast());
		cover.findViewById(R.id.iv_add_picture).performClick();
		pickPhoto(cover);
		cover.findViewById(R.id.tv_save).performClick();
		ActivityStoryVoice voice = AppDriver.follow(cover, ActivityStoryVoice.class);
		// a recording stopped at once is too short to keep
		voice.findViewById(R.id.iv_input_voice).performClick();
		voice.findViewById(R.id.iv_input_voice).performClick();
		settle();
		assertEquals("时间太短", ShadowToast.getTextOfLatestToast());

		voice.findViewById(R.id.iv_input_voice).performClick();
		// Waits 1.3 s of wall-clock time while idling the main looper every 20 ms, so tasks posted
		// during the recording still run while real time passes; a single idle would not let real
		// time pass.
		for (long end = System.nanoTime() + 1300_000_000L; System.nanoTime() < end; ) {
			Thread.sleep(20);
			org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
		}
		voice.findViewById(R.id.iv_input_voice).performClick();
		settle();
		voice.findViewById(R.id.tv_save).performClick();
		settle();
		// The name box is a DialogFragment found by its "inputName" tag.
		android.app.DialogFragment name = (android.app.DialogFragment) voice.getFragmentManager().findFragmentByTag("inputName");
		name.getDialog().findViewById(R.id.tv_complete).performClick();
		// Completing with an empty name is refused.
		assertEquals("请输入名称", ShadowToast.getTextOfLatestToast());
		((EditText) name.getDialog().findViewById(R.id.et_input_name)).setText("小猫钓鱼");
		name.getDialog().findViewById(R.id.tv_complete).performClick();
		settle();
		// The toast text has a space on each side.
		assertEquals(" 上传成功 ", ShadowToast.getTextOfLatestToast());
		Map<String, Object> story = rows("books", "title", "小猫钓鱼").get(0);
		// The story is stored as an audio book with both its voice and its cover uploaded as
		// files.
		assertEquals("audio", story.get("kind"));
		assertTrue(String.valueOf(story.get("voice")).startsWith(Server.baseUrl() + "/files/upload/"));
		assertTrue(String.valueOf(story.get("cover")).startsWith(Server.baseUrl() + "/files/upload/"));
	}

	@Test
	public void theStorysNameBoxOutlivesARotation() throws Exception {
		ActivityInputStoryCover cover = Robolectric.buildActivity(ActivityInputStoryCover.class).setup().get();
		cover.findViewById(R.id.iv_add_picture).performClick();
		pickPhoto(cover);
		cover.findViewById(R.id.tv_save).performClick();
		ActivityController<ActivityStoryVoice> voice = Robolectric.buildActivity(ActivityStoryVoice.class, shadowOf(cover).getNextStartedActivity()).setup();
		settle();
		voice.get().findViewById(R.id.tv_save).performClick();
		settle();
		// Recreating destroys the activity and builds a new one; the fragment manager restores the
		// dialog fragment under the same tag.
		voice.recreate();
		settle();
		android.app.DialogFragment name = (android.app.DialogFragment) voice.get().getFragmentManager().findFragmentByTag("inputName");
		assertTrue(name.getDialog().isShowing());
		// The restored dialog still has its name field, not just an empty window.
		assertTrue(name.getDialog().findViewById(R.id.et_input_name) instanceof EditText);
	}

	@Test
	public void aGalleryMadeInTheAppShowsItsTitleOnTheBabysCardAndItsPage() throws Exception {
		ActivityController<UploadImageActivity> controller = galleryEditor();
		UploadImageActivity editor = controller.get();
		// the title typed before the picture is added
		((EditText) editor.findViewById(R.id.et_name)).setText("小狗的家");
		((EditText) editor.findViewById(R.id.et_describe)).setText("朵朵画的小狗");
		addPictureWithVoice(controller);
		AppDriver.click(editor.getWindow().getDecorView(), "上传");
		// 朵朵's 原创绘本 (her parent's books): 月亮船, then the new one, in a tall window
		ActivityAStudyImage study = Robolectric.buildActivity(ActivityAStudyImage.class).setup().get();
		settle();
		study.findViewById(R.id.iv_avatar).performClick();
		ActivityShowChengZhangJiLuForBaby growth = AppDriver.follow(study, ActivityShowChengZhangJiLuForBaby.class);
		growth.findViewById(R.id.tv_tab_original).performClick();
		settle();
		ListView rows = ((PullToRefreshListView) growth.findViewById(R.id.pullToRefresh)).getRefreshableView();
		// Without a measure and layout the ListView creates no row views, so the title view could
		// not be found; 4000 px is tall enough for the rows checked.
		rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
		rows.layout(0, 0, 1080, 4000);
		// The new gallery's title is shown in the first slot's author field.
		assertEquals("小狗的家", ((TextView) rows.findViewById(R.id.tv_author1)).getText().toString());
		rows.findViewById(R.id.iv_cover1).performClick();
		ActivityOriginalPictureBookDetail book = AppDriver.follow(growth, ActivityOriginalPictureBookDetail.class);
		assertEquals("小狗的家", ((TextView) book.findViewById(R.id.tv_name)).getText().toString());
	}

	@Test
	public void aDraftSavedAgainAfterItsTextChangedKeepsTheNewTextOnce() throws Exception {
		ActivityController<UploadImageActivity> controller = galleryEditor();
		UploadImageActivity editor = controller.get();
		addPictureWithVoice(controller);
		((EditText) editor.findViewById(R.id.et_name)).setText("草稿里的画");
		AppDriver.click(editor.getWindow().getDecorView(), "保存");
		((EditText) editor.findViewById(R.id.et_describe)).setText("后来写的介绍");
		AppDriver.click(editor.getWindow().getDecorView(), "保存");
		assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
		List<SaveGallerys> drafts = JSON.parseArray(SharedPreferencesUtils.getInstance(editor).getData("gallerys"), SaveGallerys.class);
		// The second save replaces the draft instead of adding another, so one draft holds the new
		// description.
		assertEquals(1, drafts.size());
		assertEquals("后来写的介绍", drafts.get(0).getContent());
	}
}

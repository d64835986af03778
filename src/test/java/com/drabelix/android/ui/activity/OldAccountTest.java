/*
 * Drives the account, baby, profile, settings and invitation screens under Robolectric and checks
 * each outcome twice: in the toast or views the screen shows, and in the rows the Server class
 * holds afterwards. Each test logs in through AppDriver or UserManager, opens a screen, clicks and
 * types through the private helpers, then reads Server tables back through rows. Clicks that start
 * a request go through click, which hands over to AppDriver.settle, while clicks the screen
 * answers by itself use tap, which only idles the main looper. The Server state, the login and the
 * toast history are reset before every test, so no test sees another's rows or toasts.
 */
package com.drabelix.android.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.drabelix.android.AppDriver;
import com.drabelix.android.R;
import com.drabelix.android.core.UserManager;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import server.Server;

/** The older generation's baby, profile and account screens against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class OldAccountTest {

	/**
	 * The Server is started once for the whole class; every test then works against the same
	 * running instance and relies on fresh to reset it.
	 */
	@BeforeClass
	public static void startServer() throws Exception {
		AppDriver.startServer();
	}

	@Before
	public void fresh() throws Exception {
		// Resetting the tables puts back the seeded users, babies and follows, so counts taken
		// with rows start from the same data in every test.
		Server.reset();
		UserManager.logout(RuntimeEnvironment.getApplication());
		// Clearing the toast history makes toast return null until the current test's screen shows
		// one, instead of a toast left by an earlier test.
		ShadowToast.reset();
	}

	@After
	public void logout() {
		// Logging out again after each test leaves no signed-in user behind, whatever the order
		// the runner picks for the tests.
		UserManager.logout(RuntimeEnvironment.getApplication());
	}

	/**
	 * setup runs create, start and resume, and settle follows so that whatever the screen asks of
	 * the Server on opening has finished before the test reads its views.
	 */
	private static <T extends Activity> ActivityController<T> open(Class<T> screen, Intent intent) throws InterruptedException {
		ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
		AppDriver.settle();
		return controller;
	}

	/**
	 * Used for clicks that send a request; the settle after performClick lets the reply reach the
	 * screen before the next assertion reads a toast or a table.
	 */
	private static void click(Activity screen, int id) throws InterruptedException {
		screen.findViewById(id).performClick();
		AppDriver.settle();
	}

	/** A click that asks nothing of the server. */
	private static void tap(Activity screen, int id) {
		screen.findViewById(id).performClick();
		// Idling only the main looper runs posted work such as toasts and opened dialogs, but
		// waits on nothing else, which is why a validation failure can be checked right after a
		// tap.
		shadowOf(android.os.Looper.getMainLooper()).idle();
	}

	/**
	 * setText alone starts no request, so nothing needs to settle after typing.
	 */
	private static void type(Activity screen, int id, String text) {
		((TextView) screen.findViewById(id)).setText(text);
	}

	private static String toast() {
		// Only the most recent toast is read, so each assertion has to come before the next action
		// that could raise another toast.
		return ShadowToast.getTextOfLatestToast();
	}

	/** Rows of a server table whose field has the value. */
	private static List<Map<String, Object>> rows(String table, String field, Object value) {
		// Both sides are compared as strings, so an Integer 3 matches a stored 3 of any number
		// type or the text "3"; a null value becomes "null" and matches rows that lack the field.
		List<Map<String, Object>> out = new ArrayList<>();
		for (Map<String, Object> row : Server.table(table)) {
			// For example, rows("babies", "userId", 3) keeps a row whose userId is Integer 3,
			// since both sides turn into "3".
			if (String.valueOf(value).equals(String.valueOf(row.get(field)))) {
				out.add(row);
			}
		}
		return out;
	}

	/** The rows of the screen's list as its adapter draws them (the list's own loading tip may cover them under Robolectric's layout). */
	private static List<String> listed(Activity screen) {
		android.widget.ListView lv = screen.findViewById(R.id.lv);
		List<String> out = new ArrayList<>();
		// Positions run from the header count up to the count minus the footers, so with one
		// header, five entries and no footer only positions 1 to 4, the data rows, are drawn.
		for (int i = lv.getHeaderViewsCount(); i < lv.getCount() - lv.getFooterViewsCount(); i++) {
			// Each row is built fresh from the adapter with no recycled view, and all its texts
			// are added, so a row can add several strings.
			out.addAll(AppDriver.texts(lv.getAdapter().getView(i, null, lv)));
		}
		return out;
	}

	/** Picks the date in the shown date picker and confirms it. */
	private static void pickDate(int year, int month, int day) throws InterruptedException {
		// The date picker must already be shown; the latest dialog is taken to be it.
		Dialog picker = ShadowDialog.getLatestDialog();
		List<NumberPicker> wheels = new ArrayList<>();
		collect(picker.getWindow().getDecorView(), wheels);
		// The wheels are taken in the order collect finds them, first year, then month, then day;
		// the month wheel counts from 1, as the add-baby test shows, where 5 becomes a stored
		// birthday in May.
		wheels.get(0).setValue(year);
		wheels.get(1).setValue(month);
		wheels.get(2).setValue(day);
		// The confirm button is found by its text in the dialog's views and clicked through
		// AppDriver.
		AppDriver.tap(picker.getWindow().getDecorView(), "确定");
	}

	/**
	 * A depth-first walk that adds NumberPickers in layout order and does not look inside one it
	 * has added, so the inner views of a wheel are never collected.
	 */
	private static void collect(View view, List<NumberPicker> out) {
		if (view instanceof NumberPicker) {
			out.add((NumberPicker) view);
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), out);
			}
		}
	}

	@Test
	public void addBabyThroughTheOlderRequestLayerAndListItBackOnTheLearningPage() throws Exception {
		// a round trip through net/Request → BPlanRequest that creates (baby_addorupdate) and lists back (baby_queryall)
		// the teacher has no baby yet: the learning page's avatar opens the add-baby screen
		AppDriver.login("13800000003");
		ActivityController<ActivityAStudyImage> learning = open(ActivityAStudyImage.class, null);
		click(learning.get(), R.id.iv_avatar);
		ActivityAddBabyInfo add = AppDriver.follow(learning.get(), ActivityAddBabyInfo.class);

		// Saving with nothing filled in is refused on the screen itself, so tap is enough and the
		// name is the first field checked.
		tap(add, R.id.tv_save);
		assertEquals("请输入宝宝姓名", toast());
		type(add, R.id.edt_baby_name, "小虎");
		tap(add, R.id.tv_select_baby_birthday);
		pickDate(2018, 5, 1);
		tap(add, R.id.iv_boy);
		// an offline student's number must have the school's form
		tap(add, R.id.iv_is_student);
		// The number without the dash is refused before any request; with the dash it is accepted,
		// so the screen requires a dash between letters and digits.
		type(add, R.id.edit_baby_number, "CH2001");
		tap(add, R.id.tv_save);
		assertEquals("宝宝编号不规范", toast());
		type(add, R.id.edit_baby_number, "CH-2001");
		// Only this save reaches the Server, so click is used and the toast, the finished screen
		// and the new row can all be checked after it.
		click(add, R.id.tv_save);

		assertEquals("添加宝宝成功", toast());
		assertTrue(add.isFinishing());
		List<Map<String, Object>> babies = rows("babies", "userId", 3);
		assertEquals(1, babies.size());
		assertEquals("小虎", babies.get(0).get("babyNickname"));
		assertEquals("CH-2001", babies.get(0).get("number"));
		// The boy icon stores sex 1; the value is compared as a string so any number type passes.
		assertEquals("1", String.valueOf(babies.get(0).get("sex")));
		assertEquals("2018-05-01", new java.text.SimpleDateFormat("yyyy-MM-dd").format(babies.get(0).get("birthday")));

		// back on the learning page the baby is read back from the server
		learning.pause().resume();
		AppDriver.settle();
		assertEquals("小虎", ((TextView) learning.get().findViewById(R.id.tv_name)).getText().toString());
	}

	@Test
	public void loginDialogSignsInWithThePassword() throws Exception {
		ActivityController<ActivityAStudyImage> learning = open(ActivityAStudyImage.class, null);
		click(learning.get(), R.id.tv_login);
		// The login form is a DialogFragment found by its tag, and its own view is searched, not
		// the activity's.
		DialogFragment login = (DialogFragment) learning.get().getFragmentManager().findFragmentByTag("DialogLogin");
		View form = login.getView();
		((TextView) form.findViewById(R.id.edt_phone)).setText("13800000001");
		// With a phone and no password the form refuses locally, so no settle is needed before the
		// toast is read.
		form.findViewById(R.id.btn_login).performClick();
		assertEquals("请输入密码", toast());
		((TextView) form.findViewById(R.id.edt_password)).setText("000000");
		// The wrong password goes to the Server; after settle the error toast shows and no user is
		// signed in.
		form.findViewById(R.id.btn_login).performClick();
		AppDriver.settle();
		assertEquals("密码错误", toast());
		assertFalse(UserManager.isLogin());

		((TextView) form.findViewById(R.id.edt_password)).setText("123456");
		form.findViewById(R.id.btn_login).performClick();
		AppDriver.settle();
		assertTrue(UserManager.isLogin());
		// The seeded account for this phone is user 1, whose baby's name then appears on the page.
		assertEquals(1, (int) UserManager.getUid());
		// the page goes on as the signed-in user: the login bar goes, the baby shows
		assertEquals(View.GONE, learning.get().findViewById(R.id.lay_login).getVisibility());
		assertEquals("朵朵", ((TextView) learning.get().findViewById(R.id.tv_name)).getText().toString());
	}

	@Test
	public void bindAPhoneThenAddTheFirstBaby() throws Exception {
		AppDriver.login("13800000003");
		Activity bind = open(ActivityBindingPhoneNumber.class, null).get();
		// a number another account holds
		type(bind, R.id.edt_phone, "13800000002");
		// Asking for a code for a number that another account already holds still gets a code; the
		// conflict is only reported on registering.
		click(bind, R.id.btn_verifi_code);
		type(bind, R.id.edt_validcode, Server.smsCode("13800000002"));
		type(bind, R.id.edt_password, "654321");
		click(bind, R.id.btn_register);
		assertEquals("该手机号已注册，请更换其它手机号", toast());
		type(bind, R.id.edt_phone, "13900000009");
		click(bind, R.id.btn_verifi_code);
		assertEquals("验证码已发送，请注意查收", toast());
		String code = Server.smsCode("13900000009");
		// Whatever code the Server sent, this picks a different six-digit value, so the attempt is
		// sure to fail.
		type(bind, R.id.edt_validcode, code.equals("000000") ? "111111" : "000000");
		type(bind, R.id.edt_password, "654321");
		click(bind, R.id.btn_register);
		assertEquals("验证码错误", toast());
		// After the failed attempt the account's stored phone is unchanged.
		assertEquals("13800000003", rows("users", "id", 3).get(0).get("mobile"));

		type(bind, R.id.edt_validcode, code);
		click(bind, R.id.btn_register);
		assertEquals("13900000009", rows("users", "id", 3).get(0).get("mobile"));
		// binding earns points, and without a baby the first one is asked for next
		assertEquals("分享成功，获得" + rows("points", "userId", 3).get(0).get("num") + "积分", toast());
		ActivityBindingBabyInfo baby = AppDriver.follow(bind, ActivityBindingBabyInfo.class);
		type(baby, R.id.edt_baby_name, "小雨");
		// A name with no birthday is refused locally, so the birthday is the next field checked
		// after the name.
		tap(baby, R.id.tv_save);
		assertEquals("请选择宝宝生日", toast());
		tap(baby, R.id.tv_select_baby_birthday);
		pickDate(2019, 3, 8);
		tap(baby, R.id.iv_girl);
		click(baby, R.id.tv_save);
		assertEquals("添加宝宝成功", toast());
		assertEquals("小雨", rows("babies", "userId", 3).get(0).get("babyNickname"));
		// After the first baby is saved the screen starts HomeActivity.
		assertEquals(HomeActivity.class.getName(), shadowOf(baby).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void selectABabyNumber() throws Exception {
		AppDriver.login("13800000001");
		// the learning page hands over the babies the server lists, with their student numbers
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivitySelectBabyInfo.class).putExtra("babyNumbers",
				new ArrayList<>(com.alibaba.fastjson.JSON.parseArray(com.alibaba.fastjson.JSON.toJSONString(rows("babies", "userId", 1)),
						com.drabelix.android.model.BabyInfoList.BabyInfoBean.class)));
		Activity select = open(ActivitySelectBabyInfo.class, intent).get();
		// The number buttons are built from the beans handed over, so the seeded baby's number
		// shows among them.
		assertTrue(AppDriver.texts(select.findViewById(R.id.lay_numbers)).contains("YG-1001"));
		type(select, R.id.edt_baby_name, "朵朵");
		tap(select, R.id.tv_select_baby_birthday);
		pickDate(2018, 5, 1);
		tap(select, R.id.tv_save);
		assertEquals("请选择宝宝性别", toast());
		tap(select, R.id.iv_girl);
		((ViewGroup) select.findViewById(R.id.lay_numbers)).getChildAt(0).performClick();
		click(select, R.id.tv_save);
		assertEquals("添加宝贝成功", toast());
		List<Map<String, Object>> babies = rows("babies", "userId", 1);
		Map<String, Object> added = babies.get(babies.size() - 1);
		assertEquals("YG-1001", added.get("number"));
		// The new baby becomes current 1 and the first, seeded baby drops to current 2, so saving
		// moves the current mark to the new one.
		assertEquals("1", String.valueOf(added.get("current")));
		assertEquals("2", String.valueOf(babies.get(0).get("current")));
	}

	@Test
	public void ownProfileEditsNicknameAndEmail() throws Exception {
		AppDriver.login("13800000001");
		Activity info = open(ActivityUserInfo.class, new Intent().putExtra("userId", 1)).get();
		List<String> texts = AppDriver.texts(info.getWindow().getDecorView());
		assertTrue(texts.toString(), texts.contains("朵朵妈妈"));
		// The fans count is the number of follow rows that target user 1 and the follows count the
		// rows user 1 made; both counts must show as text somewhere on the page.
		assertTrue(texts.contains(String.valueOf(rows("follows", "targetId", 1).size())));
		assertTrue(texts.contains(String.valueOf(rows("follows", "userId", 1).size())));
		click(info, R.id.tv_attention);
		// The edit screen is built from the intent the profile page started, with its controller
		// kept, so it can be paused and resumed later to reload.
		ActivityController<ActivityUserInfoEdit> editController = Robolectric.buildActivity(ActivityUserInfoEdit.class,
				shadowOf(info).getNextStartedActivity()).setup();
		AppDriver.settle();
		ActivityUserInfoEdit edit = editController.get();
		// The phone is shown with its first three and last four digits and the middle four masked.
		assertEquals("138****0001", ((TextView) edit.findViewById(R.id.tv_bind_phone)).getText().toString());
		assertEquals("朵朵", ((TextView) edit.findViewById(R.id.tv_bind_baby_name)).getText().toString());

		click(edit, R.id.lay_nickname);
		ActivityEditUserInfoEditText nickname = AppDriver.follow(edit, ActivityEditUserInfoEditText.class);
		// An empty value is refused locally with a toast and the edit screen stays open.
		type(nickname, R.id.edittext, "");
		tap(nickname, R.id.tv_submit);
		assertEquals("信息不能为空", toast());
		type(nickname, R.id.edittext, "朵朵的妈妈");
		click(nickname, R.id.tv_submit);
		assertTrue(nickname.isFinishing());
		assertEquals("朵朵的妈妈", rows("users", "id", 1).get(0).get("nickName"));
		// The stored user is updated as well as the Server row, so the rest of the app sees the
		// new nickname without signing in again.
		assertEquals("朵朵的妈妈", UserManager.getUser().getNickName());

		click(edit, R.id.lay_bind_email);
		ActivityEditUserInfoEditText email = AppDriver.follow(edit, ActivityEditUserInfoEditText.class);
		type(email, R.id.edittext, "duoduo@example.com");
		click(email, R.id.tv_submit);
		// Pausing and resuming the editor makes it show the saved nickname and email again.
		editController.pause().resume();
		AppDriver.settle();
		assertEquals("朵朵的妈妈", ((TextView) edit.findViewById(R.id.tv_nickname)).getText().toString());
		assertEquals("duoduo@example.com", ((TextView) edit.findViewById(R.id.tv_bind_email)).getText().toString());
	}

	@Test
	public void aFathersProfileShowsAndKeepsHisSex() throws Exception {
		// Signing in through UserManager directly with the seeded password; the settle lets the
		// login reply arrive before the screen opens.
		UserManager.login(RuntimeEnvironment.getApplication(), "13800000002", "123456", null);
		AppDriver.settle();
		Activity edit = open(EditAccountActivity.class, null).get();
		assertEquals("男", ((TextView) edit.findViewById(R.id.tv_sex)).getText().toString());
		click(edit, R.id.ibtn_confirm);
		// Confirming without a change keeps gender true, the value shown as the male sign.
		assertEquals(true, rows("users", "id", 2).get(0).get("gender"));
	}

	@Test
	public void ownProfileSetsTheBabysBirthday() throws Exception {
		AppDriver.login("13800000001");
		Activity edit = open(ActivityUserInfoEdit.class, null).get();
		java.text.SimpleDateFormat day = new java.text.SimpleDateFormat("yyyy-MM-dd");
		// The screen first shows the seeded birthday, formatted the same yyyy-MM-dd way as the
		// Server's date.
		assertEquals(day.format(rows("babies", "id", 1).get(0).get("birthday")),
				((TextView) edit.findViewById(R.id.tv_bind_baby_birthday)).getText().toString());
		// Opening the picker sends nothing, so tap suffices; confirming the date sends the update,
		// hence the settle after pickDate.
		tap(edit, R.id.lay_bind_baby_birthday);
		pickDate(2018, 6, 2);
		AppDriver.settle();
		assertEquals("2018-06-02", day.format(rows("babies", "id", 1).get(0).get("birthday")));
		// read back from the server
		Activity again = open(ActivityUserInfoEdit.class, null).get();
		assertEquals("2018-06-02", ((TextView) again.findViewById(R.id.tv_bind_baby_birthday)).getText().toString());
	}

	@Test
	public void changeTheBoundPhone() throws Exception {
		AppDriver.login("13800000001");
		// the profile editor opens the phone binding as a change of the bound number
		Activity edit = open(ActivityUserInfoEdit.class, null).get();
		click(edit, R.id.lay_bind_phone);
		ActivityBindingPhone phone = AppDriver.follow(edit, ActivityBindingPhone.class);
		// Opened from the editor, the binding screen labels its button as binding a new phone.
		assertEquals("绑定新手机", ((TextView) phone.findViewById(R.id.tv_bingding)).getText().toString());
		// Asking for a code with no phone is refused locally.
		tap(phone, R.id.tv_yanzheng);
		assertEquals("请输入手机号", toast());
		type(phone, R.id.et_phone, "13900000001");
		// A phone alone, without code and password, is refused locally as incomplete.
		tap(phone, R.id.tv_bingding);
		assertEquals("请将信息填写完整", toast());
		type(phone, R.id.et_phone, "13800000002");
		// A number already held by another account is refused when the code is asked for, before
		// any code is sent.
		click(phone, R.id.tv_yanzheng);
		assertEquals("该号码已被绑定", toast());
		type(phone, R.id.et_phone, "13900000001");
		click(phone, R.id.tv_yanzheng);
		String code = Server.smsCode("13900000001");
		// A code sure to differ from the one sent makes the binding fail and the screen stay open.
		type(phone, R.id.et_yanzheng, code.equals("000000") ? "111111" : "000000");
		type(phone, R.id.et_password, "abcdef");
		click(phone, R.id.tv_bingding);
		assertEquals("验证码错误", toast());
		type(phone, R.id.et_yanzheng, code);
		click(phone, R.id.tv_bingding);
		assertEquals("绑定成功", toast());
		assertTrue(phone.isFinishing());
		assertEquals("13900000001", rows("users", "id", 1).get(0).get("mobile"));
		// the new number signs in with the new password
		UserManager.logout(RuntimeEnvironment.getApplication());
		UserManager.login(RuntimeEnvironment.getApplication(), "13900000001", "abcdef", null);
		AppDriver.settle();
		assertEquals(1, (int) UserManager.getUid());
	}

	@Test
	public void bindStudentNumbers() throws Exception {
		AppDriver.login("13800000002");
		Activity edit = open(ActivityUserInfoEdit.class, null).get();
		click(edit, R.id.lay_bind_number);
		ActivityBindStudentNumber bind = AppDriver.follow(edit, ActivityBindStudentNumber.class);
		// no number yet: the dialog to add one is open
		DialogFragment dialog = (DialogFragment) bind.getFragmentManager().findFragmentByTag("dialog  add student number");
		((TextView) dialog.getView().findViewById(R.id.et_number)).setText("yg1002");
		dialog.getView().findViewById(R.id.btn_confirm).performClick();
		assertEquals("学号: yg1002 不规范", toast());
		((TextView) dialog.getView().findViewById(R.id.et_number)).setText("yg-1002");
		dialog.getView().findViewById(R.id.btn_confirm).performClick();
		AppDriver.settle();
		// The add button opens the dialog again, this time for the second number.
		click(bind, R.id.tv_add);
		dialog = (DialogFragment) bind.getFragmentManager().findFragmentByTag("dialog  add student number");
		((TextView) dialog.getView().findViewById(R.id.et_number)).setText("ch-2001");
		dialog.getView().findViewById(R.id.btn_confirm).performClick();
		AppDriver.settle();
		// A third number is refused locally, so at most two student numbers can be bound.
		tap(bind, R.id.tv_add);
		assertEquals("最多绑定两位学员", toast());
		click(bind, R.id.tv_submit);
		assertEquals("绑定成功", toast());
		// The numbers are stored upper-cased and joined by a comma in the order they were added.
		assertEquals("YG-1002,CH-2001", rows("users", "id", 2).get(0).get("number"));
		// the editor shows them, and hands them back to the binding screen
		ActivityUserInfoEdit again = Robolectric.buildActivity(ActivityUserInfoEdit.class).setup().get();
		AppDriver.settle();
		assertEquals("YG-1002,CH-2001", ((TextView) again.findViewById(R.id.tv_bind_number)).getText().toString());
	}

	@Test
	public void theStudentNumberDialogOutlivesARotation() throws Exception {
		AppDriver.login("13800000002");
		Activity edit = open(ActivityUserInfoEdit.class, null).get();
		click(edit, R.id.lay_bind_number);
		// The binding screen is built from the intent the editor started, with its controller kept
		// so it can be recreated as on a rotation.
		ActivityController<ActivityBindStudentNumber> bind = open(ActivityBindStudentNumber.class, shadowOf(edit).getNextStartedActivity());
		// After recreate the dialog that was open comes back from saved state, and the new screen
		// opens its own as well.
		bind.recreate();
		AppDriver.settle();
		// the restored dialog, without the screen's listener, and the one the screen opens anew
		int shown = 0;
		for (android.app.Fragment dialog : bind.get().getFragmentManager().getFragments()) {
			if (!"dialog  add student number".equals(dialog.getTag())) continue;
			// Both dialogs get the same number and are confirmed; the single stored number shows
			// that only one of them adds it.
			shown++;
			((TextView) dialog.getView().findViewById(R.id.et_number)).setText("yg-1002");
			dialog.getView().findViewById(R.id.btn_confirm).performClick();
		}
		assertEquals(2, shown);
		AppDriver.settle();
		click(bind.get(), R.id.tv_submit);
		assertEquals("绑定成功", toast());
		assertEquals("YG-1002", rows("users", "id", 2).get(0).get("number"));
	}

	@Test
	public void myPageListsFollowsFansAndFavourites() throws Exception {
		AppDriver.login("13800000001");
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		// Tab index 2 is the page holding the follows, fans and favourites entries.
		home.setCurrentTab(2);
		AppDriver.settle();

		click(home, R.id.lay_attention);
		FriendActivity friends = AppDriver.follow(home, FriendActivity.class);
		List<String> following = listed(friends);
		for (Map<String, Object> f : rows("follows", "userId", 1)) {
			// Every user that user 1 follows must have their nickname among the drawn rows; the
			// list's text goes into the failure message.
			assertTrue(following.toString(), following.contains(rows("users", "id", f.get("targetId")).get(0).get("nickName")));
		}
		click(home, R.id.lay_fans);
		FanActivity fans = AppDriver.follow(home, FanActivity.class);
		List<String> fanNames = listed(fans);
		for (Map<String, Object> f : rows("follows", "targetId", 1)) {
			// Likewise every user following user 1 must appear by nickname on the fans list.
			assertTrue(fanNames.toString(), fanNames.contains(rows("users", "id", f.get("userId")).get(0).get("nickName")));
		}

		// nothing collected yet
		click(home, R.id.lay_favor);
		FavorActivity favourites = AppDriver.follow(home, FavorActivity.class);
		assertFalse(AppDriver.texts(favourites.getWindow().getDecorView()).contains("小熊的一天"));
		// the heart on a picture book collects it
		click(open(ActivityShowPictureBook.class, new Intent().putExtra("galleryId", "1")).get(), R.id.iv_cang);
		click(home, R.id.lay_favor);
		// The favourites screen is opened again, and not reused, so it reloads and shows the newly
		// collected book.
		favourites = AppDriver.follow(home, FavorActivity.class);
		assertTrue(AppDriver.texts(favourites.getWindow().getDecorView()).contains("小熊的一天"));
	}

	@Test
	public void followAndUnfollowFromAUsersPage() throws Exception {
		AppDriver.login("13800000002");
		Activity page = open(ActivityUserInfo.class, new Intent().putExtra("userId", 3)).get();
		TextView follow = page.findViewById(R.id.tv_attention);
		TextView fans = page.findViewById(R.id.tv_fans);
		int before = rows("follows", "targetId", 3).size();
		// The unfollowed label has a space before, between and after its two characters, and the
		// text must match exactly.
		assertEquals(" 关  注 ", follow.getText().toString());
		assertEquals(String.valueOf(before), fans.getText().toString());
		click(page, R.id.tv_attention);
		assertEquals("已关注", follow.getText().toString());
		// Following adds one to the fans count at once, and exactly one follow row from user 2 to
		// user 3 exists afterwards.
		assertEquals(String.valueOf(before + 1), fans.getText().toString());
		assertEquals(1, rows("follows", "userId", 2).stream().filter(f -> "3".equals(String.valueOf(f.get("targetId")))).count());
		click(page, R.id.tv_attention);
		assertEquals(" 关  注 ", follow.getText().toString());
		// Clicking again unfollows, restores the label and brings the target's follow rows back to
		// the count before.
		assertEquals(before, rows("follows", "targetId", 3).size());
	}

	/** The device's address book. */
	public static class Contacts extends android.content.ContentProvider {
		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public android.database.Cursor query(android.net.Uri uri, String[] projection, String selection, String[] args, String order) {
			// The cursor takes whatever projection the caller asks for; each row has two values,
			// so a projection of any other length makes addRow throw.
			android.database.MatrixCursor c = new android.database.MatrixCursor(projection);
			// Every query returns the same two rows, a name and a phone number each, whatever the
			// uri, selection or order.
			c.addRow(new Object[] {"乐乐爸爸", "138 0000 0002"});
			// This number carries a country prefix, spaces and dashes, which the invite screen
			// strips to the bare eleven digits.
			c.addRow(new Object[] {"邻居", "+86 139-0000-0077"});
			return c;
		}

		@Override
		public String getType(android.net.Uri uri) {
			// Insert, delete, update and getType do nothing; the screens under test only read
			// contacts.
			return null;
		}

		@Override
		public android.net.Uri insert(android.net.Uri uri, android.content.ContentValues values) {
			return null;
		}

		@Override
		public int delete(android.net.Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(android.net.Uri uri, android.content.ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	@Test
	public void inviteFriendsByShareAndFromContacts() throws Exception {
		AppDriver.login("13800000001");
		Activity invite = open(InviteFriendActivity.class, null).get();
		// Share records may be left over from earlier tests, so the count before the click marks
		// where this test's record starts.
		int shared = cn.sharesdk.framework.ShareSDK.getShareRecords().size();
		click(invite, R.id.lay_wechat);
		List<cn.sharesdk.framework.ShareSDK.Record> records = cn.sharesdk.framework.ShareSDK.getShareRecords();
		assertEquals(shared + 1, records.size());
		assertEquals("Wechat", records.get(shared).platform);
		// Only the start of the shared text is checked.
		assertTrue(String.valueOf(records.get(shared).params.get("text")).startsWith("快来加入宝贝计划吧！"));

		// Registering the provider here, and not in setup, means only this test reads these
		// contacts.
		Robolectric.setupContentProvider(Contacts.class, android.provider.ContactsContract.AUTHORITY);
		click(invite, R.id.lay_contacts);
		InviteConstactsActivity contacts = AppDriver.follow(invite, InviteConstactsActivity.class);
		// the numbers the server knows are marked as joined, the others can be invited by SMS
		List<String> texts = AppDriver.texts(contacts.findViewById(R.id.lv));
		assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("乐乐爸爸", "已加入宝贝计画", "邻居", "邀请")));
		// The joined mark must come before the second contact's name, so contacts already known to
		// the Server are listed first.
		assertTrue(texts.indexOf("已加入宝贝计画") < texts.indexOf("邻居"));
		AppDriver.click(contacts.findViewById(R.id.lv), "邀请");
		Intent sms = shadowOf(contacts).getNextStartedActivity();
		// The invite for the unknown contact starts an SMS intent whose uri carries the number as
		// bare digits.
		assertEquals("smsto:13900000077", sms.getDataString());
	}

	@Test
	public void settingsLogOut() throws Exception {
		Activity loggedOut = open(SettingActivity.class, null).get();
		// With nobody signed in the logout button is hidden.
		assertEquals(View.GONE, loggedOut.findViewById(R.id.btn_zhuxiao).getVisibility());
		// favourites ask to sign in first
		click(loggedOut, R.id.btn_shoucang);
		// Favourites ask for login first: the next started screen is LoginActivity.
		assertEquals(com.drabelix.android.ui.loginregister.LoginActivity.class.getName(),
				shadowOf(loggedOut).getNextStartedActivity().getComponent().getClassName());

		AppDriver.login("13800000001");
		Activity settings = open(SettingActivity.class, null).get();
		click(settings, R.id.btn_shoucang);
		assertEquals(FavorActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
		click(settings, R.id.btn_find_password);
		assertEquals(FindPasswordActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
		AppDriver.click(settings.getWindow().getDecorView(), "退出登录");
		// Logging out takes a confirm in a dialog; after it the user is cleared, the logo screen
		// starts and settings finishes.
		AppDriver.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
		assertFalse(UserManager.isLogin());
		assertNull(UserManager.sUser);
		assertEquals(LogoActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
		assertTrue(settings.isFinishing());
	}

	@Test
	public void settingsClearTheImageCache() throws Exception {
		com.nostra13.universalimageloader.cache.disc.DiskCache cache =
				com.nostra13.universalimageloader.core.ImageLoader.getInstance().getDiskCache();
		// A three-byte entry is saved under a made-up image url so the test can tell whether
		// clearing the cache removes it.
		cache.save("http://example.com/a.png", new java.io.ByteArrayInputStream(new byte[] {1, 2, 3}), null);
		assertTrue(cache.get("http://example.com/a.png").exists());
		Activity settings = open(SettingActivity.class, null).get();
		click(settings, R.id.btn_clear_cache);
		// Clearing goes through a confirm dialog, and only after its confirm is the saved entry
		// gone.
		AppDriver.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
		assertFalse(cache.get("http://example.com/a.png").exists());
	}

	@Test
	public void sendFeedback() throws Exception {
		AppDriver.login("13800000002");
		Activity feedback = open(FeedbackActivity.class, null).get();
		// Content is checked before the phone, each refused locally with its own toast.
		tap(feedback, R.id.btn_send);
		assertEquals("请输入内容", toast());
		type(feedback, R.id.edt, "希望多一些恐龙的课");
		tap(feedback, R.id.btn_send);
		assertEquals("请输入手机号码", toast());
		type(feedback, R.id.edt_phone, "13800000002");
		click(feedback, R.id.btn_send);
		assertEquals("发送成功", toast());
		assertTrue(feedback.isFinishing());
		List<Map<String, Object>> sent = rows("feedback", "userId", 2);
		assertEquals(1, sent.size());
		// The stored content is prefixed with Android and a colon ahead of the text typed.
		assertEquals("Android:希望多一些恐龙的课", sent.get(0).get("content"));
		assertEquals("13800000002", sent.get(0).get("mobile"));
	}

	@Test
	public void findPasswordWithAnSmsCode() throws Exception {
		Activity find = open(FindPasswordActivity.class, null).get();
		type(find, R.id.edt_phone, "13800000002");
		click(find, R.id.btn_verifi_code);
		assertEquals("验证码已发送，请注意查收", toast());
		String code = Server.smsCode("13800000002");
		// A code sure to differ from the one sent makes the change fail with a code error.
		type(find, R.id.edt_validcode, code.equals("000000") ? "111111" : "000000");
		type(find, R.id.edt_password, "abc123");
		click(find, R.id.btn_confirm);
		assertEquals("验证码错误", toast());
		type(find, R.id.edt_validcode, code);
		type(find, R.id.edt_password, "abc");
		// With the right code, a three-character password is still refused locally by the 6 to 16
		// length rule.
		tap(find, R.id.btn_confirm);
		assertEquals("密码长度为6-16位", toast());
		type(find, R.id.edt_password, "abc123");
		click(find, R.id.btn_confirm);
		assertEquals("密码已更新", toast());
		assertTrue(find.isFinishing());
		// the new password signs in, the old one no longer
		UserManager.login(RuntimeEnvironment.getApplication(), "13800000002", "123456", null);
		AppDriver.settle();
		assertFalse(UserManager.isLogin());
		UserManager.login(RuntimeEnvironment.getApplication(), "13800000002", "abc123", null);
		AppDriver.settle();
		assertEquals(2, (int) UserManager.getUid());
	}

	@Test
	public void registerWithAnSmsCodeSignsIn() throws Exception {
		Activity register = open(RegisterActivity.class, null).get();
		type(register, R.id.edt_phone, "13900000005");
		type(register, R.id.edt_password, "pass1234");
		// Registering with no code is refused locally.
		tap(register, R.id.btn_register);
		assertEquals("请输入验证码", toast());
		click(register, R.id.btn_verifi_code);
		// A second code request straight after the first is refused on the screen, so requests are
		// throttled.
		tap(register, R.id.btn_verifi_code);
		assertEquals("请稍后点击发送", toast());
		String code = Server.smsCode("13900000005");
		type(register, R.id.edt_validcode, code.equals("000000") ? "111111" : "000000");
		click(register, R.id.btn_register);
		assertEquals("验证码错误", toast());
		// A failed code creates no user and signs nobody in.
		assertTrue(rows("users", "mobile", "13900000005").isEmpty());
		assertFalse(UserManager.isLogin());

		type(register, R.id.edt_validcode, code);
		click(register, R.id.btn_register);
		Map<String, Object> user = rows("users", "mobile", "13900000005").get(0);
		assertTrue(UserManager.isLogin());
		// The signed-in uid is the id of the new user row, compared as strings so the number types
		// need not match.
		assertEquals(String.valueOf(user.get("id")), String.valueOf(UserManager.getUid()));
		// the register points, given once, and the toast tells them
		assertEquals("注册成功，获得20积分", toast());
		// The new user has 20 points stored, matching the toast, and the screen finishes with
		// result code 102.
		assertEquals("20", String.valueOf(rows("users", "mobile", "13900000005").get(0).get("integral")));
		assertEquals(102, shadowOf(register).getResultCode());
		assertTrue(register.isFinishing());
		// the phone is taken now
		Activity again = open(RegisterActivity.class, null).get();
		type(again, R.id.edt_phone, "13900000005");
		type(again, R.id.edt_password, "pass1234");
		click(again, R.id.btn_verifi_code);
		type(again, R.id.edt_validcode, Server.smsCode("13900000005"));
		click(again, R.id.btn_register);
		// Registering the same phone again is refused once the code step is done.
		assertEquals("该手机号已注册", toast());
	}

	@Test
	public void theBabysNameEditorOpensWithTheNameAndSavesItUnchanged() throws Exception {
		AppDriver.login("13800000001");
		Activity edit = open(ActivityUserInfoEdit.class, null).get();
		click(edit, R.id.lay_bind_baby_name);
		ActivityEditUserInfoEditText name = AppDriver.follow(edit, ActivityEditUserInfoEditText.class);
		// The name editor opens filled with the baby's current name, and submitting it unchanged
		// leaves the stored name as it was.
		assertEquals("朵朵", ((TextView) name.findViewById(R.id.edittext)).getText().toString());
		click(name, R.id.tv_submit);
		assertEquals("朵朵", rows("babies", "id", 1).get(0).get("babyNickname"));
	}

	@Test
	public void editingABabyWithoutANewPhotoKeepsItsAvatar() throws Exception {
		AppDriver.login("13800000001");
		// The bean is built from the seeded baby row through JSON, the same way the app's list
		// would hold it, and handed to the screen for editing.
		com.drabelix.android.model.BabyInfoList.BabyInfoBean baby = com.alibaba.fastjson.JSON.parseObject(
				com.alibaba.fastjson.JSON.toJSONString(rows("babies", "id", 1).get(0)), com.drabelix.android.model.BabyInfoList.BabyInfoBean.class);
		ActivityAddBabyInfo add = open(ActivityAddBabyInfo.class, new Intent().putExtra("BabyInfoBean", baby).putExtra("isShowClose", true)).get();
		type(add, R.id.edt_baby_name, "朵朵宝");
		click(add, R.id.tv_save);
		com.drabelix.android.model.BabyInfoList.BabyInfoBean returned = (com.drabelix.android.model.BabyInfoList.BabyInfoBean)
				shadowOf(add).getResultIntent().getSerializableExtra("returnBabyInfo");
		assertEquals("朵朵宝", returned.getBabyNickname());
		// No new photo was picked, so the returned bean keeps the avatar stored on the Server.
		assertEquals(rows("babies", "id", 1).get(0).get("avatar"), returned.getAvatar());
	}

	@Test
	public void theOfflineScheduleOpensWithTheBabiesNumbers() throws Exception {
		AppDriver.login("13800000001");
		// A second offline baby for user 1 is added straight into the Server table, after the
		// seeded one.
		Map<String, Object> second = new java.util.LinkedHashMap<>();
		second.put("userId", 1);
		second.put("babyNickname", "豆豆");
		second.put("sex", 1);
		second.put("current", 2);
		second.put("number", "YG-1002");
		second.put("offline", 1);
		Server.add("babies", second);
		Activity vip = open(ActivityOfflineVip.class, null).get();
		click(vip, R.id.lay_kechengbiao);
		Intent web = shadowOf(vip).getNextStartedActivity();
		assertEquals(ActivityShowWeb.class.getName(), web.getComponent().getClassName());
		// The schedule url ends with both babies' numbers, comma-joined in table order, seeded
		// first.
		assertTrue(web.getStringExtra("webUrl"), web.getStringExtra("webUrl").endsWith("?studentno=YG-1001,YG-1002"));
	}

	/** The page of a user who is gone does not load: its 关注 button then does nothing. */
	@Test
	public void followOnAUsersPageThatDidNotLoadDoesNothing() throws Exception {
		AppDriver.login("13800000002");
		// No user 99 exists in the seeded data, so the page has nothing to show.
		Activity page = open(ActivityUserInfo.class, new Intent().putExtra("userId", 99)).get();
		int follows = rows("follows", "userId", 2).size();
		click(page, R.id.tv_attention);
		// The follow rows of user 2 are counted before and after the click; the count stays the
		// same.
		assertEquals(follows, rows("follows", "userId", 2).size());
	}
}

/*
 * Robolectric tests drive the notification screens from start to finish against an in-process
 * server. Each test logs in a seeded account. Some first use other accounts to add a comment,
 * like, follow, mention or course through the app's request calls, then switch back to the first
 * account. The hub is opened from the home screen and its badges are read, then rows are followed
 * into their lists. The server starts once for the class and is reset before every test, so each
 * test starts from the same seeded tables. Assertions check the shown texts, read flags written to
 * the server's tables and the extras of started intents.
 */
package com.drabelix.android.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DialogFragment;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.drabelix.android.AppDriver;
import com.drabelix.android.R;
import com.drabelix.android.core.UserManager;
import com.drabelix.android.model.Gallery;
import com.drabelix.android.model.Notification;
import com.drabelix.android.net.Request;
import com.drabelix.android.net.SimpleRespondListener;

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

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import server.Server;

/** The older generation's notifications: the hub on "My" → 消息, its comment, like, learning-reminder and system lists, @ and detail. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class OldNotificationTest {

	/**
	 * Starting the server is done once per class; the per-test reset below is what gives every
	 * test fresh seed data.
	 */
	@BeforeClass
	public static void startServer() throws Exception {
		AppDriver.startServer();
	}

	@Before
	public void reset() throws Exception {
		Server.reset();
	}

	@After
	public void logout() {
		// Clearing the session after each test keeps a login from leaking into the next test.
		UserManager.logout(RuntimeEnvironment.getApplication());
	}

	private static void login(String mobile) throws InterruptedException {
		// Logging out first lets a test switch accounts midway without the previous user's session
		// remaining; every seeded account shares the same password.
		UserManager.logout(RuntimeEnvironment.getApplication());
		UserManager.login(RuntimeEnvironment.getApplication(), mobile, "123456", null);
		// Settling lets the login request finish before any screen reads the current user.
		AppDriver.settle();
	}

	/** HomeActivity → tab "My" → 消息. */
	private static ActivityController<ActivityNotification> openHub() throws InterruptedException {
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		AppDriver.settle();
		// Index 2 is the tab holding the 消息 row that the click below taps.
		home.setCurrentTab(2);
		AppDriver.settle();
		home.findViewById(R.id.lay_message).performClick();
		// Under Robolectric the click only records the intent, so the hub is built here from that
		// same intent to receive its extras.
		Intent intent = shadowOf(home).getNextStartedActivity();
		assertEquals(ActivityNotification.class.getName(), intent.getComponent().getClassName());
		ActivityController<ActivityNotification> hub = Robolectric.buildActivity(ActivityNotification.class, intent).setup();
		AppDriver.settle();
		return hub;
	}

	private static List<String> texts(android.app.Activity activity) {
		return AppDriver.texts(activity.getWindow().getDecorView());
	}

	private static Map<String, Object> message(Object id) {
		for (Map<String, Object> m : Server.table("messages")) {
			// Ids are compared as strings so a numeric id matches whatever type the table stores.
			if (String.valueOf(id).equals(String.valueOf(m.get("id")))) return m;
		}
		// A missing row fails the test at once instead of surfacing later as a null.
		throw new AssertionError("no message " + id);
	}

	@Test
	public void receivedCommentsAreCountedListedReadAndLeadToTheCommentAndTheWork() throws Exception {
		login("13800000001");
		ActivityController<ActivityNotification> hub = openHub();
		// The same view is checked again after the hub resumes, so the test relies on the hub
		// updating this view instead of replacing it.
		View counts = hub.get().findViewById(R.id.tv_message_count_comment);
		assertEquals(View.VISIBLE, counts.getVisibility());
		assertEquals("1", ((android.widget.TextView) counts).getText().toString());

		hub.get().findViewById(R.id.lay_comment).performClick();
		AppDriver.settle();
		ActivityNotificationComment comments = AppDriver.follow(hub.get(), ActivityNotificationComment.class);
		assertTrue(texts(comments).toString(), texts(comments).containsAll(Arrays.asList("评论通知", "您在作品《彩虹小屋》中收到了一条评论", "乐乐爸爸", "画得真好看！")));
		// Opening the comment list marks seeded message 1 as read on the server, stored so that
		// its string form is "1".
		assertEquals("1", String.valueOf(message(1).get("read")));
		// back on the hub the count is gone
		hub.pause().resume();
		// After the pause and resume the hub's comment badge is expected hidden, since its only
		// comment is now read.
		AppDriver.settle();
		assertEquals(View.GONE, counts.getVisibility());

		// "回复" opens the comment with its replies
		AppDriver.click(comments.getWindow().getDecorView(), "回复");
		// The tag must match the string the list uses exactly, including its double space.
		DialogFragment detail = (DialogFragment) comments.getFragmentManager().findFragmentByTag("消息通知  启动 评论详情页");
		List<String> thread = AppDriver.texts(detail.getDialog().getWindow().getDecorView());
		assertTrue(thread.toString(), thread.containsAll(Arrays.asList("乐乐爸爸", "画得真好看！", "朵朵妈妈: 谢谢鼓励")));
		detail.dismiss();

		// the title opens the work
		AppDriver.click(comments.getWindow().getDecorView(), "您在作品《彩虹小屋》中收到了一条评论");
		ActivitySeeChengZhangJiLuCustomer work = AppDriver.follow(comments, ActivitySeeChengZhangJiLuCustomer.class);
		// proId 1 is the work the comment was made on, and its page shows that work's description.
		assertEquals(1, work.getIntent().getIntExtra("proId", 0));
		assertTrue(texts(work).contains("妈妈陪朵朵画的"));
	}

	@Test
	public void aCommentsThreadOutlivesARotation() throws Exception {
		login("13800000001");
		ActivityController<ActivityNotification> hub = openHub();
		hub.get().findViewById(R.id.lay_comment).performClick();
		AppDriver.settle();
		// The list is built through a controller here, not followed, so that it can be recreated
		// below.
		ActivityController<ActivityNotificationComment> comments = Robolectric.buildActivity(ActivityNotificationComment.class,
				shadowOf(hub.get()).getNextStartedActivity()).setup();
		AppDriver.settle();
		AppDriver.click(comments.get().getWindow().getDecorView(), "回复");
		// Recreating simulates a rotation; the detail dialog must come back through the fragment
		// manager with its thread loaded again.
		comments.recreate();
		AppDriver.settle();
		DialogFragment detail = (DialogFragment) comments.get().getFragmentManager().findFragmentByTag("消息通知  启动 评论详情页");
		List<String> thread = AppDriver.texts(detail.getDialog().getWindow().getDecorView());
		assertTrue(thread.toString(), thread.containsAll(Arrays.asList("乐乐爸爸", "画得真好看！", "朵朵妈妈: 谢谢鼓励")));
	}

	@Test
	public void receivedLikesAreListedByWhoLikedWhichWork() throws Exception {
		login("13800000001");
		ActivityController<ActivityNotification> hub = openHub();
		assertEquals(View.VISIBLE, hub.get().findViewById(R.id.tv_message_count_like).getVisibility());
		hub.get().findViewById(R.id.lay_zan).performClick();
		AppDriver.settle();
		ActivityNotificationZan likes = AppDriver.follow(hub.get(), ActivityNotificationZan.class);
		assertTrue(texts(likes).toString(), texts(likes).containsAll(Arrays.asList("点赞通知", "王老师", "赞了您的作品 “彩虹小屋“")));
		assertEquals("1", String.valueOf(message(2).get("read")));

		AppDriver.click(likes.getWindow().getDecorView(), "王老师");
		// Tapping the liker's name starts a page for user 3, while tapping the line about the work
		// opens work 1.
		assertEquals(3, shadowOf(likes).getNextStartedActivity().getIntExtra("userId", 0));
		AppDriver.click(likes.getWindow().getDecorView(), "赞了您的作品 “彩虹小屋“");
		assertEquals(1, AppDriver.follow(likes, ActivitySeeChengZhangJiLuCustomer.class).getIntent().getIntExtra("proId", 0));
	}

	@Test
	public void aLikedCommentIsListedWithItsText() throws Exception {
		// The second account likes work 3 from its own page, so the like reaches the first
		// account's list with that work's title.
		login("13800000002");
		ActivitySeeChengZhangJiLu work = Robolectric.buildActivity(ActivitySeeChengZhangJiLu.class,
				new Intent(RuntimeEnvironment.getApplication(), ActivitySeeChengZhangJiLu.class).putExtra("proId", 3)).setup().get();
		AppDriver.settle();
		work.getWindow().getDecorView().findViewById(R.id.iv_like).performClick();
		AppDriver.settle();
		login("13800000001");
		ActivityController<ActivityNotification> hub = openHub();
		hub.get().findViewById(R.id.lay_zan).performClick();
		AppDriver.settle();
		ActivityNotificationZan likes = AppDriver.follow(hub.get(), ActivityNotificationZan.class);
		assertTrue(texts(likes).toString(), texts(likes).containsAll(Arrays.asList("乐乐爸爸", "赞了您的作品 “花园好漂亮“")));
	}

	@Test
	public void learningRemindersListTheComingLessonsOfJoinedLiveCourses() throws Exception {
		login("13800000001");
		ActivityController<ActivityNotification> hub = openHub();
		hub.get().findViewById(R.id.lay_learn_remind).performClick();
		AppDriver.settle();
		ActivityNotificationLearnRemind none = AppDriver.follow(hub.get(), ActivityNotificationLearnRemind.class);
		// With no course joined yet, the list shows its empty placeholder.
		assertEquals(View.VISIBLE, none.findViewById(R.id.iv_default).getVisibility());

		// the live course is added to learning as its detail page does
		Request.AddLearn.addLearn(RuntimeEnvironment.getApplication(), 1, 3, new SimpleRespondListener<Void>());
		AppDriver.settle();
		// The row is tapped again so a fresh list activity is started and loads the newly added
		// course.
		hub.get().findViewById(R.id.lay_learn_remind).performClick();
		AppDriver.settle();
		ActivityNotificationLearnRemind reminders = AppDriver.follow(hub.get(), ActivityNotificationLearnRemind.class);
		List<String> shown = AppDriver.texts(reminders.findViewById(R.id.lv));
		assertTrue(shown.toString(), shown.containsAll(Arrays.asList("周末直播绘画课", "第二讲 画月亮")));
		// The expected time is formatted in the test's default time zone, so the check holds
		// whatever zone the machine uses.
		assertTrue(shown.toString(), shown.contains(new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(4102444800000L)));
		// An earlier lesson of the same course must not be listed; only the coming one is.
		assertTrue(shown.toString(), !shown.contains("第一讲 画太阳"));

		AppDriver.click(reminders.getWindow().getDecorView(), "周末直播绘画课");
		Intent course = shadowOf(reminders).getNextStartedActivity();
		assertEquals(ActivityLiveCourseDetail.class.getName(), course.getComponent().getClassName());
		assertEquals(1, course.getIntExtra("courseId", 0));
	}

	@Test
	public void systemNoticesTellOfNewFollowersButNotOfCommentsOrLikes() throws Exception {
		login("13800000003");
		// Made while logged in as the third account, this relation later shows to the first
		// account as 王老师关注了你.
		Request.UserQuery.userRelation(RuntimeEnvironment.getApplication(), 1, 1, new SimpleRespondListener<Void>());
		AppDriver.settle();
		login("13800000001");
		ActivityController<ActivityNotification> hub = openHub();
		hub.get().findViewById(R.id.lay_system_notification).performClick();
		AppDriver.settle();
		SysNotificationActivity system = AppDriver.follow(hub.get(), SysNotificationActivity.class);
		List<String> shown = AppDriver.texts(system.findViewById(R.id.lv));
		assertTrue(shown.toString(), shown.containsAll(Arrays.asList("好友通讯", "王老师关注了你")));
		// The system list must hold neither the seeded comment's text nor a 系统消息 entry.
		assertTrue(shown.toString(), !shown.contains("画得真好看！") && !shown.contains("系统消息"));
	}

	@Test
	public void mentionsAndCommentsOnPictureBooksLeadToThePicture() throws Exception {
		login("13800000002");
		// The comment on picture "2" mentions the first account by name, which yields both an @
		// notice and a received comment.
		Request.CommentQuery.gcommentAdd(RuntimeEnvironment.getApplication(), "2", null, null, "@朵朵妈妈 月亮船真好看", null,
				new SimpleRespondListener<String>());
		AppDriver.settle();
		login("13800000001");

		AtNotificationActivity at = Robolectric.buildActivity(AtNotificationActivity.class).setup().get();
		AppDriver.settle();
		// dated the day of the mention
		assertTrue(texts(at).toString(), texts(at).containsAll(Arrays.asList("乐乐爸爸@了你", "月亮船", new java.text.SimpleDateFormat("yy-MM-dd").format(new java.util.Date()))));
		ListView atList = at.findViewById(R.id.lv);
		// Both the child index and the position skip header views, so the first data row is
		// clicked.
		atList.performItemClick(atList.getChildAt(atList.getHeaderViewsCount()), atList.getHeaderViewsCount(), 0);
		Intent picture = shadowOf(at).getNextStartedActivity();
		assertEquals(PictureDetailActivity.class.getName(), picture.getComponent().getClassName());
		// The picture travels as a serialized Gallery under "extra_picture".
		assertEquals("月亮船", ((Gallery) picture.getSerializableExtra("extra_picture")).getTitle());

		CommentNotificationActivity received = Robolectric.buildActivity(CommentNotificationActivity.class).setup().get();
		AppDriver.settle();
		assertTrue(texts(received).toString(), texts(received).contains("乐乐爸爸：@朵朵妈妈 月亮船真好看"));
		ListView list = received.findViewById(R.id.lv);
		list.performItemClick(list.getChildAt(list.getHeaderViewsCount()), list.getHeaderViewsCount(), 0);
		AppDriver.settle();
		picture = shadowOf(received).getNextStartedActivity();
		assertEquals(PictureDetailActivity.class.getName(), picture.getComponent().getClassName());
		// The received comment leads to picture "2", the one that was commented on.
		assertEquals("2", ((Gallery) picture.getSerializableExtra("extra_picture")).getId());
	}

	@Test
	public void aNotificationShowsItsTitleDateAndText() {
		// No login or settle is needed: the detail page shows only the Notification passed in its
		// extra.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), NotificationDetailActivity.class).putExtra(NotificationDetailActivity.EXTRA_NOTIFICATION,
				JSON.parseObject("{title:'新课上线',content:'水彩课开始报名了',createTime:1700049600000}", Notification.class));
		NotificationDetailActivity detail = Robolectric.buildActivity(NotificationDetailActivity.class, intent).setup().get();
		// The date is shown with the 发布时间： label and formatted as yy-MM-dd.
		assertTrue(texts(detail).toString(), texts(detail).containsAll(Arrays.asList("新课上线", "发布时间：" + new java.text.SimpleDateFormat("yy-MM-dd").format(1700049600000L), "水彩课开始报名了")));
	}

	@Test
	public void aReplyToAReplyOpensItsThreadFromTheNotice() throws Exception {
		login("13800000002");
		// The second account posts the reply "不客气" on work 1, so a notice for it reaches the first
		// account.
		Request.ChengZhangJiLu.productionsAddcomment(RuntimeEnvironment.getApplication(), 1, 2, 2, "不客气", new SimpleRespondListener<Void>());
		AppDriver.settle();
		login("13800000001");
		ActivityNotificationComment comments = openFromHub(openHub(), R.id.lay_comment, ActivityNotificationComment.class);
		// Tapping that reply's notice must open the whole thread, including the original comment
		// and the earlier reply.
		AppDriver.click(comments.getWindow().getDecorView(), "不客气");
		DialogFragment detail = (DialogFragment) comments.getFragmentManager().findFragmentByTag("消息通知  启动 评论详情页");
		List<String> thread = AppDriver.texts(detail.getDialog().getWindow().getDecorView());
		assertTrue(thread.toString(), thread.containsAll(Arrays.asList("画得真好看！", "朵朵妈妈: 谢谢鼓励")));
	}

	@Test
	public void bookCommentsAreNoWorksNoticesAndTellWhomTheyAnswer() throws Exception {
		login("13800000002");
		Request.CommentQuery.gcommentAdd(RuntimeEnvironment.getApplication(), "2", null, null, "月亮真圆", null, new SimpleRespondListener<String>());
		AppDriver.settle();
		// The last row of the comments table is taken as the comment just added, and its id
		// becomes the target of the third account's reply.
		List<Map<String, Object>> all = Server.table("comments");
		login("13800000003");
		Request.CommentQuery.gcommentAdd(RuntimeEnvironment.getApplication(), "2", null, null, "我也喜欢", String.valueOf(all.get(all.size() - 1).get("id")),
				new SimpleRespondListener<String>());
		AppDriver.settle();
		login("13800000001");
		// The works comment badge still shows only the seeded comment, since comments on picture
		// books are not counted there.
		assertEquals("1", badge(openHub(), R.id.tv_message_count_comment));
		CommentNotificationActivity received = Robolectric.buildActivity(CommentNotificationActivity.class).setup().get();
		AppDriver.settle();
		// A reply in the list names both the replier and the person answered.
		assertTrue(texts(received).toString(), texts(received).contains("王老师回复乐乐爸爸：我也喜欢"));
	}

	@Test
	public void theOlderLearningBadgeCountsItsLiveLessonsAndOpeningThemLeavesCommentsUnread() throws Exception {
		login("13800000001");
		ActivityController<ActivityNotification> hub = openHub();
		// An empty string means the learning badge is hidden, since no live course has been
		// joined.
		assertEquals("", badge(hub, R.id.tv_message_count_learn));
		Request.AddLearn.addLearn(RuntimeEnvironment.getApplication(), 1, 3, new SimpleRespondListener<Void>());
		AppDriver.settle();
		hub.pause().resume();
		AppDriver.settle();
		assertEquals("1", badge(hub, R.id.tv_message_count_learn));
		// Opening the reminders clears the learning badge, while the comment badge stays at 1
		// because the comment list was never opened.
		openFromHub(hub, R.id.lay_learn_remind, ActivityNotificationLearnRemind.class);
		hub.pause().resume();
		AppDriver.settle();
		assertEquals("", badge(hub, R.id.tv_message_count_learn));
		assertEquals("1", badge(hub, R.id.tv_message_count_comment));
	}

	/** The hub's count on the given badge, "" when it is hidden. */
	private static String badge(ActivityController<ActivityNotification> hub, int id) {
		android.widget.TextView count = hub.get().findViewById(id);
		// Any visibility other than VISIBLE, whether GONE or INVISIBLE, counts as hidden and gives
		// "".
		return count.getVisibility() == View.VISIBLE ? count.getText().toString() : "";
	}

	/** Taps the hub's row and opens the list it starts. */
	private static <T extends android.app.Activity> T openFromHub(ActivityController<ActivityNotification> hub, int row, Class<T> list) throws InterruptedException {
		hub.get().findViewById(row).performClick();
		// Settling first lets the click's work finish before follow reads the activity the hub
		// started.
		AppDriver.settle();
		return AppDriver.follow(hub.get(), list);
	}
}

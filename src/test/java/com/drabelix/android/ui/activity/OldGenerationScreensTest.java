/*
 * Starts the app's older screens under Robolectric, against a test server that is started once per
 * class, and checks what they show against that server's tables. Before each test, the real audio
 * services' binders are registered for binding and every media source is made playable. After each
 * test the login is cleared. The broad test walks every activity in the manifest, gives each one
 * the extras its opener would pass, runs it through its lifecycle, and collects every failure
 * instead of stopping at the first. The narrower tests use the OldScreens and AppDriver helpers on
 * the home tabs, the find screen and the art show.
 */
package com.drabelix.android.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.TabHost;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.drabelix.android.bean.ImaginationVideoBean;
import com.drabelix.android.model.ArtShowUser;
import com.drabelix.android.model.BookingVideoList;
import com.drabelix.android.model.CommentsInfo;
import com.drabelix.android.model.Gallery;
import com.drabelix.android.model.GalleryDetail;
import com.drabelix.android.model.Lesson;
import com.drabelix.android.model.LiveClassRoomInfo;
import com.drabelix.android.model.LiverList;
import com.drabelix.android.model.Production;
import com.drabelix.android.model.ProductionListCustomer;
import com.drabelix.android.model.SubscriptionBoutique;
import com.drabelix.android.model.Topic;
import com.drabelix.android.model.User;
import com.drabelix.android.model.VideoInfo;
import com.drabelix.android.model.BookingVideoItem;
import com.drabelix.android.model.BabyInfoList;
import com.drabelix.android.model.ClassList;
import com.drabelix.android.model.LiveBackPlayInfo;
import com.drabelix.android.model.Notification;
import com.drabelix.android.model.School;
import com.drabelix.android.model.VideoOne;
import com.drabelix.android.AppDriver;
import com.drabelix.android.R;
import com.drabelix.android.core.UserManager;
import com.drabelix.android.ui.fragment.FragmentHomeTabImagination;
import com.drabelix.android.ui.fragment.FragmentHomeTabLearn;
import com.drabelix.android.ui.fragment.FragmentMyHome;
import com.drabelix.android.service.MusicService;
import com.drabelix.android.service.ServiceAudioPlayer;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import server.Server;


/** Every activity of the older generation that the manifest registers starts with the extras its opener passes. */
@RunWith(RobolectricTestRunner.class)
public class OldGenerationScreensTest {

	@BeforeClass
	public static void startServer() throws Exception {
		// One server for the whole test JVM: the program's network client keeps the address it was made with.
		AppDriver.startServer();
	}

	@After
	public void logout() {
		// The saved login outlives the test in the preferences' static holder: leave the next test logged out.
		UserManager.logout(RuntimeEnvironment.getApplication());
	}

	/**
	 * Each binder comes from a real service instance that is built and created, with onBind called
	 * directly. The binders are registered again before every test because Robolectric gives each
	 * test a fresh application.
	 */
	@Before
	public void services() {
		// Robolectric hands a bound service's binder to the screen only when told which one: the real services'.
		bind(ServiceAudioPlayer.class, Robolectric.buildService(ServiceAudioPlayer.class).create().get().onBind(null));
		bind(MusicService.class, Robolectric.buildService(MusicService.class).create().get().onBind(null));
	}

	/**
	 * The intent is only a key. A later bindService whose intent names the same component gets the
	 * given binder.
	 */
	private static void bind(Class<?> service, android.os.IBinder binder) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), service);
		shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(intent, intent.getComponent(), binder);
	}

	/**
	 * Registered before every test because Robolectric resets the shadow's state between tests.
	 */
	@Before
	public void mediaInfo() {
		// Robolectric's media player plays any sound or video as one second of media.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
	}

	/** The extras each screen's opener puts on its intent. */
	private static Intent extras(String name, Intent intent) {
		// The switch keys on the simple class name. For
		// "com.drabelix.android.ui.activity.ActivityShowWeb", lastIndexOf finds the last dot and
		// +1 starts after it, giving "ActivityShowWeb". A name with no dot gives -1 + 1 = 0, so
		// the whole name is used. Screens that share an opener share a case by falling through.
		switch (name.substring(name.lastIndexOf('.') + 1)) {
			case "ActivityShowWeb":
				// An about:blank page lets a web view load without reaching the network.
				return intent.putExtra("title", "积分规则").putExtra("webUrl", "about:blank");
			case "ActivityMicroExhibition":
				return intent.putExtra("webTitle", "使用说明").putExtra("webUrl", "about:blank");
			case "ActivityEditUserInfoEditText":
				return intent.putExtra("editType", 1).putExtra("editContent", "朵朵妈妈");
			case "ActivityBindingPhone":
				return intent.putExtra("isBindPhone", true);
			case "ActivityAddBabyInfo":
				return intent.putExtra("isShowClose", true);
			case "ActivityStudentSignHistory":
				return intent.putExtra("number", "YG-1001");
			case "PLVideoTextureBackActivity":
			case "PLVideoTextureActivityHorizontal":
				return intent.putExtra("key", "room1").putExtra("liveCover", "");
			case "PLVideoTextureBackActivityHorizontal":
				// fastjson accepts these relaxed literals, with unquoted keys and single-quoted
				// strings. The nested room object fills the bean's room field.
				return intent.putExtra("alwaysLength", 0L).putExtra("LiveBackPlayInfo",
						JSON.parseObject("{room:{title:'画画直播',hlsPath:'about:blank'}}", LiveBackPlayInfo.class));
			case "ActivityPlayVideoHorizontal":
				return intent.putExtra("alwaysLength", 0L).putExtra("VideoOne",
						JSON.parseObject("{video:{id:'1',name:'画小猫',fullPath:'about:blank'}}", VideoOne.class));
			case "ActivityOnlieClassRoomPrivate":
				return intent.putExtra("ClassList", JSON.parseObject("{title:'画小猫',fullPath:'about:blank',pageViews:'3'}", ClassList.class));
			case "ActivitySelectBabyInfo":
				// parseArray returns a plain List. Copying it into an ArrayList makes the value
				// Serializable, so it goes in through putExtra's Serializable overload.
				return intent.putExtra("babyNumbers", new ArrayList<>(JSON.parseArray("[{id:1,number:'YG-1001'}]", BabyInfoList.BabyInfoBean.class)));
			case "NotificationDetailActivity":
				return intent.putExtra(NotificationDetailActivity.EXTRA_NOTIFICATION,
						JSON.parseObject("{title:'上新了',content:'新课程',createTime:1700000000000}", Notification.class));
			case "SchoolDetailActivity":
			case "SchoolMapActivity":
				// Both school screens read the same EXTRA_SCHOOL key, so one parsed School serves
				// both. Its coordinates stay strings, as the literal gives them.
				return intent.putExtra(SchoolDetailActivity.EXTRA_SCHOOL,
						JSON.parseObject("{id:'1',title:'朝阳校区',address:'北京',hotline:'010-1',latitude:'39.9',longitude:'116.4'}", School.class));
			case "ActivityAudioGalleryPlayer":
				return intent.putExtra("position", 0).putExtra("isNative", false).putExtra("audioList",
						new ArrayList<>(JSON.parseArray("[{id:'3',title:'小熊的故事',voice:'',userId:3}]", Gallery.class)));
			case "ActivityArtRecomment":
				return intent.putExtra("ArtShowUser", obj("{id:'1',title:'小猫',userName:'朵朵',picture1:'',goodCnt:2,createTime:1700000000000}", ArtShowUser.class));
			case "ActivityCZJLLikeList":
				return intent.putExtra("teacherOrUser", 1).putExtra("Production", obj("{id:1,user_id:3}", Production.class));
			case "ActivityImaginationHorizontal":
				return intent.putExtra("playCurrentPosition", 0L).putExtra("ImaginationVideoBean",
						obj("{id:1,title:'画小猫',fullPath:'about:blank',pageViews:'3'}", ImaginationVideoBean.class));
			case "ActivityLiveCourseWatch":
				return intent.putExtra("courseId", 1).putExtra("ClassRoomAllBean", obj("{id:1,titles:'第一课',baseUrl:'about:blank'}",
						LiveClassRoomInfo.ClassRoomAllBean.class));
			case "ActivityPlayVideo":
				return intent.putExtra("videoInfo", obj("{id:'1',title:'画小猫',type:1}", VideoInfo.class));
			case "ActivitySeeChengZhangJiLu":
				return intent.putExtra("position", 0).putExtra("ProductionList", new ArrayList<>(JSON.parseArray("[{id:1,title:'小猫',student:{name:'朵朵'}}]", Production.class)));
			case "ActivitySeeChengZhangJiLuCustomer":
				return intent.putExtra("position", 0).putExtra("ProductionList",
						new ArrayList<>(JSON.parseArray("[{id:1,title:'小猫'}]", ProductionListCustomer.class)));
			case "ActivityShowChengZhangJiLuForBaby":
				return intent.putExtra("BabyInfoBean", obj("{id:1,babyNickname:'朵朵',birthday:1525104000000,number:'YG-1001'}", BabyInfoList.BabyInfoBean.class));
			case "ActivityShowPictureBookHorizontal":
				return intent.putExtra("pageIndex", 0).putExtra("playIndex", 0).putExtra("GalleryDetail",
						obj("{gallery:{id:'1',title:'小猫'},pictureList:[{picture:{imageBig:'',voice:''}}]}", GalleryDetail.class));
			case "ActivityVideoBoutiqueBookingHorizontal":
				return intent.putExtra("playingItemPosition", 0).putExtra("alwaysLength", 0L)
						.putExtra("BookingVideoItem", obj("{id:'1',title:'第一课',fullPath:'about:blank'}", BookingVideoItem.class))
						.putExtra("BookingVideoList", obj("{clazzList:[{id:'1',title:'第一课',fullPath:'about:blank'}]}", BookingVideoList.class))
						.putExtra("SubscriptionBoutique", obj("{id:'1',title:'画画课',price:'0'}", SubscriptionBoutique.class));
			case "ActivityVideoCommentDetail":
				return intent.putExtra("CanComment", true).putExtra("actionType", 1)
						.putExtra("videoComment", obj("{id:1,content:'真棒',fromUserName:'朵朵',createTime:'2024-01-01'}", CommentsInfo.class));
			// These five screens all read the user from the same "extra_user" key.
			case "FanActivity":
			case "ActivityPublishPicture":
			case "FriendActivity":
			case "PublishPictureActivity":
			case "ActivityHomepager":
				return intent.putExtra("extra_user", obj("{id:1,nickName:'朵朵妈妈'}", User.class));
			case "ActivityLiveBuy":
				return intent.putExtra("LiverList", obj("{key:'room1',title:'画画直播',money:5}", LiverList.class));
			case "LessonDetailActivity":
				return intent.putExtra(LessonDetailActivity.EXTRA_LESSON, obj("{id:'1',title:'画小猫'}", Lesson.class));
			case "PictureDetailActivity":
				return intent.putExtra(PictureDetailActivity.EXTRA_PICTURE, obj("{id:'1',title:'小猫',userId:1,user:{id:1,nickName:'朵朵妈妈'},pictures:[{picture:{imageBig:''}}]}", Gallery.class));
			case "TopicGalleryActivity":
				return intent.putExtra(TopicGalleryActivity.EXTRA_TOPIC, obj("{id:'1',content:'动物'}", Topic.class));
			// Screens not listed here are started with the bare intent, with no extras.
			default:
				return intent;
		}
	}

	/**
	 * Returning Serializable sends every call site to putExtra's Serializable overload. The bound
	 * on cls means only Serializable types compile here.
	 */
	private static java.io.Serializable obj(String json, Class<? extends java.io.Serializable> cls) {
		return JSON.parseObject(json, cls);
	}

	@Test
	public void everyRegisteredScreenStarts() throws Exception {
		// The login reply arrives asynchronously, through the main looper. The loop sleeps and
		// idles up to 200 times, about two seconds, and then goes on whether or not the login has
		// landed.
		UserManager.login(RuntimeEnvironment.getApplication(), "13800000001", "123456", null);
		for (int i = 0; i < 200 && !UserManager.isLogin(); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
		// The activity list comes from the package manager, so every activity the manifest
		// registers is covered without being listed here.
		ActivityInfo[] activities = pm.getPackageInfo(RuntimeEnvironment.getApplication().getPackageName(),
				PackageManager.GET_ACTIVITIES).activities;
		List<String> failures = new ArrayList<>();
		int started = 0;
		for (ActivityInfo info : activities) {
			// The pattern keeps activities declared directly in ui.activity, directly in ui, or in
			// widget.ZXing. Because \w+ matches no dot, "com.drabelix.android.ui.fragment.X" is
			// skipped. Library activities in other packages are skipped too.
			if (!info.name.matches("com\\.drabelix\\.android\\.(ui\\.activity\\.\\w+|ui\\.\\w+|widget\\.ZXing\\.\\w+)")) {
				continue;
			}
			Intent intent = extras(info.name, new Intent().setClassName(RuntimeEnvironment.getApplication(), info.name));
			try {
				// setup() runs create, start, postCreate, resume and visible in order. asSubclass
				// throws ClassCastException if the class is not an Activity, and that lands in the
				// catch as a failure.
				ActivityController<? extends Activity> controller = Robolectric.buildActivity(
						Class.forName(info.name).asSubclass(Activity.class), intent).setup();
				// About 300 ms of sleeping and idling lets the replies to requests the screen sent
				// while starting reach it on the main looper.
				for (int i = 0; i < 30; i++) {
					Thread.sleep(10);
					shadowOf(Looper.getMainLooper()).idle();
				}
				// The teardown runs too, so errors in pause, stop or destroy also count as
				// failures. The started count rises only when the whole cycle passes.
				controller.pause().stop().destroy();
				started++;
			} catch (Throwable t) {
				failures.add(info.name + ": " + t);
			}
		}
		// Comparing with an empty list puts every recorded failure into the assertion message at
		// once.
		assertEquals(new ArrayList<String>(), failures);
		System.out.println("older generation screens started: " + started);
	}

	@Test
	public void homeActivityStartsWithItsThreeTabs() throws Exception {
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		TabHost tabHost = home.findViewById(R.id.tabhost);
		// The home screen opens on the imagination tab.
		assertEquals(1, tabHost.getCurrentTab());
		assertEquals(FragmentHomeTabImagination.class, home.getSupportFragmentManager().findFragmentById(R.id.realtabcontent).getClass());
		// The two arrays run in parallel: tab i must carry tag ids[i] and show a fragment of class
		// contents[i].
		String[] ids = {"home", "imagination", "shopcart"};
		Class<?>[] contents = {FragmentHomeTabLearn.class, FragmentHomeTabImagination.class, FragmentMyHome.class};
		for (int i = 0; i < 3; i++) {
			home.setCurrentTab(i);
			shadowOf(Looper.getMainLooper()).idle();
			assertEquals(ids[i], tabHost.getCurrentTabTag());
			assertEquals(contents[i], home.getSupportFragmentManager().findFragmentById(R.id.realtabcontent).getClass());
		}
	}

	@Test
	public void findShowsTheServersActivities() throws Exception {
		// opened directly: its opener, FragmentMore.onClickFind, is tied to no view (and FragmentMore is shown nowhere)
		FindActivity find = OldScreens.open(FindActivity.class, null);
		// The count must equal the number of rows in the "activities" table exactly. This banner
		// has no extra pages, unlike the learning tab's looping banner.
		assertEquals(Server.table("activities").size(), ((ViewPager) find.findViewById(R.id.vp_banner)).getAdapter().getCount());
	}

	private static List<String> artRows(Activity screen) {
		return OldScreens.rowTexts((AbsListView) screen.findViewById(R.id.lv));
	}

	/** Opens the art show (directly: nothing opens it) and, from the record's row, its comments. */
	private static ActivityArtRecomment artComments(String title) throws Exception {
		ActivityArtShow show = OldScreens.open(ActivityArtShow.class, null);
		// clickIn looks inside the root view for the row showing the title and taps that row's
		// comment button. follow returns the activity the tap started.
		OldScreens.clickIn(OldScreens.root(show), title, R.id.iv_pinglun);
		return AppDriver.follow(show, ActivityArtRecomment.class);
	}

	/** Taps send under the comments and returns the message it shows. */
	private static String send(ActivityArtRecomment comments) throws InterruptedException {
		comments.findViewById(R.id.tv_send).performClick();
		// settle lets the comment request and its reply run before the toast is read.
		AppDriver.settle();
		return ShadowToast.getTextOfLatestToast();
	}

	@Test
	public void artShowListsTheServersRecords() throws Exception {
		List<String> rows = artRows(OldScreens.open(ActivityArtShow.class, null));
		for (Map<String, Object> record : Server.table("records")) {
			// The whole row list becomes the failure message, so a missing title can be seen
			// against what was shown.
			assertTrue(rows + "", rows.contains(record.get("title")));
		}
	}

	@Test
	public void artShowLikeIsKeptOnReopening() throws Exception {
		// Resetting the server clears likes left by other tests, so one tap on a fresh record must
		// show exactly "1赞".
		Server.reset();
		AppDriver.login("13800000001");
		ActivityArtShow show = OldScreens.open(ActivityArtShow.class, null);
		OldScreens.clickIn(OldScreens.root(show), "水墨小虾", R.id.iv_dianzan);
		// A newly opened screen loads its rows from the server, so the count passes only if the
		// like was stored there and not just drawn locally.
		assertTrue(artRows(OldScreens.open(ActivityArtShow.class, null)).contains("1赞"));
	}

	@Test
	public void artShowCommentIsShownOnReopening() throws Exception {
		Server.reset();
		AppDriver.login("13800000001");
		ActivityArtRecomment comments = artComments("水墨小虾");
		((EditText) comments.findViewById(R.id.et_content)).setText("虾须画得真细");
		assertEquals("评论成功", send(comments));
		// The comments screen is opened again from a new art show, so the text must come back from
		// the server.
		assertTrue(artRows(artComments("水墨小虾")).contains("虾须画得真细"));
	}

	@Test
	public void artShowRefusesAnEmptyComment() throws Exception {
		// There is no reset here. The check at the end relies on the server's own comment "小虾画得真像"
		// being on the record, and on the refused send adding no row.
		AppDriver.login("13800000001");
		ActivityArtRecomment comments = artComments("水墨小虾");
		assertEquals("评论内容不能为空！", send(comments));
		assertTrue(artRows(comments).contains("小虾画得真像"));
	}

	@Test
	public void artShowRowReusedForARecordWithFewerPicturesKeepsNoneOfTheOld() throws Exception {
		ActivityArtShow show = OldScreens.open(ActivityArtShow.class, null);
		AbsListView list = show.findViewById(R.id.lv);
		// Both indexes start at -1 and keep the last row that shows their title. If a title is
		// missing, the index stays -1 and the getView calls below fail.
		int two = -1, one = -1;
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			List<String> row = AppDriver.texts(list.getAdapter().getView(i, null, list));
			two = row.contains("我画的春天") ? i : two;
			one = row.contains("海底世界") ? i : one;
		}
		// the row of a record with two pictures, scrolled away and reused for a record with one
		View row = list.getAdapter().getView(two, null, list);
		// Passing the old row as convertView is how a ListView recycles a scrolled-away row. The
		// adapter must refill it for the one-picture record and clear the slot it no longer uses.
		list.getAdapter().getView(one, row, list);
		// its second picture slot is empty: a tap there opens no record
		row.findViewById(R.id.iv_2).performClick();
		// getNextStartedActivity returns null when nothing was started since it was last read, so
		// the tap opened nothing.
		assertEquals(null, shadowOf(show).getNextStartedActivity());
	}

	@Test
	public void findListsEachGalleryOnce() throws Exception {
		FindActivity find = OldScreens.open(FindActivity.class, null);
		android.widget.ListView list = find.findViewById(R.id.lv);
		List<String> shown = new ArrayList<>();
		// A ListView with headers or footers wraps its adapter, and the wrapped count includes
		// those views. The bounds skip them so only gallery rows are read.
		for (int i = list.getHeaderViewsCount(); i < list.getAdapter().getCount() - list.getFooterViewsCount(); i++) {
			android.view.View row = list.getAdapter().getView(i, null, list);
			for (int id : new int[] {R.id.iv0, R.id.iv1}) {
				// A filled picture slot carries its Gallery as the view's tag, and an empty slot
				// has no tag.
				if (row.findViewById(id).getTag() != null) {
					shown.add(((Gallery) row.findViewById(id).getTag()).getId());
				}
			}
		}
		assertTrue(shown.size() > 0);
		// The set is as large as the list only when no gallery id repeats. For example, ids [1, 2,
		// 1] give a set of 2 against a list of 3 and fail.
		assertEquals(shown.toString(), new java.util.HashSet<>(shown).size(), shown.size());
	}
}

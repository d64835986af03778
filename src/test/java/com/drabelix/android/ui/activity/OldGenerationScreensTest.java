package com.drabelix.android.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.drabelix.android.model.BabyInfoList;
import com.drabelix.android.model.ClassList;
import com.drabelix.android.model.LiveBackPlayInfo;
import com.drabelix.android.model.Notification;
import com.drabelix.android.model.School;
import com.drabelix.android.model.VideoOne;
import com.drabelix.android.net.ServerSetting;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.List;

import server.Server;

/** Every activity of the older generation that the manifest registers starts with the extras its opener passes. */
@RunWith(RobolectricTestRunner.class)
public class OldGenerationScreensTest {

	@BeforeClass
	public static void startServer() throws Exception {
		System.setProperty(ServerSetting.PROPERTY, Server.start(0));
		// Robolectric's media player plays any sound or video as one second of media.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
	}

	@AfterClass
	public static void stopServer() {
		Server.stop();
		System.clearProperty(ServerSetting.PROPERTY);
	}

	/** The extras each screen's opener puts on its intent. */
	private static Intent extras(String name, Intent intent) {
		switch (name.substring(name.lastIndexOf('.') + 1)) {
			case "ActivityShowWeb":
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
				return intent.putExtra("number", "S1001");
			case "PLVideoTextureBackActivity":
			case "PLVideoTextureActivityHorizontal":
				return intent.putExtra("key", "room1").putExtra("liveCover", "");
			case "PLVideoTextureBackActivityHorizontal":
				return intent.putExtra("alwaysLength", 0L).putExtra("LiveBackPlayInfo",
						JSON.parseObject("{room:{title:'画画直播',hlsPath:'about:blank'}}", LiveBackPlayInfo.class));
			case "ActivityPlayVideoHorizontal":
				return intent.putExtra("alwaysLength", 0L).putExtra("VideoOne",
						JSON.parseObject("{video:{id:'1',name:'画小猫',fullPath:'about:blank'}}", VideoOne.class));
			case "ActivityOnlieClassRoomPrivate":
				return intent.putExtra("ClassList", JSON.parseObject("{title:'画小猫',fullPath:'about:blank',pageViews:'3'}", ClassList.class));
			case "ActivitySelectBabyInfo":
				return intent.putExtra("babyNumbers", new ArrayList<>(JSON.parseArray("[{id:1,number:'S1001'}]", BabyInfoList.BabyInfoBean.class)));
			case "NotificationDetailActivity":
				return intent.putExtra(NotificationDetailActivity.EXTRA_NOTIFICATION,
						JSON.parseObject("{title:'上新了',content:'新课程',createTime:1700000000000}", Notification.class));
			case "SchoolDetailActivity":
			case "SchoolMapActivity":
				return intent.putExtra(SchoolDetailActivity.EXTRA_SCHOOL,
						JSON.parseObject("{id:'1',title:'朝阳校区',address:'北京',hotline:'010-1',latitude:'39.9',longitude:'116.4'}", School.class));
			default:
				return intent;
		}
	}

	@Test
	public void everyRegisteredScreenStarts() throws Exception {
		PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
		ActivityInfo[] activities = pm.getPackageInfo(RuntimeEnvironment.getApplication().getPackageName(),
				PackageManager.GET_ACTIVITIES).activities;
		List<String> failures = new ArrayList<>();
		int started = 0;
		for (ActivityInfo info : activities) {
			if (!info.name.matches("com\\.drabelix\\.android\\.(ui\\.activity\\.\\w+|ui\\.\\w+|widget\\.ZXing\\.\\w+)")) {
				continue;
			}
			Intent intent = extras(info.name, new Intent().setClassName(RuntimeEnvironment.getApplication(), info.name));
			try {
				ActivityController<? extends Activity> controller = Robolectric.buildActivity(
						Class.forName(info.name).asSubclass(Activity.class), intent).setup();
				shadowOf(Looper.getMainLooper()).idle();
				controller.pause().stop().destroy();
				started++;
			} catch (Throwable t) {
				failures.add(info.name + ": " + t);
			}
		}
		assertEquals(new ArrayList<String>(), failures);
		System.out.println("older generation screens started: " + started);
	}
}

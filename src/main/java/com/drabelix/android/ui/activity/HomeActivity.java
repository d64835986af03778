/*
 * Runs the app's main three-tab screen and the start-up work around it. onCreate first reads push
 * extras, because initView uses them to pick the opening tab and whether to open the video
 * subscription screen. It then starts deferred link routing and the JPush service, builds the
 * tabs, and registers the push alias through mHandler. It registers the push broadcast receiver,
 * which onDestroy unregisters. Last come the update check, the banner decision and the daily
 * sign-in. The update path runs from the version query to the dialog, then the downFile thread,
 * then update(), which checks the APK signature before handing it to the installer.
 */
package com.drabelix.android.ui.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;
import cn.magicwindow.MLink;
import cn.magicwindow.mlink.annotation.MLinkRouter;

import com.drabelix.android.R;
import com.drabelix.android.app.BabyPlanApp;
import com.drabelix.android.core.UserManager;
import com.drabelix.android.dialog.DialogShowBanner;
import com.drabelix.android.dialog.DialogUpdateAPK;
import com.drabelix.android.jpush.ExampleUtil;
import com.drabelix.android.model.HomeRecommendNew;
import com.drabelix.android.model.UpDateApk;
import com.drabelix.android.model.UserSignMessage;
import com.drabelix.android.net.IRespondListener;
import com.drabelix.android.net.Request;
import com.drabelix.android.ui.ActivityCtrl;
import com.drabelix.android.ui.fragment.FragmentHomeTabImagination;
import com.drabelix.android.ui.fragment.FragmentHomeTabLearn;
import com.drabelix.android.ui.fragment.FragmentMyHome;
import com.drabelix.android.utils.SharedPreferencesUtils;
import com.drabelix.android.utils.Utils;
import com.drabelix.android.widget.FragmentTabHost;
import com.brivezo.net.HttpResult;
import com.brivezo.util.Progress;
import com.brivezo.util.TextUtil;
import com.brivezo.util.ViewUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.Map;
import java.util.Set;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

@SuppressWarnings("deprecation")
@MLinkRouter(keys = "comPic_detailPage")
public class HomeActivity extends ActivityBaseCommonTitle implements
		FragmentTabHost.IOnTabChangeListener {

	/**
	 * Static, so it is shared by every instance and readable without a reference. It is set true
	 * in onResume before super.onResume and false in onPause before super.onPause.
	 */
	public static boolean isForeground = false;
	public static final String KEY_TITLE = "title";
	public static final String KEY_MESSAGE = "message";
	// 推送扩展字段
	public static final String KEY_EXTRAS = "extras";
	/**
	 * MessageReceiver reacts only to broadcasts whose action equals this string, so any sender
	 * must use exactly this value.
	 */
	public static final String MESSAGE_RECEIVED_ACTION = "com.example.jpushdemo.MESSAGE_RECEIVED_ACTION";
	/**
	 * These what-codes route mHandler messages. The alias and tag callbacks reuse them to schedule
	 * their own retries.
	 */
	private static final int MSG_SET_ALIAS = 1001;
	private static final int MSG_SET_TAGS = 1002;

	/**
	 * tab ids
	 */
	private static final String[] TAB_IDS = { "home", "imagination", "shopcart" };
	/**
	 * tab indicators
	 */
	private static final int[] TAB_INDICATORS = {R.drawable.selector_tab_home,
			R.drawable.selector_tab_imagination, R.drawable.selector_tab_my };
	/***
	 * tab name
	 */
	private static final String[] TAB_INDICATORS_NAME = { "学习", "想象力", "我的" };
	/**
	 * tab contents
	 */
	private static final Class<?>[] TAB_CONTENTS = {
			FragmentHomeTabLearn.class, FragmentHomeTabImagination.class,
			FragmentMyHome.class };

	// for push
	private MessageReceiver mMessageReceiver;

	/**
	 * TabHost控件
	 */
	private FragmentTabHost mTabHost;
	/**
	 * 展示消息变动的展示视图
	 */
	private TextView msgText;

	/**
	 * Only the indicator of tab index 1 assigns this dot. It stays null until initView has run, so
	 * onTabChange and queryCommentCount depend on initView running first.
	 */
	private ImageView iv_message_circle;
	/**
	 * Reassigned on each pass of the tab loop, so after initView it holds the last tab's indicator
	 * view.
	 */
	private View view;
	/***
	 * 用户信息是否完善的标示
	 */
	private String userInfoIsComplete = "";
	/**
	 * Read in onCreate before initView, which uses it to decide whether homePageIndex overrides
	 * the default tab.
	 */
	private boolean isPush;
	/**
	 * Defaults to 0 (the learn tab) when the extra is missing. The code expects an index into the
	 * three tab arrays.
	 */
	private int homePageIndex;
	private int contentPageIndex;
	private boolean toBoutique;
	/***
	 * 点击图片之后得到的类型
	 */
	private String pictureType;
	/***
	 * 点击图片之后得到的id
	 */
	private int pictureID;



	@Override
	protected int initContentView() {
		// The layout must provide the tabhost, msg_rec and realtabcontent ids that initView looks
		// up.
		return R.layout.activity_home;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		// 如果isPush==true,那就跳转到推送指定的首页和二级界面
		isPush = intent.getBooleanExtra("isPush", false);
		// Push extras are parsed before initView because initView reads isPush and homePageIndex.
		if (isPush) {
			homePageIndex = intent.getIntExtra("homePageIndex", 0);
			contentPageIndex = intent.getIntExtra("contentPageIndex", 0);
			// toBoutique=true,则跳转到绘本精品界面
			toBoutique = intent.getBooleanExtra("toBoutique", false);
			// The video subscription screen is started on top, and the home screen still finishes
			// building its tabs underneath.
			if (toBoutique) {
				Intent intentVideo = new Intent(this,
						ActivityVideoSubscription.class);
				startActivity(intentVideo);
			}
		}

		// 魔窗延迟路由
		MLink.getInstance(this).deferredRouter();

		// 初始化极光推送
		JPushInterface.init(getApplicationContext());
		// Must follow the extras parsing above, or a push launch would open the default tab.
		initView();
		setAlias();// 设置极光推送的别名
		// Paired with unregisterReceiver in onDestroy. Registration happens once per activity
		// instance.
		registerMessageReceiver(); // 用于接收自定义的极光推送消息 used for receive msg

		// 检查更新
		initUpdate();
		setMagicWindow(intent);
		// 弹出banner广告
		setShowBanner();

		// Sign-in is requested only for a logged-in user, once per onCreate.
		if (UserManager.isLogin()) {
			userSign();
		}

	}

	@SuppressLint("NewApi")
	private void initView() {
		// Hides the title bar and back button inherited from the common-title base.
		titleView.setVisibility(View.GONE);
		mTabHost = (FragmentTabHost) findViewById(R.id.tabhost);
		msgText = (TextView) findViewById(R.id.msg_rec);
		ibtnBack.setVisibility(View.GONE);
		// setup must precede addTab so the tab host knows its fragment manager and content
		// container.
		mTabHost.setup(this, getSupportFragmentManager(), R.id.realtabcontent);
		mTabHost.setIOnTabChangeListener(this);
		/**
		 * 添加三个个布局到TABHOST控件中
		 */
		for (int i = 0; i < TAB_CONTENTS.length; i++) {
			// Each pass inflates a fresh indicator. For example, i = 1 pairs id "imagination", the
			// imagination selector, the label at index 1 and FragmentHomeTabImagination, and it
			// also captures the message dot.
			view = ViewUtil.inflate(mContext,R.layout.tab_indicator);
			ImageView ivIndicator = (ImageView) view.findViewById(R.id.iv_indicator);
			ivIndicator.setImageResource(TAB_INDICATORS[i]);
			TextView tvIndicator = (TextView) view.findViewById(R.id.tv_indicator);
			if (1 == i) {
				iv_message_circle = (ImageView) view.findViewById(R.id.iv_message_circle);
			}
			tvIndicator.setText(TAB_INDICATORS_NAME[i]);
			// setIndicator，设置显示的View
			mTabHost.addTab(mTabHost.newTabSpec(TAB_IDS[i]).setIndicator(view), 
					TAB_CONTENTS[i], null);
		}
		// 设置默认首页为想象力界面
		mTabHost.setCurrentTab(1);
		// This overrides the default tab 1. A push with homePageIndex 2 opens the "my" tab, and a
		// push without the extra falls back to 0, the learn tab.
		if (isPush) {
			mTabHost.setCurrentTab(homePageIndex);
		}
	}

	/***
	 * TabHost的页签发生改变时，调用这个方法
	 */
	@SuppressLint("NewApi")
	@Override
	public boolean onTabChange(String preTabId, String tabId) {
		// Entering the imagination tab clears the unread dot. Leaving it does not bring the dot
		// back.
		if (TAB_IDS[1].equals(tabId)) {
			iv_message_circle.setVisibility(View.GONE);
		}
		
		// The listener always returns false whichever tab is chosen.
		return false;
	}

	/**
	 * Linear search over TAB_IDS. An id not in the array yields the app name string.
	 */
	private CharSequence getTitleByTabId(String tabId) {
		for (int i = 0; i < TAB_IDS.length; i++) {
			if (TAB_IDS[i].equals(tabId)) {
				return TAB_INDICATORS_NAME[i];
			}
		}
		return getString(R.string.app_name);
	}

	public void setCurrentTab(int index) {
		mTabHost.setCurrentTab(index);
	}



	/**
	 * 获取弹窗的banner广告
	 */
	private void queryAdvertise() {
		// 获取banner广告
		Request.RequestBanner.queryBanner(mContext, 2, new IRespondListener<HomeRecommendNew>() {
			// A non-null advertise list shows the dialog, even if it is empty. Only a null list
			// writes the flag back to false.
			@Override
			public void onSuccess(HomeRecommendNew data) {
				// 弹出banner广告，
				if (null != data.getAdvertiseList()) {
						DialogShowBanner dialog = new DialogShowBanner(data.getAdvertiseList());
						dialog.show(getFragmentManager(), "show dialog banner");
				} else {// 广告为空，不弹窗
					SharedPreferencesUtils.getInstance(HomeActivity.this).savebooleanData("is show dialog banner", false);
				}
			}
			@Override
			public void onFail(int status, String error, HttpResult result) {
				// A failure toasts a network error and marks the banner as not shown.
				toastShort("网络异常");
				// 广告为空
				SharedPreferencesUtils.getInstance(HomeActivity.this).savebooleanData("is show dialog banner", false);
			}
		});
	}

	/**
	 * 点击魔窗之后，解析出传递的值
	 */
	private void setMagicWindow(Intent intent) {
		// Both extras must be non-empty. pictureID must parse as a decimal int, otherwise
		// Integer.parseInt throws NumberFormatException.
		if (!TextUtil.isEmpty(intent.getStringExtra("pictureType")) && !TextUtil.isEmpty(intent.getStringExtra("pictureID"))) {
			pictureType = intent.getStringExtra("pictureType");
			pictureID = Integer.parseInt(intent.getStringExtra("pictureID"));
			// Only the exact string "true" opens ActivitySeeChengZhangJiLu. Any other value opens
			// the Customer variant; both receive the id as "proId".
			if ("true".equals(pictureType)) {
				Intent CZJLIntent = new Intent(this,ActivitySeeChengZhangJiLu.class);
				CZJLIntent.putExtra("proId", pictureID);
				startActivity(CZJLIntent);
			} else {
				Intent CZJLIntent = new Intent(this,ActivitySeeChengZhangJiLuCustomer.class);
				CZJLIntent.putExtra("proId", pictureID);
				startActivity(CZJLIntent);
			}
		}
	}



	/**
	 * 是否弹出banner广告
	 */
	private void setShowBanner() {
		// 得到上次看到广告的时间
		String strWatchTime = SharedPreferencesUtils.getInstance(
				HomeActivity.this).getData("watch banner time");
		// Hours are found by integer division. A stored time 30 hours old gives 108,000,000 ms,
		// 108,000 s, 1,800 min and 30 h, so the banner is queried. 23 h 59 min truncates to 23, so
		// nothing is queried. This method only reads "watch banner time" and never writes it.
		if (!TextUtil.isEmpty(strWatchTime)) {
			long watchTime = Long.parseLong(strWatchTime);
			long nowTime = System.currentTimeMillis();
			// 这里看看间隔几个小时
			long intervalTime = ((nowTime - watchTime) / 1000) / 60 / 60;
			// 若间隔的小时数大于24 小时
			if (intervalTime >= 24) {
				SharedPreferencesUtils.getInstance(HomeActivity.this)
						.savebooleanData("is show dialog banner", true);
				queryAdvertise();
			} else {// 小于24小时
				SharedPreferencesUtils.getInstance(HomeActivity.this)
						.savebooleanData("is show dialog banner", false);
			}
		} else {// 没有看过广告
			// With no stored time the flag is still set false first, and queryAdvertise then
			// decides whether to show the banner.
			SharedPreferencesUtils.getInstance(HomeActivity.this)
					.savebooleanData("is show dialog banner", false);
			queryAdvertise();
		}

	}

	/**
	 * 检查版本更新
	 */
	private void initUpdate() {
		// The channel comes from manifest meta-data. The two listed channel values skip the update
		// check, and a missing key yields null, which still runs it.
		try {
			ApplicationInfo appInfo = this.getPackageManager()
					.getApplicationInfo(getPackageName(),
							PackageManager.GET_META_DATA);
			String msg = appInfo.metaData
					.getString("com.growingio.android.GConfig.Channel");
			// 如果是“华为市场”，“vivo 市场”，则不执行检查更新
			if (!"huawei Market".equals(msg) && !"vivo Market".equals(msg)) {
				queryAppUpdate();
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 检查更新
	 */
	private void queryAppUpdate() {
		// 检查版本更新
		Request.VersionLastest.versionLastest(this, new IRespondListener<UpDateApk>() {

			@Override
			@SuppressLint("NewApi")
			public void onSuccess(final UpDateApk data) {
				// The server version is compared with the installed version code. For example,
				// installed 12 and server 13 shows the dialog, while equal or lower shows nothing.
				if (data != null) {
					final int version = data.getVersion().getVersion();
					int verCode = Utils.getVerCode(BabyPlanApp.getContext());
					if (verCode < version) {
						// 更新新版本,弹出对话框
						final DialogUpdateAPK dialog = new DialogUpdateAPK(data);
						dialog.setIOnClickUpdateAPK(new DialogUpdateAPK.IOnClickUpdateAPK() {

							@Override
							public void onUpdateAPK() {
								// Downloads from the path the server returned, only after the user
								// confirms in the dialog.
								downFile(data.getVersion().getPath());
							}
						});
						dialog.show(HomeActivity.this.getFragmentManager(),
								"updateAPK");
					}
				}
			}

			@Override
			public void onFail(int status, String error, HttpResult result) {
				// 检查更新失败
			}

		});
	}

	/***
	 * 查询用户信息是否完善
	 */
	private void queryUserInfo() {
		Request.QueryUserInfo.queryUserInfoIsComplete(mContext, new IRespondListener<String>() {

			@SuppressLint("NewApi")
			@Override
			public void onSuccess(String data) {
				// Overwritten on every successful query. Because queryUserInfo runs from onResume,
				// the value is refreshed each time the screen returns.
				userInfoIsComplete = data;
			}

			@Override
			public void onFail(int status, String error, HttpResult result) {
			}

		});
	}

	@Override
	protected void onResume() {
		isForeground = true;
		JPushInterface.resumePush(mContext);
		super.onResume();
		queryUserInfo();
	}

	@Override
	protected void onPause() {
		isForeground = false;
		JPushInterface.onPause(mContext);
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		// Balances the registration made in onCreate.
		unregisterReceiver(mMessageReceiver);
		super.onDestroy();
	}

	/**
	 * 监听返回键，从代码层面强制杀死应用
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back exits the whole app through ActivityCtrl. Returning true stops the default back
		// handling from also running.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			ActivityCtrl.exitApp(this);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 极光推送的消息接收器
	 */
	public class MessageReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			// Builds "message : <text>\n" and adds an "extras : ..." line only when the extras
			// string is non-empty.
			if (MESSAGE_RECEIVED_ACTION.equals(intent.getAction())) {
				String messge = intent.getStringExtra(KEY_MESSAGE);
				String extras = intent.getStringExtra(KEY_EXTRAS);
				StringBuilder showMsg = new StringBuilder();
				showMsg.append("message : " + messge + "\n");
				if (!ExampleUtil.isEmpty(extras)) {
					showMsg.append("extras : " + extras + "\n");
				}
				setCostomMsg(showMsg.toString());
			}
		}
	}

	/**
	 * 注册推送消息广播接收器
	 */
	public void registerMessageReceiver() {
		mMessageReceiver = new MessageReceiver();
		IntentFilter filter = new IntentFilter();
		// The filter uses the highest system priority for this receiver.
		filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);

		filter.addAction(MESSAGE_RECEIVED_ACTION);
		registerReceiver(mMessageReceiver, filter);
	}

	/**
	 * 将推送消息填入消息视图
	 */
	private void setCostomMsg(String msg) {
		// Guarded for null in case the layout lacks msg_rec. The text is set, but the view stays
		// hidden, and a click also hides it.
		if (null != msgText) {
			msgText.setText(msg);
			msgText.setVisibility(View.GONE);
			msgText.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					msgText.setVisibility(View.GONE);
				}
			});
		}
	}

	/**
	 * 设置极光推送的账号
	 */
	private void setAlias() {
		// A uid of -1 means no user, so no alias is set. The uid object is posted, and mHandler
		// turns it into the alias string with toString.
		if (-1 != UserManager.getUid()) {
			if (ExampleUtil.isValidTagAndAlias(UserManager.getUid() + "")) {
				mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_ALIAS,
						UserManager.getUid()));
			}
		}
	}

	private final TagAliasCallback mAliasCallback = new TagAliasCallback() {

		@Override
		public void gotResult(int code, String alias, Set<String> tags) {
			// Code 6002 is treated as a timeout and retried after 60,000 ms, but only while
			// connected. Every other code ends the attempt, and each new timeout schedules another
			// retry.
			switch (code) {
			case 6002:
				// 超时，60秒后重试
				if (ExampleUtil.isConnected(getApplicationContext())) {
					Log.e("--mHand alias--", "-----------id ---- " + alias);
					mHandler.sendMessageDelayed(mHandler.obtainMessage(
							MSG_SET_ALIAS, alias), 1000 * 60);
				}
				break;

			default:
				break;
			}
		}

	};

	private final TagAliasCallback mTagsCallback = new TagAliasCallback() {

		@Override
		public void gotResult(int code, String alias, Set<String> tags) {
			switch (code) {
			case 6002:
				// 超时，60秒后重试
				if (ExampleUtil.isConnected(getApplicationContext())) {
					// Same retry rule as the alias callback, but it re-posts the tag set under
					// MSG_SET_TAGS.
					mHandler.sendMessageDelayed(
							mHandler.obtainMessage(MSG_SET_TAGS, tags),
							1000 * 60);
				}
				break;

			default:
				break;
			}
		}

	};

	// 这个handler将别名和标签通过jpush接口进行设置到系统中
	private final Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// MSG_SET_ALIAS sets the alias with null tags, and MSG_SET_TAGS sets the tags with a
			// null alias. Each passes the callback that can schedule its own retry.
			switch (msg.what) {
			case MSG_SET_ALIAS:
				JPushInterface.setAliasAndTags(getApplicationContext(),
						msg.obj.toString(), null, mAliasCallback);
				break;

			case MSG_SET_TAGS:
				JPushInterface.setAliasAndTags(getApplicationContext(), null,
						(Set<String>) msg.obj, mTagsCallback);
				break;

			default:
			}
		};
	};


	/**
	 * Shows a progress indicator first. Only update() or the error branches below dismiss it.
	 */
	void downFile(final String url) {
		Progress.showProgress(HomeActivity.this);
		// The download runs on its own thread because a blocking HTTP call is not allowed on the
		// main thread; on an I/O or protocol error the stack trace is printed, update() is
		// never called, and the progress shown above is dismissed.
		new Thread() {

			public void run() {
				HttpClient client = new DefaultHttpClient();
				HttpGet get = new HttpGet(url);
				HttpResponse response;
				try {
					response = client.execute(get);
					HttpEntity entity = response.getEntity();

					InputStream is = entity.getContent();
					FileOutputStream fileOutputStream = null;
					if (is != null) {

						// Always writes to one fixed file name in the external storage root,
						// overwriting any earlier download.
						File file = new File(
								Environment.getExternalStorageDirectory(),
								"drabelixUpDate");

						fileOutputStream = new FileOutputStream(file);

						// Copies in 1 KB chunks. count accumulates the total bytes written.
						byte[] buf = new byte[1024];
						int ch = -1;
						int count = 0;
						while ((ch = is.read(buf)) != -1) {
							fileOutputStream.write(buf, 0, ch);
							count += ch;
						}

					}
					fileOutputStream.flush();
					if (fileOutputStream != null) {
						fileOutputStream.close();
					}

					// Runs only after the stream is flushed and closed, so update() inspects a
					// complete file.
					update();

				} catch (ClientProtocolException e) {
					e.printStackTrace();
					Progress.dismissProgress();
				} catch (IOException e) {
					e.printStackTrace();
					Progress.dismissProgress();
				}
			}
		}.start();
	}

	void update() {
		Progress.dismissProgress();
		File apkFile = new File(Environment.getExternalStorageDirectory(),
				"drabelixUpDate");
		// A download whose signature or package does not match the installed app is deleted and
		// never offered for install.
		if (!hasMatchingSignature(apkFile)) {
			apkFile.delete();
			return;
		}
		// On API 24 and above a content URI from the FileProvider is used. The provider authority
		// must be the package name plus ".fileprovider".
		Intent intent = new Intent(Intent.ACTION_VIEW);
		// 7.0起不能把file://交给其他应用，经FileProvider给出content://并授予读取权限
		intent.setDataAndType(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
				? FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", apkFile) : Uri.fromFile(apkFile),
				"application/vnd.android.package-archive");
		// Grants the installer read access to the content URI.
		intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		startActivity(intent);
	}

	private boolean hasMatchingSignature(File apkFile) {
		try {
			PackageManager pm = getPackageManager();
			PackageInfo archiveInfo = pm.getPackageArchiveInfo(
					apkFile.getAbsolutePath(), PackageManager.GET_SIGNATURES);
			// Rejects an unreadable archive, one with no signatures, or one declaring another
			// package name.
			if (archiveInfo == null || archiveInfo.signatures == null
					|| archiveInfo.signatures.length == 0
					|| !getPackageName().equals(archiveInfo.packageName)) {
				return false;
			}
			PackageInfo installedInfo = pm.getPackageInfo(getPackageName(),
					PackageManager.GET_SIGNATURES);
			// Arrays.equals compares the Signature arrays element by element in order, so the
			// count and order of signatures must match the installed package.
			return Arrays.equals(archiveInfo.signatures, installedInfo.signatures);
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	/**
	 * 查询未读消息的数量
	 */
	private void queryCommentCount() {
		// 查询未读消息的数量
		Request.NotificationQuery.noReadCount(HomeActivity.this,null, new IRespondListener<Map<String, ?>>() {
			@Override
			public void onSuccess(Map<String, ?> data) {
				// Any of the three counts above zero shows the dot, and absent keys add nothing.
				// For example, nrcCnt "0", nrgCnt "3" and no liveCnt gives VISIBLE. Each value is
				// cast to String before parsing.
				boolean isShowMessage = false;
				if (data.containsKey("nrcCnt")) {
					int countComment = Integer.parseInt((String) data.get("nrcCnt"));
					if (countComment > 0) {
						isShowMessage = true;
					}
				}
				if (data.containsKey("nrgCnt")) {
					int countZan = Integer.parseInt((String) data.get("nrgCnt"));
					if (countZan > 0) {
						isShowMessage = true;
					}
				}
				if (data.containsKey("liveCnt")) {
					int countLearn = Integer.parseInt((String) data.get("liveCnt"));
					if (countLearn > 0) {
						isShowMessage = true;
					}
				}
				if (isShowMessage) {
					iv_message_circle.setVisibility(View.VISIBLE);
				} else {
					iv_message_circle.setVisibility(View.GONE);
				}

			}
			@Override
			public void onFail(int status, String error, HttpResult result) {
			}
		});
	}

	/***
     * 用户每日签到
     */
	private void userSign(){
		Request.RequestUserSign.userSign(mContext,new IRespondListener<UserSignMessage>() {
			@Override
			public void onSuccess(UserSignMessage data) {
				// Only a result of 0 shows the server's message. Other results are silent, and a
				// failure toasts the error text.
				if (data.getResult() == 0){
					toastShort(data.getMessage());
				}
			}
			@Override
			public void onFail(int status, String error, HttpResult result) {
				toastShort(error);
			}
		});
	}


}

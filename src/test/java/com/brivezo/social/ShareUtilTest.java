/*
 * The first test shares a web page to WeChat through ShareUtil and reads the last ShareSDK share
 * record. It checks the platform, share type, title, url and an image path that points to an
 * existing file, and that the listener hears exactly one completion. The second test makes the
 * Weibo sign-in service unbindable and calls OAuth.authorize for Sina. It then builds the activity
 * that call started and checks its WebView is visible and loaded an authorize URL carrying the app
 * key as client_id.
 */
package com.brivezo.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import com.brivezo.auth.OAuth;
import com.brivezo.auth.SinaWeiboOAuth;
import com.brivezo.library.social.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

/** ShareUtil hands a web page share to WeChat and the caller hears it succeeded; the Weibo sign-in without the client. */
@RunWith(RobolectricTestRunner.class)
public class ShareUtilTest {

	@Test
	public void webpageShareReachesWechat() {
		Activity activity = Robolectric.setupActivity(Activity.class);
		ShareData share = new ShareData();
		// The webpage type is what shows up as Platform.SHARE_WEBPAGE in the share record.
		share.type = ShareData.ShareType.webpage;
		share.title = "My drawing";
		share.text = "Look at this";
		share.url = "http://share.example/g6.jsp?id=5";
		// Collects every callback so the final check proves only onComplete ran, and only once.
		final List<String> results = new ArrayList<String>();

		ShareUtil.share2Wechat(activity, share, new PlatformActionListener() {
			@Override
			public void onComplete(Platform platform, int action, HashMap<String, Object> result) {
				results.add("complete " + platform.getName());
			}

			@Override
			public void onError(Platform platform, int action, Throwable error) {
				results.add("error");
			}

			@Override
			public void onCancel(Platform platform, int action) {
				results.add("cancel");
			}
		});
		// Runs work posted to the main looper so the share and its callback finish before the
		// checks.
		shadowOf(Looper.getMainLooper()).idle();

		List<ShareSDK.Record> records = ShareSDK.getShareRecords();
		// The last record is the one this share produced.
		ShareSDK.Record shared = records.get(records.size() - 1);
		assertEquals("Wechat", shared.platform);
		assertEquals(Platform.SHARE_WEBPAGE, shared.params.get("shareType"));
		assertEquals("My drawing", shared.params.get("title"));
		assertEquals("http://share.example/g6.jsp?id=5", shared.params.get("url"));
		// without an image of its own the app icon is shared
		assertEquals(true, new java.io.File((String) shared.params.get("imagePath")).isFile());
		assertEquals("[complete Wechat]", results.toString());
	}

	@Test
	public void sinaWeiboSignInWithoutTheClientOpensTheWebPage() {
		Activity activity = Robolectric.setupActivity(Activity.class);
		// no Weibo client on the phone: nothing answers its sign-in service
		shadowOf(activity.getApplication()).declareActionUnbindable("com.sina.weibo.remotessoservice");
		// Arguments are the site, the app key, the redirect URL and null for the last parameter.
		OAuth.authorize(activity, OAuth.SITE_SINA, "weibo-app-key", "http://redirect.example/weibo", null);
		// The test builds the started intent into the sign-in activity itself, since Robolectric
		// only records the start.
		SinaWeiboOAuth page = Robolectric.buildActivity(SinaWeiboOAuth.class, shadowOf(activity).getNextStartedActivity()).setup().get();
		// Lets work the page posted during startup run before its WebView is read.
		shadowOf(Looper.getMainLooper()).idle();
		WebView web = page.findViewById(R.id.web_view);
		assertEquals(View.VISIBLE, web.getVisibility());
		String url = shadowOf(web).getLastLoadedUrl();
		// The URL is passed as the failure message so a mismatch shows what was loaded.
		assertTrue(url, url.startsWith("https://open.weibo.cn/oauth2/authorize?") && url.contains("client_id=weibo-app-key"));
	}
}

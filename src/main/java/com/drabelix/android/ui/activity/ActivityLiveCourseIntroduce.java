/*
 * Shows a live classroom's introduction page inside a YouzanBrowser. onCreate builds the page URL
 * from the classroom id and wires the views, and invokeAsyncRegister loads the page only after
 * YouzanSDK accepts the current user. File choices the page asks for return through
 * onActivityResult. Back presses step through page history first, and onDestroy logs the SDK user
 * out.
 */
package com.drabelix.android.ui.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.drabelix.android.R;
import com.drabelix.android.core.UserManager;
import com.drabelix.android.dialog.ShareDialogUtil;
import com.drabelix.android.bean.LiveClassRoom;
import com.youzan.sdk.YouzanSDK;
import com.youzan.sdk.YouzanUser;
import com.youzan.sdk.http.engine.OnRegister;
import com.youzan.sdk.http.engine.QueryError;
import com.youzan.sdk.model.goods.GoodsShareModel;
import com.youzan.sdk.web.bridge.IBridgeEnv;
import com.youzan.sdk.web.event.ShareDataEvent;
import com.youzan.sdk.web.plugin.YouzanBrowser;

public class ActivityLiveCourseIntroduce extends Activity {

	private YouzanBrowser mWebView;
	private LiveClassRoom classRoom;
	/**
	 * Set in onCreate only when a LiveClassRoom extra is present; otherwise it keeps its initial
	 * value when loadUrl runs.
	 */
	private String webUrl = "";
	private String title = "课程介绍";
	private TextView tv_title;
	private TextView tv_share;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hopping_picture);
		classRoom = (LiveClassRoom) getIntent().getSerializableExtra(
				"LiveClassRoom");
		if (classRoom != null) {
			webUrl = "http://www.picturebook.example/newbb/record/classroom_content.jsp?id="
					+ classRoom.getId();
		}
		// initWebView must run first, because the registration callback calls mWebView.loadUrl.
		initWebView();
		invokeAsyncRegister();
	}

	private void initWebView() {
		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_title.setText(title);
		tv_share = (TextView) findViewById(R.id.tv_share);
		mWebView = (YouzanBrowser) findViewById(R.id.webview);
		findViewById(R.id.ibtn_back).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		tv_share.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The share dialog opens only when isLoginToActivity returns false. It uses the
				// classroom's id, image and title, and an empty fourth argument.
				if(!UserManager.isLoginToActivity(ActivityLiveCourseIntroduce.this)){
					ShareDialogUtil.createShareLiveCourse(
							ActivityLiveCourseIntroduce.this, classRoom.getId(),
							classRoom.getImage(), classRoom.getTitle(), "").share(
							"ActivityLiveCourseIntroduce Share");
				}
			}
		});

		// 处理分享组件的回调
		mWebView.subscribe(new ShareDataEvent() {
			@Override
			public void call(IBridgeEnv iBridgeEnv, GoodsShareModel goodsShareModel) {
				// Description and link are joined with no separator to form the plain-text body,
				// and the title becomes the subject of the system share.
				String shareMsg = goodsShareModel.getDesc() + goodsShareModel.getLink();
				// 调用系统分享
				Intent sendIntent = new Intent();
				sendIntent.setAction(Intent.ACTION_SEND);
				sendIntent.putExtra(Intent.EXTRA_TEXT, shareMsg);
				sendIntent.putExtra(Intent.EXTRA_SUBJECT, goodsShareModel.getTitle());
				sendIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				sendIntent.setType("text/plain");
				startActivity(sendIntent);
			}
		});

		// 注册网页选择文件的回调
		mWebView.setOnChooseFileCallback(new YouzanBrowser.OnChooseFile() {

			@Override
			public void onWebViewChooseFile(Intent intent, int requestCode) throws ActivityNotFoundException {
				// Passes the browser's own request code through so that onActivityResult can hand
				// the result back to it.
				startActivityForResult(intent, requestCode);

			}
		});
	}

	/**
	 * 异步注册有赞用户，成功后加载页面
	 */
	private void invokeAsyncRegister() {
		YouzanUser user = new YouzanUser();
		user.setUserId("" + UserManager.getUid());
		user.setAvatar(UserManager.getAvatarSmall());
		user.setNickName(UserManager.getNickName());
		YouzanSDK.asyncRegisterUser(user, new OnRegister() {

			@Override
			public void onSuccess() {
				// On failure no page is loaded; the SDK error message is shown as a short toast
				// instead.
				mWebView.loadUrl(webUrl);

			}

			@Override
			public void onFailed(QueryError queryError) {
				Toast.makeText(ActivityLiveCourseIntroduce.this,
						queryError.getMsg(), Toast.LENGTH_SHORT).show();

			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 把选中的文件交回给网页
		mWebView.isReceiveFileForWebView(requestCode, data);
	}

	@Override
	public void onBackPressed() {
		// The default back handling, which finishes the activity, runs only when pageGoBack
		// returns false.
		if (!mWebView.pageGoBack()) {
			super.onBackPressed();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with the registration started in onCreate.
		YouzanSDK.userLogout(this);
	}
}

/*
 * Shows one art theory article in a WebView by appending its id to a fixed page address, with a
 * custom back button, title and share button in place of the base title bar. The item arrives
 * either as a serialized ArtisticTheory under RequestArtisticTheory or, for the route keyed
 * artisticTheory, as separate string extras that fill in or create it. If neither source yields an
 * item, initView is skipped and the screen stays empty.
 */
package com.drabelix.android.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import cn.magicwindow.mlink.annotation.MLinkRouter;

import com.drabelix.android.R;
import com.drabelix.android.core.UserManager;
import com.drabelix.android.dialog.ShareDialog;
import com.drabelix.android.dialog.ShareDialogUtil;
import com.drabelix.android.model.ArtisticTheoryList;
import com.drabelix.android.model.ArtisticTheoryList.ArtisticTheory;
import com.brivezo.universalimageloader.core.ImageLoader;
import com.brivezo.util.TextUtil;

/**
 * 艺术理论详情页
 */
@MLinkRouter(keys = { "artisticTheory" })
public class ActivityArtisticTheoryWeb extends ActivityBaseCommonTitle {
	// h5的baseUrl
	private String url = "http://www.storyapp.example/newbb/record/information.jsp?id=";

	private WebView webView;
	private ArtisticTheory data;
	private ImageButton imgbtn_back;
	private TextView tv_title;
	private ImageView iv_share_artistic;

	@Override
	protected int initContentView() {
		return R.layout.activity_artistic_theory_web;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 初始化数据
		Intent intent = getIntent();
		data = (ArtisticTheory) intent
				.getSerializableExtra("RequestArtisticTheory");
		String atId = intent.getStringExtra("artisticTheoryID");
		String atTitle = intent.getStringExtra("atTitle");
		String atImage = intent.getStringExtra("atImage");
		String atDesc = intent.getStringExtra("atDesc");
		// Route extras override fields only when id, title and image are all non-empty; the id
		// must be numeric, or Integer.parseInt throws and the activity fails to start.
		if (!TextUtil.isEmpty(atId) && !TextUtil.isEmpty(atTitle)
				&& !TextUtil.isEmpty(atImage)) {
			if (data == null) {
				// ArtisticTheory is an inner class, so a throwaway ArtisticTheoryList instance is
				// needed to create one.
				data = new ArtisticTheoryList().new ArtisticTheory();
			}
			data.setId(Integer.parseInt(atId));
			data.setTitle(atTitle);
			data.setImageBig(atImage);
			cacheImage();
		}
		// The description is applied on its own, even without the other route extras, as long as
		// an item exists.
		if (!TextUtil.isEmpty(atDesc) && data != null) {
			data.setDesc(atDesc);
		}
		if (data != null) {
			initView();
		}
	}

	private void initView() {
		// 隐藏标题栏，用自定义的一套标题
		titleView.setVisibility(View.GONE);
		// 返回按钮
		imgbtn_back = (ImageButton) findViewById(R.id.imgbtn_back);
		imgbtn_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		// 标题
		tv_title = (TextView) findViewById(R.id.tv_title);
		if (!TextUtil.isEmpty(data.getTitle())) {
			tv_title.setText(data.getTitle());
		}
		// 右上分享按钮
		iv_share_artistic = (ImageView) findViewById(R.id.iv_share_artistic);
		iv_share_artistic.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Sharing opens only when isLoginToActivity returns false; the dialog is built for
				// the same item it then shares.
				if (!UserManager.isLoginToActivity(ActivityArtisticTheoryWeb.this)) {
					ShareDialog<ArtisticTheory> dialog = ShareDialogUtil
							.createShareArtisticTheory(ActivityArtisticTheoryWeb.this, data);
					dialog.share(data);
				}
			}
		});

		// 显示网页内容
		webView = (WebView) findViewById(R.id.webview);
		webView.getSettings().setJavaScriptEnabled(true); // 支持js
		webView.getSettings().setSupportZoom(false); // 缩放
		webView.getSettings().setBuiltInZoomControls(false); // 缩放
		webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN); // 排版适应屏幕
		webView.loadUrl(url + data.getId());
	}

	/**
	 * 预先将图片缓存起来
	 */
	private void cacheImage() {
		String imagePath = ImageLoader.getInstance().getImageFilePathInDiscCache(
				data.getImageBig());
		// An empty cache path means the image is not on disk yet, so it is displayed into a
		// detached ImageView only to make the loader fetch and cache it.
		if (TextUtil.isEmpty(imagePath)) {
			ImageLoader.getInstance().displayImage(data.getImageBig(),
					new ImageView(this));
		}
	}

}

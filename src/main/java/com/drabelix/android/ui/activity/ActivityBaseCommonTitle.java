/*
 * Base activity that wraps every subclass layout under a shared title bar with a back button and a
 * hidden share icon. onCreate installs the frame through super.setContentView and binds the title
 * views. It then asks initContentView for a layout id and, when the id is positive, inflates it
 * into the content container. ViewUtils.inject runs last, so the injected views already exist. The
 * overridden setContentView methods all end in layContent.addView, so they work only after
 * initViews has found the container.
 */
package com.drabelix.android.ui.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.magicwindow.Session;

import com.drabelix.android.R;
import com.brivezo.lib.ioc.ViewUtils;

/**
 * 此类是公用的带标题头的基类，如需要改变标题，则setTitleText(String)
 */
public abstract class ActivityBaseCommonTitle extends ActivityBase implements
		View.OnClickListener {

	protected TextView tvTitle;
	protected ImageView ibtnBack;
	protected ImageView ivTopShare;
	// 父容器RelativeLayout
	protected RelativeLayout layRoot;
	// 标题栏
	protected LinearLayout titleView;
	// 存放自定义内容的容器
	private FrameLayout layContent;

	View main;

	@Override
	@SuppressLint("NewApi")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Calling the superclass directly sets the frame itself; the overrides below would instead
		// try to add it into the container, which has not been found yet.
		super.setContentView(R.layout.activity_base_common_title);
		// 初始化自动Session
		Session.setAutoSession(getApplication());
		// 初始化界面
		initViews();
		int layoutId = initContentView();
		if (layoutId > 0) {
			setContentView(layoutId);
		}
		// 注入子类用 @InjectView/@OnClick 标注的控件
		ViewUtils.inject(this);
		
	}
	
	@SuppressLint("NewApi")
	@Override
	protected void onResume() {
		super.onResume();
		}
	
	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	public void setContentView(int layoutResID) {
		// Inflated with no parent, so the root's own layout params are dropped and replaced by the
		// match-parent params below.
		View view = LayoutInflater.from(mContext).inflate(layoutResID, null);
		// 参考setContentView(view)
		setContentView(view);
	}

	@Override
	public void setContentView(View view) {
		setContentView(view, new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
	}

	@Override
	public void setContentView(View view, ViewGroup.LayoutParams params) {
		// Each call adds another child to the container rather than replacing earlier content.
		layContent.addView(view, params);
	}

	/**
	 * 初始化控件，并且注册点击事件
	 */
	private void initViews() {
		// title
		ivTopShare = (ImageView) findViewById(R.id.iv_top_share);
		ivTopShare.setVisibility(View.GONE);
		layRoot = (RelativeLayout) findViewById(R.id.lay_root);
		titleView = (LinearLayout) findViewById(R.id.title_view);
		tvTitle = (TextView) findViewById(R.id.tv_common_title);
		// Starts with the activity's label; subclasses change it with setTitleText.
		tvTitle.setText(getTitle());
		ibtnBack = (ImageView) findViewById(R.id.ibtn_back);
		ibtnBack.setOnClickListener(onBackClick);
		layContent = (FrameLayout) findViewById(R.id.lay_content);
	};

	View.OnClickListener onBackClick = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			finish();
		}
	};

	public void setTitleText(String title) {
		tvTitle.setText(title);
	}

	protected boolean onClickedBack() {
		return false;
	}

	/**
	 * 返回页面内容的布局id，大于0时设置为ContentView
	 */
	protected abstract int initContentView();

	// ---------------------------------------

	@Override
	public void onClick(View v) {
	}

}

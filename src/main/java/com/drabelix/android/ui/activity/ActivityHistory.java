/*
 * Shows a history screen that swaps two fragments in one frame and runs a delete mode on whichever
 * one is showing. The type field records the current fragment: 0 for fragmentSingleGallery and 1
 * for fragmentGallery. Every button goes through onClick, which sends show, hide, select-all and
 * delete calls only to the fragment that type names. The bottom bar's visibility doubles as the
 * delete-mode flag. Switching tabs, deleting or resuming clears that flag.
 */
package com.drabelix.android.ui.activity;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drabelix.android.R;
import com.drabelix.android.app.BabyPlanApp;
import com.drabelix.android.ui.fragment.FragmentHistoryGallery;
import com.drabelix.android.ui.fragment.FragmentHistorySingleGallery;

/**
 * 历史记录
 */
public class ActivityHistory extends ActivityBaseCommonTitle {
	private TextView tv_gallery;// 相册
	private TextView tv_audio;// 语音
	private Button btn_delete;
	private ImageButton ib_back;

	/*************************
	 * 底部按钮的部分
	 ****************************/
	private RelativeLayout lay_bottom;
	private TextView tv_select_all;
	private TextView tv_delete;

	/********************* fragment **********************/
	private FragmentHistorySingleGallery fragmentSingleGallery;
	private FragmentHistoryGallery fragmentGallery;
	// 定义FragmentTransaction对象执行事务
	private FragmentTransaction transaction;
	private FragmentManager fManager;

	/**
	 * Chooses which fragment receives delete-mode calls. It starts at 0 because initPager shows
	 * fragmentSingleGallery first.
	 */
	private int type = 0;// 0:表示语音 1:表示相册
	/**
	 * Holds the next action of the select-all button: true means the next tap selects everything,
	 * false means it clears the selection.
	 */
	private boolean selectAll = false;

	@Override
	protected int initContentView() {
		return R.layout.activity_history;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView();
	}

	@SuppressLint("NewApi")
	@Override
	protected void onResume() {
		super.onResume();
		// Resuming always leaves the screen outside delete mode, with the bar hidden and the
		// button label restored.
		btn_delete.setText("删除");
		lay_bottom.setVisibility(View.GONE);
	}

	private void initView() {
		titleView.setVisibility(View.GONE);

		ib_back = (ImageButton) findViewById(R.id.ib_back);
		btn_delete = (Button) findViewById(R.id.btn_delete);
		tv_audio = (TextView) findViewById(R.id.tv_audio);
		tv_gallery = (TextView) findViewById(R.id.tv_gallery);
		tv_audio.setOnClickListener(this);
		tv_gallery.setOnClickListener(this);

		lay_bottom = (RelativeLayout) findViewById(R.id.lay_bottom);
		lay_bottom.setVisibility(View.GONE);

		tv_select_all = (TextView) findViewById(R.id.tv_select_all);
		tv_delete = (TextView) findViewById(R.id.tv_delete);

		initPager();
		setOnclick();
	}

	private void setOnclick() {
		ib_back.setOnClickListener(this);
		btn_delete.setOnClickListener(this);
		tv_select_all.setOnClickListener(this);
		tv_delete.setOnClickListener(this);
	}

	private void initPager() {
		fragmentSingleGallery = new FragmentHistorySingleGallery();
		fragmentGallery = new FragmentHistoryGallery();

		fManager = getSupportFragmentManager();
		transaction = fManager.beginTransaction();

		// Only the first fragment is installed here. Later tab switches in onClick reuse these
		// same two instances rather than creating new ones.
		transaction.replace(R.id.frame_layout, fragmentSingleGallery);
		transaction.commit();

	}

	private void resetTextView() {
		tv_audio.setTextColor(Color.BLACK);
		tv_gallery.setTextColor(Color.BLACK);
	}

	@Override
	public void onClick(View v) {
		// A new transaction is begun on every click and committed at the end of onClick. Only the
		// two tab cases add a replace to it, so other clicks commit an empty transaction.
		fManager = getSupportFragmentManager();
		transaction = fManager.beginTransaction();

		switch (v.getId()) {
			case R.id.ib_back:// 返回
				finish();
				break;
			case R.id.btn_delete:// 删除
				// A hidden bar means delete mode is off, so this branch turns it on and the else
				// branch turns it off. Entering sets selectAll to true, so the first select-all
				// tap selects everything.
				if (lay_bottom.getVisibility() == View.GONE) {
					selectAll = true;
					btn_delete.setText("取消");
					lay_bottom.setVisibility(View.VISIBLE);
					if (type == 0) {
						fragmentSingleGallery.showDeleteList();
					}
					if (type == 1) {
						fragmentGallery.showDeleteList();
					}
				} else {
					selectAll = false;
					btn_delete.setText("删除");
					lay_bottom.setVisibility(View.GONE);
					if (type == 0) {
						fragmentSingleGallery.hideDeleteList();
					}
					if (type == 1) {
						fragmentGallery.hideDeleteList();
					}
				}
				break;
			case R.id.tv_audio:// 语音
				resetTextView();
				// Switching tabs leaves delete mode first, so the newly shown fragment never
				// starts with the bar visible.
				initSelectAll();
				type = 0;
				tv_audio.setTextColor(BabyPlanApp.getContext().getResources().getColor(R.color.app_yellow));
				transaction.replace(R.id.frame_layout, fragmentSingleGallery);
				break;
			case R.id.tv_gallery:// 相册
				resetTextView();
				initSelectAll();
				type = 1;
				tv_gallery.setTextColor(BabyPlanApp.getContext().getResources().getColor(R.color.app_yellow));
				transaction.replace(R.id.frame_layout, fragmentGallery);
				break;
			case R.id.tv_select_all:// 全选
				// Trace: after entering delete mode, selectAll is true. The first tap selects all,
				// sets the label, and flips the flag to false. The second tap cancels the
				// selection and flips it back to true.
				if (type == 0) {
					if (selectAll) {
						tv_select_all.setText("消除");
						fragmentSingleGallery.selectAll();
						selectAll = false;
					} else {
						tv_select_all.setText("全选");
						fragmentSingleGallery.cancelSelectAll();
						selectAll = true;
					}
				}
				if (type == 1) {
					if (selectAll) {
						tv_select_all.setText("消除");
						fragmentGallery.selectAll();
						selectAll = false;
					} else {
						tv_select_all.setText("全选");
						fragmentGallery.cancelSelectAll();
						selectAll = true;
					}
				}
				break;
			case R.id.tv_delete:// 删除
				// Delete mode is closed before the current fragment deletes its selected items.
				initSelectAll();
				if (type == 0) {
					fragmentSingleGallery.delete();
				}
				if (type == 1) {
					fragmentGallery.delete();
				}
				break;
			default:
				break;
		}
		transaction.commit();
	}

	/**
	 * Returns the activity to its non-delete state. It does not tell the fragment to hide its
	 * delete list.
	 */
	private void initSelectAll() {
		selectAll = false;
		btn_delete.setText("删除");
		lay_bottom.setVisibility(View.GONE);
	}
}

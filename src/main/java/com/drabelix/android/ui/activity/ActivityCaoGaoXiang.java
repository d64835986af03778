/*
 * Lists saved drafts. On every resume it reads the JSON stored under "gallerys" in shared
 * preferences, parses it into SaveGallerys items and gives them to the adapter.
 */
package com.drabelix.android.ui.activity;

import android.os.Bundle;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.drabelix.android.R;
import com.drabelix.android.adapter.AdapterCaoGaoXiang;
import com.drabelix.android.model.SaveGallerys;
import com.drabelix.android.utils.SharedPreferencesUtils;
import com.brivezo.util.TextUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能: 描述:草稿箱页面
 */

public class ActivityCaoGaoXiang extends ActivityBaseCommonTitle {

	private ListView lv;
	private AdapterCaoGaoXiang mAdapter;
	private List<SaveGallerys> list = new ArrayList<>();

	@Override
	protected int initContentView() {
		return R.layout.layout_simple_list;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloading in onResume picks up drafts saved while another screen was on top. An empty
		// string leaves the adapter's current data as it is.
		String json = SharedPreferencesUtils.getInstance(mContext).getData(
				"gallerys");
		if (!TextUtil.isEmpty(json)) {
			list = JSON.parseArray(json, SaveGallerys.class);

			mAdapter.creatData(list);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears the static draft flag in UploadImageActivity when this screen is destroyed.
		UploadImageActivity.isCaoGao = false;
	}

	private void initView() {
		setTitleText("草稿箱");
		list = new ArrayList<>();
		lv = (ListView) findViewById(R.id.lv);
		mAdapter = new AdapterCaoGaoXiang(mContext);
		lv.setAdapter(mAdapter);
	}
}

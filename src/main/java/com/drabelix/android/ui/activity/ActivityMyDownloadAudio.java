/*
 * Lists downloaded galleries, stored as a JSON array under the shared-preferences key
 * "gallerysNative", and lets entries be deleted. Each onStart parses the stored JSON again and
 * builds a fresh adapter. onDeleteItem removes the row, refreshes the adapter and writes the
 * shortened list back under the same key.
 */
package com.drabelix.android.ui.activity;

import android.os.Bundle;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.drabelix.android.R;
import com.drabelix.android.adapter.AdapterDownloadSingleGallery;
import com.drabelix.android.model.Gallery;
import com.drabelix.android.utils.SharedPreferencesUtils;
import com.brivezo.util.TextUtil;

import java.util.ArrayList;
import java.util.List;

public class ActivityMyDownloadAudio extends ActivityBaseCommonTitle
		implements AdapterDownloadSingleGallery.OnDeleteItem {

	private ListView lv;
	private List<Gallery> list = new ArrayList<>();
	private AdapterDownloadSingleGallery mAdapter;

	@Override
	protected int initContentView() {
		return R.layout.activity_download;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		lv = (ListView) findViewById(R.id.lv);
	}

	@Override
	protected void onStart() {
		super.onStart();
		String json = SharedPreferencesUtils.getInstance(mContext)
				.getData("gallerysNative");
		// When nothing is stored, no adapter is set and the list view keeps whatever it had.
		if (!TextUtil.isEmpty(json)) {
			list = JSON.parseArray(json, Gallery.class);
			mAdapter = new AdapterDownloadSingleGallery(ActivityMyDownloadAudio.this,list);
			mAdapter.setOnDeleteItem(ActivityMyDownloadAudio.this);
			lv.setAdapter(mAdapter);
		}
	}

	@Override
	public void onDeleteItem(int position) {
		// position indexes this list, the same list that was passed to the adapter's constructor.
		list.remove(position);
		mAdapter.notifyDataSetChanged();
		// Saving after each delete keeps the stored JSON in step, so the next onStart shows the
		// shortened list.
		String json = JSON.toJSONString(list);
		SharedPreferencesUtils.getInstance(mContext).saveData("gallerysNative", json);
	}

}

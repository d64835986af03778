/*
 * Shows the locally stored picture-book history from DBGallerysDao in a swipe-menu list. initView
 * loads up to 100 rows from offset selectCount into list and hands them to the adapter. list keeps
 * the adapter's order, so one row position indexes both. A swipe delete removes the row from the
 * database, list and adapter together, and tapping a row opens the book by its id. The public
 * methods drive the adapter's multi-select delete mode, and onResume leaves that mode.
 */
package com.drabelix.android.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.drabelix.android.R;
import com.drabelix.android.adapter.AdapterHistoryGallery;
import com.drabelix.android.dao.DBGallerysDao;
import com.drabelix.android.model.Gallery;
import com.drabelix.android.ui.activity.ActivityShowPictureBook;
import com.drabelix.android.widget.SwipeMenuListView.SwipeMenu;
import com.drabelix.android.widget.SwipeMenuListView.SwipeMenuCreator;
import com.drabelix.android.widget.SwipeMenuListView.SwipeMenuItem;
import com.drabelix.android.widget.SwipeMenuListView.SwipeMenuListView;

import java.util.ArrayList;
import java.util.List;

public class FragmentHistoryGallery extends FragmentBase{

	private View view;
	
	private AdapterHistoryGallery mAdapter;
	
	private DBGallerysDao dao;
	
	private SwipeMenuListView lv;
	
	private List<Gallery> list = new ArrayList<Gallery>();
	
	/**
	 * 当前查询的起始位置
	 */
	private int selectCount = 0;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// initView, and with it the database read, runs only on the first call.
		if (view == null) {
			view = View.inflate(mContext, R.layout.fragment_history_gallery, null);
			initView();
		}

		// The cached view is detached from its previous container, since a view can belong to only
		// one parent.
		ViewGroup parent = (ViewGroup) view.getParent();
		if (parent != null) {
			parent.removeView(view);
		}

		return view;
	}
	

	@Override
	public void onResume() {
		super.onResume();
		mAdapter.hideDeleteViews();
		mAdapter.cancelSelectAll();
		
	}


	private void initView() {
		dao = new DBGallerysDao(getActivity());
		mAdapter = new AdapterHistoryGallery(mContext,dao);
		lv = (SwipeMenuListView) view.findViewById(R.id.lv);
		
		lv.setAdapter(mAdapter);
		lv.setMenuCreator(creator);
		lv.setOnMenuItemClickListener(menu);
		lv.setOnItemClickListener(itemClick);

		// Reads at most 100 rows, and with selectCount at 0 reading starts at the first stored
		// row.
		list.addAll(dao.select(selectCount, 100));
		mAdapter.addData(list);
		
	}
	
	/**
	 * 创建Menu
	 */
	private SwipeMenuCreator creator = new SwipeMenuCreator() {
		
		@Override
		public void create(SwipeMenu menu) {
			
			// 置顶
			SwipeMenuItem item1 = new SwipeMenuItem(mContext);
			item1.setBackground(new ColorDrawable(Color.rgb(255, 255, 255)));
			item1.setWidth(dp2px(10));
			item1.setTitle("置顶");
			item1.setTitleSize(18);
			item1.setTitleColor(Color.WHITE);
			// Items are numbered by the order they are added, so this one reaches onMenuItemClick
			// as index 0 and the delete item as index 1.
			menu.addMenuItem(item1);
			
			// create "delete" item
			SwipeMenuItem deleteItem = new SwipeMenuItem(mContext);
			// set item background
			deleteItem.setBackground(new ColorDrawable(Color.rgb(0xF9,0x3F, 0x25)));
			// set item width
			deleteItem.setWidth(dp2px(120));
			deleteItem.setTitle("删除");
			deleteItem.setTitleSize(18);
			deleteItem.setTitleColor(Color.WHITE);
			// add to menu
			menu.addMenuItem(deleteItem);

		}
	};
	
	
	
	private SwipeMenuListView.OnMenuItemClickListener menu = new SwipeMenuListView.OnMenuItemClickListener() {
		
		
		@Override
		public boolean onMenuItemClick(final int position, SwipeMenu menu, int index) {
			switch (index) {
			case 0: // 置顶
				break;
			case 1: // 删除
				// The id, kept as a string on Gallery, is parsed to an int for the dao. The
				// database, list and adapter are then each updated at the same position, so later
				// taps still map to the right row.
				dao.delete(Integer.parseInt(list.get(position).getId()));
				list.remove(position);
				mAdapter.deleteData(position);
				break;
			}
			return false;
		}
		
	};
	
	private AdapterView.OnItemClickListener itemClick = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			
			Intent intentShow = new Intent(mContext, ActivityShowPictureBook.class);
			// position indexes list, which relies on list matching the adapter's order.
			intentShow.putExtra("galleryId", list.get(position).getId());
			mContext.startActivity(intentShow);
		}
		
	};
	
	/**
	 * 显示删除栏
	 */
	public void showDeleteList(){
		mAdapter.showDeleteViews();
	}
	/**
	 * 隐藏删除栏
	 */
	public void hideDeleteList(){
		mAdapter.hideDeleteViews();
	}
	
	public void selectAll() {
		mAdapter.selectAll();
	}

	/**
	 * 取消全选
	 */
	public void cancelSelectAll() {
		mAdapter.cancelSelectAll();
	}

	/**
	 * 删除
	 */
	public void delete() {
		mAdapter.delete();
		// After the adapter's own delete, list is refilled from the database with the same offset
		// and limit as initView.
		list.clear();
		list.addAll(dao.select(selectCount, 100));
	}

}

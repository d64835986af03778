/*
 * Lists gallery history rows with an edit mode for multi-delete. addData appends items, and
 * showDeleteViews and hideDeleteViews toggle the per-row checkbox. Each Gallery carries its own
 * statusDelete flag, which the checkbox flips or selectAll and cancelSelectAll set in bulk. delete
 * then drops every checked item from the list and from the database through the injected
 * DBGallerysDao. Each change calls notifyDataSetChanged so visible rows redraw from the flags.
 */
package com.drabelix.android.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drabelix.android.R;
import com.drabelix.android.dao.DBGallerysDao;
import com.drabelix.android.model.Gallery;
import com.brivezo.universalimageloader.core.ImageLoader;
import com.brivezo.util.TextUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class AdapterHistoryGallery extends BaseAdapter {

	private Context mContext;
	private List<Gallery> list = new ArrayList<>();
	/**
	 * 0 hides the delete checkboxes and 1 shows them; only setupdate reads it.
	 */
	private int status = 0;
	private DBGallerysDao dao;

	public AdapterHistoryGallery(Context context,DBGallerysDao dao) {
		super();
		mContext = context;
		this.dao = dao;
	}

	public void addData(List<Gallery> galleryList) {
		// Appends rather than replaces, so repeated calls accumulate. The Gallery objects are
		// shared with the caller, so checkbox state is written onto them.
		list.addAll(galleryList);
		notifyDataSetChanged();
	}

	public void deleteData(int position) {
		// Removes by index only, without touching the database, unlike delete().
		list.remove(position);
		notifyDataSetChanged();
	}

	public void showDeleteViews() {
		status = 1;
		notifyDataSetChanged();
	}

	public void hideDeleteViews() {
		status = 0;
		notifyDataSetChanged();
	}

	public void selectAll() {
		for (int i = 0, size = list.size(); i < size; i++) {
			Gallery gallery = list.get(i);
			gallery.setStatusDelete(1);
			notifyDataSetChanged();
		}
	}

	public void cancelSelectAll() {
		for (int i = 0, size = list.size(); i < size; i++) {
			Gallery gallery = list.get(i);
			gallery.setStatusDelete(0);
			notifyDataSetChanged();
		}
	}

	public void delete() {
		// Removing through the iterator avoids ConcurrentModificationException while scanning. The
		// item leaves the list before dao.delete runs, so a non-numeric id throwing
		// NumberFormatException stops the loop with that item already gone from the list.
		for (Iterator<Gallery> iterator = list.iterator(); iterator.hasNext();) {
			Gallery g = iterator.next();
			if(g.getStatusDelete()==1) {
				iterator.remove();
				dao.delete(Integer.parseInt(g.getId()));
				notifyDataSetChanged();
			}
		}
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup arg2) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = View.inflate(mContext, R.layout.adapter_history_gallery, null);
			holder = initViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		final Gallery gallery = list.get(position);
		setupdate(gallery, holder, position);
		return convertView;
	}

	private void setupdate(final Gallery gallery, final ViewHolder holder, final int position) {
		// Checkbox visibility follows the adapter-wide mode. Its image follows this item's
		// statusDelete: 0 is unchecked and any other value is checked.
		if (status == 0) {
			holder.iv_delete.setVisibility(View.GONE);
		} else {
			holder.iv_delete.setVisibility(View.VISIBLE);
		}
		if (gallery.getStatusDelete() == 0) {
			holder.iv_delete.setImageResource(R.drawable.checkbox_none);
		} else {
			holder.iv_delete.setImageResource(R.drawable.checkbox_select);
		}

		if (!TextUtil.isEmpty(gallery.getTitle())) {
			holder.tv_title.setText(gallery.getTitle());
		}

		if (!TextUtil.isEmpty(gallery.getTname())) {
			holder.tv_name.setText(gallery.getTname());
		}

		if (!TextUtil.isEmpty(gallery.getLastSeeTime())) {
			holder.tv_count.setText(gallery.getLastSeeTime());
		}

		if (!TextUtil.isEmpty(gallery.getCover())) {
			ImageLoader.getInstance().displayImage(gallery.getCover(), holder.iv_cover);

		}

		// Toggles only this item's flag, and the refresh redraws the checkbox image from it.
		holder.iv_delete.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(gallery.getStatusDelete()==0) {
					gallery.setStatusDelete(1);
				}else {
					gallery.setStatusDelete(0);
				}
				notifyDataSetChanged();
			}
		});
	}

	private ViewHolder initViewHolder(View view) {
		final ViewHolder holder = new ViewHolder();
		holder.lay = (LinearLayout) view.findViewById(R.id.lay);

		holder.iv_delete = (ImageView) view.findViewById(R.id.iv_delete);

		holder.iv_cover = (ImageView) view.findViewById(R.id.iv_cover);

		holder.tv_title = (TextView) view.findViewById(R.id.tv_title);

		holder.tv_name = (TextView) view.findViewById(R.id.tv_name);

		holder.tv_count = (TextView) view.findViewById(R.id.tv_count);

		return holder;
	}

	private class ViewHolder {
		LinearLayout lay;
		ImageView iv_delete;
		ImageView iv_cover;
		TextView tv_title;
		TextView tv_name;
		TextView tv_count;

	}
}

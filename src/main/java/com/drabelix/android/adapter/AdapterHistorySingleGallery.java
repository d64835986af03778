/*
 * Shows single-gallery history rows from the adapter_history_single_gallery layout and supports
 * checking rows for bulk removal. The adapter-wide status field decides whether checkboxes appear,
 * while each Gallery's statusDelete records whether it is checked. selectAll and cancelSelectAll
 * set that flag on every item, a checkbox tap flips it for one item, and delete removes the
 * checked items from memory and, through DBSingleGallerysDao, from storage. Every mutator ends in
 * notifyDataSetChanged so rows rebind.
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
import com.drabelix.android.dao.DBSingleGallerysDao;
import com.drabelix.android.model.Gallery;
import com.brivezo.universalimageloader.core.ImageLoader;
import com.brivezo.util.TextUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class AdapterHistorySingleGallery extends BaseAdapter {

	private Context mContext;
	private List<Gallery> list = new ArrayList<>();
	/**
	 * Edit mode: 1 makes every row's checkbox visible and 0 hides them all.
	 */
	private int status = 0;
	private DBSingleGallerysDao dao;

	public AdapterHistorySingleGallery(Context context,DBSingleGallerysDao dao) {
		super();
		mContext = context;
		this.dao = dao;
	}

	public void addData(List<Gallery> galleryList) {
		// Items are appended to the existing list, and the same Gallery references are kept, so
		// flags set here are seen by the caller's objects.
		list.addAll(galleryList);
		notifyDataSetChanged();
	}

	public void deleteData(int position) {
		// Index-based removal from the in-memory list only; the DAO is not called.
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
		// The iterator's remove keeps the scan valid while shrinking the list. Each checked item
		// is removed from the list first and then deleted by its id parsed as an int, so a
		// non-numeric id throws after that item has left the list.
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
			convertView = View.inflate(mContext, R.layout.adapter_history_single_gallery, null);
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
		// Visibility depends on the shared mode, while the checked image depends on this item's
		// own flag (0 is unchecked, otherwise checked).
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

		// The listener captures this row's Gallery and flips its flag between 0 and 1;
		// notifyDataSetChanged then rebinds so the image matches.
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

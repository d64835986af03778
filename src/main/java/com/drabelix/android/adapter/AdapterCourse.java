/*
 * Shows a course's video items as rows, each with a cover, a title and an optional tag. The row
 * whose position equals the playing id is highlighted. The caller supplies the list through
 * setUpdata and moves the highlight with setPlayingItemId, and both calls redraw the list. Row
 * taps are forwarded, with the item and its position, to the listener registered through
 * setOnBookingItemClick.
 */
package com.drabelix.android.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drabelix.android.R;
import com.drabelix.android.model.BookingVideoItem;
import com.brivezo.universalimageloader.core.ImageLoader;
import com.brivezo.util.TextUtil;

import java.util.ArrayList;
import java.util.List;

public class AdapterCourse extends BaseAdapter {

	private Context mContext;
	private String boutiquePrice = "";
	private int isBuy = -1;
	private List<BookingVideoItem> clazzList = new ArrayList<BookingVideoItem>();

	// 播放的id
	private int playingItemId;

	/**
	 * The price string and the purchase flag are fixed per adapter and decide in setupData whether
	 * any row may show its tag.
	 */
	public AdapterCourse(Context mContext, String boutiquePrice, int isBuy) {
		this.mContext = mContext;
		this.boutiquePrice = boutiquePrice;
		this.isBuy = isBuy;
	}

	/**
	 * Replaces the held list with the given one instead of merging, then redraws. getCount and
	 * getView index straight into it.
	 */
	public void setUpdata(List<BookingVideoItem> clazzList) {
		this.clazzList = clazzList;
		this.notifyDataSetChanged();
	}

	/**
	 * The value is compared with row positions, not item ids. The field starts at 0, so the first
	 * row is highlighted until this is called.
	 */
	public void setPlayingItemId(int itemId) {
		this.playingItemId = itemId;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return clazzList.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, not the item. Rows take their data directly from clazzList.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = View.inflate(mContext, R.layout.adapter_course, null);
			holder = initViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		BookingVideoItem data = clazzList.get(position);
		setupData(holder, data, position);
		return convertView;
	}

	private class ViewHolder {
		LinearLayout lay_item;
		RelativeLayout lay_cover;
		ImageView iv_cover;
		TextView tv_video_tag;
		TextView tv_title;
	}

	private void setupData(ViewHolder holder, final BookingVideoItem data,
			final int position) {
		if (!TextUtil.isEmpty(data.getImageBig())) {
			ImageLoader.getInstance().displayImage(data.getImageBig(),
					holder.iv_cover);
		}
		// The tag is hidden outright when the price is "0" or isBuy is 1. Otherwise it shows only
		// for items whose limitFree is 1. Every branch sets visibility, so recycled rows are
		// reset.
		if (boutiquePrice.equals("0") || isBuy == 1) {
			holder.tv_video_tag.setVisibility(View.GONE);
		} else {
			if (data.getLimitFree() == 1) {
				holder.tv_video_tag.setVisibility(View.VISIBLE);
			} else {
				holder.tv_video_tag.setVisibility(View.GONE);
			}
		}
		if (!TextUtil.isEmpty(data.getTitle())) {
			holder.tv_title.setText(data.getTitle());
		}
		// Both colours are set explicitly, so a recycled row that was highlighted goes back to the
		// normal colour.
		if (playingItemId == position) {
			holder.tv_title.setTextColor(mContext.getResources().getColor(
					R.color.color_ee7a00));
		} else {
			holder.tv_title.setTextColor(mContext.getResources().getColor(
					R.color.color_333333));
		}
		// A new listener is created on each bind to capture this row's item and position. If no
		// listener is registered, taps do nothing.
		holder.lay_item.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (itemListener != null) {
					itemListener.onBookingItemClick(data, position);
				}
			}
		});
	}

	private View.OnClickListener onclick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
		}
	};

	private ViewHolder initViewHolder(View view) {
		ViewHolder holder = new ViewHolder();
		holder.lay_item = (LinearLayout) view.findViewById(R.id.lay_item);
		holder.lay_cover = (RelativeLayout) view.findViewById(R.id.lay_cover);
		holder.iv_cover = (ImageView) view.findViewById(R.id.iv_cover);
		holder.tv_video_tag = (TextView) view.findViewById(R.id.tv_video_tag);
		holder.tv_title = (TextView) view.findViewById(R.id.tv_title);
		return holder;
	}

	private OnBookingItemClick itemListener;

	public void setOnBookingItemClick(OnBookingItemClick listener) {
		this.itemListener = listener;
	}

	public interface OnBookingItemClick {
		public void onBookingItemClick(BookingVideoItem data, int position);
	}

}

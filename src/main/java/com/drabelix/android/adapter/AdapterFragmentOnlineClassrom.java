/*
 * Binds a list of VideoInfo items to rows. setUpdate replaces the backing list and refreshes.
 * getView inflates or reuses a row and hands the item to setUpData, which fills the cover, title,
 * view count, teacher name and a tag badge. Tapping a cover opens ActivityPlayVideo with the item
 * passed as the "videoInfo" extra. Each newly inflated row sizes its cover once, after its first
 * layout, to a 3:2 width-to-height ratio.
 */
package com.drabelix.android.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drabelix.android.R;
import com.drabelix.android.model.VideoInfo;
import com.drabelix.android.ui.activity.ActivityPlayVideo;
import com.brivezo.universalimageloader.core.ImageLoader;
import com.brivezo.util.TextUtil;

import java.util.ArrayList;
import java.util.List;

public class AdapterFragmentOnlineClassrom extends BaseAdapter {

	private Context mContext;
	/**
	 * Starts empty, so getCount returns 0 before the first setUpdate. setUpdate then stores the
	 * caller's list reference itself.
	 */
	private List<VideoInfo> list = new ArrayList<VideoInfo>();


	public AdapterFragmentOnlineClassrom(Context context) {
		super();
		mContext = context;
	}

	public void setUpdate(List<VideoInfo> listVideo) {
		this.list = listVideo;
		notifyDataSetChanged();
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
			// Only a fresh row runs initViewHolder, so the cover-sizing listener is registered
			// once per inflated view, not on every rebind.
			convertView = View.inflate(mContext, R.layout.adaper_home_recommend_gallery, null);
			holder = initViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		final VideoInfo data = list.get(position);
		setUpData(data, holder);
		return convertView;
	}

	private void setUpData(final VideoInfo data, final ViewHolder holder) {
		if (!TextUtil.isEmpty(data.getCover())) {
			ImageLoader.getInstance().displayImage(data.getCover(), holder.iv);
			// The listener captures this row's item and is attached only when a cover URL is
			// present.
			holder.iv.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(mContext, ActivityPlayVideo.class);
					intent.putExtra("videoInfo", data);
					mContext.startActivity(intent);
				}
			});
		}

		if (!TextUtil.isEmpty(data.getName())) {
			holder.tvTitle.setText(data.getName());
		}

		holder.tvNum.setText(data.getPageViews() + "");

		if (!TextUtil.isEmpty(data.getTeacherName())) {
			holder.tvName.setText(data.getTeacherName());
		}
		
		// Badge choice: limitFree 1 shows a green tag with the limited-free label whatever the
		// type. Otherwise the background is set red, type 1 hides the badge and type 2 shows it
		// labelled VIP.
		if(data.getLimitFree()==1) {
			holder.tv_vip_tag.setVisibility(View.VISIBLE);
			holder.tv_vip_tag.setBackgroundColor(0xFF4C9A04);
			holder.tv_vip_tag.setText("限免");
		}else {
			holder.tv_vip_tag.setBackgroundColor(0xFFFF0000);
			if(data.getType()==1) {
				holder.tv_vip_tag.setVisibility(View.GONE);
			}else if(data.getType()==2) {
				holder.tv_vip_tag.setVisibility(View.VISIBLE);
				holder.tv_vip_tag.setText("VIP");
			}
		}
	}

	private ViewHolder initViewHolder(View view) {
		final ViewHolder holder = new ViewHolder();
		holder.lay_cover = (RelativeLayout) view.findViewById(R.id.lay_cover);
		
		// Once laid out, size the cover to a 3:2 ratio of its width
		ViewTreeObserver vto = holder.lay_cover.getViewTreeObserver();
		vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				// Removing the listener first makes the resize run once. setLayoutParams below
				// triggers another layout pass, which would otherwise call this again.
				holder.lay_cover.getViewTreeObserver().removeGlobalOnLayoutListener(this);
				int height = holder.lay_cover.getHeight();
				int width = holder.lay_cover.getWidth();
				
				ViewGroup.LayoutParams params = holder.lay_cover.getLayoutParams();
				params.width = width;
				// Height is width / 1.5, truncated: a 900 px wide cover becomes 600 px tall, and
				// 1000 px gives 666.
				params.height = (int) (width/1.5);
				holder.lay_cover.setLayoutParams(params);
			}
		});
		
		holder.iv = (ImageView) view.findViewById(R.id.iv);
		holder.tvTitle = (TextView) view.findViewById(R.id.tv_title);
		holder.tvNum = (TextView) view.findViewById(R.id.tv_num);
		holder.tvName = (TextView) view.findViewById(R.id.tv_name);
		holder.tv_vip_tag = (TextView) view.findViewById(R.id.tv_vip_tag);
		return holder;
	}

	class ViewHolder {
		RelativeLayout lay_cover;
		ImageView iv;
		TextView tvTitle;
		TextView tvNum;
		TextView tvName;
		TextView tv_vip_tag;
	}

}

/*
 * Adapter for private online classroom rows backed by AdapterBase's ClassList items. getView
 * records the parent's width, then inflates or reuses a row, and setUpData fills the teacher
 * avatar, cover, title, viewer count and teacher name. Tapping the cover opens
 * ActivityOnlieClassRoomPrivate with the item as the "ClassList" extra. Cover height is fixed when
 * a row is first inflated, from the width captured in that same getView call.
 */
package com.drabelix.android.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drabelix.android.R;
import com.drabelix.android.model.ClassList;
import com.drabelix.android.ui.activity.ActivityOnlieClassRoomPrivate;
import com.drabelix.android.utils.BitmapUtils;
import com.brivezo.universalimageloader.core.ImageLoader;
import com.brivezo.util.TextUtil;
import com.brivezo.widget.adapter.AdapterBase;

public class AdapterFragmentOnlineClassroomPrivate extends AdapterBase<ClassList> {

	private Context mContext;
	/**
	 * Written on every getView call and read by initViewHolder, so it holds the parent's width at
	 * the moment a row is inflated.
	 */
	private int screenWidth;
	private boolean isPlaying = false;

	public AdapterFragmentOnlineClassroomPrivate(Context context) {
		super();
		this.mContext = context;
	}

	public void refreshDataStatus() {
		isPlaying = false;
		notifyDataSetChanged();
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Must run before initViewHolder below, which reads screenWidth to size the cover.
		screenWidth = parent.getWidth();
		ViewHolder holder;
		if (convertView == null) {
			convertView = View.inflate(mContext, R.layout.adapter_fragment_online_classroom_private, null);
			holder = initViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// getItem is typed as ClassList through AdapterBase's generic parameter, so no cast is
		// needed here.
		final ClassList data = getItem(position);
		setUpData(data, holder, position);
		return convertView;
	}

	private void setUpData(final ClassList data, ViewHolder holder, int position) {
		// getTeacher() is dereferenced for both the avatar and the name, so every item needs a
		// non-null teacher. Without a small avatar URL, the bundled default drawable is loaded
		// instead.
		if (!TextUtil.isEmpty(data.getTeacher().getAvatarSmall())) {
			BitmapUtils.loadAvatar(holder.iv_avatar, data.getTeacher().getAvatarSmall());
		} else {
			BitmapUtils.loadAvatar(holder.iv_avatar, "drawable://" + R.drawable.icon_user_photo_default);
		}
		
		if (!TextUtil.isEmpty(data.getImageMid())) {
			ImageLoader.getInstance().displayImage(data.getImageMid(), holder.iv);
			holder.iv.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent(mContext, ActivityOnlieClassRoomPrivate.class);
					intent.putExtra("ClassList", data);
					mContext.startActivity(intent);
				}
			});
		}

		if (!TextUtil.isEmpty(data.getTitle())) {
			holder.tvTitle.setText(data.getTitle());
		}

		if (!TextUtil.isEmpty(data.getPageViews())) {
			// The count text is updated only when pageViews is non-empty, and is then shown with a
			// viewer suffix appended.
			holder.tvNum.setText(data.getPageViews() + "人观看");
		}

		if (!TextUtil.isEmpty(data.getTeacher().getName())) {
			holder.tvName.setText(data.getTeacher().getName());
		}

	}

	private ViewHolder initViewHolder(View view) {
		ViewHolder holder = new ViewHolder();
		holder.lay_cover = (RelativeLayout) view.findViewById(R.id.lay_cover);
		
		// Cover spans the list width with a height of width / 1.77
		ViewGroup.LayoutParams layParams = holder.lay_cover.getLayoutParams();
		// Width and height are set at inflation only, so a reused row keeps the size computed when
		// it was created. For example, a 1080 px parent gives 1080 / 1.77 = 610.2, truncated to
		// 610 px tall.
		layParams.width = screenWidth;
		double layHeight = screenWidth / 1.77;
		layParams.height = (int)layHeight;
		holder.lay_cover.setLayoutParams(layParams);
		
		holder.iv = (ImageView) view.findViewById(R.id.iv);
		holder.iv_avatar = (ImageView) view.findViewById(R.id.iv_avatar);
		holder.iv_play_status = (ImageView) view.findViewById(R.id.iv_play_status);
		holder.tvTitle = (TextView) view.findViewById(R.id.tv_title);
		holder.tvNum = (TextView) view.findViewById(R.id.tv_num);
		holder.tvName = (TextView) view.findViewById(R.id.tv_name);
		return holder;
	}

	class ViewHolder {
		RelativeLayout lay_cover;
		ImageView iv_avatar;
		ImageView iv;
		ImageView iv_play_status;
		TextView tvTitle;
		TextView tvNum;
		TextView tvName;
	}

	private View.OnClickListener onClickPlayStatus = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			ViewHolder holder = (ViewHolder) v.getTag(R.id.first);
			final ClassList data = (ClassList) v.getTag(R.id.second);
			Intent intent = new Intent(mContext, ActivityOnlieClassRoomPrivate.class);
			intent.putExtra("ClassList", data);
			mContext.startActivity(intent);
		}
	};

}

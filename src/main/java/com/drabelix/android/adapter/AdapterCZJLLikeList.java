/*
 * Lists every user who liked, reusing the attention row layout. getView recycles rows through a
 * ViewHolder kept in the tag, and setData fills in the large avatar, the teacher badge and the
 * name. Names that look like phone numbers are masked, and an empty name shows "匿名用户". Tapping a
 * row opens ActivityUserInfo with that user's "userId", and the row's state text is hidden.
 */
package com.drabelix.android.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drabelix.android.R;
import com.drabelix.android.model.User;
import com.drabelix.android.ui.activity.ActivityUserInfo;
import com.drabelix.android.utils.BitmapUtils;
import com.drabelix.android.utils.Utils;
import com.brivezo.util.TextUtil;
import com.brivezo.widget.adapter.AdapterBase;

/**
 * 成长记录点赞列表
 */
public class AdapterCZJLLikeList extends AdapterBase<User> {

	private Context mContext;

	public AdapterCZJLLikeList(Context context) {
		this.mContext = context;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder;
		if (convertView == null) {
			convertView = View.inflate(mContext, R.layout.adapter_attention,
					null);
			holder = initViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		final User user = getItem(position);

		setData(holder, user);

		return convertView;
	}

	private void setData(ViewHolder holder, final User user) {

		// This list uses the large avatar, while the avatar strip uses the small one.
		if (!TextUtil.isEmpty(user.getAvatarBig())) {
			BitmapUtils.loadAvatar(holder.iv, user.getAvatarBig());
		} else {
			BitmapUtils.loadAvatar(holder.iv, "drawable://" + R.drawable.icon_user_photo_default);
		}

		holder.iv_v.setVisibility(View.GONE);// 老师标识
		if (user.getIsTeacher()) {
			holder.iv_v.setVisibility(View.VISIBLE);
		} else {
			holder.iv_v.setVisibility(View.GONE);
		}

		if (!TextUtil.isEmpty(user.getNickName())) {
			StringBuffer sb = new StringBuffer(user.getNickName());
			// For an 11-character number, the first three and the last four characters stay and
			// the middle four become "****".
			if (Utils.isPhoneNumber(sb.toString() + "")) {
				sb.replace(3, sb.length() - 4, "****");
			}
			holder.tv_name.setText(sb.toString());
		} else {
			holder.tv_name.setText("匿名用户");
		}
		
		// The listener is replaced on each bind and captures the current user, so a recycled row
		// opens the right profile.
		holder.lay_item.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intentDetail = new Intent( mContext,ActivityUserInfo.class);
				intentDetail.putExtra("userId", user.getId());
				mContext.startActivity(intentDetail);
			}
		});

		// INVISIBLE keeps the state text's space in the shared layout, where GONE would collapse
		// it.
		holder.tv_state.setVisibility(View.INVISIBLE);
	}

	/**
	 * Looks up the row's views once, so recycled rows skip findViewById.
	 */
	private ViewHolder initViewHolder(View view) {
		ViewHolder holder = new ViewHolder();
		holder.lay_item = (LinearLayout) view.findViewById(R.id.lay_item);
		holder.iv = (ImageView) view.findViewById(R.id.iv);
		holder.iv_v = (ImageView) view.findViewById(R.id.iv_v);
		holder.tv_name = (TextView) view.findViewById(R.id.tv_name);
		holder.tv_state = (TextView) view.findViewById(R.id.tv_state);
		return holder;
	}

	private class ViewHolder {
		LinearLayout lay_item;
		ImageView iv;
		ImageView iv_v;
		TextView tv_name;
		TextView tv_state;
	}
}

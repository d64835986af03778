/*
 * Shows a strip of at most six liker avatars from the list passed in, with a teacher badge where
 * the user is a teacher. Tapping an avatar opens ActivityUserInfo with the user's id in the
 * "userId" extra. getCount caps the row count, so getView only reads the first six users.
 */
package com.drabelix.android.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.drabelix.android.R;
import com.drabelix.android.model.User;
import com.drabelix.android.ui.activity.ActivityUserInfo;
import com.drabelix.android.utils.BitmapUtils;
import com.brivezo.util.TextUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 成长记录点赞列表（头像）
 */
public class AdapterCZJLLikeAvatar extends BaseAdapter {

	private List<User> list = new ArrayList<User>();

	private Context mContext;

	/**
	 * Keeps the caller's list reference, not a copy of it.
	 */
	public AdapterCZJLLikeAvatar(Context context, List<User> list) {
		this.mContext = context;
		this.list = list;
	}

	@Override
	public int getCount() {

		int count = 0;

		// With 10 likers the strip shows 6 cells, for positions 0 to 5.
		if (list.size() > 6) {
			count = 6;
		} else {
			count = list.size();
		}

		return count;
	}

	@Override
	public Object getItem(int position) {
		// Returns the position and not the User.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		// A new view is inflated on every call, and convertView is not used.
		View view = View.inflate(mContext,
				R.layout.adapter_czjl_like_avatar, null);
		ImageView iv_avatar = (ImageView) view.findViewById(R.id.iv_avatar);
		ImageView iv_v = (ImageView) view.findViewById(R.id.iv_v);

		// The badge is hidden first and then shown again only for teachers.
		iv_v.setVisibility(View.GONE);

		if (!TextUtil.isEmpty(list.get(position).getAvatarSmall())) {
			BitmapUtils.loadAvatar(iv_avatar, list.get(position).getAvatarSmall());
		} else {
			BitmapUtils.loadAvatar(iv_avatar, "drawable://" + R.drawable.icon_user_photo_default);
		}

		if (list.get(position).getIsTeacher()) {
			iv_v.setVisibility(View.VISIBLE);
		} else {
			iv_v.setVisibility(View.GONE);
		}

		// The final position captured here picks the user whose profile is opened.
		iv_avatar.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent intentDetail = new Intent( mContext,ActivityUserInfo.class);
				intentDetail.putExtra("userId", list.get(position).getId());
				mContext.startActivity(intentDetail);
			}
		});

		return view;
	}
}

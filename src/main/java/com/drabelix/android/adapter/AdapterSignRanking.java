/*
 * Fills each row of a user ranking list with the user's avatar, display name and rank. getView
 * reuses a row view if one is passed in, or inflates one and caches its child views in a
 * ViewHolder stored as the view's tag, then setupData writes the user's data into that holder. The
 * first three rows show a medal image instead of a rank number, and all later rows show the number
 * as text.
 */
package com.drabelix.android.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.drabelix.android.R;
import com.drabelix.android.model.User;
import com.drabelix.android.utils.BitmapUtils;
import com.drabelix.android.utils.VerifyUtil;
import com.brivezo.util.TextUtil;
import com.brivezo.widget.adapter.AdapterBase;

/**
 * 用户排行榜
 *
 */
public class AdapterSignRanking extends AdapterBase<User> {

	private Context mContext;

	public AdapterSignRanking(Context context) {
		this.mContext = context;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = View.inflate(mContext,
					R.layout.adapter_sign_ranking, null);
			holder = initViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		User user = getItem(position);
		// setupData sets the visibility of both medal views in every branch, so a reused row never
		// keeps the medal state of the row it showed before.
		setupData(user, holder, position);
		return convertView;
	}

	private void setupData(User user, ViewHolder holder, int position) {
		if (!TextUtil.isEmpty(user.getAvatarBig())) {
			BitmapUtils.loadAvatar(holder.iv_avatar, user.getAvatarBig());
		} else {
			BitmapUtils.loadAvatar(holder.iv_avatar, "drawable://" + R.drawable.icon_user_photo_default);
		}

		if (!TextUtil.isEmpty(user.getNickName())) {

			String name = user.getNickName();
			// A nickname that passes the mobile number check is masked to its first 3 and last 4
			// characters, e.g. "12345678901" becomes "123****8901".
			if(VerifyUtil.isMobileNumber(name)){
				StringBuffer sb = new StringBuffer();
				sb.append(name.substring(0, 3));
				sb.append("****");
				sb.append(name.substring(name.length() - 4, name.length()));
				holder.tv_name.setText(sb.toString());
			}else{
				holder.tv_name.setText(user.getNickName());
			}

		} else {
			// An empty nickname shows a fixed placeholder text.
			holder.tv_name.setText("无昵称");
		}

		// The rank text is the 1-based position, e.g. position 7 shows "8". It is set for the
		// first three rows too, where it is then hidden.
		Integer two = new Integer(position+1);
		holder.tv_medal.setText( two.toString());

		// Positions 0, 1 and 2 each get their own medal drawable.
		switch (position) {
		case 0:
			holder.iv_medal.setVisibility(View.VISIBLE);
			holder.iv_medal.setImageResource(R.drawable.orginal_list1);
            holder.tv_medal.setVisibility(View.GONE);


			break;
		case 1:
			holder.iv_medal.setVisibility(View.VISIBLE);
			holder.iv_medal.setImageResource(R.drawable.orginal_list2);
            holder.tv_medal.setVisibility(View.GONE);
			break;
		case 2:
			holder.iv_medal.setVisibility(View.VISIBLE);
			holder.iv_medal.setImageResource(R.drawable.orginal_list3);
            holder.tv_medal.setVisibility(View.GONE);
			break;
		default:
			holder.iv_medal.setVisibility(View.GONE);
			holder.tv_medal.setVisibility(View.VISIBLE);
			break;
		}

	}

	private ViewHolder initViewHolder(View view) {
		ViewHolder holder = new ViewHolder();
		holder.iv_avatar = (ImageView) view.findViewById(R.id.iv_avatar);
		holder.tv_name = (TextView) view.findViewById(R.id.tv_name);
		holder.iv_medal = (ImageView) view.findViewById(R.id.iv_medal);
		holder.tv_medal = (TextView)view.findViewById(R.id.tv_medal);
		return holder;
	}

	class ViewHolder {
		ImageView iv_avatar;
		TextView tv_name;
		ImageView iv_medal;
		TextView tv_medal;
	}

}

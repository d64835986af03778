/*
 * Lists the users being followed (Friend items), showing avatar, nickname and follow state, and
 * opens a user's profile when a row is tapped. The adapter is its own click listener and finds the
 * tapped Friend through tag R.id.first on the row layout.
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
import com.drabelix.android.model.Friend;
import com.drabelix.android.ui.activity.ActivityUserInfo;
import com.drabelix.android.utils.Utils;
import com.brivezo.util.ViewUtil;
import com.brivezo.widget.adapter.AdapterBase;

/**
 * 关注列表的适配器
 * 
 */
public class AdapterAttention extends AdapterBase<Friend> implements View.OnClickListener{

	public AdapterAttention(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if(convertView == null){
			convertView = ViewUtil.inflate(mContext,R.layout.adapter_attention);
			holder = initViewHolder(convertView);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		Friend friend = getItem(position);
		setupData(holder,friend);
		return convertView;
	}

	private void setupData(ViewHolder holder, Friend friend) {
		loadImage(holder.iv, friend.getUser().getAvatarSmall());
		holder.iv_v.setVisibility(View.GONE);
		// The nickname must not be null, because a StringBuffer cannot be built from null.
		StringBuffer sb = new StringBuffer(friend.getUser().getNickName());
		if (Utils.isPhoneNumber(sb.toString())) {
			// Keeps the first three and last four characters and puts four asterisks between them.
			// For an 11-character number 12345678901 the row shows 123****8901.
			sb.replace(3, sb.length() - 4, "****");
		}
		holder.tvName.setText(sb.toString());
		String state=friend.getStatus();
		// Status "1" means following and "2" means mutual following. Any other value leaves
		// tvState as it was last set on this view.
		if("1".equals(state)){
			holder.tvState.setText("√ 已关注");
		}else if("2".equals(state)){
			holder.tvState.setText("互相关注");
		}
		// The row tag is replaced on each bind, so a recycled row opens the profile of the Friend
		// it now shows.
		holder.layItem.setTag(R.id.first, friend);
		holder.layItem.setOnClickListener(this);
		
	}

	private ViewHolder initViewHolder(View view) {
		ViewHolder holder = new ViewHolder();
		holder.layItem = (LinearLayout) view.findViewById(R.id.lay_item);
		holder.iv = (ImageView) view.findViewById(R.id.iv);
		holder.iv_v = (ImageView) view.findViewById(R.id.iv_v);
		holder.tvName = (TextView) view.findViewById(R.id.tv_name);
		holder.tvState = (TextView) view.findViewById(R.id.tv_state);
		return holder;
	}

	private static class ViewHolder{
		private LinearLayout layItem;
		private ImageView iv;
		private ImageView iv_v;
		private TextView tvName;
		private TextView tvState;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.lay_item:
			Friend friend = (Friend) v.getTag(R.id.first);
			Intent intent=new Intent(mContext,ActivityUserInfo.class);
			intent.putExtra("userId", friend.getUser().getId());
			mContext.startActivity(intent);
			break;
		}
	}
	
	
}

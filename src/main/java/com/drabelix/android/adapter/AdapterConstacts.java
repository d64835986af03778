/*
 * Lists phone contacts with their registration status. Unregistered contacts show an invite label
 * and, when tapped, open an SMS composer with a prefilled invitation. Registered contacts show a
 * joined label in a different colour and do nothing when tapped.
 */
package com.drabelix.android.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drabelix.android.R;
import com.drabelix.android.core.contacts.ContactsFriend;
import com.brivezo.util.ViewUtil;
import com.brivezo.widget.adapter.AdapterBase;

public class AdapterConstacts extends AdapterBase<ContactsFriend> implements View.OnClickListener {

	public AdapterConstacts(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = ViewUtil.inflate(mContext, R.layout.adapter_constancts);
		}

		
		TextView tvName = (TextView) convertView.findViewById(R.id.tv_name);
		TextView tvStatus = (TextView) convertView.findViewById(R.id.tv_status);

		ContactsFriend friend = getItem(position);
		
		// 昵称
		tvName.setText(friend.getNickname());
		
		// The tag and listener are set or cleared on every bind because rows are recycled, so a
		// registered contact's row must drop a listener left over from an earlier invite row.
		if (!friend.isRegistered()) {
			// 邀请
			tvStatus.setText("邀请");
			tvStatus.setTextColor(getColor(R.color.tcolor_gray));
			convertView.setTag(friend);
			convertView.setOnClickListener(this);
		} else {
			// 已加入
			tvStatus.setText("已加入宝贝计画");
			tvStatus.setTextColor(getColor(R.color.app_yellow));
			convertView.setOnClickListener(null);
		}

		return convertView;
	}
	@Override
	public void onClick(View v) {
		// Any failure, such as no app handling ACTION_SENDTO, is printed and the tap is ignored.
		try {
			ContactsFriend friend = (ContactsFriend) v.getTag();
			String message="快来加入宝贝计画吧！http://m.anzhi.com/share_1965985.html?azfrom=qqfriend";
			// The smsto URI addresses the contact's number, and the sms_body extra carries the
			// text into the composer.
			Uri u = Uri.parse("smsto:"+friend.getPhoneNumber()); 
			Intent intent = new Intent(Intent.ACTION_SENDTO, u);
			intent.putExtra("sms_body", message);
			mContext.startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}

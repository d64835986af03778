package com.drabelix.android.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brivezo.util.ViewUtil;
import com.brivezo.widget.adapter.AdapterBase;
import com.drabelix.android.R;
import com.drabelix.android.model.AuditNotice;

/**
 * System notices: what happened (by the notice type), the text and the time.
 */
public class AdapterAuditNotices extends AdapterBase<AuditNotice> {

	public AdapterAuditNotices(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = ViewUtil.inflate(mContext, R.layout.list_item_sys_notification);
		}
		AuditNotice notice = getItem(position);
		((TextView) convertView.findViewById(R.id.tv_title)).setText(titleOf(notice.typeprivate));
		((TextView) convertView.findViewById(R.id.tv_content)).setText(notice.content);
		((TextView) convertView.findViewById(R.id.tv_time)).setText(notice.auditTime);
		return convertView;
	}

	private static String titleOf(String type) {
		if ("1".equals(type)) {
			return "等级提升";
		} else if ("2".equals(type)) {
			return "等级下降";
		} else if ("3".equals(type)) {
			return "作品审核通过";
		} else if ("4".equals(type)) {
			return "作品审核未通过";
		} else if ("5".equals(type)) {
			return "好友通知";
		}
		return "系统通知";
	}
}

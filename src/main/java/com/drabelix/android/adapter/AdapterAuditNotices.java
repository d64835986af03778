/*
 * System notice list: maps each notice's type code to a fixed title and shows its content and
 * audit time on the shared notification row.
 */
package com.drabelix.android.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drabelix.android.R;
import com.drabelix.android.model.AuditNotice;
import com.brivezo.util.ViewUtil;
import com.brivezo.widget.adapter.AdapterBase;

/**
 * 系统消息：等级变化、作品审核结果、好友通讯。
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
		TextView tvTitle = (TextView) convertView.findViewById(R.id.tv_title);
		TextView tvContent = (TextView) convertView.findViewById(R.id.tv_content);
		TextView tvTime = (TextView) convertView.findViewById(R.id.tv_time);

		AuditNotice notice = getItem(position);
		// The title comes from the type code; content and time are shown as stored, with null
		// shown as empty.
		tvTitle.setText(getTitle(notice.typeprivate));
		tvContent.setText(notice.content == null ? "" : notice.content);
		tvTime.setText(notice.auditTime == null ? "" : notice.auditTime);
		return convertView;
	}

	/** 消息类型见 AuditNotice.typeprivate */
	private String getTitle(String type) {
		// Codes "1" to "5" each have their own title; any other value, including null, gets the
		// generic 系统消息 because equals is called on the literal.
		if ("1".equals(type)) {
			return "等级提升";
		} else if ("2".equals(type)) {
			return "等级下降";
		} else if ("3".equals(type)) {
			return "作品审核通过";
		} else if ("4".equals(type)) {
			return "作品审核未通过";
		} else if ("5".equals(type)) {
			return "好友通讯";
		}
		return "系统消息";
	}
}

/*
 * Shows comments as notification rows, each with a blank title, a one-line summary that names the
 * commenter and any reply target, and the formatted creation time. Voice comments show a fixed
 * placeholder instead of their content.
 */
package com.drabelix.android.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drabelix.android.R;
import com.drabelix.android.model.Comment;
import com.brivezo.util.TimeUtil;
import com.brivezo.util.ViewUtil;
import com.brivezo.widget.adapter.AdapterBase;

public class AdapterCommentNotification extends AdapterBase<Comment> {

	public AdapterCommentNotification(Context context) {
		super(context);
	}

	/**
	 * 
	 * @see com.brivezo.widget.adapter.AdapterBase#getView(int, android.view.View, android.view.ViewGroup)
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// No holder is kept, so the three views are looked up again on every bind.
		if (convertView == null) {
            convertView = ViewUtil.inflate(mContext, R.layout.list_item_sys_notification);
        }
		
		TextView tvTitle = (TextView) convertView.findViewById(R.id.tv_title);
		TextView tvContent = (TextView) convertView.findViewById(R.id.tv_content);
		TextView tvTime = (TextView) convertView.findViewById(R.id.tv_time);
		
		Comment comment = getItem(position);
		
		// The title is cleared on every bind so that a recycled row never keeps earlier text.
		tvTitle.setText("");
		
		// A comment counts as voice when voiceLength is non-null, non-empty and not "0"; a length
		// of "0" falls through to the text branch and shows getContent().
		if(comment.getVoiceLength()!=null&&!"".equals(comment.getVoiceLength())&&!"0".equals(comment.getVoiceLength())){
			// Same reply rule as the comment list: the prefix appears only for a non-empty replyTo
			// other than the literal "null", and a null nickname becomes "匿名".
			if(comment.getReplyTo()!=null&&!"".equals(comment.getReplyTo())&&!"null".equals(comment.getReplyTo())){
				tvContent.setText((comment.getUser().getNickName()==null?"匿名":comment.getUser().getNickName())+"回复"+comment.getReplyTo()+"："+"语音评论，点击查看");
			}else{
				tvContent.setText((comment.getUser().getNickName()==null?"匿名":comment.getUser().getNickName())+"："+"语音评论，点击查看");
			}
		}else{
			if(comment.getReplyTo()!=null&&!"".equals(comment.getReplyTo())&&!"null".equals(comment.getReplyTo())){
				tvContent.setText((comment.getUser().getNickName()==null?"匿名":comment.getUser().getNickName())+"回复"+comment.getReplyTo()+"："+comment.getContent());
			}else{
				tvContent.setText((comment.getUser().getNickName()==null?"匿名":comment.getUser().getNickName())+"："+comment.getContent());
			}
		}
		
		tvTime.setText(TimeUtil.formatTime(comment.getCreateTime(), "yy-MM-dd"));
		
		return convertView;
	}

}

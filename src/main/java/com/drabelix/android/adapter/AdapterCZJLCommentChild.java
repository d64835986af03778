/*
 * Renders the replies under one comment, each as a single TextView with the names coloured through
 * HTML. getCount reads the adapter's own chrildList, and the overridden addData and clearData
 * change that list and then notify. Each getView inflates a fresh row, masks names that look like
 * phone numbers, and highlights a leading "@name " mention in the text. Tapping a reply passes its
 * author's nickname to the IOnChildCommentClick listener.
 */
package com.drabelix.android.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drabelix.android.R;
import com.drabelix.android.model.CZJLCommentChild;
import com.drabelix.android.utils.Utils;
import com.brivezo.util.TextUtil;
import com.brivezo.widget.adapter.AdapterBase;

import java.util.ArrayList;
import java.util.List;

/**
 * 成长记录二级评论adapter
 */
public class AdapterCZJLCommentChild extends AdapterBase<CZJLCommentChild> {

	/**
	 * This is the list that getCount sizes against. The two-argument constructor replaces it with
	 * the caller's list, so addData and clearData then change that list.
	 */
	private List<CZJLCommentChild> chrildList = new ArrayList<CZJLCommentChild>();

	private Context mContext;

	public AdapterCZJLCommentChild(Context context) {
		this.mContext = context;
	}

	public AdapterCZJLCommentChild(Context context,
			List<CZJLCommentChild> chrildList) {
		this.mContext = context;
		this.chrildList = chrildList;
	}

	@Override
	public void addData(List<CZJLCommentChild> chrildList) {
		this.chrildList.addAll(chrildList);
		notifyDataSetChanged();
	}

	@Override
	public void clearData() {
		chrildList.clear();
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return chrildList.size();
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// convertView is ignored and a new row is inflated on every call.
		View view = View.inflate(mContext, R.layout.adapter_czjl_comment_shild,
				null);
		TextView tv_content_child = (TextView) view.findViewById(R.id.tv_content_child);
		final CZJLCommentChild data;
		// The base class's item is used first, and chrildList is used when that returns null.
		if (getItem(position) != null) {
			data = getItem(position);
		} else {
			data = chrildList.get(position);
		}
		if (!TextUtil.isEmpty(data.nikeName)) {

			StringBuffer sbName = new StringBuffer(data.nikeName);
			if (Utils.isPhoneNumber(sbName.toString() + "")) {
				// Keeps the first three and the last four characters. For an 11-character number,
				// the middle four become "****".
				sbName.replace(3, sbName.length() - 4, "****");
			}

			final StringBuffer sb = new StringBuffer();
			sb.append("<font color='#4e8ef8'>");
			sb.append(sbName.toString());
			sb.append(": </font>");
			if (!TextUtil.isEmpty(data.content)) {
				// If the content is "@Amy hello", toName is "Amy" and the text from index 4
				// (toName.length() + 1) is appended, which is " hello".
				if("@".equals(data.content.substring(0, 1))){
					// Content that starts with "@" but has no space is shown unchanged, with no
					// highlight.
					if(data.content.indexOf(" ") != -1){
						String toName = data.content.subSequence(1, data.content.indexOf(" ")).toString();
						StringBuffer sbToName = new StringBuffer(toName.toString());
						if (Utils.isPhoneNumber(toName.toString() + "")) {
							sbToName.replace(3, sbToName.length() - 4, "****");
						}
						sb.append("<font color='#4e8ef8'> @");
						sb.append(sbToName.toString());
						sb.append(" </font>");
						sb.append(data.content.subSequence(toName.length() + 1, data.content.length()));
					}else{
						sb.append(data.content);
					}
				}else{
					sb.append(data.content);
				}
			} else {
				sb.append("该评论已经在赶往火星的路上~");
			}

			// Html.fromHtml turns the font tags into coloured spans.
			tv_content_child.setText(Html.fromHtml(sb.toString()));
			// Captures the unmasked nickname, so the listener gets the real name and not the
			// "****" form.
			final String toName = data.nikeName;
			tv_content_child.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Taps do nothing until a listener has been set.
					if (listener != null) {
						listener.onChildComment(toName);
					}
				}
			});
		} else {
			tv_content_child.setText("该用户的评论已经在赶往火星的路上~");
		}

		return view;
	}

	private IOnChildCommentClick listener;

	public interface IOnChildCommentClick {
		void onChildComment(String toName);
	}

	public void setIOnChildCommentClick(IOnChildCommentClick listener) {
		this.listener = listener;
	}
}

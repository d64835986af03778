/*
 * Lists the top-level comments on a production. Each row shows an avatar, a teacher badge, a
 * masked nickname, the time, the like count, the content, a nested reply list sized to its full
 * height, a "more" link, and add-reply and like buttons. The like, add-reply and more actions use
 * shared click listeners, which read the bound comment and its views from view tags keyed
 * R.id.first, second and third. Liking and replying first pass UserManager.isLoginDialog. Liking
 * calls Request.ChengZhangJiLu.commentGood and updates the bean and views on success, while reply
 * requests go to the IOnAddChildComment listener.
 */
package com.drabelix.android.adapter;

import android.app.FragmentManager;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.drabelix.android.R;
import com.drabelix.android.core.UserManager;
import com.drabelix.android.dialog.DialogCZJLCommentDetail;
import com.drabelix.android.dialog.DialogLogin;
import com.drabelix.android.model.CZJLCommentParent;
import com.drabelix.android.model.Production;
import com.drabelix.android.model.ProductionListCustomer;
import com.drabelix.android.net.IRespondListener;
import com.drabelix.android.net.Request;
import com.drabelix.android.utils.BitmapUtils;
import com.drabelix.android.utils.Utils;
import com.brivezo.net.HttpResult;
import com.brivezo.util.TextUtil;
import com.brivezo.widget.adapter.AdapterBase;

/**
 * 成长记录评论一级评论
 */
public class AdapterCZJLComments extends AdapterBase<CZJLCommentParent> {

	private Context mContext;
	/**
	 * Each constructor sets only one of production and productionT. moreCommentClick gives the
	 * detail dialog production when it is set, and productionT otherwise.
	 */
	private ProductionListCustomer production = null;
	private Production productionT = null;
	private FragmentManager manager;
	private DialogLogin.IOnLoginCompleteListener loginListener;

	public AdapterCZJLComments(Context context, Production productionT,
			FragmentManager manager, DialogLogin.IOnLoginCompleteListener loginListener) {
		this.mContext = context;
		this.productionT = productionT;
		this.manager = manager;
		this.loginListener = loginListener;
	}

	public AdapterCZJLComments(Context context,
			ProductionListCustomer production, FragmentManager manager,
			DialogLogin.IOnLoginCompleteListener loginListener) {
		this.mContext = context;
		this.production = production;
		this.manager = manager;
		this.loginListener = loginListener;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder;
		if (convertView == null) {
			convertView = View.inflate(mContext,
					R.layout.adapter_czjl_comments, null);
			holder = initHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// A row whose item is null is returned without being rebound.
		CZJLCommentParent data = getItem(position);
		if (data != null) {
			setData(holder, data, position, parent);
		}

		return convertView;
	}

	private void setData(final ViewHolder holder, final CZJLCommentParent data,
			int position, ViewGroup parent) {

		if (data.avatarSmall != null
				&& !TextUtil.isEmpty(data.avatarSmall)) {
			BitmapUtils.loadAvatar(holder.iv_avatar, data.avatarSmall);
		} else {
			BitmapUtils.loadAvatar(holder.iv_avatar, "drawable://" + R.drawable.icon_user_photo_default);
		}

		holder.iv_v.setVisibility(View.GONE);// 老师标识
		if (data.isTeacher) {
			holder.iv_v.setVisibility(View.VISIBLE);
		} else {
			holder.iv_v.setVisibility(View.GONE);
		}

		if (!TextUtil.isEmpty(data.nikeName)) {
			StringBuffer sb = new StringBuffer(data.nikeName);
			if (Utils.isPhoneNumber(sb.toString() + "")) {
				sb.replace(3, sb.length() - 4, "****");
			}
			holder.tv_nickname.setText(sb.toString()); // 名称
		} else {
			holder.tv_nickname.setText("匿名用户"); // 名称
		}

		// When updateTime is empty, tv_time is left as it was.
		if (!TextUtil.isEmpty(data.updateTime)) {
			holder.tv_time.setText(data.updateTime);// 时间
		}
		holder.tv_good_count.setText(new Integer(data.goodCnt).toString());// 赞

		if (!TextUtil.isEmpty(data.content)) {
			holder.tv_content.setText(data.content);// 评论内容
		} else {
			holder.tv_content.setText("");
		}

		if (data.chrildList != null && !data.chrildList.isEmpty()) {
			// A new reply adapter is built on every bind. Tapping a reply asks for a new reply
			// that is prefilled with "@" plus that reply's author name.
			AdapterCZJLCommentChild adapter = new AdapterCZJLCommentChild(
					mContext, data.chrildList);
			adapter.setIOnChildCommentClick(new AdapterCZJLCommentChild.IOnChildCommentClick() {
				@Override
				public void onChildComment(String toName) {
					if (addCommentListener != null) {
						// The author "Amy" gives the prefill "@Amy ".
						addCommentListener.addChildComment(data, "@" + toName
								+ " ");
					}
				}
			});
			holder.lv.setAdapter(adapter);

			// Each reply row is measured and the nested list's height is set to the total, so
			// every reply shows at full height inside the outer row.
			int totalHeight = 0;
			// Rows are measured at the width the list will have, so long comments wrap as shown.
			int width = holder.lv.getWidth() > 0 ? holder.lv.getWidth() : parent.getWidth();
			// Before the nested list has been laid out its width is 0, so the parent's width is
			// used instead. Each row is built with a null convertView only so that it can be
			// measured, and a height spec of 0 means UNSPECIFIED.
			for (int i = 0; i < adapter.getCount(); i++) {
				View itemView = adapter.getView(i, null, holder.lv);
				itemView.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.AT_MOST), 0);// 计算子项View的高度
				totalHeight += itemView.getMeasuredHeight();// 总和
			}

			ViewGroup.LayoutParams params = holder.lv.getLayoutParams();
			// For 3 replies of 40 px each with a 2 px divider, the height is 2 × (3 − 1) + 120 =
			// 124 px.
			params.height = holder.lv.getDividerHeight()
					* (holder.lv.getCount() - 1) + totalHeight;
			holder.lv.setLayoutParams(params);
			holder.lv.setVisibility(View.VISIBLE);
		} else {
			holder.lv.setVisibility(View.GONE);
		}

		// The shared addCommentClick finds the comment for the tapped row through this tag.
		holder.iv_add_comment.setTag(R.id.first, data);
		holder.iv_add_comment.setOnClickListener(addCommentClick);

		// The link only appears when there are more than three replies; a chirldCount of 5 shows
		// "更多5条评论".
		if (data.chirldCount > 3) {
			holder.line.setVisibility(View.VISIBLE);
			holder.tv_more_comment.setVisibility(View.VISIBLE);
			holder.tv_more_comment.setTag(R.id.first, data);
			holder.tv_more_comment.setText("更多" + data.chirldCount + "条评论");
			holder.tv_more_comment.setOnClickListener(moreCommentClick);
		} else {
			holder.line.setVisibility(View.GONE);
			holder.tv_more_comment.setVisibility(View.GONE);
		}

		/** 点赞与取消点赞 */
		if (data.isGood == 0) {
			holder.iv_like.setImageResource(R.drawable.icon_czjl_zan_parent_gary);
			// The plain tag stores the like state as 0 or 1, and likeClick reads it back before
			// sending a request.
			holder.iv_like.setTag(0);
		} else {
			holder.iv_like.setImageResource(R.drawable.icon_czjl_zan_child_yellow);
			holder.iv_like.setTag(1);
		}
		// All three keyed tags are reset on every bind, so one shared listener reaches this row's
		// bean, icon and count view. The second tag holds the clicked view itself.
		holder.iv_like.setTag(R.id.first, data);
		holder.iv_like.setTag(R.id.second, holder.iv_like);
		holder.iv_like.setTag(R.id.third, holder.tv_good_count);
		holder.iv_like.setOnClickListener(likeClick);
	}

	private ViewHolder initHolder(View view) {
		ViewHolder holder = new ViewHolder();
		holder.iv_avatar = (ImageView) view.findViewById(R.id.iv_avatar);
		holder.iv_v = (ImageView) view.findViewById(R.id.iv_v);
		holder.tv_nickname = (TextView) view.findViewById(R.id.tv_nickname);
		holder.tv_time = (TextView) view.findViewById(R.id.tv_time);
		holder.tv_good_count = (TextView) view.findViewById(R.id.tv_good_count);
		holder.tv_content = (TextView) view.findViewById(R.id.tv_content);
		holder.lv = (ListView) view.findViewById(R.id.lv);
		holder.iv_add_comment = (ImageView) view
				.findViewById(R.id.iv_add_comment);
		holder.line = view.findViewById(R.id.line);
		holder.tv_more_comment = (TextView) view
				.findViewById(R.id.tv_more_comment);
		holder.iv_like = (ImageView) view.findViewById(R.id.iv_like);
		return holder;
	}

	/**
	 * The request is only sent after isLoginDialog returns true. It sends the current state, so 0
	 * (not liked) asks to like and 1 asks to unlike.
	 */
	private View.OnClickListener likeClick = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			if (UserManager.isLoginDialog(mContext, manager, loginListener)) {
				CZJLCommentParent data = (CZJLCommentParent) v
						.getTag(R.id.first);
				ImageView iv_like = (ImageView) v.getTag(R.id.second);
				TextView tv_good_count = (TextView) v.getTag(R.id.third);
				int status = (Integer) iv_like.getTag();
				commentGood(data, status == 0 ? 0 : 1, iv_like, tv_good_count);
			}
		}
	};

	private View.OnClickListener addCommentClick = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			if (UserManager.isLoginDialog(mContext, manager, loginListener)) {
				CZJLCommentParent data = (CZJLCommentParent) v
						.getTag(R.id.first);
				if (addCommentListener != null) {
					// A null content means no "@" prefill, unlike the prefill used when a reply is
					// tapped.
					addCommentListener.addChildComment(data, null);
				}
			}
		}
	};

	private View.OnClickListener moreCommentClick = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// Opening the detail dialog needs no login check. The dialog tag string differs
			// depending on whether production or productionT is passed.
			CZJLCommentParent data = (CZJLCommentParent) v.getTag(R.id.first);
			if (production != null) {
				DialogCZJLCommentDetail dialog = new DialogCZJLCommentDetail(
						data, production, loginListener);
				dialog.show(manager, "Dialog DialogCZJLCommentDetail coustomer");
			} else {
				DialogCZJLCommentDetail dialog = new DialogCZJLCommentDetail(
						data, productionT, loginListener);
				dialog.show(manager, "Dialog DialogCZJLCommentDetail teacher");
			}
		}
	};

	private class ViewHolder {
		ImageView iv_avatar, iv_v;
		ImageView iv_add_comment, iv_like;
		TextView tv_nickname, tv_time, tv_good_count;
		TextView tv_more_comment;
		TextView tv_content;
		ListView lv;
		View line;
	}

	private IOnAddChildComment addCommentListener;

	public interface IOnAddChildComment {
		void addChildComment(CZJLCommentParent data, String content);
	}

	public void setIOnAddChildComment(IOnAddChildComment listener) {
		this.addCommentListener = listener;
	}

	/** 点赞与取消点赞 */
	private void commentGood(final CZJLCommentParent data, final int status,
			final ImageView iv_like, final TextView tv_good_count) {
		// Nothing changes until onSuccess runs, and a failure leaves the bean, icon and count as
		// they were.
		Request.ChengZhangJiLu.commentGood(mContext, data.id, status,
				new IRespondListener<Integer>() {

					@Override
					public void onSuccess(Integer goodStatus) {
						// With goodCnt 7 and status 0, a success sets goodCnt to 8, isGood to 1
						// and the tag to 1, so the next tap sends an unlike.
						if (status == 0) {
							iv_like.setImageResource(R.drawable.icon_czjl_zan_child_yellow);
							data.goodCnt = data.goodCnt + 1;
							data.isGood = 1;
							iv_like.setTag(1);
						} else {
							iv_like.setImageResource(R.drawable.icon_czjl_zan_child_gary);
							data.goodCnt = data.goodCnt - 1;
							data.isGood = 0;
							iv_like.setTag(0);
						}
						tv_good_count
								.setText(new Integer(data.goodCnt).toString());
					}

					@Override
					public void onFail(int status, String error,
							HttpResult content) {

					}
				});
	}
}

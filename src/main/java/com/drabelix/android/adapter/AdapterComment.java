/*
 * Backs a comment list that mixes two row layouts: comments with text content use the text row,
 * and comments with empty content use the voice row. Each row stores its Comment, and for voice
 * rows its position, in view tags. The adapter is itself the click listener that reads these tags
 * back to play or stop audio through a shared PlayHelper, pick a reply target, or delete a comment
 * after confirmation. A deleted comment leaves the local list only after the server call succeeds.
 */
package com.drabelix.android.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drabelix.android.R;
import com.drabelix.android.core.UserManager;
import com.drabelix.android.model.Comment;
import com.drabelix.android.model.Voice;
import com.drabelix.android.net.Request;
import com.drabelix.android.net.SimpleRespondListener;
import com.drabelix.android.ui.activity.PictureDetailActivity;
import com.drabelix.android.widget.VoiceLayout;
import com.brivezo.dialog.DialogUtil;
import com.brivezo.lib.ioc.ViewUtils;
import com.brivezo.lib.ioc.annotations.InjectView;
import com.brivezo.net.HttpResult;
import com.brivezo.util.Progress;
import com.brivezo.util.ViewUtil;
import com.brivezo.widget.adapter.AdapterBase;

import java.util.ArrayList;

public class AdapterComment extends AdapterBase<Comment> implements View.OnClickListener {
	/**
	 * Type ids must run from 0 to getViewTypeCount() - 1, and the list view recycles a row only
	 * into another row of the same type.
	 */
	private static final int TYPE_TEXT = 0;
	private static final int TYPE_VOICE = TYPE_TEXT + 1;
	
	/**
	 * Shared by every voice row: it is asked for each position's play state and receives the play
	 * and stop requests from onClick.
	 */
	private final PlayHelper mHelper;
	
	public AdapterComment(Context context) {
		super(context);
		mHelper = new PlayHelper(mContext, this);
	}
	
	/**
	 * 不改变数据结构，在数组最头部添加数据
	 * @param data
	 */
	@Override
	public void addDataSimple(Comment data) {
		// Creates the list on first use, then inserts at index 0 so the newest comment shows
		// first; nothing is notified here, so the list redraws only on a later notify.
		if (this.data == null) {
			this.data = new ArrayList<Comment>();
		}
		if (this.data != null) {
			this.data.add(0, data);
		}
	}
	
	public void stopPlay() {
		mHelper.stopPlay();
	}
	
	@Override
	public int getViewTypeCount() {
		return 2;
	}
	
	@Override
	public int getItemViewType(int position) {
		// Non-empty content selects the text layout, while null or empty content is treated as
		// voice, e.g. content "" gives TYPE_VOICE.
		Comment comment = getItem(position);
		return (!TextUtils.isEmpty(comment.getContent()) 
									? TYPE_TEXT : TYPE_VOICE);
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		int type = getItemViewType(position);
		ViewHolderText holderText = null;
		ViewHolderVoice holderVoice = null;
		
		// Because getViewTypeCount returns 2, a recycled convertView comes from a row of the same
		// type, so the holder stored under adapter_view_holder matches the cast below.
		if(convertView == null){
			if (type == TYPE_TEXT) {
				convertView = ViewUtil.inflate(mContext, R.layout.adapter_comment_text);
				
				holderText = new ViewHolderText();
				ViewUtils.inject(holderText, convertView);
				convertView.setTag(R.id.adapter_view_holder, holderText);
			} else if (type == TYPE_VOICE) {
				convertView = ViewUtil.inflate(mContext, R.layout.adapter_comment_voice);
				
				holderVoice = new ViewHolderVoice();
				ViewUtils.inject(holderVoice, convertView);
				convertView.setTag(R.id.adapter_view_holder, holderVoice);
			}
		} else {
			if (type == TYPE_TEXT) {
				holderText = (ViewHolderText) convertView.getTag(R.id.adapter_view_holder);
			} else if (type == TYPE_VOICE) {
				holderVoice = (ViewHolderVoice) convertView.getTag(R.id.adapter_view_holder);
			}
		}
		
		Comment comment = getItem(position);
		if (type == TYPE_TEXT) {
			setupTextComment(holderText, comment);
		} else if (type == TYPE_VOICE) {
			setupVoiceComment(holderVoice, comment, position);
		}
		
		return convertView;
	}
	
	/**
	 * 设置文字评论内容
	 * @param holder
	 * @param comment
	 */
	private void setupTextComment(ViewHolderText holder, Comment comment) {
		loadImage(holder.ivAvatar, comment.getUser().getAvatarSmall());
		
		// The reply prefix appears only when replyTo is non-null, non-empty and not the literal
		// string "null", and a null nickname shows as "匿名". Example: nickname A, replyTo B and
		// content hi give "A回复B：hi".
		if(comment.getReplyTo()!=null&&!"".equals(comment.getReplyTo())&&!"null".equals(comment.getReplyTo())){
			holder.tvName.setText
			(((comment.getUser().getNickName()==null)?"匿名":comment.getUser().getNickName())+"回复"+comment.getReplyTo()+"："+comment.getContent());
		}else{
			holder.tvName.setText
			(((comment.getUser().getNickName()==null)?"匿名":comment.getUser().getNickName())+"："+comment.getContent());
		}
		
		
		
		// onClick reads the Comment back from this tag to know which comment is being answered.
		holder.ibtnReply.setTag(R.id.first, comment);
		holder.ibtnReply.setOnClickListener(this);
		
		// Only the author sees the delete button. The tag and listener are set again on every bind
		// because rows are recycled.
		if (UserManager.getUid().equals(comment.getUserId())) {
			holder.ibtnDelete.setVisibility(View.VISIBLE);
			holder.ibtnDelete.setTag(R.id.first, comment);
			holder.ibtnDelete.setOnClickListener(this);
		} else {
			holder.ibtnDelete.setVisibility(View.GONE);
		}
	}
	
	/**
	 * 设置语音评论内容
	 * @param holder
	 * @param comment
	 */
	private void setupVoiceComment(ViewHolderVoice holder, Comment comment, int position) {
		loadImage(holder.ivAvatar, comment.getUser().getAvatarSmall());
		// Same prefix rule as text comments, but no content is appended because the audio takes
		// its place.
		if(comment.getReplyTo()!=null&&!"".equals(comment.getReplyTo())&&!"null".equals(comment.getReplyTo())){
			holder.tvName.setText
			(((comment.getUser().getNickName()==null)?"匿名":comment.getUser().getNickName())+"回复"+comment.getReplyTo()+"："); 
		}else{
			holder.tvName.setText
			(((comment.getUser().getNickName()==null)?"匿名":comment.getUser().getNickName())+"："); 
		}
		
		Voice voice = new Voice();
		voice.length = comment.getVoiceLength();
		voice.path = comment.getVoice();
		
		holder.layVoice.bindVoice(voice);
		
		// The state is looked up by position, not kept in the row, so a recycled row shows as
		// playing only if its own position is downloading or playing.
		int playState = mHelper.getPlayState(position);
		if (playState == PlayHelper.PLAY_STATE_DOWNLOADING || playState == PlayHelper.PLAY_STATE_PLAYING) {
			holder.layVoice.setPlayingState();
		} else {
			holder.layVoice.setPlayCompleteState();
		}
		
		holder.layVoice.setTag(R.id.first, comment);
		// onClick passes this position to the helper to identify which row's audio to play.
		holder.layVoice.setTag(R.id.second, position);
		holder.layVoice.setOnClickListener(this);
		
		holder.ibtnReplyVoice.setVisibility(View.VISIBLE);
		holder.ibtnReplyVoice.setTag(R.id.first, comment);
		holder.ibtnReplyVoice.setOnClickListener(this);
		
		
		if (UserManager.getUid().equals(comment.getUserId())) {
			holder.ibtnDelete.setVisibility(View.VISIBLE);
			holder.ibtnDelete.setTag(R.id.first, comment);
			holder.ibtnDelete.setOnClickListener(this);
		} else {
			holder.ibtnDelete.setVisibility(View.GONE);
		}
		
	}


	/**
	 * ViewUtils.inject fills these fields from the InjectView ids when a row is first inflated.
	 */
	private static class ViewHolderText {
		@InjectView(R.id.iv_avatar)
		private ImageView ivAvatar;
		@InjectView(R.id.tv_name)
		private TextView tvName;
		
		@InjectView(R.id.ibtn_reply_r)
		private RelativeLayout ibtnReply;
		@InjectView(R.id.ibtn_delete)
		private ImageButton ibtnDelete;
	}
	
	private static class ViewHolderVoice {
		@InjectView(R.id.iv_avatar)
		private ImageView ivAvatar;
		@InjectView(R.id.lay_voice)
		private VoiceLayout layVoice;

		
		@InjectView(R.id.ibtn_reply_voice)
		private RelativeLayout ibtnReplyVoice;
		@InjectView(R.id.ibtn_delete)
		private ImageButton ibtnDelete;
		@InjectView(R.id.tv_name)
		private TextView tvName;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.lay_voice:
			// While anything is playing, a tap on any voice row stops it rather than switching
			// audio, so a second tap is needed to start the new one.
			final Comment comment = (Comment) v.getTag(R.id.first); 
			int position = (Integer) v.getTag(R.id.second);
			if (mHelper.isPlaying()) {
				mHelper.stopPlay();
			} else {
				if (comment.isLocal()) {
					mHelper.playLocal(position, comment.getVoice());			//新发的评论，接口未返回
				} else {
					mHelper.play(position, comment.getVoice());
				}
			}
			break;
			
		case R.id.ibtn_reply_r:
		case R.id.ibtn_reply_voice:			//回复谁
			replyComment(mContext,v);
			break;
		case R.id.ibtn_delete:				//删除
			// The delete request is sent only after the user confirms in the dialog, and the
			// progress indicator is dismissed in both the success and the failure callback.
			final Comment commentDelete = (Comment) v.getTag(R.id.first);
			
			DialogInterface.OnClickListener clickedOk = new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
					Progress.showProgress(mContext);  
					Request.CommentQuery.gcommentDelete(mContext, commentDelete.getId(), new SimpleRespondListener<Void>(){

						@Override
						public void onSuccess(Void data) {
							Progress.dismissProgress();
							try {
								// The row is removed only after the server reports success, so a
								// failed delete leaves it in place and shows a toast instead.
								AdapterComment.this.getData().remove(commentDelete);
								AdapterComment.this.notifyDataSetChanged();
							} catch (Exception e) {
								e.printStackTrace();
							}
							
						}
						@Override
						public void onFail(int status, String error , HttpResult result) {
							Progress.dismissProgress();
							toastShort("删除失败，请稍后重试");
						}
					});
					
				}
			};
			DialogUtil.showDialog(mContext, "确定删除？删除后将无法恢复！", "确定", clickedOk, "取消", null);
			break;

		default:
			break;
		}
		
	}
	
	
	/**
	 * @param context
	 * @param v
	 *设置当前评论为回复的评论对象
	 */
	public static void replyComment(Context context,View v){
		// The chosen comment is stored in a static field on PictureDetailActivity, replacing any
		// earlier reply target.
		Comment comment = (Comment) v.getTag(R.id.first);
		PictureDetailActivity.replyComment = comment;
		
		InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);	//弹出键盘
    	// The soft keyboard is toggled only when the input method manager reports that it is
    	// active.
    	if(imm.isActive()) {
    		imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_NOT_ALWAYS);
    	}
	}
	
}

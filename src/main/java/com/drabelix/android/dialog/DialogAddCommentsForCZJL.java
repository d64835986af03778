/*
 * A full-screen dialog fragment with no title, for writing a comment that can be prefilled with
 * draft text. Each edit sends the whole current text to pushListener.pushCommentContent, so the
 * caller can hold the draft and pass it back through the constructor next time. The 发布 button
 * first calls UserManager.isLoginDialog with loginComplete. Only when that returns true and the
 * text is non-empty does it hide the keyboard, send the text to submitCommentContent and dismiss.
 * Tapping view_dismiss or any other dismissal hides the soft keyboard.
 */
package com.drabelix.android.dialog;

import android.annotation.SuppressLint;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import com.drabelix.android.R;
import com.drabelix.android.core.UserManager;
import com.drabelix.android.utils.SoftKeyboard;
import com.brivezo.util.TextUtil;

/**
 * Keeps its text in the arguments; the listeners come only through the constructor, so a fragment
 * recreated by the system comes back without them and 发布 then sends nothing.
 */
@SuppressLint("NewApi")
public class DialogAddCommentsForCZJL extends DialogFragment {

	private View view;
	private View view_dismiss;
	private Button btn_publish;
	private EditText et_comment;
	private String commentContent;
	private DialogLogin.IOnLoginCompleteListener loginComplete;
	private IOnPushCommentClickListener pushListener;

	/** Used by the system to re-create the dialog; onCreate reads the text back from the arguments. */
	public DialogAddCommentsForCZJL() {
	}

	/**
	 * The text is stored under the key "commentContent", the same key onCreate reads back.
	 */
	public DialogAddCommentsForCZJL(String commentContent, DialogLogin.IOnLoginCompleteListener loginComplete, IOnPushCommentClickListener pushListener) {
		this.commentContent = commentContent;
		this.loginComplete = loginComplete;
		this.pushListener = pushListener;
		Bundle args = new Bundle();
		args.putString("commentContent", commentContent);
		setArguments(args);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setStyle(STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar);
		if (getArguments() != null) {
			commentContent = getArguments().getString("commentContent");
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// A ColorDrawable of 0 is fully transparent, so only the inflated layout, including
		// view_dismiss, is drawn.
		getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
		getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
		view = inflater.inflate(R.layout.popup_edit, null);
		initView();
		return view;
	}
	
	@Override
	public void onDismiss(DialogInterface dialog) {
		super.onDismiss(dialog);
		// This covers dismissals that go through neither view_dismiss nor 发布, such as the back
		// key.
		SoftKeyboard.hideKeyboard(getActivity(), et_comment);
	}
	
	private void initView(){
		view_dismiss = view.findViewById(R.id.view_dismiss);
		et_comment = (EditText) view.findViewById(R.id.et_comment);
		// A non-empty draft is restored with the cursor after its last character; for example, a
		// draft of length 5 puts the cursor at 5.
		if (!TextUtil.isEmpty(commentContent)) {
			et_comment.setText(commentContent);
			et_comment.setSelection(commentContent.length()); 
		}
		// The watcher is added after setText, so restoring the draft neither pushes it back to the
		// listener nor recolours the button.
		et_comment.addTextChangedListener(textWatcher);
		btn_publish = (Button) view.findViewById(R.id.btn_publish);
		btn_publish.setOnClickListener(clickPublish);
		SoftKeyboard.showKeyboard(getActivity(), et_comment);
		view_dismiss.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				SoftKeyboard.hideKeyboard(getActivity(), et_comment);
				dismiss();
			}
		});
	}

	private TextWatcher textWatcher = new TextWatcher() {
		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			// The button turns app_yellow while there is text and color_999999 when the field is
			// empty. Each change, including clearing the field, then sends the full text to the
			// listener.
			if (!TextUtil.isEmpty(s)){
				btn_publish.setBackgroundColor(getActivity().getResources().getColor(R.color.app_yellow));
			}else{
				btn_publish.setBackgroundColor(getActivity().getResources().getColor(R.color.color_999999));
			}
			if (pushListener != null) {
				pushListener.pushCommentContent(et_comment.getText().toString());
			}
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {

		}

		@Override
		public void afterTextChanged(Editable s) {
			
		}
	};
	
	/**
	 * 发布评论
	 */
	private View.OnClickListener clickPublish = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// A tap does nothing unless this login check returns true; loginComplete is handed to
			// that call.
			if (UserManager.isLoginDialog(getActivity(), getActivity().getFragmentManager(), loginComplete)) {
				if (TextUtil.isEmpty(et_comment.getText().toString())) {
					return;
				}else{
					// Without pushListener the tap does nothing and the dialog stays open.
					if (pushListener != null) {
						SoftKeyboard.hideKeyboard(getActivity(), et_comment);
						if (pushListener != null) {
							pushListener.submitCommentContent(et_comment.getText().toString());
						}
						dismiss();	
					}
				}
			}
		}


	};
	
	/**
	 * pushCommentContent receives the text after each edit; submitCommentContent receives it once,
	 * when 发布 passes its checks, just before dismissal.
	 */
	public  interface IOnPushCommentClickListener {
		public void pushCommentContent(String content);
		public void submitCommentContent(String content);
	}
}

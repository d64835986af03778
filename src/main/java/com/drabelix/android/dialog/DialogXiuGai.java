/*
 * Lets the user edit a gallery item's title and content and sends both to the server. The form is
 * filled from the Gallery passed in, which onCreateView restores from the arguments. Submit checks
 * that neither field is empty and sends the item's id with the new text. On success it shows a
 * toast, calls the dismiss callback if one is set, and closes.
 */
package com.drabelix.android.dialog;

import android.annotation.SuppressLint;
import android.app.DialogFragment;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.drabelix.android.R;
import com.drabelix.android.model.Gallery;
import com.drabelix.android.net.IRespondListener;
import com.drabelix.android.net.Request;
import com.brivezo.net.HttpResult;
import com.brivezo.util.TextUtil;
import com.brivezo.util.ToastUtil;

/**
 * 修改标题和内容的对话框
 */
@SuppressLint("NewApi")
public class DialogXiuGai extends DialogFragment implements View.OnClickListener {
	private Context mContext;
	private EditText etTitle;
	private EditText etContent;
	private TextView tvSubmit;

	private DialogDismissCallback listener;
	
	private Gallery gallery;
	
	/** Used by the system to re-create the dialog; onCreateView reads the gallery back from the arguments. */
	public DialogXiuGai() {
	}

	// The Gallery is also kept in the arguments. The Context and the listener cannot be: a
	// re-created dialog uses its activity, and saves without telling the caller to refresh.
	public DialogXiuGai(Context context, Gallery gallery) {
		this.mContext = context;
		this.gallery = gallery;
		Bundle args = new Bundle();
		args.putSerializable("gallery", gallery);
		setArguments(args);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if (getArguments() != null) {
			gallery = (Gallery) getArguments().getSerializable("gallery");
		}
		// A dialog re-created by the system falls back to its activity; this context is used for
		// toasts and for the request.
		if (mContext == null) {
			mContext = getActivity();
		}
		getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
		getDialog().getWindow().setBackgroundDrawable(
				new ColorDrawable(Color.TRANSPARENT));
		
		View view = inflater.inflate(R.layout.dialog_xiugai, null);
		
		
		initViews(view);
		return view;
	}

	private void initViews(View view) {
		etTitle = (EditText) view.findViewById(R.id.et_title);
		// An empty title or content leaves that field blank for the user to fill.
		if (!TextUtil.isEmpty(gallery.getTitle())) {
			etTitle.setText(gallery.getTitle());
		}
		
		etContent = (EditText) view.findViewById(R.id.et_content);
		if (!TextUtil.isEmpty(gallery.getContent())) {
			etContent.setText(gallery.getContent());
		}
		
		tvSubmit = (TextView) view.findViewById(R.id.tv_submit);
		// The Gallery rides on the submit button's tag, and onClick reads the id to send from it.
		tvSubmit.setTag(gallery);
		tvSubmit.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_submit:
			String title = etTitle.getText().toString();
			String content = etContent.getText().toString();
			// Both fields must be non-empty. Otherwise a toast is shown and no request is sent.
			if (!TextUtil.isEmpty(title)
					&& !TextUtil.isEmpty(content)) {
				
				Gallery taggedGallery = (Gallery) v.getTag();
				sendSubmit(taggedGallery.getId(), title, content);
			} else {
				ToastUtil.showLong(mContext, "信息填写不完整");
			}
			break;

		default:
			break;
		}
	}

	private void sendSubmit(String id, String title, String content) {
		Request.GalleryQuery.submitXiuGai(mContext, id, title, content, new IRespondListener<Void>() {

			@Override
			public void onSuccess(Void data) {
				ToastUtil.showLong(mContext, "信息修改成功");
				// A re-created dialog has no listener, so the caller's list is not refreshed.
				if (listener != null) {
					listener.dialogDismissCallback();
				}
				
				dismiss();
			}

			@Override
			public void onFail(int status, String error, HttpResult result) {
				ToastUtil.showLong(mContext, "网络异常");
			}
		});
	}

	/**
	 * Must be set after construction; only onSuccess reads it.
	 */
	public void setOnDialogDismissCallback(DialogDismissCallback listener) {
		this.listener = listener;
	}
	
	/** 对话框消失回调 */
	public interface DialogDismissCallback {
		public void dialogDismissCallback();
	}
}

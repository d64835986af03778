/*
 * Modal preview shown before a share is sent. setShare stores the platform and data, and show
 * fills an editable text box and an image preview from them. The confirm button hands the listener
 * a copy that carries the edited text. setShare must be called before show, because the fields are
 * read only in show. Both buttons notify the listener and then dismiss, and dismiss hides the soft
 * keyboard first.
 */
package com.brivezo.social;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.brivezo.library.social.R;

public class ShareInfoDialog extends Dialog implements View.OnClickListener {

	private String mPlatform;
	private ShareData mShare;

	// 取消
	private Button btnCancel;
	// 确定
	private Button btnConfirm;
	// 分享的文本框
	private EditText edtShare;
	// 分享的图片
	private ImageView ivShare;

	private IShareDialogListener mShareListener;

	/**
	 * The views are built once here, so later shows only refill them.
	 */
	public ShareInfoDialog(Context context) {
		super(context, R.style.Style_Dialog);
		initView(context);
	}

	/**
	 * Nothing is displayed until the next show; a change made while the dialog is open has no
	 * effect until then.
	 */
	public void setShare(String platform, ShareData share) {
		this.mPlatform = platform;
		this.mShare = share;
	}

	private void initView(Context context) {
		View contentView = LayoutInflater.from(context).inflate(
				R.layout.lib_social_dialog_share_info, null);
		btnCancel = (Button) contentView.findViewById(R.id.btn_cancel);
		btnCancel.setOnClickListener(this);

		btnConfirm = (Button) contentView.findViewById(R.id.btn_confirm);
		btnConfirm.setOnClickListener(this);

		edtShare = (EditText) contentView.findViewById(R.id.edt_share);
		// Adds 3 pixels of extra spacing between lines and leaves the line-height multiplier at 1.
		edtShare.setLineSpacing(3f, 1.0f);
		
		ivShare = (ImageView) contentView.findViewById(R.id.iv_share_image);

		setContentView(contentView);
		// Outside touches are ignored, but the back key still closes the dialog. That path never
		// calls the listener's onCancel.
		setCanceledOnTouchOutside(false);
		setCancelable(true);

		// 对话框宽度为屏幕宽度的80%
		int width = (int) (getWindow().getWindowManager().getDefaultDisplay().getWidth() * 0.8);
		
		// For example, a 1080-pixel-wide display gives 864; the height follows the content.
		getWindow().setLayout(width, LayoutParams.WRAP_CONTENT);
		// Asks for the keyboard to be visible whenever the window gains focus, so the text box is
		// ready to edit.
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
						| WindowManager.LayoutParams.SOFT_INPUT_ADJUST_UNSPECIFIED);
	}

	@Override
	public void show() {
		super.show();
		// Runs on every show, so text edited during an earlier showing is replaced by mShare.text
		// again.
		fillShareData();
	}

	private void fillShareData() {
		// With no data set, the views keep whatever they held before, which is empty on the first
		// show.
		if (mShare == null) {
			return;
		}

		edtShare.setText(mShare.text);
		// Places the cursor after the last character so typing appends.
		edtShare.setSelection(edtShare.getText().length());
		
		String imagePath = mShare.imagePath;
		if (!TextUtils.isEmpty(imagePath)) {
			// Decodes at full size. The result is null for an unreadable file, which leaves the
			// preview empty.
			Bitmap image = BitmapFactory.decodeFile(imagePath);
			ivShare.setImageBitmap(image);
		} else {
			// Clears any image left over from an earlier share.
			ivShare.setImageDrawable(null);
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.btn_cancel)  // 取消
		{
			if (mShareListener != null) {
				mShareListener.onCancel(mPlatform);
			}
			if (isShowing()) {
				dismiss();
			}
		} 
		else if (id == R.id.btn_confirm)  // 分享
		{
			// Requires setShare to have been called with non-null data. The copy keeps the
			// caller's ShareData unchanged by the edit.
			ShareData share = new ShareData(mShare);
			share.text = edtShare.getText().toString();
			
			if (mShareListener != null) {
				mShareListener.onShare(mPlatform, share);
			}
			if (isShowing()) {
				dismiss();
			}
		}
	}

	@Override
	public void dismiss() {
		// The keyboard is hidden while the window and its focused view still exist.
		dismissSoftInput();
		super.dismiss();
	}

	/**
	 * 隐藏软件盘
	 */
	private void dismissSoftInput() {
		InputMethodManager imm = (InputMethodManager) getContext()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		
		// Hides only when the input method is active and some view in this window holds focus.
		if (imm.isActive() && getWindow().getCurrentFocus() != null) {
			imm.hideSoftInputFromWindow(getWindow().getCurrentFocus()
					.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	public void setIShareDialogListener(IShareDialogListener listener) {
		this.mShareListener = listener;
	}

	/**
	 * 分享的监听事件 listener.
	 *
	 */
	public interface IShareDialogListener {

		/**
		 * Receives the copy holding the edited text, not the instance passed to setShare.
		 */
		void onShare(String platform, ShareData share);

		/**
		 * Called only from the cancel button, not when the back key closes the dialog.
		 */
		void onCancel(String platform);

	}

}

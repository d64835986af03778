/*
 * A dialog fragment where the user types a student number. Confirm checks it against a pattern
 * and, if it fits, passes the upper-cased number to IOnConfirmClick and then dismisses; Cancel
 * only dismisses. The soft keyboard is shown when the views are wired and hidden when the view is
 * destroyed, after which IOnDismiss is notified. That listener therefore hears of each close,
 * whichever button or key caused it.
 */
package com.drabelix.android.dialog;

import android.annotation.SuppressLint;
import android.app.DialogFragment;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import com.drabelix.android.R;
import com.drabelix.android.net.IRespondListener;
import com.drabelix.android.net.Request;
import com.brivezo.net.HttpResult;
import com.brivezo.util.TextUtil;
import com.brivezo.util.ToastUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

@SuppressLint("NewApi")
public class DialogBindStudentNumber extends DialogFragment {

	private EditText et_number;
	private Button btn_cancel;
	private Button btn_confirm;

	private IOnConfirmClick listener;
	private IOnDismiss dismissListener;
	private Context mContext;

	/** Used by the system to re-create the dialog, which comes back without the context and the listeners. */
	public DialogBindStudentNumber() {
	}

	// Context is kept from the constructor, so a system-recreated fragment lacks it and its
	// toasts show nothing.
	public DialogBindStudentNumber(Context context) {
		mContext = context;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		// The transparent window background leaves only the inflated layout visible.
		getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
		getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
		View view = View.inflate(getActivity(), R.layout.dialog_bind_student, null);
		initView(view);
		return view;
	}

	private void initView(View view) {
		et_number = (EditText) view.findViewById(R.id.et_number);
		btn_cancel = (Button) view.findViewById(R.id.btn_cancel);
		btn_cancel.setOnClickListener(clickCancel);
		btn_confirm = (Button) view.findViewById(R.id.btn_confirm);
		btn_confirm.setOnClickListener(clickConfirm);
		// The keyboard is requested as soon as the views are wired, before the dialog is on
		// screen.
		showInput();
	}
	
	@Override
	public void onDestroyView() {
		// The keyboard is hidden first, while et_number is still attached; the dismiss listener
		// runs last, after the view is torn down.
		hidInput();
		super.onDestroyView();
		if (dismissListener != null) {
			dismissListener.onDialogDismiss();
		}
	}
	
	private View.OnClickListener clickCancel = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			dismiss();
		}
	};
	
	private View.OnClickListener clickConfirm = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			final String number = et_number.getText().toString();
			// With an empty field, Confirm does nothing and shows no message.
			if (!TextUtil.isEmpty(number)){
				// 2-7 letters, a dash, then 4-6 digits
				Pattern p = Pattern.compile("^[a-zA-Z]{2,7}-\\d{4,6}$");	 
				Matcher m = p.matcher(number);	 
				if (!m.matches()) {	 
					ToastUtil.showShort(mContext, "学号: " + number + " 不规范");
				} else {
					if (listener != null) {
						// For example, "abc-12345" matches and is passed on as "ABC-12345", while
						// "ab-123" fails because it has only three digits and shows the toast
						// instead.
						listener.onNumberConfirm(number.toUpperCase());
					}
					dismiss();
				}
			}
		}
	};

	/**
	 * This asks the server about the number. A result of 0 passes it on upper-cased and then
	 * dismisses; any other value shows a not-found toast, and a failure shows the error text.
	 */
	private void verifyNumber(final String number){
		Request.RequestUserSign.verifyNumber(mContext, number, new IRespondListener<Integer>() {
			@Override
			public void onSuccess(Integer data) {
				if (data == 0) {
					if (listener != null) {
						listener.onNumberConfirm(number.toUpperCase());
						dismiss();
					}
				}else{
					ToastUtil.showShort(mContext, "该学员编号不存在");
				}
			}
			@Override
			public void onFail(int status, String error, HttpResult result) {
				ToastUtil.showShort(mContext, error);
			}
		});
	}
	
	private void showInput() {
		InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
		// SHOW_FORCED brings the keyboard up without the user first touching the field.
		imm.showSoftInput(et_number, InputMethodManager.SHOW_FORCED);
		imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
	}

	private void hidInput() {
		InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
		// Flag 0 sets no hide restriction, so the keyboard is hidden even though it was shown with
		// SHOW_FORCED.
		imm.hideSoftInputFromWindow(et_number.getWindowToken(), 0);
	}

	public void setIOnConfirmClick(IOnConfirmClick listener) {
		this.listener = listener;
	}

	public void setIOnDismiss(IOnDismiss listener) {
		dismissListener = listener;
	}

	/**
	 * The listener receives the number already upper-cased.
	 */
	public interface IOnConfirmClick {
		public void onNumberConfirm(String number);
	}

	/**
	 * This is called from onDestroyView, so it fires on every close of the dialog's view, not only
	 * on Cancel.
	 */
	public interface IOnDismiss {
		public void onDialogDismiss();
	}
}

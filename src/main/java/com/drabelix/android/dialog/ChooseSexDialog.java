/*
 * A small dialog that asks for male or female. Both buttons go to one callback, onChooseMale: it
 * gets true from btn_male and false from btn_female, and the dialog then closes. The caller sets
 * the listener with setIOnClickDialogListener; without one, a tap only dismisses. Back or a tap
 * outside cancels with no callback.
 */
package com.drabelix.android.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import com.drabelix.android.R;
import com.brivezo.util.ResourceUtil;

/**
 * 选择性别
 * 
 */
public class ChooseSexDialog extends Dialog implements View.OnClickListener{

	private Context mContext;
	private IOnClickDialogListener mClickListener;
	private Button btnMale;
	private Button btnFemale;
	
	public ChooseSexDialog(Context context) {
		super(context, R.style.Style_Dialog);
		this.mContext = context;
	}

	/**
	 * The layout, the button wiring and the window sizing all happen here on first show, so the
	 * button fields are null before that.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_choose_sex, null);
		btnMale = (Button) view.findViewById(R.id.btn_male);
		btnMale.setOnClickListener(this);
		btnFemale = (Button) view.findViewById(R.id.btn_female);
		btnFemale.setOnClickListener(this);
		setContentView(view);
		setCancelable(true);
		setCanceledOnTouchOutside(true);

		WindowManager.LayoutParams lp = getWindow().getAttributes();
		// The width is fixed from a 220dp value, and the height wraps the content.
		lp.width = ResourceUtil.dp2px(getContext(), 220f);
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		getWindow().setAttributes(lp);
		getWindow().setWindowAnimations(R.style.Animation_AlertDialog);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_male:	// 男
			if (mClickListener != null) {
				mClickListener.onChooseMale(true);
			}
			// Dismissal comes after the callback, so the listener runs while the dialog is still
			// showing.
			dismiss();
			break;
		case R.id.btn_female:	// 女
			if (mClickListener != null) {
				mClickListener.onChooseMale(false);
			}
			dismiss();
			break;
		}
	}	
	
	public void setIOnClickDialogListener(IOnClickDialogListener listener) {
		this.mClickListener = listener;
	}
	
	/**
	 * 回调接口
	 *
	 */
	public static interface IOnClickDialogListener {
		/**
		 * 选择性别回调
		 * @param isMale true：男性 false：女性
		 */
		public void onChooseMale(boolean isMale);
	}
}

/*
 * A small dialog that offers two payment choices; a tap on either button reports the choice to the
 * registered listener and then closes the dialog. The caller sets the listener with
 * setIOnClickDialogListener and then shows the dialog. onClick reads the field at tap time, so the
 * listener can be set or replaced until then. Back or a tap outside cancels with no callback.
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
 * 选择支付方式
 * 
 */
public class ChoosePaymentDialog extends Dialog implements View.OnClickListener{

	private Context mContext;
	private IOnClickDialogListener mClickListener;
	private Button btnAlipay;
	private Button btnUnionpay;
	
	/**
	 * Only the window style is fixed here; the view is built in onCreate on first show, so the
	 * button fields stay null until then.
	 */
	public ChoosePaymentDialog(Context context) {
		super(context, R.style.Style_Dialog);
		this.mContext = context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_choose_payment, null);
		btnAlipay = (Button) view.findViewById(R.id.btn_alipay);
		btnAlipay.setOnClickListener(this);
		btnUnionpay = (Button) view.findViewById(R.id.btn_unionpay);
		btnUnionpay.setOnClickListener(this);
		setContentView(view);
		setCancelable(true);
		setCanceledOnTouchOutside(true);

		// The attributes are changed after setContentView, so the fixed 220dp width replaces the
		// theme's width, and the height follows the content.
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.width = ResourceUtil.dp2px(getContext(), 220f);
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		getWindow().setAttributes(lp);
		getWindow().setWindowAnimations(R.style.Animation_AlertDialog);
	}
	
	@Override
	public void onClick(View v) {
		// A tap on any other view falls through the switch and leaves the dialog open.
		switch (v.getId()) {
		case R.id.btn_alipay:	// 支付宝
			if (mClickListener != null) {
				mClickListener.onChooseAlipay();
			}
			dismiss();
			break;
		case R.id.btn_unionpay:	// 银联
			if (mClickListener != null) {
				mClickListener.onChooseUnionpay();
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
		/** 选择支付宝 */
		public void onChooseAlipay();
		/** 选择银联 */
		public void onChooseUnionpay();
	}
}

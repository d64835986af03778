/*
 * Lets the user pick a book type from four buttons. Three of them store a code in the app-wide
 * static BabyPlanApp.type and then open the image upload screen. The fourth opens the story cover
 * input screen and leaves the type unchanged. The type is assigned before the next screen starts,
 * and every choice dismisses the dialog.
 */
package com.drabelix.android.dialog;

import android.annotation.SuppressLint;
import android.app.DialogFragment;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;

import com.drabelix.android.R;
import com.drabelix.android.app.BabyPlanApp;
import com.drabelix.android.ui.activity.ActivityInputStoryCover;
import com.drabelix.android.ui.activity.UploadImageActivity;

/**
 * 选择限定类型彈出框
 * 
 */
@SuppressLint({ "NewApi", "ValidFragment" })
public class DialogChooseType extends DialogFragment implements View.OnClickListener {
	private Button btnTypeOriginal;
	private Button btnTypeClassic;
	private Button btnTypeEnglish;
	private Button btnTypeYinPin;
	// Set by the one-argument constructor. After the no-argument constructor it stays null until
	// onCreateView fills it from the hosting activity.
	private Context mContext;

	public DialogChooseType(Context context) {
		mContext = context;
	}

	public DialogChooseType() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Fallback for re-creation through the no-argument constructor, which stores no context.
		if (mContext == null) {
			mContext = getActivity();
		}
		getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
		getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
		View view = inflater.inflate(R.layout.popup_choose_type, null);
		initViews(view);
		return view;
	}

	private void initViews(View view) {
		btnTypeOriginal = (Button) view.findViewById(R.id.btn_type_original);
		btnTypeOriginal.setOnClickListener(this);
		btnTypeClassic = (Button) view.findViewById(R.id.btn_type_classic);
		btnTypeClassic.setOnClickListener(this);
		btnTypeEnglish = (Button) view.findViewById(R.id.btn_type_english);
		btnTypeEnglish.setOnClickListener(this);
		btnTypeYinPin = (Button) view.findViewById(R.id.btn_type_yinpinhuiben);
		btnTypeYinPin.setOnClickListener(this);
	}

	// Shared by three of the buttons. It starts through the fragment, while the fourth button
	// starts through mContext.
	private void toUploadImage() {
		Intent intent = new Intent(mContext, UploadImageActivity.class);
		startActivity(intent);
		dismiss();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_type_original:
			// Codes by button: original stores "1", classic stores "0", English stores "2".
			BabyPlanApp.type = "1";
			toUploadImage();
			break;
		case R.id.btn_type_classic:
			BabyPlanApp.type = "0";
			toUploadImage();
			break;
		case R.id.btn_type_english:
			BabyPlanApp.type = "2";
			toUploadImage();
			break;
		case R.id.btn_type_yinpinhuiben:
			// The type is not touched, so whatever an earlier choice stored in BabyPlanApp.type
			// stays in place.
			Intent intent = new Intent(mContext,ActivityInputStoryCover.class);
			mContext.startActivity(intent);
			dismiss();
			break;
		}
	}
}

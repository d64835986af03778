/*
 * Shows a transparent, title-less prompt to set up baby information. The prompt has one setting
 * button and one close image. The setting button starts the selection screen with the list when
 * the list has entries, and otherwise starts the add screen. Either way, the dialog closes
 * afterwards.
 */
package com.drabelix.android.dialog;

import android.app.DialogFragment;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.drabelix.android.R;
import com.drabelix.android.model.BabyInfoList;
import com.drabelix.android.ui.activity.ActivityAddBabyInfo;
import com.drabelix.android.ui.activity.ActivitySelectBabyInfo;
import com.brivezo.universalimageloader.core.ImageLoader;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Opened with the no-argument constructor, list stays empty, so the setting button then opens the
 * add-baby screen. The list given to the other constructor is also kept in the arguments, so a
 * re-created dialog has it back.
 */
public class DialogHintSettingBabyInfo extends DialogFragment {

	/**
	 * Starts as an empty list, so the isEmpty check in the setting click works when no list was
	 * passed in.
	 */
	List<BabyInfoList.BabyInfoBean> list= new ArrayList<>();
	public DialogHintSettingBabyInfo(){
		
	}
	public DialogHintSettingBabyInfo(List<BabyInfoList.BabyInfoBean> listBaby){
		list = listBaby;
		Bundle args = new Bundle();
		// The cast needs a list implementation that is Serializable, such as ArrayList; any other
		// kind throws ClassCastException here.
		args.putSerializable("list", (Serializable) listBaby);
		setArguments(args);
	}
	
	private View view;
	private TextView tv_setting_info;
	private ImageView iv_background, iv_close;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Replaces the field with the stored list; arguments exist only when the list constructor
		// was used.
		if (getArguments() != null) {
			list = (List<BabyInfoList.BabyInfoBean>) getArguments().getSerializable("list");
		}
		getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
		getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
		view = inflater.inflate(R.layout.dialog_hint_setting_baby_info, null);
		initView();
		
		return view;
	}

	private void initView() {
		iv_background = (ImageView) view.findViewById(R.id.iv_background);
		ImageLoader.getInstance().displayImage("drawable://" + R.drawable.bg_shezhusex, iv_background);
		tv_setting_info = (TextView) view.findViewById(R.id.tv_setting_info);
		tv_setting_info.setOnClickListener(setting);
		iv_close = (ImageView) view.findViewById(R.id.iv_close);
		iv_close.setOnClickListener(dismiss);
	}
	
	private OnClickListener setting = new OnClickListener() {
		@Override
		public void onClick(View v) {
			// A non-empty list goes to the selection screen under the "babyNumbers" extra; an
			// empty one goes to the add screen.
			if (!list.isEmpty()) {
				Intent intent = new Intent(getActivity(),ActivitySelectBabyInfo.class);
				intent.putExtra("babyNumbers",(Serializable)list);
				getActivity().startActivity(intent);
				
			} else {
				Intent intent = new Intent(getActivity(),ActivityAddBabyInfo.class);
				startActivity(intent);
				dismiss();
			}
			dismiss();
		}
	};
	private OnClickListener dismiss = new OnClickListener() {
		@Override
		public void onClick(View v) {
			dismiss();
		}
	};
}

/*
 * Shows a full-screen share guide and, when its image is tapped, saves the shown shareId to shared
 * preferences and closes. The id comes from the constructor and is also stored in the arguments,
 * so onCreate can restore it when the system re-creates the dialog. Closing the dialog any other
 * way saves nothing.
 */
package com.drabelix.android.dialog;

import android.annotation.SuppressLint;
import android.app.DialogFragment;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.drabelix.android.R;
import com.drabelix.android.utils.SharedPreferencesUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频分享引导弹窗
 */
public class DialogVideoShareGuide extends DialogFragment {
	private View view;
	private ImageView iv_i_konw;
	private String shareId;

	/** Used by the system to re-create the dialog; onCreate reads the shareId back from the arguments. */
	public DialogVideoShareGuide() {
	}

	public DialogVideoShareGuide(String shareId) {
		this.shareId = shareId;
		Bundle args = new Bundle();
		args.putString("shareId", shareId);
		setArguments(args);
	}

	@SuppressLint("NewApi")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setStyle(STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		if (getArguments() != null) {
			shareId = getArguments().getString("shareId");
		}
	}

	@SuppressLint("NewApi")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
		getDialog().getWindow().getAttributes().windowAnimations = R.style.mypopwindow_anim_style;// 设置窗口弹出动画

		view = inflater.inflate(R.layout.dialog_video_share_guide, null);
		initView();

		return view;
	}

	private void initView() {
		iv_i_konw = (ImageView) view.findViewById(R.id.iv_i_konw);
		iv_i_konw.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Writes to share_guide_id a JSON array holding only this id, so "42" becomes
				// ["42"]. Ids written there before are not added to the new array.
				List<String> listShareId = new ArrayList<>();
				listShareId.add(shareId);

				String json = JSON.toJSONString(listShareId);
				SharedPreferencesUtils.getInstance(getActivity()).saveData("share_guide_id", json);
				dismiss();
			}
		});
	}
}

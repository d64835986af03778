package com.drabelix.android.dialog;

import android.annotation.SuppressLint;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.brivezo.net.HttpResult;
import com.brivezo.util.ToastUtil;
import com.drabelix.android.R;
import com.drabelix.android.bean.ClazzBean;
import com.drabelix.android.bean.MedalExchangeHistory;
import com.drabelix.android.model.MedalList;
import com.drabelix.android.model.MedalexChange;
import com.drabelix.android.net.IRespondListener;
import com.drabelix.android.net.Request;

import java.util.ArrayList;
import java.util.List;

/**
 * Exchanges an earned medal for one of the courses it may be swapped for; the listener hears
 * when the dialog closes.
 */
@SuppressLint("ValidFragment")
public class DialogMedalGetCouse extends DialogFragment implements View.OnClickListener {

	public interface GetCouseDialogDismissListener {
		void couseDialogDismiss();
	}

	private static final int PAGE_SIZE = 100;

	private final MedalList.MedalListBean dataMedal;
	private final MedalExchangeHistory dataMedalHistory;
	private final List<ClazzBean> courses = new ArrayList<ClazzBean>();
	private ArrayAdapter<String> adapter;
	private ListView lv;
	private GetCouseDialogDismissListener dismissListener;

	public DialogMedalGetCouse(MedalList.MedalListBean dataMedal, MedalExchangeHistory dataMedalHistory) {
		this.dataMedal = dataMedal;
		this.dataMedalHistory = dataMedalHistory;
	}

	public void setOnGetCouseDialogDismissListener(GetCouseDialogDismissListener listener) {
		dismissListener = listener;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
		getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
		View view = inflater.inflate(R.layout.dialog_medal_get_couse, null);
		((TextView) view.findViewById(R.id.tv_title)).setText("用" + dataMedal.getName() + "兑换一门课程");
		lv = (ListView) view.findViewById(R.id.lv);
		adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_single_choice);
		lv.setAdapter(adapter);
		view.findViewById(R.id.tv_get_couse).setOnClickListener(this);
		view.findViewById(R.id.tv_cancel).setOnClickListener(this);
		queryCourses();
		return view;
	}

	private void queryCourses() {
		Request.MedalRequest.queryMedalexChangeList(getActivity(), dataMedal.getId(), 1, PAGE_SIZE,
				new IRespondListener<MedalexChange>() {
					@Override
					public void onSuccess(MedalexChange data) {
						courses.clear();
						adapter.clear();
						if (data != null && data.getMedalExchangeList() != null) {
							for (ClazzBean course : data.getMedalExchangeList()) {
								courses.add(course);
								adapter.add(course.getTitle());
							}
						}
					}

					@Override
					public void onFail(int status, String error, HttpResult result) {
						ToastUtil.showShort(getActivity(), error);
					}
				});
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.tv_cancel) {
			dismiss();
			return;
		}
		int checked = lv.getCheckedItemPosition();
		if (checked == ListView.INVALID_POSITION || checked >= courses.size()) {
			ToastUtil.showShort(getActivity(), "请选择兑换课程");
			return;
		}
		Request.MedalRequest.sendMedalexChangeClazz(getActivity(), dataMedal.getId(), dataMedalHistory.getId(),
				courses.get(checked).getId(), new IRespondListener<Integer>() {
					@Override
					public void onSuccess(Integer data) {
						ToastUtil.showShort(getActivity(), "兑换成功");
						dismissAllowingStateLoss();
					}

					@Override
					public void onFail(int status, String error, HttpResult result) {
						ToastUtil.showShort(getActivity(), error);
					}
				});
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		super.onDismiss(dialog);
		if (dismissListener != null) {
			dismissListener.couseDialogDismiss();
		}
	}
}

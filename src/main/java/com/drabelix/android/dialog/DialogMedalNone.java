/*
 * Shows a medal the user has not earned yet, with its image, its name and how far the user's total
 * score is from the score the medal needs. The medal is restored from the fragment arguments in
 * onCreate. onCreateView then fills in the image and name at once and asks the server for the
 * current user's details to build the score line. The back button dismisses the dialog, and the
 * score link opens the sign-in rules page in a web activity.
 */
package com.drabelix.android.dialog;

import android.annotation.SuppressLint;
import android.app.DialogFragment;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.drabelix.android.R;
import com.drabelix.android.core.UserManager;
import com.drabelix.android.model.MedalList;
import com.drabelix.android.model.User;
import com.drabelix.android.net.IRespondListener;
import com.drabelix.android.net.Request;
import com.drabelix.android.ui.activity.ActivityShowWeb;
import com.brivezo.net.HttpResult;
import com.brivezo.universalimageloader.core.ImageLoader;
import com.brivezo.util.TextUtil;

@SuppressLint("NewApi")
public class DialogMedalNone extends DialogFragment implements View.OnClickListener {
	private View view;
	private ImageView iv_back;
	private ImageView iv_medal;
	private TextView tv_medal_title;
	private TextView tv_integral;
	private TextView tv_get_integral;

	/**
	 * Read back from the arguments in onCreate, so it is set even when the system re-creates the
	 * dialog through the empty constructor.
	 */
	private MedalList.MedalListBean dataMedal;

	/** Used by the system to re-create the dialog; onCreate reads the medal back from the arguments. */
	public DialogMedalNone() {
	}

	public DialogMedalNone(MedalList.MedalListBean dataMedal) {
		this.dataMedal = dataMedal;
		Bundle args = new Bundle();
		args.putSerializable("dataMedal", dataMedal);
		setArguments(args);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setStyle(STYLE_NORMAL,
				android.R.style.Theme_Black_NoTitleBar);
		if (getArguments() != null) {
			dataMedal = (MedalList.MedalListBean) getArguments().getSerializable("dataMedal");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		getDialog().getWindow().setBackgroundDrawable(
				new ColorDrawable(Color.TRANSPARENT));
		getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
		getDialog().getWindow().getAttributes().windowAnimations = R.style.mypopwindow_anim_style;// 设置对话框动画
		getDialog().getWindow().setBackgroundDrawable(
				new ColorDrawable(Color.TRANSPARENT));
		getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);// 去除标题

		// The inflated layout is kept in the field, so a later onCreateView on the same instance
		// reuses it.
		if (view == null) {
			view = View.inflate(getActivity(), R.layout.dialog_medal_none, null);
		}
		initView();
		setupData();
		queryUserDetail();
		return view;
	}

	private void initView() {
		iv_back = (ImageView) view.findViewById(R.id.iv_back);
		iv_medal = (ImageView) view.findViewById(R.id.iv_medal);
		tv_medal_title = (TextView) view.findViewById(R.id.tv_medal_title);
		tv_integral = (TextView) view.findViewById(R.id.tv_integral);
		tv_get_integral = (TextView) view.findViewById(R.id.tv_get_integral);
		setOnclick();
	}

	private void setOnclick() {
		iv_back.setOnClickListener(this);
		tv_get_integral.setOnClickListener(this);
	}

	private void setupData() {
		if (!TextUtil.isEmpty(dataMedal.getImage()))
			ImageLoader.getInstance().displayImage(dataMedal.getImage(),
					iv_medal);// 勋章图片
		if (!TextUtil.isEmpty(dataMedal.getName()))
			tv_medal_title.setText(dataMedal.getName());// 勋章名字
	}

	/**
	 * 查询用户详情
	 */
	private void queryUserDetail() {
		// Uses the signed-in user's id; the score line is filled in only when the response
		// arrives.
		Request.UserQuery.detail(getActivity(), UserManager.getUid(),
				new IRespondListener<User>() {
					@Override
					public void onSuccess(User data) {
						// For example, a medal that needs 500 points and a user total of 320 gives
						// a line saying 500 are needed and the user now has 320.
						tv_integral.setText("需要总分达到" + dataMedal.getNeedIntegral()
								+ "分才能获得\n您现在总积分" + data.getIntegralTotal()
								+ "分，继续加油哦 :)");// 积分信息
					}

					@Override
					public void onFail(int status, String error, HttpResult result) {
					}
				});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			dismiss();
			break;
		case R.id.tv_get_integral:
			Intent intent = new Intent(getActivity(), ActivityShowWeb.class);
			// The web activity takes its page title and its address from these two extras.
			intent.putExtra("title", "签到规则");
			intent.putExtra("webUrl",
					"http://www.storyapp.example/newbb/record/rule.html");
			startActivity(intent);
			break;
		}
	}
}

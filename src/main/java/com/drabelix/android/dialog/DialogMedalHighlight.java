/*
 * Shows an earned medal full screen with its image and name, and lets the user close it, share a
 * medal card, or claim a course reward tied to the medal. The medal is stored in the fragment
 * arguments, so onCreate restores it before onCreateView inflates the layout, fills it and asks
 * the server for the medal's exchange history. The status in that history decides whether the
 * claim label appears and whether it can be tapped. A status of 0 also stores the history, so
 * showDialog can pass it to the claim dialog. When the claim dialog is dismissed, the history is
 * queried again and the close listener, if set, is told.
 */
package com.drabelix.android.dialog;

import android.app.DialogFragment;
import android.app.FragmentManager;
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
import com.drabelix.android.bean.MedalExchangeHistory;
import com.drabelix.android.model.MedalList;
import com.drabelix.android.net.IRespondListener;
import com.drabelix.android.net.Request;
import com.brivezo.net.HttpResult;
import com.brivezo.universalimageloader.core.ImageLoader;
import com.brivezo.util.TextUtil;

public class DialogMedalHighlight extends DialogFragment implements View.OnClickListener {

	/**
	 * Kept across onCreateView calls on the same instance, so a second call reuses the inflated
	 * layout instead of inflating a new one.
	 */
	View view;

	private ImageView iv_back;
	private ImageView iv_share;
	private ImageView iv_medal;
	private TextView tv_medal_title;
	private TextView tv_get_couse;

	private MedalList.MedalListBean dataMedal;
	private FragmentManager fragmentManager;
	/**
	 * Set only by a status-0 response and null until then; it is passed as is to the claim dialog.
	 */
	private MedalExchangeHistory dataMedalHistory;
	private CloseDialogMedalHighlight closeListener;

	/** Used by the system to re-create the dialog; onCreate reads the medal back from the arguments. */
	public DialogMedalHighlight() {
	}

	/**
	 * Both constructors keep the medal in the arguments, so a re-created dialog shows it again.
	 * The fragment manager and the close listener cannot be kept: a re-created dialog has neither.
	 */
	public DialogMedalHighlight(MedalList.MedalListBean dataMedal) {
		this.dataMedal = dataMedal;
		Bundle args = new Bundle();
		args.putSerializable("dataMedal", dataMedal);
		setArguments(args);
	}

	/**
	 * When fragmentManager is null, showDialog() shows the claim dialog in the host activity's
	 * fragment manager.
	 */
	public DialogMedalHighlight(MedalList.MedalListBean dataMedal,
			FragmentManager fragmentManager) {
		this(dataMedal);
		this.fragmentManager = fragmentManager;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A full-screen theme without a title bar; onCreateView then makes the window background
		// transparent so that the layout's own background shows.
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
		if (view == null) {
			view = View.inflate(getActivity(), R.layout.dialog_medal_highlight,
					null);
		}
		// Order matters: initView must run first, because setupData and the query callback write
		// into the views it looks up.
		initView();
		setupData();
		queryMedalDetail();
		return view;
	}

	private void initView() {
		iv_back = (ImageView) view.findViewById(R.id.iv_back);
		iv_share = (ImageView) view.findViewById(R.id.iv_share);
		iv_medal = (ImageView) view.findViewById(R.id.iv_medal);
		tv_medal_title = (TextView) view.findViewById(R.id.tv_medal_title);
		tv_get_couse = (TextView) view.findViewById(R.id.tv_get_couse);
		// Hidden until the history query reports a claimable or claimed reward; statuses other
		// than 0 to 3, or a failed request, leave it hidden.
		tv_get_couse.setVisibility(View.GONE);
		setOnclick();
	}

	private void setOnclick() {
		iv_back.setOnClickListener(this);
		iv_share.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			// The listener, when set, is told before dismiss runs.
			if (closeListener != null)
				closeListener.closeDialogMedalHighlight();
			dismiss();
			break;
		case R.id.iv_share:
			DialogShareMedalCard dialogShareMedalCard = new DialogShareMedalCard(
					dataMedal.getImage(), dataMedal.getName());
			dialogShareMedalCard.show(getActivity().getFragmentManager(),
					"show DilaogSHareMedalCard");
			break;
		// Only reachable after a status-0 response, because that is the only place where the label
		// gets this click listener.
		case R.id.tv_get_couse:
			showDialog();
			break;
		}
	}

	private void showDialog() {
		DialogMedalGetCouse dialog = new DialogMedalGetCouse(dataMedal,
				dataMedalHistory);
		dialog.setOnGetCouseDialogDismissListener(new DialogMedalGetCouse.GetCouseDialogDismissListener() {
			@Override
			public void couseDialogDismiss() {
				// Re-querying refreshes the label, for example from the orange claim prompt to the
				// grey claimed note once the reward has been taken.
				queryMedalDetail();
				if (closeListener != null) {
					closeListener.closeDialogMedalHighlight();
				}
			}
		});
		// A manager passed to the constructor is used first; otherwise the host activity's manager
		// is used, which needs the fragment to be attached.
		if (fragmentManager != null) {
			dialog.show(fragmentManager, "show DialogMedalGetCouse");
		} else {
			dialog.show(getActivity().getFragmentManager(), "show DialogMedalGetCouse");
		}
	}

	/**
	 * 查询勋章详情
	 */
	private void queryMedalDetail() {
		Request.MedalRequest.queryMedalExchangeHistory(getActivity(),
				dataMedal.getId(), new IRespondListener<MedalExchangeHistory>() {
					@Override
					public void onSuccess(MedalExchangeHistory data) {
						if (null != data) {
							// Each status is checked separately: 0 makes the label an orange,
							// clickable claim prompt, 1 makes it a grey "reward claimed" note, and
							// 2 and 3 hide it; any other value changes nothing.
							if (data.getStatus() == 0) {
								dataMedalHistory = data;
								tv_get_couse.setVisibility(View.VISIBLE);
								tv_get_couse.setText("点击免费领取收费课程");
								tv_get_couse.setTextColor(getResources()
										.getColor(R.color.color_ffb600));
								tv_get_couse
										.setOnClickListener(DialogMedalHighlight.this);
							}
							if (data.getStatus() == 1) {
								tv_get_couse.setVisibility(View.VISIBLE);
								tv_get_couse.setTextColor(getResources()
										.getColor(R.color.color_b3b3b3));
								tv_get_couse.setText("奖励已领取");
							}
							if (data.getStatus() == 2) {
								tv_get_couse.setVisibility(View.GONE);
							}
							if (data.getStatus() == 3) {
								tv_get_couse.setVisibility(View.GONE);
							}
						}
					}

					@Override
					public void onFail(int status, String error, HttpResult result) {
					}
				});
	}

	private void setupData() {
		// An empty image or name leaves the layout's default in place rather than clearing it.
		if (!TextUtil.isEmpty(dataMedal.getImage()))
			ImageLoader.getInstance().displayImage(dataMedal.getImage(),
					iv_medal);// 勋章图片
		if (!TextUtil.isEmpty(dataMedal.getName()))
			tv_medal_title.setText(dataMedal.getName());// 勋章名字
	}

	/**
	 * 设置回调监听
	 */
	public void setCloseDialogMedalHighlight(
			CloseDialogMedalHighlight listener) {
		this.closeListener = listener;
	}

	public interface CloseDialogMedalHighlight {
		void closeDialogMedalHighlight();
	}
}

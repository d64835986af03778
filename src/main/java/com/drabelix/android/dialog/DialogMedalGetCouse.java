/*
 * Loads the courses a medal can be exchanged for, lets the user tick one, and sends the exchange
 * request for it. onCreateView reads the medal and its exchange-history entry back from the
 * arguments, wires the list and buttons, and starts the course query. The query callback fills the
 * shared list and resets the selection. Row clicks set the selected index that the adapter draws,
 * and the get button sends the selected course. A successful exchange dismisses the dialog, and
 * onDismiss then calls the dismiss listener, as it does after the close button.
 */
package com.drabelix.android.dialog;

import android.app.DialogFragment;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.drabelix.android.R;
import com.drabelix.android.bean.MedalExchangeHistory;
import com.drabelix.android.model.MedalList;
import com.drabelix.android.model.MedalexChange;
import com.drabelix.android.model.SubscriptionBoutique;
import com.drabelix.android.net.IRespondListener;
import com.drabelix.android.net.Request;
import com.brivezo.net.HttpResult;
import com.brivezo.universalimageloader.core.ImageLoader;
import com.brivezo.util.Progress;
import com.brivezo.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 勋章奖励：从可兑换的收费课程里选一门免费领取。关闭时（领取与否）通知调用者。
 * The medal and its history are kept in the arguments; the dismiss listener cannot be, so a
 * re-created dialog tells no one when it closes.
 */
public class DialogMedalGetCouse extends DialogFragment {

	private MedalList.MedalListBean dataMedal;
	private MedalExchangeHistory dataMedalHistory;
	/**
	 * Set only through setOnGetCouseDialogDismissListener after construction; null means no one is
	 * told.
	 */
	private GetCouseDialogDismissListener dismissListener;

	private ListView lv;
	private TextView tv_null_data;
	private AdapterCourse mAdapter;
	/**
	 * Shared by the query callback, the adapter and the get button; both the adapter's rows and
	 * the selected index are positions in this list.
	 */
	private List<SubscriptionBoutique> list = new ArrayList<SubscriptionBoutique>();
	/** 选中的课程，-1 为未选 */
	private int selected = -1;

	public interface GetCouseDialogDismissListener {
		void couseDialogDismiss();
	}

	/** Used by the system to re-create the dialog; onCreateView reads the values back from the arguments. */
	public DialogMedalGetCouse() {
	}

	public DialogMedalGetCouse(MedalList.MedalListBean dataMedal, MedalExchangeHistory dataMedalHistory) {
		this.dataMedal = dataMedal;
		this.dataMedalHistory = dataMedalHistory;
		Bundle args = new Bundle();
		args.putSerializable("dataMedal", dataMedal);
		args.putSerializable("dataMedalHistory", dataMedalHistory);
		setArguments(args);
	}

	public void setOnGetCouseDialogDismissListener(GetCouseDialogDismissListener listener) {
		this.dismissListener = listener;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Reading from the arguments rather than the fields keeps this working after re-creation,
		// when the fields start out null.
		if (getArguments() != null) {
			dataMedal = (MedalList.MedalListBean) getArguments().getSerializable("dataMedal");
			dataMedalHistory = (MedalExchangeHistory) getArguments().getSerializable("dataMedalHistory");
		}
		getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
		View view = inflater.inflate(R.layout.dialog_medal_get_couse, container, false);
		TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
		tv_title.setText("领取“" + dataMedal.getName() + "”勋章奖励");
		tv_null_data = (TextView) view.findViewById(R.id.tv_null_data);
		lv = (ListView) view.findViewById(R.id.lv);
		mAdapter = new AdapterCourse();
		lv.setAdapter(mAdapter);
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				// Redrawing the list moves the selected state to the tapped row's iv_status;
				// tapping the same row again keeps it selected.
				selected = position;
				mAdapter.notifyDataSetChanged();
			}
		});
		view.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		view.findViewById(R.id.tv_get).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// -1 is both the start value and the value after each reload, so the user must tap
				// a row after the list arrives.
				if (selected == -1) {
					ToastUtil.showShort(getActivity(), "请选择兑换课程");
				} else {
					exchange(list.get(selected));
				}
			}
		});
		queryCourses();
		return view;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		super.onDismiss(dialog);
		if (dismissListener != null) {
			dismissListener.couseDialogDismiss();
		}
	}

	/** 可兑换的课程，一次取前 100 门 */
	private void queryCourses() {
		// Asks for page 1 with a page size of 100; courses past the first 100 are not offered.
		Request.MedalRequest.queryMedalexChangeList(getActivity(), dataMedal.getId(), 1, 100,
				new IRespondListener<MedalexChange>() {
					@Override
					public void onSuccess(MedalexChange data) {
						list.clear();
						if (data != null && data.getMedalExchangeList() != null) {
							list.addAll(data.getMedalExchangeList());
						}
						// The old index would point into the replaced list, so the selection is
						// cleared on every reload.
						selected = -1;
						mAdapter.notifyDataSetChanged();
						tv_null_data.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
					}

					@Override
					public void onFail(int status, String error, HttpResult result) {
						// On failure the list keeps what it had, and the empty-data notice is
						// shown.
						tv_null_data.setVisibility(View.VISIBLE);
					}
				});
	}

	private void exchange(SubscriptionBoutique course) {
		Progress.showProgress(getActivity());
		// The course id is held as a string and is parsed to the int that the request takes.
		Request.MedalRequest.sendMedalexChangeClazz(getActivity(), dataMedal.getId(), dataMedalHistory.getId(),
				Integer.parseInt(course.getId()), new IRespondListener<Integer>() {
					@Override
					public void onSuccess(Integer data) {
						Progress.dismissProgress();
						ToastUtil.showShort(getActivity(), "兑换成功");
						// The response can arrive after the activity has saved its state, where
						// dismiss() would throw IllegalStateException; dismissing while allowing
						// state loss avoids that, and onDismiss still notifies the listener.
						dismissAllowingStateLoss();
					}

					@Override
					public void onFail(int status, String error, HttpResult result) {
						Progress.dismissProgress();
						// The server's error text is shown when there is one, and the dialog stays
						// open.
						ToastUtil.showShort(getActivity(), error == null ? "兑换失败" : error);
					}
				});
	}

	private class AdapterCourse extends BaseAdapter {

		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public Object getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				// Rows are inflated only when no recycled view is given; every field is then set
				// again, so a reused row never keeps another course's cover, text or selected
				// state.
				convertView = View.inflate(getActivity(), R.layout.adapter_medal_get_couse, null);
			}
			SubscriptionBoutique course = list.get(position);
			ImageLoader.getInstance().displayImage(course.getImageMid(),
					(ImageView) convertView.findViewById(R.id.iv_cover));
			((TextView) convertView.findViewById(R.id.tv_title)).setText(course.getTitle());
			((TextView) convertView.findViewById(R.id.tv_money)).setText("￥" + course.getPrice());
			convertView.findViewById(R.id.iv_status).setSelected(position == selected);
			return convertView;
		}
	}
}

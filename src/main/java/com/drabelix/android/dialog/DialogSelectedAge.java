/*
 * Lists age ranges fetched from the server, hands the one the user taps to a registered listener,
 * then closes. onCreateView inflates a layout with a title and a list and retitles it for age
 * ranges. It then attaches an adapter over an empty list and starts the request; on success the
 * list is replaced and the adapter is refreshed.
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
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.drabelix.android.R;
import com.drabelix.android.model.Ages;
import com.drabelix.android.net.IRespondListener;
import com.drabelix.android.net.Request;
import com.brivezo.net.HttpResult;

import java.util.ArrayList;
import java.util.List;

@SuppressLint({ "NewApi", "ValidFragment" })
public class DialogSelectedAge extends DialogFragment {
	private TextView tv_title;
	private ListView lv;
	private IOnAgesItemClick listener;
	// Starts empty, so the adapter reports no rows until the request succeeds and the callback
	// swaps in the server's list.
	private List<Ages.Age> ageList = new ArrayList<>();

	private AdapterAge mAdapter;

	private View view;

	@SuppressLint("NewApi")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		getDialog().getWindow().setBackgroundDrawable(
				new ColorDrawable(Color.TRANSPARENT));
		getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);// 去除标题
		// The layout and row views are shared with a school picker; only the title text is
		// changed.
		view = inflater.inflate(R.layout.dialog_add_school, null);
		initView();
		requestAgeAll();
		return view;
	}

	private void initView() {
		tv_title = (TextView) view.findViewById(R.id.tv_title);
		tv_title.setText("选择年龄段");
		lv = (ListView) view.findViewById(R.id.lv);
		mAdapter = new AdapterAge();
		lv.setAdapter(mAdapter);
	}

	/**
	 * 请求查询所有年龄段
	 */
	private void requestAgeAll() {
		Request.ChengZhangJiLu.requestAgeAll(getActivity(),
				new IRespondListener<Ages>() {
					@Override
					public void onSuccess(Ages data) {
						ageList = data.getAgeList();
						mAdapter.notifyDataSetChanged();
					}

					@Override
					public void onFail(int status, String error,
							HttpResult result) {
					}
				});
	}

	class AdapterAge extends BaseAdapter {

		@Override
		public int getCount() {
			// Reads the field on each call, so the row count follows the list swapped in by
			// requestAgeAll.
			return ageList.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns the position, not the Age; getView fetches each Age from ageList directly.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@SuppressLint("NewApi")
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A fresh row is inflated for each position.
			View view = View.inflate(getActivity(),
					R.layout.item_school_name, null);
			TextView tv_school_name = (TextView) view
					.findViewById(R.id.tv_school_name);
			// Final so that the click handler below can hand this exact item to the listener.
			final Ages.Age age = ageList.get(position);
			tv_school_name.setText(age.getAgeDesc());
			tv_school_name.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// setIOnAgesItemClick must have been called before any row is tapped, because
					// the listener is called without a null check; the dialog closes right after
					// the call.
					listener.IOnAgesItemCallBack(age);
					dismiss();
				}
			});
			return view;
		}

	}

	public interface IOnAgesItemClick {
		void IOnAgesItemCallBack(Ages.Age age);
	}

	public void setIOnAgesItemClick(IOnAgesItemClick listener) {
		this.listener = listener;
	}

}

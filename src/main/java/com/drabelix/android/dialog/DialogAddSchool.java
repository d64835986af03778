/*
 * A dialog fragment that lists schools fetched through Request.ChengZhangJiLu, one name per row.
 * Tapping a name hands that School to the listener and closes the dialog. onCreateView first
 * builds the list with an empty adapter and then starts the request; on success the adapter is
 * told to redraw from the new list. A failed request leaves the list empty and shows nothing. The
 * row click calls the listener with no null check, so setIOnSchoolItemClick has to be called
 * before a row can be tapped.
 */
package com.drabelix.android.dialog;

import android.annotation.SuppressLint;
import android.app.DialogFragment;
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
import com.drabelix.android.model.School;
import com.drabelix.android.model.SchoolsList;
import com.drabelix.android.net.IRespondListener;
import com.drabelix.android.net.Request;
import com.brivezo.net.HttpResult;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加学校列表列表
 * 
 */
@SuppressLint("ValidFragment")
public class DialogAddSchool extends DialogFragment {
	
	private View view;
	private ListView lv;
	private AdapterSchoolName mAdapter;
	private IOnSchoolItemClick listener;
	/**
	 * It starts empty, so getCount returns 0 until the response arrives; onSuccess replaces this
	 * reference rather than filling the list.
	 */
	private List<School> schoolsList = new ArrayList<School>();
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
		getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);		
		view = inflater.inflate(R.layout.dialog_add_school, null);
		initView();
		requestSchools();
		return view;
	}
	
	private void initView(){
		lv = (ListView) view.findViewById(R.id.lv);
		mAdapter = new AdapterSchoolName();
		lv.setAdapter(mAdapter);
	}
	
	private void requestSchools(){
		Request.ChengZhangJiLu.requstSchoolsList(getActivity(), 1, 1000, new IRespondListener<SchoolsList>() {
			
			@Override
			public void onSuccess(SchoolsList data) {
				// The adapter reads schoolsList on every call, so swapping the field and calling
				// notifyDataSetChanged is enough to show the new rows.
				schoolsList = data.getSchoolsList();
				mAdapter.notifyDataSetChanged();
			}
			
			@Override
			public void onFail(int status, String error, HttpResult result) {
			}
		});
	}
	
	/**
	 * The adapter reads the enclosing fragment's schoolsList directly instead of keeping its own
	 * copy.
	 */
	class AdapterSchoolName extends BaseAdapter{

		@Override
		public int getCount() {
			return schoolsList.size();
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A new row view is inflated for each position, and convertView is not reused.
			View view = View.inflate(getActivity(), R.layout.item_school_name, null);
			TextView tv_school_name = (TextView)view.findViewById(R.id.tv_school_name);
			final School school = schoolsList.get(position);
			tv_school_name.setText(school.getName());
			// The click is set on the text view rather than the whole row, so only a tap on the
			// name selects the school.
			tv_school_name.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					listener.IOnSchoolItemCallBack(school);
					dismiss();
				}
			});
			return view;
		}
		
	}
	
	public interface IOnSchoolItemClick{
		public void IOnSchoolItemCallBack(School school);
	}
	
	public void setIOnSchoolItemClick(IOnSchoolItemClick listener){
		this.listener = listener;
	}
}

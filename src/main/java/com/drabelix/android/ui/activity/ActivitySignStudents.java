/*
 * Lists the students returned for the "content" extra so a teacher can sign them in for a chosen
 * number of class hours. The row adapter and DialogHour both change the Student objects in the
 * shared list: tapping a row toggles its status between 0 and 1, and tapping the hour text opens
 * DialogHour to pick 1 to 3 hours. The sign button collects the selected students as "id,hours"
 * strings via studentIds and sends them with scanCodeSign. On success a dialog appears whose
 * confirm action closes the activity. The button stays grey until at least one student is
 * selected.
 */
package com.drabelix.android.ui.activity;

import android.annotation.SuppressLint;
import android.app.DialogFragment;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.drabelix.android.R;
import com.drabelix.android.dialog.DialogTeacherSignTheStudent;
import com.drabelix.android.model.Student;
import com.drabelix.android.bean.UserSign;
import com.drabelix.android.model.UserSignMessage;
import com.drabelix.android.net.IRespondListener;
import com.drabelix.android.net.Request;
import com.brivezo.net.HttpResult;
import com.brivezo.util.TextUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * @description 签到学生列表
 *
 */
public class ActivitySignStudents extends ActivityBaseCommonTitle {
	
	private ImageView iv_back;
	private ListView lv;
	private TextView tv_null_data,tv_sign;
	private AdapterStudent mAdapter;
	
	/**
	 * Taken unchanged from the intent and passed to the binding query; it is null when the extra
	 * is absent.
	 */
	private String studentNumbers;
	/**
	 * Replaced by the server's list on success; the adapter and studentIds read this field on
	 * every call, so they always see the current list.
	 */
	private List<Student> list = new ArrayList<Student>();

	@Override
	protected int initContentView() {
		return R.layout.activity_sign_students;
	}
	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		studentNumbers = getIntent().getStringExtra("content");
		initView();
		requestBindingStudent();
	}
	
	@SuppressLint("NewApi")
	@Override
	protected void onResume() {
		super.onResume();
	}


	private void initView() {
		titleView.setVisibility(View.GONE);
		iv_back = (ImageView) findViewById(R.id.iv_back);
		iv_back.setOnClickListener(backClick);
		tv_null_data = (TextView) findViewById(R.id.tv_null_data);
		
		lv = (ListView) findViewById(R.id.lv);
		mAdapter = new AdapterStudent();
		lv.setAdapter(mAdapter);
		
		tv_sign = (TextView) findViewById(R.id.tv_sign);
		// The grey 0xcccccccc marks "nothing selected" and is restored with the same value when
		// the last selection is cleared.
		tv_sign.setBackgroundColor(0xcccccccc);
		tv_sign.setOnClickListener(signClick);
	}
	//返回
	private View.OnClickListener backClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			finish();
		}
	};
	//签到
	private View.OnClickListener signClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			List<String> studentIds = studentIds();
			// studentIds returns null rather than an empty list when nothing is selected, so the
			// null check is the branch that actually fires.
			if(studentIds == null || studentIds.isEmpty()){
				toastShort("请选择要签到的学员");
			}else{
				// Each array element is one "id,hours" pair, passed as varargs.
				commintSign(studentIds.toArray(new String[studentIds.size()]));
			}
		}
	};

	
	protected class AdapterStudent extends BaseAdapter{

		@Override
		public int getCount() {
			return list.isEmpty() ? 0 : list.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns the position rather than the Student; code that needs the student reads list
			// directly.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}
	
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			
			// A fresh row is inflated on every call and convertView is ignored, so each row's
			// listeners are bound to its current position.
			View view = View.inflate(mContext, R.layout.adapter_sign_student, null);
			LinearLayout lay = (LinearLayout) view.findViewById(R.id.lay);
			ImageView iv_status = (ImageView) view.findViewById(R.id.iv_status);
			TextView tv_name_nubmer = (TextView) view.findViewById(R.id.tv_name_nubmer);
			TextView tv_class_hour = (TextView) view.findViewById(R.id.tv_class_hour);
			tv_class_hour.setText(list.get(position).getClassHour() + "课时");//默认1课时或者从扫描到的绑定列表中获取
			
			Student student = list.get(position);
			
			if(student != null){
				if(student.getStatus() == 0){//是否被选中
					iv_status.setBackground(mContext.getResources().getDrawable(R.drawable.icon_choose_student_nomal));
				}else{
					iv_status.setBackground(mContext.getResources().getDrawable(R.drawable.icon_choose_student_select));
				}
				
				StringBuffer sb = new StringBuffer();
				if(!TextUtil.isEmpty(student.getName())){
					sb.append(student.getName());
				}
				if(!TextUtil.isEmpty(student.getNumber())){
					sb.append("/").append(student.getNumber());
				}
				tv_name_nubmer.setText(sb.toString());//姓名+号码
			
				lay.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						
						// Selecting always turns the button yellow; deselecting turns it grey only
						// when studentIds finds no selection left, so deselecting one of two keeps
						// it yellow.
						if(list.get(position).getStatus() == 0){
							list.get(position).setStatus(1);
							tv_sign.setBackgroundColor(getResources().getColor(R.color.app_yellow));
						}else{
							list.get(position).setStatus(0);
							if(studentIds() == null){
								tv_sign.setBackgroundColor(0xcccccccc);
							}
						}
						// Redraws every row so the status icon matches the new state.
						mAdapter.notifyDataSetChanged();
					}
				});
			}
			
			tv_class_hour.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The tapped TextView is handed over so the dialog can update its text
					// directly, as well as the Student's hours.
					DialogHour dialog = new DialogHour((TextView)v, position, list);
					dialog.show(getFragmentManager(), "selected hour");
				}
			});
			
			return view;
		}
		
	}
	
	@SuppressLint("ValidFragment")
	public static class DialogHour extends DialogFragment{
		
		private TextView tv ;
		private int position;
		private List<Student> list;
		
		/**
		 * The system uses this no-argument constructor when it recreates the fragment; list is
		 * then null, and onCreate dismisses the dialog.
		 */
		public DialogHour() {
		}

		public DialogHour(TextView tv,int position,List<Student> list) {
			this.tv = tv;
			this.position = position;
			this.list = list;
		}

		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			// Full-screen style with no title; onCreateView also clears the window background so
			// only the layout's own backdrop shows.
			setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
			if (list == null) {
				dismiss();
			}
		}
		
		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
			getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
			getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
			View view = View.inflate(getActivity(), R.layout.popup_class_hour_list, null);
			
			// Tapping the backdrop cancels and leaves the student's hours unchanged.
			view.findViewById(R.id.view).setOnClickListener(new View.OnClickListener() {//取消
				@Override
				public void onClick(View v) {
					dismiss();
				}
			});
			
			ListView lv = (ListView) view.findViewById(R.id.lv);
			String data[] = {"1课时","2课时","3课时"};
			lv.setAdapter(new ArrayAdapter<String>(getActivity(), R.layout.list_item_textview,R.id.tv, data));
			lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int itemPosition, long id) {
					// Item index 0 to 2 maps to 1 to 3 hours, so the third item stores 3 and shows
					// "3课时".
					list.get(position).setClassHour(itemPosition + 1);
					tv.setText((itemPosition + 1 )+ "课时");
					dismiss();
				}
			});
			
			return view;
		}
	}
	
/*************************请求网络*****************************************************************************/
	
	private void requestBindingStudent() {
		Request.RequestUserSign.queryBindingStudent(mContext, studentNumbers,new IRespondListener<UserSign>() {

					@Override
					public void onSuccess(UserSign data) {
						list = data.studentList;
						// The list is redrawn and the empty tip hidden only when students came
						// back; an empty result leaves the tip showing.
						if(!list.isEmpty()){
							mAdapter.notifyDataSetChanged();
							tv_null_data.setVisibility(View.GONE);
						}
					}

					@Override
					public void onFail(int status, String error, HttpResult result) {

					};

				});
	}
	
	private List<String> studentIds(){
		List<String> studentIds = new ArrayList<String>();
		for (Student student : list) {
			if(student.getStatus() == 1){
				// A student with id 42 and 2 hours yields "42,2".
				studentIds.add(student.getId() + "," + student.getClassHour());//id, 课时
			}
		}
		// Turns an empty result into null, which both click handlers test for.
		if(studentIds.isEmpty()){
			studentIds = null;
		}
		return studentIds;
	}
	
	private void commintSign(final String... studentId){
		
		Request.RequestUserSign.scanCodeSign(mContext,new IRespondListener<UserSignMessage>() {
			
			@Override
			public void onSuccess(UserSignMessage data) {
				DialogTeacherSignTheStudent dialog = new DialogTeacherSignTheStudent();
				// Confirming the success dialog finishes this screen.
				dialog.listener = new DialogTeacherSignTheStudent.SignSuccessIKnow() {
					@Override
					public void iKnow() {
						finish();
					}
				};
				dialog.show(getFragmentManager(), "ActivitySignStudents sign dialog");
			}
			
			@Override
			public void onFail(int status, String error, HttpResult result) {
				toastShort(error);
			};
			
		},studentId);
	}
}

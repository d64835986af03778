/*
 * Shows sign-in records in a full-screen list, where each unconfirmed record can be confirmed on
 * the server. A confirm tap sends a request; on success the record's confirmStatus becomes 1 and
 * the rows redraw. When no record is left unconfirmed, isDismiss is set and the dialog closes, and
 * onDismiss then calls the listener. Closing by tapping the top or bottom area notifies the
 * listener only if isDismiss is already true.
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
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.drabelix.android.R;
import com.drabelix.android.model.UserConfirmSign;
import com.drabelix.android.net.IRespondListener;
import com.drabelix.android.net.Request;
import com.brivezo.net.HttpResult;
import com.brivezo.util.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**签到信息*/
public class DialogStudentSignInfo extends DialogFragment {
	private ListView lv;
	private View view;
	/**
	 * The constructor replaces this list with the caller's list, so confirm status changes are
	 * made on the caller's objects. onCreate reads back the arguments' copy of it, which holds
	 * the same objects.
	 */
	private List<UserConfirmSign.ConfirmSignInfo> signList  = new ArrayList<UserConfirmSign.ConfirmSignInfo>();
	/**
	 * Called only from onDismiss, and only once a successful confirm has left every record
	 * confirmed.
	 */
	public IOnDialogStudentSignInfoDismiss listener;
	
	/** Used by the system to re-create the dialog; onCreate reads the list back from the arguments. */
	public DialogStudentSignInfo() {
	}

	/**
	 * The list is also kept in the arguments; the listener cannot be, so a re-created dialog
	 * closes without telling the caller.
	 */
	public DialogStudentSignInfo(List<UserConfirmSign.ConfirmSignInfo> signList, IOnDialogStudentSignInfoDismiss listener) {
		this.signList = signList;
		this.listener = listener;
		Bundle args = new Bundle();
		// Copying into an ArrayList gives the arguments a Serializable list, whatever list type
		// the caller passes.
		args.putSerializable("signList", new ArrayList<UserConfirmSign.ConfirmSignInfo>(signList));
		setArguments(args);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setStyle(STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		if (getArguments() != null) {
			signList = (List<UserConfirmSign.ConfirmSignInfo>) getArguments().getSerializable("signList");
		}
	}
	
	public interface IOnDialogStudentSignInfoDismiss {
		public void dialogStudentSignInfoDismiss();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		
		getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
		getDialog().getWindow().getAttributes().windowAnimations = R.style.mypopwindow_anim_style;// 设置窗口弹出动画

		view = inflater.inflate(R.layout.dialog_student_sign_info, null);
		// The areas above and below the list close the dialog.
		view.findViewById(R.id.view_top).setOnClickListener(onDismissClick);
		view.findViewById(R.id.view_bottom).setOnClickListener(onDismissClick);
		lv = (ListView) view.findViewById(R.id.lv);
		StudentSignInfo adapter = new StudentSignInfo();
		lv.setAdapter(adapter);
		return view;
	}

	class StudentSignInfo extends BaseAdapter {

		@Override
		public int getCount() {
			return signList.size();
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
		public View getView(final int position, View convertView, ViewGroup parent) {
			View view = View.inflate(getActivity(), R.layout.adapter_student_sign_info, null);
			TextView tv_baby_info = (TextView) view.findViewById(R.id.tv_baby_info);
			TextView tv_school = (TextView) view.findViewById(R.id.tv_school);
			TextView tv_tacher = (TextView) view.findViewById(R.id.tv_tacher);
			TextView tv_class_hours = (TextView) view.findViewById(R.id.tv_class_hours);
			TextView tv_time = (TextView) view.findViewById(R.id.tv_time);
			TextView tv_confirm = (TextView) view.findViewById(R.id.tv_confirm);
			// 0 marks an unconfirmed record, drawn with a filled yellow button. Any other value is
			// drawn with a grey outline.
			if (signList.get(position).confirmStatus == 0) {
				tv_confirm.setBackground(getActivity().getResources().getDrawable(R.drawable.shape_circle20_solid_yellow));
				tv_confirm.setTextColor(getActivity().getResources().getColor(R.color.white));
			} else {
				tv_confirm.setBackground(getActivity().getResources().getDrawable(R.drawable.shape_background_white_stroke_r2));
				tv_confirm.setTextColor(getActivity().getResources().getColor(R.color.color_999999));;
			}
			// A student name N with number 12 shows as "N/12".
			tv_baby_info.setText(signList.get(position).studentName + "/" + signList.get(position).studentNumber);
			tv_school.setText(signList.get(position).schoolName);
			tv_tacher.setText(signList.get(position).teacherName);
			tv_class_hours.setText(signList.get(position).classHour + "");
			SimpleDateFormat sdr = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			String time = sdr.format(signList.get(position).createTime);
			tv_time.setText(time);
			tv_confirm.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// An already confirmed record only shows a toast; no request is sent.
					if (signList.get(position).confirmStatus == 0) {
						Request.RequestUserSign.confirmSign(getActivity(), signList.get(position).id, new IRespondListener<UserConfirmSign>() {
							@Override
							public void onSuccess(UserConfirmSign data) {
								// A response status of 0 counts as confirmed. Any other status
								// shows a failure toast and leaves the record unconfirmed.
								if (data.status == 0) {
									signList.get(position).confirmStatus = 1;
									notifyDataSetChanged();
									// Ends true only when every record is confirmed. With statuses
									// 1, 1 it ends true. With 1, 0 the first pass sets true, then
									// the second finds 0, sets false and stops.
									for (UserConfirmSign.ConfirmSignInfo signInfo : signList) {
										if (signInfo.confirmStatus == 0) {
											isDismiss = false;
											break;
										}
										isDismiss = true;
									}
									if (isDismiss) dismiss();
								} else {
									ToastUtil.showShort(getActivity(), "确认失败");
								}
							}

							@Override
							public void onFail(int status, String error, HttpResult result) {

							}
							
						});
					} else {
						ToastUtil.showShort(getActivity(), "已经确认过了");
					}
				}
			});
			return view;
		}
	}

	/**
	 * Set only by the confirm loop; it decides whether onDismiss tells the listener.
	 */
	boolean isDismiss = false;
	View.OnClickListener onDismissClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			dismiss();
		}
	};

	@Override
	public void onDismiss(DialogInterface dialog) {
		super.onDismiss(dialog);
		if (isDismiss && listener != null) {
			listener.dialogStudentSignInfoDismiss();
		}
	}
}

/*
 * Shows a full-screen dialog for adding or editing a student; a position of -1 (the two-argument
 * constructor) means add mode, any other position means edit mode with a delete button. Saving
 * checks the avatar, name, nickname and number, then uploads the chosen picture through
 * UpLoadFileToALi. Only when the upload succeeds does it send the add or edit request. That
 * request's success builds or updates a Student, reports it to the IOnEditOrResetStudent listener
 * and closes the dialog. The listener must be set with setIOnEditOrResetStudent before any request
 * succeeds.
 */
package com.drabelix.android.dialog;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.drabelix.android.R;
import com.drabelix.android.model.School;
import com.drabelix.android.model.Student;
import com.drabelix.android.net.IRespondListener;
import com.drabelix.android.net.Request;
import com.drabelix.android.ui.ChooseImageHelper;
import com.drabelix.android.utils.BitmapUtils;
import com.drabelix.android.utils.SoftKeyboard;
import com.drabelix.android.utils.UpLoadFileToALi;
import com.brivezo.net.HttpResult;
import com.brivezo.util.Progress;
import com.brivezo.util.TextUtil;
import com.brivezo.util.ToastUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

@SuppressLint({ "NewApi", "ValidFragment" })
public class DialogEditStudent extends DialogFragment {

	private School school;// 学校
	private Student student;// 学员
	// Stays -1 in add mode; initView shows the delete button only when it is above -1, and
	// editStudent hands it back to the listener so the caller can find the changed row.
	private int position = -1;// 位置
	// uploadAvatar calls addStudent only when this is above 0.
	private int teacherId;// 老师id

	// An instance built this way has no school, student or teacherId, so it opens in add mode.
	public DialogEditStudent() {
	}

	public DialogEditStudent(School school, int teacherId) {
		this.school = school;
		this.teacherId = teacherId;
	}
	public DialogEditStudent(School school, Student student, int position,int teacherId) {
		this.school = school;
		this.student = student;
		this.position = position;
		this.teacherId = teacherId;
	}

	private View view;
	private IOnEditOrResetStudent listener;
	private EditText et_name, et_nikname, et_number;
	private ImageView iv_avatar;
	private TextView tv_save, tv_edit_title, tv_delete;
	private ChooseImageHelper mHelper;
	// avatarPath first holds the local file path returned by the image helper; after a successful
	// upload it holds the uploaded path that the requests send. studentNum is the upper-cased
	// number taken at that same moment.
	private String avatarPath, studentNum;

	public interface IOnEditOrResetStudent {
		public void deleteStudent(Student student);

		public void editStudent(Student student, int position);

		public void addStudnet(Student student);
	}

	@SuppressLint("NewApi")
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Full-screen, title-less theme, so the layout covers the whole screen.
		setStyle(DialogFragment.STYLE_NORMAL,
				android.R.style.Theme_Black_NoTitleBar_Fullscreen);
	}

	@SuppressLint("NewApi")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// A transparent window background, so only the inflated layout is visible.
		getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
		getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
		view = inflater.inflate(R.layout.dialog_edit_student, null);
		// The helper gets this fragment, so the picked image's result arrives in onActivityResult
		// below.
		mHelper = new ChooseImageHelper(DialogEditStudent.this, 500, 500);
		initView();
		return view;
	}

	private void initView() {
		iv_avatar = (ImageView) view.findViewById(R.id.iv_avatar);
		iv_avatar.setOnClickListener(clickAvatar);
		tv_edit_title = (TextView) view.findViewById(R.id.tv_edit_title);
		tv_delete = (TextView) view.findViewById(R.id.tv_delete);
		if (position > -1) {
			tv_edit_title.setText("修改学员");
			tv_delete.setOnClickListener(clickDelete);
			tv_delete.setVisibility(View.VISIBLE);
		} else {
			tv_edit_title.setText("新增学员");
			tv_delete.setVisibility(View.GONE);
		}
		tv_save = (TextView) view.findViewById(R.id.tv_save);
		et_name = (EditText) view.findViewById(R.id.et_name);
		et_nikname = (EditText) view.findViewById(R.id.et_nikname);
		et_number = (EditText) view.findViewById(R.id.et_number);
		// Only non-empty fields are prefilled. The existing avatar is loaded for display only and
		// does not set avatarPath, so saving in edit mode still needs a newly picked picture.
		if (student != null) {
			if (!TextUtil.isEmpty(student.getImageUrl())) {
				BitmapUtils.loadAvatar(iv_avatar, student.getImageUrl());
			}
			if (!TextUtil.isEmpty(student.getName())) {
				et_name.setText(student.getName());
			}
			if (!TextUtil.isEmpty(student.getNickName())) {
				et_nikname.setText(student.getNickName());
			}
			if (!TextUtil.isEmpty(student.getNumber())) {
				et_number.setText(student.getNumber());
			}
		}
		view.findViewById(R.id.ibtn_back).setOnClickListener(
				new OnClickListener() {
					@Override
					public void onClick(View v) {
						dismissDialog();
					}
				});
		tv_save.setOnClickListener(clickSave);
	}

	@SuppressLint("NewApi")
	@Override
	public void onDismiss(DialogInterface dialog) {
		super.onDismiss(dialog);
		// Also hides the soft keyboard whenever the dialog goes away.
		dismissDialog();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Every result overwrites avatarPath with whatever the helper returns, so an empty return
		// also clears an earlier choice and shows the toast.
		avatarPath = mHelper.onActivityResultJustPath(requestCode, resultCode,
				data);
		if (!TextUtil.isEmpty(avatarPath)) {
			BitmapUtils.loadAvatar(iv_avatar,
					"file://" + avatarPath);
		} else {
			ToastUtil.showShort(getActivity(), "图片路径为空");
		}
	}

	private OnClickListener clickAvatar = new OnClickListener() {
		@Override
		public void onClick(View v) {
			mHelper.chooseImage();
		}
	};

	private OnClickListener clickDelete = new OnClickListener() {
		@Override
		public void onClick(View v) {
			SoftKeyboard.hideKeyboard(getActivity(), et_name);
			// Deletion runs only from the positive button of this confirmation; the negative
			// button just closes the confirmation.
			AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
			builder.setMessage("\n 您确定删除该学员信息吗？ \n");
			builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			});
			builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					deleteStudent();
				}
			});
			builder.show();
		}
	};

	private OnClickListener clickSave = new OnClickListener() {
		@Override
		public void onClick(View v) {
			// The checks run in order; the first empty value shows its toast and stops, and no
			// upload starts.
			if (TextUtil.isEmpty(avatarPath)) {
				ToastUtil.showShort(getActivity(), "请添加学员头像");
			} else if (TextUtil.isEmpty(et_name.getText().toString())) {
				ToastUtil.showShort(getActivity(), "请填写学员姓名");
			} else if (TextUtil.isEmpty(et_nikname.getText().toString())) {
				ToastUtil.showShort(getActivity(), "请填写学员昵称");
			} else if (TextUtil.isEmpty(et_number.getText().toString())) {
				ToastUtil.showShort(getActivity(), "请填写学员编号");
			} else {
				// Two to seven letters, a hyphen, then four to six digits: "ab-1234" passes
				// (upper-cased later), while "abcdefgh-123" fails on both the letters and the
				// digits.
				String regEx = "^[a-zA-Z]{2,7}-\\d{4,6}$";
				Pattern p = Pattern.compile(regEx);
				Matcher m = p.matcher(et_number.getText().toString());
				if (m.matches() == false) {// 不匹配
					ToastUtil.showShort(getActivity(), "学号不匹配");
					Progress.dismissProgress();
				} else {
					// The progress shown here is dismissed by the upload failure or by the add or
					// edit callbacks.
					Progress.showProgress(getActivity());
					uploadAvatar();//上传头像
				}
			}
		}
	};

	 // Uploads the local avatar file and then chains into the add or edit request from the success
	 // callback.
	 private void uploadAvatar() {
	 UpLoadFileToALi upAli = new UpLoadFileToALi(getActivity(), 0,
	 avatarPath);
	 upAli.putObjectRequest(new UpLoadFileToALi.UpLoadFileToAliListener() {
	 @Override
	 public void onSuccess(PutObjectRequest request,
	 PutObjectResult result, String aliFilePath) {
	 studentNum = et_number.getText().toString();
	 // For example "ab-1234" becomes "AB-1234", which is the value sent and stored.
	 studentNum = studentNum.toUpperCase(); // 将小写的英文转换为大写
	 // The uploaded path replaces the local one, so the requests and the Student hold the remote
	 // location.
	 avatarPath = aliFilePath;
	 InputMethodManager imm = (InputMethodManager)
	 getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
	 imm.hideSoftInputFromWindow(et_name.getWindowToken(), 0);
	 // A null student means add mode, since only the four-argument constructor sets it.
	 if (student == null) {
	 if (teacherId > 0)
	 		addStudent();
	 } else {
	 editStudent();
	 }
	 }
	 
			@Override
			public void onFailure(PutObjectRequest request,
					ClientException clientExcepion,
					ServiceException serviceException) {
				ToastUtil.showShort(getActivity(), "图片上传异常");
				Progress.dismissProgress();
			}

			@Override
			public void onProgress(PutObjectRequest request,
					long currentSize, long totalSize) {
			}
		});
	}
	 private void deleteStudent() {
		 // Reachable only in edit mode, because the delete listener is attached only when position
		 // is above -1.
		 Request.ChengZhangJiLu.deleteStudent(getActivity(), student.getId(), new IRespondListener<Void>() {

			@Override
			public void onSuccess(Void data) {
				// The listener learns of the removal before the dialog closes.
				listener.deleteStudent(student);
				dismissDialog();
			}

			@Override
			public void onFail(int errorCode, String errorMessage, HttpResult result) {

				ToastUtil.showShort(getActivity(), "删除失败");
			}
		});
	}

	@SuppressLint("NewApi")
	private void addStudent() {
		// Sends the teacher, the school, the uploaded avatar path, the current field text and the
		// upper-cased number.
		Request.ChengZhangJiLu.addStudent(getActivity(),
				teacherId, school.getId(), avatarPath, et_name
				.getText().toString(),
				et_nikname.getText().toString(), studentNum,
				new IRespondListener<String>() {
					@Override
					public void onSuccess(String data) {
						// Builds the Student locally from the values just sent, with the id from
						// the response string and a status of 0, and passes it to the listener.
						student = new Student();
						student.setId(data);
						student.setImageUrl(avatarPath);
						student.setName(et_name.getText()
								.toString());
						student.setNickName(et_nikname
								.getText().toString());
						student.setNumber(studentNum);
						student.setSchoolId(school.getId());
						student.setTeacherId(teacherId);
						student.setStatus(0);
						listener.addStudnet(student);
						Progress.dismissProgress();
						dismissDialog();
					}

					@SuppressLint("NewApi")
					@Override
					public void onFail(int errorCode, String errorMessage,
							HttpResult result) {
						ToastUtil.showShort(getActivity(), "网络异常");
						Progress.dismissProgress();
					}
				});
	}

	@SuppressLint("NewApi")
	private void editStudent() {
		Request.ChengZhangJiLu.editStudent(getActivity(), student.getId(),
				avatarPath,
				et_name.getText().toString(),
				et_nikname.getText().toString(), studentNum,
				new IRespondListener<String>() {
					@Override
					public void onSuccess(String data) {
						// Changes the Student given to the constructor in place, so the caller's
						// reference sees the new values too.
						student.setImageUrl(avatarPath);
						student.setName(et_name.getText().toString());
						student.setNickName(et_nikname.getText()
								.toString());
						student.setNumber(studentNum);
						listener.editStudent(student, position);
						Progress.dismissProgress();
						dismissDialog();
					}

					@Override
					public void onFail(int errorCode, String errorMessage,
							HttpResult result) {
						ToastUtil.showShort(getActivity(), "网络异常");
						Progress.dismissProgress();
					}
				});
	}

	@SuppressLint("NewApi")
	private void dismissDialog() {
		// Hides the keyboard bound to the name field before the fragment is dismissed.
		SoftKeyboard.hideKeyboard(getActivity(), et_name);
		this.dismiss();
	}

	// Must be called before a request succeeds, as the success callbacks call the listener without
	// a null check.
	public void setIOnEditOrResetStudent(IOnEditOrResetStudent listener) {
		this.listener = listener;
	}
}

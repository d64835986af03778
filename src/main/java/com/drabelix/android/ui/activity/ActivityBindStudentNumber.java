/*
 * Shows the student numbers passed in the launching intent as one row each, lets the user add rows
 * through a dialog and delete them, and on submit sends the numbers to the server as one
 * comma-joined string. Rows built by creatNumberView are the only store of the numbers: submit
 * reads them back by child position, so the row layout and the read-back indexes must change
 * together. Adding is capped at two rows, and a successful bind or leaving the screen hides the
 * soft keyboard before finishing.
 */
package com.drabelix.android.ui.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drabelix.android.R;
import com.drabelix.android.dialog.DialogBindStudentNumber;
import com.drabelix.android.net.IRespondListener;
import com.drabelix.android.net.Request;
import com.drabelix.android.widget.LayoutStudentNubmer;
import com.brivezo.net.HttpResult;
import com.brivezo.util.TextUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 绑定学号
 */
@SuppressLint("NewApi")
public class ActivityBindStudentNumber extends ActivityBaseCommonTitle implements LayoutStudentNubmer.IOnClickDeleteListener {
	private String studentNumber = "";
	private String[] numbers;
	private ImageView ivbtn_back;
	private TextView tv_add, tv_submit;
	private TextView tv_null_data;
	private LinearLayout lay_number;
	private int screenWidth = 0;
	private boolean showDeleteText = false;

	@Override
	protected int initContentView() {
		return R.layout.activity_bind_student_number;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A value such as "AB-1234,CD-5678" becomes two rows; when TextUtil.isEmpty reports the
		// extra empty, numbers stays null and initView opens the add dialog at once.
		studentNumber = getIntent().getStringExtra("studentNumber");
		if (!TextUtil.isEmpty(studentNumber))
			numbers = studentNumber.split(",");
		initView();
	}

	private void initView() {
		// Row widths are set in pixels from this value, so it must be read before any row is
		// built.
		screenWidth = getWindow().getWindowManager().getDefaultDisplay().getWidth();

		titleView.setVisibility(View.GONE);
		ivbtn_back = (ImageView) findViewById(R.id.ivbtn_back);
		ivbtn_back.setOnClickListener(back);
		tv_add = (TextView) findViewById(R.id.tv_add);
		tv_add.setOnClickListener(addLay);
		tv_null_data = (TextView) findViewById(R.id.tv_null_data);
		tv_submit = (TextView) findViewById(R.id.tv_submit);
		tv_submit.setOnClickListener(submit);
		lay_number = (LinearLayout) findViewById(R.id.lay_number);

		if (numbers != null) {
			tv_null_data.setVisibility(View.GONE);
			int numberCount = numbers.length;
			for (int i = 0; i < numberCount; i++) {
				lay_number.addView(creatNumberView(numbers[i]));
			}
		} else {
			showAddStudentDialog();
		}
	}

	private View.OnClickListener back = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			hidInput();
			finish();
		}
	};

	private View.OnClickListener addLay = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			int viewCount = lay_number.getChildCount();
			if (lay_number != null) {
				// Opening the dialog is refused once two rows exist.
				if (viewCount >= 2) {
					toastShort("最多绑定两位学员");
				} else {
					showAddStudentDialog();
				}
			} else {
				showAddStudentDialog();
			}
		}
	};

	private View.OnClickListener submit = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			int viewCount = lay_number.getChildCount();
			// Checked again here because rows can also be added when the screen first opens,
			// without going through the add button.
			if (viewCount > 2) {
				toastShort("最多绑定两位学员");
			} else {
				StringBuffer sb = new StringBuffer("");
				for (int i = 0; i < viewCount; i++) {
					LinearLayout layParent = (LinearLayout) lay_number.getChildAt(i);
					// Child 2 of a row is the horizontal layout from creatNumberView (after the
					// two divider views), and its child 0 is the number text.
					LinearLayout editParent = (LinearLayout) layParent.getChildAt(2);
					String number = ((TextView) editParent.getChildAt(0)).getText().toString();
					// Rows with empty text are left out of the joined string.
					if (!TextUtil.isEmpty(number)) {
						// Accepts 2 to 7 ASCII letters, a hyphen, then 4 to 6 digits: "AB-1234"
						// passes, while "A-1234" (one letter) and "ABC-123" (three digits) fail.
						Pattern p = Pattern.compile("^[a-zA-Z]{2,7}-\\d{4,6}$");
						Matcher m = p.matcher(number);
						if (!m.matches()) {
							toastShort("学号：" + number + " 不规范");
							// The first bad number stops the whole submit, so nothing is sent.
							sb.delete(0, sb.length());
							return;
						} else {
							// Numbers are joined with commas, with none after the last row, e.g.
							// two rows give "AB-1234,CD-5678".
							if (i == viewCount - 1) {
								sb.append(number);
							} else {
								sb.append(number + ",");
							}
						}
					}
				}
				sb.toString();
				bindNumber(sb.toString());
			}
		}
	};

	/**
	 * Builds one row: a 20px tinted strip, a 5px view, then a horizontal layout holding the
	 * weighted number text and a delete label.
	 */
	private LinearLayout creatNumberView(String stuNumber) {
		LinearLayout lay = new LinearLayout(mContext);
		lay.setLayoutParams(new ViewGroup.MarginLayoutParams(screenWidth, ViewGroup.MarginLayoutParams.WRAP_CONTENT));
		lay.setOrientation(LinearLayout.VERTICAL);

		View viewLine = new View(mContext);
		viewLine.setLayoutParams(new ViewGroup.LayoutParams(screenWidth, 20));
		viewLine.setBackgroundColor(0x50cccccc);
		lay.addView(viewLine);

		View viewL = new View(mContext);
		viewL.setLayoutParams(new ViewGroup.LayoutParams(screenWidth, 5));
		// The alpha byte of this color is zero, so the view draws transparent and only adds 5px of
		// space.
		viewL.setBackgroundColor(0xcccccc);
		lay.addView(viewL);

		LinearLayout layEdit = new LinearLayout(mContext);
		layEdit.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		layEdit.setPadding(15, 0, 15, 0);
		layEdit.setGravity(Gravity.CENTER_VERTICAL);
		layEdit.setOrientation(LinearLayout.HORIZONTAL);

		TextView et = new TextView(mContext);
		et.setLayoutParams(new LinearLayout.LayoutParams(0, 150, 1.0f));
		et.setBackground(null);
		if (!TextUtil.isEmpty(stuNumber)) {
			et.setText(stuNumber);
			et.setGravity(Gravity.CENTER_VERTICAL);
		}
		et.setTextSize(14);
		layEdit.addView(et);

		TextView tvDelete = new TextView(mContext);
		tvDelete.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		tvDelete.setText("删除");
		tvDelete.setTextColor(getResources().getColor(R.color.app_yellow));
		tvDelete.setTextSize(14);
		tvDelete.setPadding(15, 0, 15, 0);

		tvDelete.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The label's parent is the horizontal layout and its parent is the whole row,
				// which is the view removed from the list.
				lay_number.removeView((LinearLayout) v.getParent().getParent());
			}
		});

		layEdit.addView(tvDelete);

		lay.addView(layEdit);

		return lay;
	}

	private void showAddStudentDialog() {
		DialogBindStudentNumber dialog = new DialogBindStudentNumber(mContext);
		dialog.setIOnConfirmClick(new DialogBindStudentNumber.IOnConfirmClick() {

			@Override
			public void onNumberConfirm(String studentNumber) {
				// No count check here; the two-row cap is enforced before the dialog opens and
				// again on submit.
				lay_number.addView(creatNumberView(studentNumber));
			}
		});

		dialog.setIOnDismiss(new DialogBindStudentNumber.IOnDismiss() {

			@Override
			@SuppressLint("NewApi")
			public void onDialogDismiss() {
				hidInput();
			}
		});

		dialog.show(getFragmentManager(), "dialog  add student number");
	}

	// 绑定学员的学号
	private void bindNumber(String number) {
		Request.ChengZhangJiLu.bindNumber(this, number, new IRespondListener<Boolean>() {

			@Override
			public void onSuccess(Boolean data) {
				// Only a true result closes the screen; false or a failure leaves it open with the
				// rows intact.
				if (data) {
					hidInput();
					toastShort("绑定成功");
					finish();
				}
			}

			@Override
			public void onFail(int status, String error, HttpResult result) {
			}
		});
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		hidInput();
	}

	private void showInput() {
		InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		imm.showSoftInput(tv_add, InputMethodManager.SHOW_FORCED);
		imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
	}

	private void hidInput() {
		InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		// Uses tv_add's window token, so it relies on initView having run.
		imm.hideSoftInputFromWindow(tv_add.getWindowToken(), 0); // 强制隐藏键盘
	}

	@Override
	public void OnClickDeletePosition(View view) {
		lay_number.removeView(view);
	}

}

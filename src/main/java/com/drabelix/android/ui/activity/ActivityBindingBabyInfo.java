/*
 * Collects a baby's name, birthday, gender, an optional avatar and, when the student box is
 * checked, a student number, then posts them to the server and opens HomeActivity on success. The
 * avatar goes through its own path first: onActivityResult takes the chosen image from
 * ChooseImageHelper, downsamples it and writes it to a temporary JPEG. That file is then uploaded
 * with UpLoadFileToALi, and the upload callback stores the remote path in imagePath, which
 * sendBabyInfo later sends. Gender and student state are kept in ints and redrawn by
 * initBabyGender and initIsStudent after every change. The skip row goes straight to HomeActivity
 * without saving.
 */
package com.drabelix.android.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.drabelix.android.R;
import com.drabelix.android.model.BabyInfoList;
import com.drabelix.android.net.IRespondListener;
import com.drabelix.android.net.Request;
import com.drabelix.android.ui.ChooseImageHelper;
import com.drabelix.android.utils.BitmapUtils;
import com.drabelix.android.utils.SharedPreferencesUtils;
import com.drabelix.android.utils.UpLoadFileToALi;
import com.drabelix.android.widget.time_picker_view.TimePickerView;
import com.brivezo.core.Configurators;
import com.brivezo.net.HttpResult;
import com.brivezo.util.BitmapUtil;
import com.brivezo.util.TextUtil;
import com.brivezo.util.Utility;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ActivityBindingBabyInfo extends ActivityBaseCommonTitle implements View.OnClickListener, UpLoadFileToALi.UpLoadFileToAliListener {

	private ChooseImageHelper mHelper;
	private String imagePath, baby_birthday;
	private EditText edt_baby_name, edit_baby_number;
	private TextView tv_select_baby_birthday, tv_save;
	private LinearLayout lay_skip, lay_edit_baby_number;
	private ImageView iv_avatar, iv_camera, iv_close, iv_boy, iv_girl, iv_is_student;
	private TimePickerView pvTime;
	private String babyNumber;
	//宝宝的性别：1男2女
	private int babyGender = 0;
	/**
	 * 2 leaves the student box unchecked and hides the number row; 1 checks it and shows the row.
	 */
	private int offLine = 2;

	@Override
	protected int initContentView() {
		return R.layout.activity_add_baby_info;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mHelper = new ChooseImageHelper(this, 500, 500);
		initView();
	}

	private void initView() {
		titleView.setVisibility(View.GONE);
		iv_close = (ImageView) findViewById(R.id.iv_close);
		iv_close.setVisibility(View.INVISIBLE);
		lay_skip = (LinearLayout) findViewById(R.id.lay_skip);
		lay_skip.setVisibility(View.VISIBLE);
		iv_avatar = (ImageView) findViewById(R.id.iv_avatar);
		iv_camera = (ImageView) findViewById(R.id.iv_camera);
		edt_baby_name = (EditText) findViewById(R.id.edt_baby_name);
		tv_select_baby_birthday = (TextView) findViewById(R.id.tv_select_baby_birthday);
		iv_boy = (ImageView) findViewById(R.id.iv_boy);
		iv_girl = (ImageView) findViewById(R.id.iv_girl);
		iv_is_student = (ImageView) findViewById(R.id.iv_is_student);
		lay_edit_baby_number = (LinearLayout) findViewById(R.id.lay_edit_baby_number);
		lay_edit_baby_number.setVisibility(View.GONE);
		edit_baby_number = (EditText) findViewById(R.id.edit_baby_number);
		tv_save = (TextView) findViewById(R.id.tv_save);
		// With babyGender still 0 this clears both gender boxes, so no gender starts out selected.
		initBabyGender();
		setOnClick();
	}

	BabyInfoList.BabyInfoBean bean = null;

	private void setOnClick() {
		iv_close.setOnClickListener(this);
		lay_skip.setOnClickListener(this);
		iv_avatar.setOnClickListener(this);
		iv_camera.setOnClickListener(this);
		tv_select_baby_birthday.setOnClickListener(this);
		iv_boy.setOnClickListener(this);
		iv_girl.setOnClickListener(this);
		iv_is_student.setOnClickListener(this);
		tv_save.setOnClickListener(this);
	}

	private void setupData() {
		if (!TextUtil.isEmpty(bean.getAvatar())) {
			BitmapUtils.loadAvatar(iv_avatar, bean.getAvatar());
		}
		if (!TextUtil.isEmpty(bean.getBabyNickname())) {
			edt_baby_name.setText(bean.getBabyNickname());
		}
		if (bean.getBirthday() > 0) {
			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
			String birthday = format.format(bean.getBirthday());
			baby_birthday = birthday;
			tv_select_baby_birthday.setText(birthday);
		}
		babyGender = bean.getSex();
		initBabyGender();
		offLine = bean.getOffline();
		initIsStudent();
		if (!TextUtil.isEmpty(bean.getNumber())) {
			edit_baby_number.setText(bean.getNumber());
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.lay_skip:
			Intent intent = new Intent(this, HomeActivity.class);
			startActivity(intent);
			finish();
			break;
		case R.id.iv_avatar:
		case R.id.iv_camera:
			mHelper.chooseImage();
			break;
		case R.id.tv_select_baby_birthday:
			showTimePicker();
			break;
		case R.id.iv_boy:
			babyGender = 1;
			initBabyGender();
			break;
		case R.id.iv_girl:
			babyGender = 2;
			initBabyGender();
			break;
		case R.id.iv_is_student:
			// Flips between 2 and 1, then initIsStudent redraws the checkbox and shows or hides
			// the number row.
			if (offLine == 2) {
				offLine = 1;
			} else {
				offLine = 2;
			}
			initIsStudent();
			break;
		case R.id.tv_save:
			saveBabyInfo();
			break;
		default:
			break;
		}
	}

	/**
	 * Checks the name, then the birthday, then the gender, and the number only in student mode;
	 * the first missing value shows a toast and returns without sending. The avatar is never
	 * required.
	 */
	private void saveBabyInfo() {
		if (TextUtil.isEmpty(edt_baby_name.getText().toString())) {
			toastShort("请输入宝宝姓名");
			return;
		}
		if (TextUtil.isEmpty(baby_birthday)) {
			toastShort("请选择宝宝生日");
			return;
		}
		if (babyGender == 0) {
			toastShort("请选择宝宝性别");
			return;
		}
		if (offLine == 1) {
			if (TextUtil.isEmpty(edit_baby_number.getText().toString())) {
				toastShort("请输入宝宝的编号");
				return;
			}
			// Same rule as the bind screen: 2 to 7 letters, a hyphen, 4 to 6 digits, so "AB-1234"
			// passes and "AB1234" fails.
			Pattern p = Pattern.compile("^[a-zA-Z]{2,7}-\\d{4,6}$");
			Matcher m = p.matcher(edit_baby_number.getText().toString());
			if (!m.matches()) {
				toastShort("宝宝编号不规范");
				return;
			}
			babyNumber = edit_baby_number.getText().toString();
		}
		sendBabyInfo();
	}

	private void sendBabyInfo() {
		// imagePath is still null if no upload has finished yet, because the upload runs apart
		// from this request; saving early sends no avatar.
		Request.BinddingBaby.addBabyInfo(ActivityBindingBabyInfo.this, edt_baby_name.getText().toString(), baby_birthday, babyGender, imagePath, offLine, babyNumber, new IRespondListener<Void>() {

			@Override
			public void onSuccess(Void data) {
				toastShort("添加宝宝成功");
				// Stores true under this preference key before moving to the home screen.
				SharedPreferencesUtils.getInstance(ActivityBindingBabyInfo.this).savebooleanData("is show dialog add baby info", true);
				Intent intent = new Intent(ActivityBindingBabyInfo.this, HomeActivity.class);
				startActivity(intent);
				finish();
			}

			@Override
			public void onFail(int status, String error, HttpResult result) {
				toastShort("网络异常");
			}
		});
	}

	private void initIsStudent() {
		if (offLine == 2) {
			iv_is_student.setBackground(getResources().getDrawable(R.drawable.checkbox_none));
			lay_edit_baby_number.setVisibility(View.GONE);
		}
		if (offLine == 1) {
			iv_is_student.setBackground(getResources().getDrawable(R.drawable.checkbox_select));
			lay_edit_baby_number.setVisibility(View.VISIBLE);
		}
	}

	private void initBabyGender() {
		// Both boxes are cleared first so that only the current choice is shown as selected.
		iv_boy.setBackground(getResources().getDrawable(R.drawable.checkbox_none));
		iv_girl.setBackground(getResources().getDrawable(R.drawable.checkbox_none));
		if (babyGender == 1) {
			iv_boy.setBackground(getResources().getDrawable(R.drawable.checkbox_select));
		}
		if (babyGender == 2) {
			iv_girl.setBackground(getResources().getDrawable(R.drawable.checkbox_select));
		}
	}

	private void showTimePicker() {
		pvTime = new TimePickerView(this, TimePickerView.Type.ALL);
		// The picker opens at the current date and time.
		pvTime.setTime(new Date());
		pvTime.setCyclic(false);
		pvTime.setCancelable(true);
		// 时间选择后回调
		pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
			@Override
			public void onTimeSelect(Date date) {
				// This formatted string is what saveBabyInfo checks for emptiness and what
				// sendBabyInfo sends as the birthday.
				baby_birthday = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(date);
				tv_select_baby_birthday.setText(baby_birthday);
				pvTime.dismiss();
				// A new picker is built on each tap, so the old one is dropped after use.
				pvTime = null;
			}
		});
		pvTime.show();
	}

	private String getUploadPath() {
		// The current time in milliseconds in the name gives each chosen image its own temporary
		// file.
		return Utility.joinFilePath(Configurators.getAppTempDirectory(), "upload_image_" + System.currentTimeMillis() + ".jpg");
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		String path = mHelper.onActivityResultJustPath(requestCode, resultCode, data);
		BitmapFactory.Options opts = new BitmapFactory.Options();
		// The first decode only reads the image size into opts, so BitmapUtil.computeSampleSize
		// can choose a sampling factor for a 500*500 = 250000 pixel target before the real decode.
		opts.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, opts);
		opts.inSampleSize = BitmapUtil.computeSampleSize(opts, -1, 500 * 500);
		opts.inJustDecodeBounds = false;
		Bitmap bm = BitmapFactory.decodeFile(path, opts);
		// The upload starts only if the bitmap passes BitmapUtil.isEnable and is written to the
		// file; otherwise the pick is silently dropped.
		if (BitmapUtil.isEnable(bm)) {
			String filePath = getUploadPath();
			boolean result = BitmapUtil.convertBitmap2File(bm, filePath);
			if (result) {
				UpLoadFileToALi uA = new UpLoadFileToALi(this, 0, filePath);
				uA.putObjectRequest(this);
			}
		}
	}

	@Override
	public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {

	}

	@Override
	public void onSuccess(PutObjectRequest request, PutObjectResult result, String aliFilePath) {
		imagePath = aliFilePath;
		// The view update is posted with runOnUiThread so it runs on the main thread, whatever
		// thread delivers the upload callback.
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				BitmapUtils.loadAvatar(iv_avatar, imagePath);
			}
		});
	}

	@Override
	public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {

	}
}

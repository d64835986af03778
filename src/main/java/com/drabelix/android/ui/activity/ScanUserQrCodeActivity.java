/*
 * Scans a QR code with the camera view, treats the scanned text as a user id and looks that user
 * up. The scan view is driven from the activity lifecycle callbacks. A non-empty result shows a
 * progress dialog and queries the user's details: success fills the avatar and follow button,
 * while failure or an unknown user shows the raw text. The follow button sends a relation change
 * for the scanned text, and tapping the scan view resumes scanning.
 */
package com.drabelix.android.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.drabelix.android.R;
import com.drabelix.android.model.User;
import com.drabelix.android.net.IRespondListener;
import com.drabelix.android.net.Request;
import com.brivezo.lib.ioc.annotations.InjectView;
import com.brivezo.lib.ioc.annotations.OnClick;
import com.brivezo.lib.qrcode.zxing.QrCodeScanView;
import com.brivezo.lib.qrcode.zxing.decoding.ScanResult;
import com.brivezo.net.HttpResult;
import com.brivezo.universalimageloader.core.ImageLoader;
import com.brivezo.util.Progress;

/**
 * 扫描二维码
 */
public class ScanUserQrCodeActivity extends ActivityBaseCommonTitle implements QrCodeScanView.IOnScanQrcodeListener,
		View.OnClickListener {

	@InjectView(R.id.scan_view)
	private QrCodeScanView scanView;
	@InjectView(R.id.iv_avatar)
	private ImageView ivAvatar;
	@InjectView(R.id.btn_attention)
	@OnClick("onClickAttention")
	private Button btnAttention;
	@InjectView(R.id.tv_qrcode)
	private TextView tvQrcode;
	/**
	 * Last scanned text, used by both the detail query and the follow request.
	 */
	private String qrcode;

	@Override
	protected int initContentView() {
		return R.layout.activity_scan_user_qrcode;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		scanView.onCreate(this);
		scanView.setOnClickListener(this);
		scanView.setIOnScanQrcodeListener(this);
		tvQrcode.setVisibility(View.GONE);
		// Until a user is found, the avatar shows the app logo and the button asks the user to
		// scan.
		ivAvatar.setImageResource(R.drawable.ic_logo);
		btnAttention.setText("请扫描二维码");
	}

	@Override
	protected void onResume() {
		super.onResume();
		scanView.onResume(this);
		JPushInterface.onResume(this);
	}

	@Override
	protected void onPause() {
		// The scan view pauses before super.onPause, the reverse of onResume, where it resumes
		// after super.
		scanView.onPause();
		super.onPause();
		JPushInterface.onPause(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		scanView.onDestroy();
	}

	@Override
	public boolean onScanResult(ScanResult result) {
		// Null or empty results start no query, but true is still returned.
		if (result != null) {
			qrcode = result.result;
			if (!TextUtils.isEmpty(qrcode)) {
				Progress.showProgress(mContext);
				sendQueryUserDetail();
			}
		}
		return true;
	}

	private void sendQueryUserDetail() {
		Request.UserQuery.detail(mContext, qrcode, new IRespondListener<User>() {

			@Override
			public void onSuccess(User data) {
				Progress.dismissProgress();
				setupUserDetail(data);
			}

			@Override
			public void onFail(int status, String error, HttpResult result) {
				// On failure the raw scanned text is displayed in place of user details.
				Progress.dismissProgress();
				setupQrcode();
			}
		});
	}

	protected void setupUserDetail(User data) {
		// A missing id means the scan did not match a user, so the raw code is shown.
		if (data == null || data.getId() == null) {
			setupQrcode();
		} else {
			tvQrcode.setVisibility(View.GONE);
			btnAttention.setText("关注  " + data.getNickName());
			// The found user is kept on the button under the R.id.first tag key.
			btnAttention.setTag(R.id.first, data);
			ImageLoader.getInstance().displayImage(data.getAvatarSmall(), ivAvatar);
		}
	}

	private void setupQrcode() {
		tvQrcode.setVisibility(View.VISIBLE);
		tvQrcode.setText(qrcode);
	}

	protected void onClickAttention() {
		Progress.showProgress(mContext);
		// Sends relation value "1" for the scanned id. Either outcome closes the progress dialog,
		// and a failure toasts the server's error message.
		Request.UserQuery.editRelation(mContext, qrcode, "1", new IRespondListener<Void>() {

			@Override
			public void onSuccess(Void data) {
				Progress.dismissProgress();
				toastShort("已关注");
			}

			@Override
			public void onFail(int status, String error, HttpResult result) {
				Progress.dismissProgress();
				toastShort(error);
			}
		});
	}

	@Override
	public void onClick(View v) {
		// 重新扫描
		scanView.resume(this);
	}

}

package com.drabelix.android.widget.ZXing;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.drabelix.android.ui.activity.ActivitySignStudents;
import com.brivezo.lib.qrcode.zxing.QrCodeScanView;
import com.brivezo.lib.qrcode.zxing.decoding.ScanResult;

/**
 * 老师扫学生的签到二维码：扫到后转到学生签到页 ActivitySignStudents（"content" 为扫到的学号）
 */
public class CaptureActivity extends Activity implements QrCodeScanView.IOnScanQrcodeListener {

	private QrCodeScanView scanView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		scanView = new QrCodeScanView(this);
		setContentView(scanView);
		scanView.onCreate(this);
		scanView.setIOnScanQrcodeListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		scanView.onResume(this);
	}

	@Override
	protected void onPause() {
		scanView.onPause();
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		scanView.onDestroy();
	}

	@Override
	public boolean onScanResult(ScanResult result) {
		if (result != null && !TextUtils.isEmpty(result.result)) {
			Intent intent = new Intent(this, ActivitySignStudents.class);
			intent.putExtra("content", result.result);
			startActivity(intent);
			finish();
		}
		return true;
	}
}

/*
 * Process-wide camera holder for scanning: init stores the application context once, and get
 * returns it, or null before init. openDriver must come first; it opens the default camera, picks
 * a preview size and records the size the camera actually holds, which frame messages later
 * report. startPreview and stopPreview track isPreviewing, so repeated calls do nothing, and frame
 * and focus requests are ignored unless a preview runs.
 */
package com.brivezo.lib.qrcode.zxing.camera;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;

import java.io.IOException;
import java.util.List;

/**
 * 扫码用的摄像头：打开/关闭、预览、自动对焦，把预览帧交给解码线程
 */
@SuppressWarnings("deprecation")
public final class CameraManager {

	private static CameraManager sCameraManager;

	private final Context mContext;
	private Camera mCamera;
	private Point mPreviewSize;
	private boolean isPreviewing;

	private CameraManager(Context context) {
		mContext = context;
	}

	public static void init(Context context) {
		if (sCameraManager == null) {
			// The application context keeps the static field from holding an Activity.
			sCameraManager = new CameraManager(context.getApplicationContext());
		}
	}

	public static CameraManager get() {
		return sCameraManager;
	}

	/** 打开摄像头并设置预览画面 */
	public void openDriver(SurfaceHolder holder) throws IOException {
		if (mCamera == null) {
			mCamera = Camera.open();
			if (mCamera == null) {
				throw new IOException("no camera");
			}
			mCamera.setPreviewDisplay(holder);
			Camera.Parameters params = mCamera.getParameters();
			// The size is chosen by total pixel count, not by aspect ratio.
			Camera.Size size = choosePreviewSize(params.getSupportedPreviewSizes());
			if (size != null) {
				params.setPreviewSize(size.width, size.height);
				mCamera.setParameters(params);
			}
			// The size is read back from the camera instead of taken from the chosen entry, so it
			// matches what the driver holds.
			Camera.Size actual = mCamera.getParameters().getPreviewSize();
			mPreviewSize = new Point(actual.width, actual.height);
			// 竖屏显示
			mCamera.setDisplayOrientation(90);
		}
	}

	/** 最接近屏幕像素数的预览尺寸 */
	private Camera.Size choosePreviewSize(List<Camera.Size> sizes) {
		if (sizes == null || sizes.isEmpty()) {
			return null;
		}
		DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
		long screen = (long) dm.widthPixels * dm.heightPixels;
		Camera.Size best = sizes.get(0);
		for (Camera.Size s : sizes) {
			// The products are computed as long to avoid int overflow, and ties keep the earlier
			// entry. For a 1080x1920 screen (2073600 pixels), 1920x1080 matches exactly and beats
			// 1280x720 (921600).
			if (Math.abs((long) s.width * s.height - screen) < Math.abs((long) best.width * best.height - screen)) {
				best = s;
			}
		}
		return best;
	}

	public void closeDriver() {
		if (mCamera != null) {
			stopPreview();
			mCamera.release();
			mCamera = null;
		}
	}

	public void startPreview() {
		if (mCamera != null && !isPreviewing) {
			mCamera.startPreview();
			isPreviewing = true;
		}
	}

	public void stopPreview() {
		if (mCamera != null && isPreviewing) {
			// Clears any pending one-shot callback so that no frame arrives after stopping.
			mCamera.setOneShotPreviewCallback(null);
			mCamera.stopPreview();
			isPreviewing = false;
		}
	}

	/** 下一帧预览数据以message(obj=数据, arg1=宽, arg2=高)发给handler */
	public void requestPreviewFrame(final Handler handler, final int message) {
		if (mCamera != null && isPreviewing) {
			// The callback is one-shot, so each call delivers at most one frame and the decode
			// loop must ask again after every attempt.
			mCamera.setOneShotPreviewCallback(new Camera.PreviewCallback() {
				@Override
				public void onPreviewFrame(byte[] data, Camera camera) {
					if (handler != null && mPreviewSize != null) {
						handler.obtainMessage(message, mPreviewSize.x, mPreviewSize.y, data).sendToTarget();
					}
				}
			});
		}
	}

	/** 对焦完成后发送message给handler */
	public void requestAutoFocus(final Handler handler, final int message) {
		if (mCamera != null && isPreviewing) {
			try {
				mCamera.autoFocus(new Camera.AutoFocusCallback() {
					@Override
					public void onAutoFocus(boolean success, Camera camera) {
						if (handler != null) {
							// The delayed resend repeats the focus cycle every 1.5 seconds through
							// the caller's handler.
							handler.sendEmptyMessageDelayed(message, 1500L);
						}
					}
				});
			} catch (RuntimeException e) {
				// 不支持自动对焦
			}
		}
	}

	/** 屏幕中央的取景框 */
	public Rect getFramingRect() {
		DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
		// For a 1080x1920 screen: side is 648, left is 216 and top is 636.
		int side = Math.min(dm.widthPixels, dm.heightPixels) * 3 / 5;
		int left = (dm.widthPixels - side) / 2, top = (dm.heightPixels - side) / 2;
		return new Rect(left, top, left + side, top + side);
	}
}

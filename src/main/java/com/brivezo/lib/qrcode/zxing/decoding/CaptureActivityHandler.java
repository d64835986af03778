/*
 * Drives the scan loop between the main thread and a dedicated decode thread. The constructor sets
 * the hints, starts the thread and the preview, and sets SUCCESS first so that
 * restartPreviewAndDecode begins the PREVIEW cycle. Each one-shot frame goes to mDecodeHandler,
 * and decode posts success or failure back here; a failure requests the next frame.
 * quitSynchronously marks DONE and drops results still queued.
 */
package com.brivezo.lib.qrcode.zxing.decoding;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.brivezo.lib.qrcode.zxing.QrCodeScanView;
import com.brivezo.lib.qrcode.zxing.camera.CameraManager;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.EnumMap;
import java.util.Map;
import java.util.Vector;

/**
 * 扫码流程：开始预览，把预览帧交给后台线程用ZXing解码，成功后回调扫码视图，失败则取下一帧。
 */
public final class CaptureActivityHandler extends Handler {

	/**
	 * SUCCESS also gates restartPreviewAndDecode, and DONE stops further focus cycles.
	 */
	private enum State {
		PREVIEW, SUCCESS, DONE
	}

	private final QrCodeScanView mScanView;
	private final HandlerThread mDecodeThread;
	private final Handler mDecodeHandler;
	private final MultiFormatReader mReader = new MultiFormatReader();
	private State mState;

	public CaptureActivityHandler(QrCodeScanView scanView, Vector<BarcodeFormat> decodeFormats, String characterSet) {
		// Bound to the main looper, so results and scan-view callbacks run on the UI thread.
		super(Looper.getMainLooper());
		mScanView = scanView;
		Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
		Vector<BarcodeFormat> formats = decodeFormats;
		// Null or empty formats fall back to QR code only.
		if (formats == null || formats.isEmpty()) {
			formats = new Vector<BarcodeFormat>();
			formats.add(BarcodeFormat.QR_CODE);
		}
		hints.put(DecodeHintType.POSSIBLE_FORMATS, formats);
		if (characterSet != null) {
			hints.put(DecodeHintType.CHARACTER_SET, characterSet);
		}
		mReader.setHints(hints);
		mDecodeThread = new HandlerThread("qrcode-decode");
		mDecodeThread.start();
		mDecodeHandler = new Handler(mDecodeThread.getLooper()) {
			@Override
			public void handleMessage(Message msg) {
				if (msg.what == Messages.DECODE) {
					decode((byte[]) msg.obj, msg.arg1, msg.arg2);
				}
			}
		};
		mState = State.SUCCESS;
		CameraManager.get().startPreview();
		restartPreviewAndDecode();
	}

	/** 解码线程：整幅预览帧交给ZXing，结果发回主线程 */
	private void decode(byte[] data, int width, int height) {
		// Uses the full frame with no cropping and no mirroring; width and height come from the
		// message arguments that CameraManager fills in.
		PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
		try {
			Result result = mReader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
			int[] pixels = source.renderThumbnail();
			Bitmap bm = Bitmap.createBitmap(pixels, source.getThumbnailWidth(), source.getThumbnailHeight(),
					Bitmap.Config.ARGB_8888);
			obtainMessage(Messages.DECODE_SUCCEEDED, new Object[] { result, bm }).sendToTarget();
		} catch (ReaderException e) {
			sendEmptyMessage(Messages.DECODE_FAILED);
		} finally {
			// reset runs on both paths, so the reused reader keeps no state from this frame.
			mReader.reset();
		}
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case Messages.AUTO_FOCUS:
			if (mState == State.PREVIEW) {
				CameraManager.get().requestAutoFocus(this, Messages.AUTO_FOCUS);
			}
			break;
		case Messages.RESTART_PREVIEW:
			restartPreviewAndDecode();
			break;
		case Messages.DECODE_SUCCEEDED:
			mState = State.SUCCESS;
			Object[] decoded = (Object[]) msg.obj;
			mScanView.handleDecode((Result) decoded[0], (Bitmap) decoded[1]);
			break;
		case Messages.DECODE_FAILED:
			// A failed frame puts the state back to PREVIEW, which keeps auto focus cycling.
			mState = State.PREVIEW;
			CameraManager.get().requestPreviewFrame(mDecodeHandler, Messages.DECODE);
			break;
		}
	}

	private void restartPreviewAndDecode() {
		// Restarts only after a success or construction, so a RESTART_PREVIEW during a scan does
		// not request a second frame.
		if (mState == State.SUCCESS) {
			mState = State.PREVIEW;
			CameraManager.get().requestPreviewFrame(mDecodeHandler, Messages.DECODE);
			CameraManager.get().requestAutoFocus(this, Messages.AUTO_FOCUS);
			mScanView.drawViewfinder();
		}
	}

	/** 停止预览和解码线程，等待其结束 */
	public void quitSynchronously() {
		mState = State.DONE;
		CameraManager.get().stopPreview();
		mDecodeThread.quit();
		try {
			// Waits at most 500 ms; an interrupt is ignored and shutdown goes on.
			mDecodeThread.join(500L);
		} catch (InterruptedException ignored) {
		}
		// Results that the decode thread posted before quitting are dropped here.
		removeMessages(Messages.DECODE_SUCCEEDED);
		removeMessages(Messages.DECODE_FAILED);
	}
}

/*
 * Draws the scan overlay from CameraManager's framing rect: four mask rectangles around it, a
 * white border and a moving line. It then schedules a redraw of the frame area only, so the line
 * moves about every 50 ms for as long as the view keeps drawing.
 */
package com.brivezo.lib.qrcode.zxing.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.brivezo.lib.qrcode.zxing.camera.CameraManager;

/**
 * 取景框：框外半透明遮罩，框线和一条上下移动的扫描线
 */
public final class ViewfinderView extends View {

	private static final long ANIMATION_DELAY = 50L;
	private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private int mScanLineOffset;

	public ViewfinderView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		CameraManager manager = CameraManager.get();
		if (manager == null) {
			return;
		}
		Rect frame = manager.getFramingRect();
		int[] location = new int[2];
		getLocationOnScreen(location);
		// The rect is in screen coordinates, and shifting it by the view's screen position
		// converts it to view coordinates.
		frame.offset(-location[0], -location[1]);
		int width = getWidth(), height = getHeight();
		mPaint.setStyle(Paint.Style.FILL);
		mPaint.setColor(0x60000000);
		canvas.drawRect(0, 0, width, frame.top, mPaint);
		canvas.drawRect(0, frame.top, frame.left, frame.bottom, mPaint);
		canvas.drawRect(frame.right, frame.top, width, frame.bottom, mPaint);
		canvas.drawRect(0, frame.bottom, width, height, mPaint);
		mPaint.setStyle(Paint.Style.STROKE);
		mPaint.setStrokeWidth(2);
		mPaint.setColor(0xFFFFFFFF);
		canvas.drawRect(frame, mPaint);
		mPaint.setColor(0xFF00CC00);
		// The line moves 6 px per frame and wraps at the frame height; taking the max with 1
		// avoids modulo by zero.
		mScanLineOffset = (mScanLineOffset + 6) % Math.max(frame.height(), 1);
		canvas.drawLine(frame.left, frame.top + mScanLineOffset, frame.right, frame.top + mScanLineOffset, mPaint);
		postInvalidateDelayed(ANIMATION_DELAY, frame.left, frame.top, frame.right, frame.bottom);
	}

	/** 重新绘制取景框 */
	public void drawViewfinder() {
		invalidate();
	}
}

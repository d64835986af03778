/*
 * Shows one bitmap inside the padded view area and lets the user drag it with one finger and
 * pinch-zoom it with two. Every image source is turned into a bitmap by initView, which sets the
 * starting destination rectangle dstRect; onDraw then copies the whole bitmap (bmRect) into
 * dstRect. onTouchEvent edits dstRect in place: drags go through calculateDragRect and
 * limitViewDragEdge, pinches through checkZoomInRange, calculateZoomRect, correctZoomSize and
 * center. The view size is learned on the first draw that has a nonzero size, and that draw forces
 * the layout to be computed again.
 */
package com.brivezo.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.brivezo.log.Log;

// 可移动, 可缩放的ImageView
public class ScaleView extends ImageView {
	private static final int MAX_MARGIN = 0; // 缩放边界的额外余量
	private static final String TAG = "widget.ScaleView";
	/**
	 * Cached view size in pixels; zero means it is not known yet, and onDraw fills it in.
	 */
	protected int width, height;
	/**
	 * Divisor of the content size: a bitmap smaller than a third of the content area in both
	 * dimensions starts at its native size.
	 */
	private static final int MIN_ZOOM_LIMIT = 3;
	/**
	 * A zoom-in step is refused once the image is at least this many times the content width or
	 * height.
	 */
	private static final float MAX_ZOOM_EXPAND = 2f;
	private Bitmap bitmap;
	/**
	 * Pointer position at ACTION_DOWN, used for the 15-pixel tap test and as one end of the pinch
	 * midpoint.
	 */
	private PointF downStart = new PointF();
	/**
	 * Latest position of pointer 0; each move event's drag offset is measured from the previous
	 * value, kept in oldCoor0.
	 */
	private PointF coorPoint0 = new PointF();
	private PointF oldCoor0 = new PointF();
	private PointF coorPoint1 = new PointF();
	/**
	 * Source rectangle covering the whole bitmap, empty when there is no bitmap.
	 */
	private Rect bmRect = new Rect();
	/**
	 * Content area, the view bounds minus padding.
	 */
	private Rect vRect = new Rect();
	private RectF oldDstRect = new RectF();
	/**
	 * Where the bitmap is drawn, in view coordinates; every gesture edits this rectangle.
	 */
	private RectF dstRect = new RectF();
	private static final int NONE = 0;
	private static final int DRAG = 1;
	private static final int ZOOM = 2;
	/**
	 * Current gesture: DRAG after the first finger goes down, ZOOM after a second finger lands far
	 * enough away, NONE after a non-last finger lifts.
	 */
	private int mode;
	/**
	 * Finger spacing at the previous zoom step, so each move applies only the change since the
	 * last one.
	 */
	private float oldDist = 1f;
	private float zoomDist;
	/**
	 * Pinch center in view coordinates, set when the second finger goes down.
	 */
	private PointF mid = new PointF();
	private PointF vMid = new PointF();
	private boolean isZoomable;
	/**
	 * Set once the gesture can no longer count as a tap: a second finger, or a move of more than
	 * 15 pixels.
	 */
	private boolean noHandleClick;
	private View.OnClickListener customClickListener;

	public ScaleView(Context context) {
		super(context);
	}

	public ScaleView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// A drawable set from the layout attributes is taken back from ImageView and passed
		// through setImageDrawable, so that it becomes this view's bitmap.
		Drawable d = getDrawable();
		if (d != null) {
			super.setImageDrawable(null);
			setImageDrawable(d);
		}
	}

	@Override
	public void setImageBitmap(Bitmap bitmap) {
		// The one-argument form always allows pinch-zoom.
		isZoomable = true;
		initView(bitmap, false);
	}
	
	public void setImageBitmap(Bitmap bitmap, boolean isZoomable) {
		this.isZoomable = isZoomable;
		initView(bitmap, false);
	}

	@Override
	public void setImageDrawable(Drawable drawable) {
		// While the ImageView constructor runs, this class's field initializers have not run yet,
		// so bmRect is still null and the drawable goes to the superclass unchanged.
		if (bmRect == null) {
			super.setImageDrawable(drawable);
			return;
		}
		// A drawable that cannot be converted yields null, which clears the bitmap in initView.
		initView(drawableToBitmap(drawable), false);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// The first draw with a nonzero size stores it and recomputes the layout with isForce,
		// since the same bitmap would otherwise be skipped, then returns without drawing;
		// initView's invalidate brings the next draw.
		if (width == 0 || height == 0) {
			width = getWidth();
			height = getHeight();
			if (width == 0 || height == 0)
				return;
			initView(bitmap, true);
			return;
		}
		if (bitmap != null && bmRect.width() != 0 && bmRect.height() != 0) {
			Log.d(TAG, "-- onDraw: viewRect: " + vRect + ", bmRect: " + bmRect + ", dstRect: " + dstRect);
			canvas.drawBitmap(bitmap, bmRect, dstRect, null);
		}
	}

	private void initView(Bitmap bitmap, boolean isForce) {
		// Setting the same bitmap again keeps the current pan and zoom unless isForce is set.
		if (this.bitmap == bitmap && !isForce)
			return;
		if (bitmap == null) {
			this.bitmap = null;
			bmRect.setEmpty();
			return;
		}
		this.bitmap = bitmap;
		bmRect.set(0, 0, bitmap.getWidth(), bitmap.getHeight());

		// Before onDraw has stored a size, the measured size is used, which may still be zero.
		if (width <= 0)
			width = getMeasuredWidth();
		if (height <= 0)
			height = getMeasuredHeight();
		vRect.set(getPaddingLeft(), getPaddingTop(), width - getPaddingRight(), height - getPaddingBottom());
		// The sums are halved in integer arithmetic, so odd sums round down.
		vMid = new PointF((vRect.left + vRect.right) / 2, (vRect.top + vRect.bottom) / 2);

		int bmWidth = bmRect.width();
		int bmHeight = bmRect.height();
		int vWidth = vRect.width();
		int vHeight = vRect.height();

		// Without zoom the bitmap is centered at its native size. For a 200x100 bitmap centered at
		// (540, 960) the result is (440, 910, 640, 1010).
		if (!isZoomable) {
			bmWidth = bmWidth >> 1;
			bmHeight = bmHeight >> 1;
			float left = vMid.x - bmWidth;
			float top = vMid.y - bmHeight;
			float right = vMid.x + bmWidth;
			float bottom = vMid.y + bmHeight;
			dstRect.set(left, top, right, bottom);
		} else {
			int maxWidth = vWidth / MIN_ZOOM_LIMIT;
			int maxHeight = vHeight / MIN_ZOOM_LIMIT;
			float dstWidth, dstHeight;
			// Small bitmaps keep their native size; others are fitted inside the content area with
			// their aspect ratio. Example: content 1080x1920 and a 2000x1000 bitmap give whScale 2
			// and 1080 by 540, so disX is 0, disY is 690 and dstRect is (0, 690, 1080, 1230).
			if (bmWidth < maxWidth && bmHeight < maxHeight) {
				dstWidth = bmWidth;
				dstHeight = bmHeight;
			} else {
				float whScale = (float) bmWidth / bmHeight;
				dstWidth = vRect.width();
				dstHeight = dstWidth / whScale;
				if (dstHeight > vRect.height()) {
					dstHeight = vRect.height();
					dstWidth = dstHeight * whScale;
				}
			}
			// The margins are truncated to whole pixels and taken off both sides, which centers
			// the image.
			int disX = ((int) (vRect.width() - dstWidth)) / 2;
			int disY = ((int) (vRect.height() - dstHeight)) / 2;
			dstRect.set(vRect.left + disX, vRect.top + disY, vRect.right - disX, vRect.bottom - disY);
		}
		invalidate();
		requestLayout();
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// 单点触屏将获得事件MotionEvent.ACTION_DOWN, 多点触屏附加动作
		// MotionEvent.ACTION_POINTER_DOWN
		// 触屏停止事件MotionEvent.ACTION_UP(单点触屏离开), 多点触屏附加动作
		// MotionEvent.ACTION_POINTER_UP
		int action = event.getAction() & MotionEvent.ACTION_MASK;
		float spaX, spaY;

		if (action == MotionEvent.ACTION_DOWN) { // 单点
			// Action down 如果此时继续点了额外一个手指, 那么不响应点击操作
			noHandleClick = false;
			downStart.set(event.getX(), event.getY());
			coorPoint0.set(downStart); // get Coor0
			mode = DRAG;
		} else if (action == MotionEvent.ACTION_POINTER_DOWN) { // 多点
			// Action Pointer 当有多个点在Touch的时候
			noHandleClick = true;
			coorPoint1.set(event.getX(1), event.getY(1)); // get Coor1
			oldDist = spacing(event); // 两个手指在屏幕上的距离
			// The midpoint uses the first finger's down position rather than where that finger is
			// now.
			mid.set((downStart.x + event.getX(1)) / 2, (downStart.y + event.getY(1)) / 2);
			// Fingers closer than 10 pixels leave the mode at DRAG, so later scale ratios are
			// never taken against a near-zero spacing.
			if (oldDist > 10f)
				mode = ZOOM;
		} else if (action == MotionEvent.ACTION_UP) {
			float x = event.getX(), y = event.getY();
			// A tap is an up event within 15 pixels of the down point on both axes, with no second
			// finger and no larger move in between.
			if (Math.abs(x - downStart.x) < 15f && Math.abs(y - downStart.y) < 15f && !noHandleClick) { // 延迟15px才算移动, 否则算点击
				if (customClickListener != null) {
					customClickListener.onClick(this); // 响应单击
				}
			}
		} else if (action == MotionEvent.ACTION_POINTER_UP) { // 多指放开处理
			// Dragging does not resume after a finger lifts; the mode stays NONE until the next
			// ACTION_DOWN.
			mode = NONE;
		} else if (action == MotionEvent.ACTION_MOVE) {
			oldCoor0.set(coorPoint0);
			coorPoint0.set(event.getX(0), event.getY(0));

			spaX = coorPoint0.x - oldCoor0.x;
			spaY = coorPoint0.y - oldCoor0.y;
			if (!noHandleClick && (Math.abs(coorPoint0.x - downStart.x) > 15f || Math.abs(coorPoint0.y - downStart.y) > 15f)) { // 延迟15px才算移动, 否则算点击
				noHandleClick = true;
			}
			if (mode == DRAG) {
				int disX = (int) (spaX);
				int disY = (int) (spaY);
				calculateDragRect(disX, disY);
				postInvalidate(); // 重绘
			} else if (mode == ZOOM && isZoomable) {
				// The scale is relative to the previous step: with oldDist 100 and a new spacing
				// of 110 the image grows by 1.1. oldDist is updated even when the step is refused.
				zoomDist = spacing(event); // 两点拖动后的距离
				if (zoomDist > 10f) {
					float scale = zoomDist / oldDist;
					oldDstRect.set(dstRect);
					oldDist = zoomDist;
					if (checkZoomInRange(scale)) {
						calculateZoomRect(oldDstRect, scale);
						postInvalidate();
					}
				}
			}

		}
		// Every event is consumed so that the view keeps receiving the rest of the gesture.
		return true;
	}

	/**
	 * 判断缩放时,子View的大小是否在范围内<br/>
	 * 规定: 放大时不超过控件大小的2倍; 缩小时, 如图片大于控件, 缩小到控件大小以内后不再缩小, 否则缩小到图片原始大小以内后不再缩小
	 * 
	 * @param scale
	 *            缩放比例, 大于1为放大
	 * @return 是否允许继续缩放
	 */
	private boolean checkZoomInRange(float scale) {
		// A scale above 1 means enlarging.
		boolean zoomIn = scale > 1;
		if (zoomIn) {
			// The test uses the size before this step is applied, so the last allowed step may
			// take the image past twice the content size.
			if (dstRect.width() >= vRect.width() * MAX_ZOOM_EXPAND || dstRect.height() >= vRect.height() * MAX_ZOOM_EXPAND) {
				return false;
			} else {
				return true;
			}
		} else {
			int bWidth = bmRect.width();
			int bHeight = bmRect.height();
			// The bitmap is compared with the full view size, padding included, while the image is
			// compared with the content area.
			if (bWidth > width || bHeight > height) { // 图片大于控件时, 缩小到控件大小以内后不再缩小
				if (dstRect.width() <= vRect.width() + MAX_MARGIN
						&& dstRect.height() <= vRect.height() + MAX_MARGIN)
					return false;
				else {
					return true;
				}

			} else {
				if (dstRect.width() <= bWidth && dstRect.height() <= bHeight)
					return false;
				else
					return true;
			}
		}
	}

	/**
	 * 纠正缩小时图片大小, 如图片小于控件, 不能小于原始大小; 如图片原始大小大于控件大小, 不能小于控件范围.
	 * 
	 * @param scale
	 */
	private void correctZoomSize(float scale) {
		if (scale < 1) {
			int bWidth = bmRect.width();
			int bHeight = bmRect.height();
			float disX, disY;
			float left, top, right, bottom;
			// Example: content 1000x800 and a 2000x1000 bitmap give dstWidth 1000 and dstHeight
			// 500, which fits, so the image becomes 1000x500 centered on vMid.
			if (bWidth > width || bHeight > height) { // 图片大于控件时, 最小缩至控件大小
				// Nothing changes while the scaled image is still larger than the content area in
				// either dimension.
				if (dstRect.width() > vRect.width() + MAX_MARGIN || dstRect.height() > vRect.height() + MAX_MARGIN)
					return;
				float dstWidth = vRect.width() + MAX_MARGIN;
				float dstHeight = dstWidth * bHeight / bWidth;
				if (dstHeight > vRect.height() + MAX_MARGIN) {
					dstHeight = vRect.height() + MAX_MARGIN;
					dstWidth = dstHeight * bWidth / bHeight;
				}
				disX = dstWidth / 2f;
				disY = dstHeight / 2f;
				left = vMid.x - disX;
				top = vMid.y - disY;
				right = vMid.x + disX;
				bottom = vMid.y + disY;
				dstRect.set(left, top, right, bottom);
			} else {
				// 如果长宽< 原始长宽, 返回原长宽
				if (dstRect.width() <= bWidth && dstRect.height() <= bHeight) {
					disX = bWidth / 2f;
					disY = bHeight / 2f;
					left = vMid.x - disX;
					top = vMid.y - disY;
					right = vMid.x + disX;
					bottom = vMid.y + disY;
					dstRect.set(left, top, right, bottom); // 将dst区域改变为图片大小
				}
			}
		}
	}

	/**
	 * 根据所放倍数和当前RectF计算缩放后的Rect
	 * 
	 * @param scale
	 */
	private void calculateZoomRect(RectF oldDstRect, float scale) {
		// dstRect still equals oldDstRect here. An image larger than the content area scales
		// around the pinch midpoint, a smaller one around the content center. Example: mid.x 300,
		// old left 100 and scale 1.1 give left 300 - 200 * 1.1 = 80.
		if (dstRect.width() > vRect.width() || dstRect.height() > vRect.height()) {
			dstRect.left = (mid.x - (mid.x - oldDstRect.left) * scale);
			dstRect.top = (mid.y - (mid.y - oldDstRect.top) * scale);
			dstRect.right = ((oldDstRect.right - mid.x) * scale + mid.x);
			dstRect.bottom = ((oldDstRect.bottom - mid.y) * scale + mid.y);
		} else {
			dstRect.left = (vMid.x - (vMid.x - oldDstRect.left) * scale);
			dstRect.top = (vMid.y - (vMid.y - oldDstRect.top) * scale);
			dstRect.right = ((oldDstRect.right - vMid.x) * scale + vMid.x);
			dstRect.bottom = ((oldDstRect.bottom - vMid.y) * scale + vMid.y);
		}
		correctZoomSize(scale); // 检查是否越界, 并修复
		// An image smaller than the content area in both dimensions is recentered, so it does not
		// drift during a pinch.
		if (dstRect.width() < vRect.width() && dstRect.height() < vRect.height()) {
			center();
		}
	}

	/**
	 * 将矩阵居中
	 */
	private void center() {
		float width = dstRect.width();
		float height = dstRect.height();
		float left = vMid.x - width / 2f;
		float top = vMid.y - height / 2f;
		float right = vMid.x + width / 2f;
		float bottom = vMid.y + height / 2f;
		dstRect.set(left, top, right, bottom);
	}

	/**
	 * 如果操作为拖动, 通过移动的坐标来计算Rect的移动距离, 并判断边界等
	 * 
	 * @param disX
	 * @param disY
	 */
	private void calculateDragRect(int disX, int disY) {
		// An image that fits the content area in both dimensions cannot be dragged.
		if (dstRect.width() <= vRect.width() && dstRect.height() <= vRect.height())
			return;
		RectF temp = new RectF(dstRect);
		// The caller truncated the offsets to whole pixels, so moves under one pixel per event are
		// dropped.
		dstRect.set(temp.left + disX, temp.top + disY, temp.right + disX, temp.bottom + disY);
		limitViewDragEdge();
	}

	/**
	 * 拖动时限制View边框在父View之内
	 */
	private void limitViewDragEdge() {
		// On an axis where the image is larger than the content area, its edges may not move
		// inward past the area's edges; where it is smaller, it must stay inside. The edge is
		// pulled back and the opposite edge shifted by the same amount, which keeps the size.
		// Example: content right 1080, an image 1500 wide at left -500 dragged 600 right has left
		// 100, so left becomes 0 and right 1500.
		if (dstRect.width() > vRect.width()) {
			if (dstRect.left > 0) {
				float dis = Math.abs(dstRect.left);
				dstRect.left = 0;
				dstRect.right -= dis;
			}
			if (dstRect.right < vRect.right) {
				float dis = Math.abs(dstRect.right - vRect.right);
				dstRect.right = vRect.right;
				dstRect.left += dis;
			}
		} else {
			if (dstRect.left < 0) {
				float dis = Math.abs(dstRect.left);
				dstRect.left = 0;
				dstRect.right += dis;
			}
			if (dstRect.right > vRect.right) {
				float dis = Math.abs(dstRect.right - vRect.right);
				dstRect.right = vRect.right;
				dstRect.left -= dis;
			}
		}
		// The same rules applied to the vertical axis.
		if (dstRect.height() > vRect.height()) {
			if (dstRect.top > 0) {
				float dis = Math.abs(dstRect.top);
				dstRect.top = 0;
				dstRect.bottom -= dis;
			}
			if (dstRect.bottom < vRect.bottom) {
				float dis = Math.abs(dstRect.bottom - vRect.bottom);
				dstRect.bottom = vRect.bottom;
				dstRect.top += dis;
			}
		} else {
			if (dstRect.top < 0) {
				float dis = Math.abs(dstRect.top);
				dstRect.top = 0;
				dstRect.bottom += dis;
			}
			if (dstRect.bottom > vRect.bottom) {
				float dis = Math.abs(dstRect.bottom - vRect.bottom);
				dstRect.bottom = vRect.bottom;
				dstRect.top -= dis;
			}
		}
	}

	/** 计算两个手指间的距离 */
	private float spacing(MotionEvent event) {
		// Needs at least two pointers; it is called only when a second finger goes down and on
		// moves in ZOOM mode.
		float x = event.getX(0) - event.getX(1);
		float y = event.getY(0) - event.getY(1);
		return (float) Math.sqrt(x * x + y * y);
	}

	/** Drawable 转换成 Bitmap */
	private Bitmap drawableToBitmap(Drawable drawable) {
		if (drawable == null)
			return null;
		// A drawable without an intrinsic size takes the view's current size, and yields null if
		// that is still zero.
		int w = drawable.getIntrinsicWidth();
		int h = drawable.getIntrinsicHeight();
		if (w <= 0)
			w = getWidth();
		if (h <= 0)
			h = getHeight();
		if (w <= 0 || h <= 0)
			return null;
		// Opaque drawables use the 16-bit RGB_565 format; any other drawable keeps alpha with
		// ARGB_8888.
		Bitmap bitmap = Bitmap.createBitmap(w, h, drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
		Canvas canvas = new Canvas(bitmap);
		drawable.setBounds(0, 0, w, h);
		drawable.draw(canvas);
		return bitmap;
	}

	public RectF getDstRect() {
		// The field itself is returned, so changes made by the caller move the drawn image on the
		// next draw.
		return dstRect;
	}

	/**
	 * 设置单击监听
	 * 
	 * @param clickViewListener
	 */
	public void setIOnClickViewListener(View.OnClickListener clickViewListener) {
		// onTouchEvent calls this listener for taps and never passes events to the superclass.
		this.customClickListener = clickViewListener;
	}

}

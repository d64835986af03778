/*
 * Draws the ImageView's content rotated around its bottom-left corner by an angle from the degree
 * attribute, 0 by default, with anti-aliasing and bitmap filtering switched on while drawing.
 */
package com.brivezo.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.DrawFilter;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.brivezo.framework.R;

/**
 * 绘制时围绕左下角旋转指定角度的ImageView
 * 
 */
public class RotateImageView extends ImageView {

	/**
	 * Clears no paint flags and adds smoothing flags to every paint used while this filter is set,
	 * which softens the edges of rotated bitmaps.
	 */
	private DrawFilter filter = new PaintFlagsDrawFilter(0,
			Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
	private static final float DEFAULT_ROTATE_DEGREE = 0;
	private float degree;

	public RotateImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray array = context.obtainStyledAttributes(attrs,
				R.styleable.RotateImageView);
		degree = array.getFloat(R.styleable.RotateImageView_degree,
				DEFAULT_ROTATE_DEGREE);
		array.recycle();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int height = getHeight();
		DrawFilter drawFilter = filter;
		// save and restore limit the filter and rotation to this view's own drawing.
		canvas.save();
		canvas.setDrawFilter(drawFilter);
		// The pivot (0, height) is the bottom-left corner; positive degrees turn clockwise.
		canvas.rotate(degree, 0, height);
		super.onDraw(canvas);
		canvas.restore();
	}

}

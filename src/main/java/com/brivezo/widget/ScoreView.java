/*
 * Draws a row of five indicator images for a score on a ten-point scale, each indicator standing
 * for two points. initializeDrawable computes one bounds rectangle per indicator from the view
 * size, the full drawable's aspect ratio, the spacing and the gravity; onDraw picks a full, half
 * or empty image for each indicator and draws it into those bounds. Setters and size changes
 * recompute the bounds, and the first draw does so if none exist yet.
 */
package com.brivezo.widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.brivezo.framework.R;

public class ScoreView extends View{
	/**
	 * Values of the scoreGravity attribute, placing the row horizontally.
	 */
	private static final int GRAVITY_LEFT = 1;
	private static final int GRAVITY_CENTER = 2;
	private static final int GRAVITY_RIGHT = 3;
	
	private static final int COUNT_SCORE_INDICATOR = 5;
	
	private Drawable mFullDrawable, mHalfDrawable, mNoneDrawable;
	private int mGravity;
	/**
	 * Score on the ten-point scale, rounded to the nearest integer when drawn.
	 */
	private double mScore;
	private int mPaddingDrawable;
	
	/**
	 * Per-indicator draw rectangles; a null entry is not drawn.
	 */
	private Rect[] bounds = null;
	
	public ScoreView(Context context) {
		super(context);
	}
	
	public ScoreView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		TypedArray typeArray=context.obtainStyledAttributes(attrs,R.styleable.ScoreView);
		mFullDrawable = typeArray.getDrawable(R.styleable.ScoreView_fullDrawable);
		mHalfDrawable = typeArray.getDrawable(R.styleable.ScoreView_halfDrawable);
		mNoneDrawable = typeArray.getDrawable(R.styleable.ScoreView_noneDrawable);
		mGravity = typeArray.getInteger(R.styleable.ScoreView_scoreGravity, GRAVITY_CENTER);
		mPaddingDrawable = typeArray.getDimensionPixelOffset(R.styleable.ScoreView_paddingDrawable, 0);
		typeArray.recycle();
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// The full drawable sets the indicator size, so nothing is drawn without it.
		if(mFullDrawable == null)
			return;
		// The first draw computes the star bounds before drawing.
		if(bounds == null){
			initializeDrawable();
		}
		if(bounds != null){
			// Indicator i is full when (i+1)*2 is within the rounded score and half when that
			// value is exactly one above it. Example: 5.2 rounds to 5, so indicators 0 and 1 are
			// full, indicator 2 is half and indicators 3 and 4 are empty.
			int score = (int)(mScore + 0.5d);
			for(int i = 0; i < COUNT_SCORE_INDICATOR; i++){
				int start = (i+1) * 2;
				Drawable draw;
				if(start <= score){
					draw = mFullDrawable;
				}else{
					if(start - score < 2){
						// Without a half image, a half point shows as empty.
						draw = null == mHalfDrawable ? mNoneDrawable : mHalfDrawable;
					}else{
						draw = mNoneDrawable;
					}
				}
				if(draw != null && bounds != null && bounds[i] != null){
					draw.setBounds(bounds[i]);
					draw.draw(canvas);
				}
			}
		}
	}
	
	/**
	 * 尺寸变化时重新计算图片位置
	 */
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		initializeDrawable();
		invalidate();
		requestLayout();
	}
	
	private void initializeDrawable(){
		if(mFullDrawable != null){
			double score = mScore / 2d;
			int dWidth = mFullDrawable.getIntrinsicWidth();
			int dHeight = mFullDrawable.getIntrinsicHeight();
			
			int dMinWidth = dWidth * COUNT_SCORE_INDICATOR;
			int width = getMeasuredWidth();
			int height = getMeasuredHeight();
			// Before measurement, the view takes the natural size of five indicators side by side.
			if(height == 0 || width == 0){
				width = dMinWidth;
				height = dHeight;
				setMeasuredDimension(width, height);
			}
			
			// 每个星标按控件高度等比缩放
			int boundHeight = height;
			// Indicators fill the view height and keep the full drawable's aspect ratio: a 20x30
			// drawable in a 60-pixel-high view gets 40-pixel-wide bounds.
			int boundWidth = boundHeight * dWidth / dHeight;

			// With no empty drawable, only the stars that onDraw fills are laid out. Example: a
			// score of 6.6 rounds to 7, which gives 3.5 stars, so 4 are laid out.
			int count = mNoneDrawable != null ? COUNT_SCORE_INDICATOR :((int)(mScore + 0.5d) + 1) / 2;
			int paddWidth = boundWidth * count  + mPaddingDrawable * (count - 1);
			
			int start = 0;
			
			if(mGravity == GRAVITY_LEFT){
				start = 0;
			}else if(mGravity == GRAVITY_CENTER){
				start = (width - paddWidth) / 2;
			}else if(mGravity == GRAVITY_RIGHT){
				start = width - paddWidth;
			}
			
			if(bounds == null)
				bounds = new Rect[COUNT_SCORE_INDICATOR];
			
			int top = (height - boundHeight) / 2;
			int bottom = top + boundHeight;
			for(int i = 0; i < COUNT_SCORE_INDICATOR; i++){
				int padding = i * mPaddingDrawable;
				int left = start + i * boundWidth + padding;
				int right = left + boundWidth;
				if(i < count)
					bounds[i] = new Rect(left, top, right, bottom);
				else
					bounds[i] = null;
			}
		}
	}
	
	
	/**
	 * 设置星标显示资源
	 * 
	 * @param resFull
	 * @param resHalfFull
	 * @param resNone
	 */
	public void setScoreDrawables(int resFull, int resHalfFull, int resNone){
		Resources resources = getContext().getResources();
		// Non-positive ids leave that drawable as it was.
		if(resFull > 0)
			mFullDrawable = resources.getDrawable(resFull);
		if(resHalfFull > 0)
			mHalfDrawable = resources.getDrawable(resHalfFull);
		if(resNone > 0)
			mNoneDrawable = resources.getDrawable(resNone);
		invalidate();
		requestLayout();
	}
	
	/**
	 * 设置星标显示资源
	 * 
	 * @param full
	 * @param halfFull
	 * @param none
	 */
	public void setScoreDrawables(Drawable full, Drawable halfFull, Drawable none){
		// Null arguments replace the current drawables here.
		mFullDrawable = full;
		mHalfDrawable = halfFull;
		mNoneDrawable = none;
		
		initializeDrawable();
		invalidate();
		requestLayout();
	}
	
	public void setNoneDrawable(int noneId){
		Resources resources = getContext().getResources();
		// A non-positive id removes the empty image, so only the indicators being filled are laid
		// out.
		if(noneId > 0){
			mNoneDrawable = resources.getDrawable(noneId);
		}else{
			mNoneDrawable = null;
		}
		initializeDrawable();
		invalidate();
		requestLayout();
	}
	
	public void setScore(double score){
		mScore = score;
		// The bounds are recomputed because, without an empty image, the number of indicators laid
		// out depends on the score.
		initializeDrawable();
		invalidate();
		requestLayout();
	}
}

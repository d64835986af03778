package com.brivezo.anim;

import android.graphics.PointF;
import android.util.Log;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * 贝塞尔曲线路径动画
 * 
 */
public class BezierPathAnimation extends Animation{
	/**
	 * Type and value pairs are turned into pixels in initialize, once the view and parent sizes
	 * are known.
	 */
	private int mFromXType = Animation.ABSOLUTE;
	private int mToXType = Animation.ABSOLUTE;
	private int mFromYType = Animation.ABSOLUTE;
	private int mToYType = Animation.ABSOLUTE;
	private float mFromXValue = 0.0f;
	private float mToXValue = 0.0f;
	private float mFromYValue = 0.0f;
	private float mToYValue = 0.0f;
	
	private PointF mStartPoint = new PointF();
	private PointF mEndPoint = new PointF();
	private PointF mControl1 = new PointF();
	private PointF mControl2 = new PointF();
	
	/**
	 * true draws a quadratic curve through mControl1; false draws a cubic curve that also uses
	 * mControl2.
	 */
	private boolean isQuadraticPath = true;
	
	/**
	 * Constructor with absolute coordinates
     *
     * @param fromXDelta Change in X coordinate to apply at the start of the animation
     * @param toXDelta Change in X coordinate to apply at the end of the animation
     * @param fromYDelta Change in Y coordinate to apply at the start of the animation
     * @param toYDelta Change in Y coordinate to apply at the end of the animation
	 */
	public BezierPathAnimation(float fromXDelta, float toXDelta, float fromYDelta, float toYDelta) {
		/*
		 * start Param
		 */
		mFromXValue = fromXDelta;
		mToXValue = toXDelta;
		mFromYValue = fromYDelta;
		mToYValue = toYDelta;
		
		mFromXType = Animation.ABSOLUTE;
		mToXType = Animation.ABSOLUTE;
		mFromYType = Animation.ABSOLUTE;
		mToYType = Animation.ABSOLUTE;
	}
	
	/**
	 * Constructor with explicit coordinate types
	 * 
	 * @param fromXType
	 *            Specifies how fromXValue should be interpreted. One of
	 *            Animatin.ABSOLUTE, Animation.RELATIVE_TO_SELF, or
	 *            Animation.RELATIVE_TO_PARENT.
	 * @param fromXValue
	 *            Horizontal position, relative to fromXType, where the
	 *            animation will start
	 * @param toXType
	 *            Specifies how toXValue should be interpreted. One of
	 *            Animatin.ABSOLUTE, Animation.RELATIVE_TO_SELF, or
	 *            Animation.RELATIVE_TO_PARENT.
	 * @param toXValue
	 *            Horizontal position, relative to toXType, where the animation
	 *            will end
	 * @param fromYType
	 *            Specifies how fromYValue should be interpreted. One of
	 *            Animatin.ABSOLUTE, Animation.RELATIVE_TO_SELF, or
	 *            Animation.RELATIVE_TO_PARENT.
	 * @param fromYValue
	 *            Vertical position, relative to fromYType, where the animation
	 *            will start
	 * @param toYType
	 *            Specifies how toYValue should be interpreted. One of
	 *            Animatin.ABSOLUTE, Animation.RELATIVE_TO_SELF, or
	 *            Animation.RELATIVE_TO_PARENT.
	 * @param toYValue
	 *            Vertical position, relative to toYType, where the animation
	 *            will end
	 */
	public BezierPathAnimation(int fromXType, float fromXValue, int toXType,
			float toXValue, int fromYType, float fromYValue, int toYType,
			float toYValue) {
		/**
		 * start Param
		 */
		mFromXValue = fromXValue;
		mToXValue = toXValue;
		mFromYValue = fromYValue;
		mToYValue = toYValue;
		
		mFromXType = fromXType;
		mToXType = toXType;
		mFromYType = fromYType;
		mToYType = toYType;
	}
	
	/**
	 * @see android.view.animation.Animation#initialize(int, int, int, int)
	 */
	@Override
	public void initialize(int width, int height, int parentWidth,
			int parentHeight) {
		super.initialize(width, height, parentWidth, parentHeight);
		float fromX = resolveSize(mFromXType, mFromXValue, width,
				parentWidth);
		float fromY = resolveSize(mFromYType, mFromYValue, height,
				parentHeight);
		// New points are made on every initialize, so size changes are taken into account.
		mStartPoint = new PointF(fromX, fromY);
		float toX = resolveSize(mToXType, mToXValue, width, parentWidth);
		float toY = resolveSize(mToYType, mToYValue, height, parentHeight);
		mEndPoint = new PointF(toX, toY);
		
		// Both coordinates of the first control point take the start x, so its y equals the start
		// x.
		mControl1.set(mStartPoint.x, mStartPoint.x);
		// The second control point sits halfway along x at the end height. Example: start (0,0),
		// end (100,50) gives (50,50).
		mControl2.set((mEndPoint.x + mStartPoint.x) / 2, mEndPoint.y);
		
	}
	
	/**
	 * @see android.view.animation.Animation#applyTransformation(float,
	 *      android.view.animation.Transformation)
	 */
	@Override
	protected void applyTransformation(float interpolatedTime, Transformation t) {
		super.applyTransformation(interpolatedTime, t);
		// The Transformation matrix is replaced with a pure translation, so the view moves along
		// the curve.
		if(isQuadraticPath){
			PointF p = bezier2(interpolatedTime);
			t.getMatrix().setTranslate(p.x, p.y);
		}else{
			PointF p = bezier3(interpolatedTime);
			t.getMatrix().setTranslate(p.x, p.y);
		}
		
	}

	/**
	 * Returns this so calls can be chained after the constructor.
	 */
	public BezierPathAnimation setQuadraticPath(boolean isQuadraticPath) {
		this.isQuadraticPath = isQuadraticPath;
		return this;
	}
	
	private PointF bezier2(float t){
		PointF p = new PointF();
		// Quadratic Bernstein weights always add up to 1. At t=0.5 they are 0.25, 0.5 and 0.25.
		float temp1 = (1 - t) * (1 - t);
		float temp2 = 2 * t * (1 - t);
		float temp3 = t * t;
		p.x = mStartPoint.x * temp1 + mControl1.x * temp2 + mEndPoint.x * temp3;
		p.y = mStartPoint.y * temp1 + mControl1.y * temp2 + mEndPoint.y * temp3;

		// Logs every frame at error level.
		Log.e("test", "bezier, p.x: " + p.x + ", p.y: " + p.y);
		return p;
	}
	
	private PointF bezier3(float t){
		PointF p = new PointF();
		// Cubic weights at t=0.5 are 0.125, 0.375, 0.375 and 0.125.
		float temp1 = (1 - t) * (1 - t) * (1 - t);
		float temp2 = 3 * t * (1 - t) * (1 - t);
		float temp3 = 3 * t * t * (1 - t);
		float temp4 = t * t * t;
		p.x = mStartPoint.x * temp1 + mControl1.x * temp2 + mControl2.x * temp3 +
				mEndPoint.x * temp4;
		p.y = mStartPoint.y * temp1 + mControl1.y * temp2 + mControl2.y * temp3 +
				mEndPoint.y * temp4;

		Log.e("test", "bezier, p.x: " + p.x + ", p.y: " + p.y);
		return p;
	}
}

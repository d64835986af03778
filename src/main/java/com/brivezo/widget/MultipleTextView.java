/*
 * Draws the TextView's own text plus a second string with its own size and color, placed at the
 * right edge, such as a smaller number after the main text. The constructor reads that string's
 * attributes into a separate TextPaint. initMultipleTextParams then measures the string and widens
 * the right padding so the main text wraps before reaching it. onMeasure can raise the height to
 * fit the second font, and onDraw paints the string after the main text, on the main baseline or
 * lifted when its descent is larger.
 */
package com.brivezo.widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.FontMetrics;
import android.graphics.Rect;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import com.brivezo.framework.R;

/**
 * 带缩小数字的textview
 * 
 */
public class MultipleTextView extends TextView {

	// attrs
	private float multipleSizePixels;
	private int multipleTextColor;
	private String multipleText;
	private int multiplePadding;
	private boolean basedMultipleHeight; // 是否基于multipleTextView的高度
	private int multipleTextHeight;
	private final TextPaint mMultipleTextPaint;

	/**
	 * -1 means the original right padding has not been captured yet. It is recorded only once, so
	 * repeated calls to initMultipleTextParams add the reserved width to the original padding
	 * instead of stacking onto padding already enlarged.
	 */
	private int actualPaddingRight = -1;

	private int multipleTextWidth;

	private Rect multipleBounds = new Rect();

	public MultipleTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray array = context.obtainStyledAttributes(attrs,
				R.styleable.MultipleTextView);
		multipleSizePixels = array.getDimension(
				R.styleable.MultipleTextView_multipleTextSize, 0.0f);
		multipleTextColor = array.getColor(
				R.styleable.MultipleTextView_multipleTextColor,
				android.graphics.Color.WHITE);
		multipleText = array
				.getString(R.styleable.MultipleTextView_multipleText);
		multiplePadding = array.getDimensionPixelOffset(
				R.styleable.MultipleTextView_multiplePadding, 0);
		basedMultipleHeight = array.getBoolean(
				R.styleable.MultipleTextView_basedMultipleHeight, true);
		array.recycle();

		multipleBounds = new Rect();

		Resources res = getResources();
		mMultipleTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
		mMultipleTextPaint.density = res.getDisplayMetrics().density;
		// getDimension has already converted the attribute to pixels; a missing attribute leaves
		// size 0.
		mMultipleTextPaint.setTextSize(multipleSizePixels);
		mMultipleTextPaint.setColor(multipleTextColor);
		mMultipleTextPaint.setAntiAlias(true);
		mMultipleTextPaint.setTextAlign(Paint.Align.LEFT);

		initMultipleTextParams();

		// The main text goes to the bottom so it lines up with the second string when onMeasure
		// has made the view taller.
		if (basedMultipleHeight) {
			setGravity(Gravity.BOTTOM | Gravity.LEFT);
		}
	}

	public void setMultipleTextSize(float size) {
		// The bare size is treated as sp.
		setMultipleTextSize(TypedValue.COMPLEX_UNIT_SP, size);
	}

	public void setMultipleTextSize(int unit, float size) {
		Context c = getContext();
		Resources r;

		if (c == null)
			r = Resources.getSystem();
		else
			r = c.getResources();

		// Converts to pixels with the display metrics, e.g. 12sp at a scaled density of 2 gives
		// 24px.
		setRawMultipleTextSize(TypedValue.applyDimension(unit, size,
				r.getDisplayMetrics()));
	}

	private void setRawMultipleTextSize(float size) {
		// An unchanged pixel size skips re-measuring, relayout and redraw.
		if (size != mMultipleTextPaint.getTextSize()) {
			mMultipleTextPaint.setTextSize(size);
			initMultipleTextParams();
			requestLayout();
			invalidate();
		}
	}

	public void setMultipleText(String text) {
		this.multipleText = text;
		initMultipleTextParams();
		requestLayout();
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		if (multipleText != null && basedMultipleHeight) {
			mMultipleTextPaint.getTextBounds(multipleText, 0,
					multipleText.length(), multipleBounds);
			FontMetrics fm1 = mMultipleTextPaint.getFontMetrics();
			mMultipleTextPaint.getTextBounds(multipleText, 0,
					multipleText.length(), multipleBounds);

			// Height is the full font extent from top to bottom, rounded, plus 2px and the
			// vertical padding; e.g. top -22.3 and bottom 5.9 give 28, and padding 4+4 makes 38.
			multipleTextHeight = (int) (fm1.bottom - fm1.top + 0.5f) + 2
					+ getPaddingBottom() + getPaddingTop();
			int measureHeight = getMeasuredHeight();
			// Only grows the measured height; it never shrinks below what TextView measured.
			int height = Math.max(multipleTextHeight, measureHeight);
			Log.e("test", "onMeasure --> measureHeight: " + measureHeight
					+ ", height: " + height);

			setMeasuredDimension(getMeasuredWidth(), height);
		}
	}

	private void initMultipleTextParams() {
		if (multipleText != null) {
			mMultipleTextPaint.getTextBounds(multipleText, 0,
					multipleText.length(), multipleBounds);

			multipleTextWidth = multipleBounds.width();
			multipleTextHeight = multipleBounds.height();

			// 记录原始右边距，并在右侧为multipleText预留空间
			if (actualPaddingRight == -1) {
				actualPaddingRight = getPaddingRight();
			}
			// Right padding becomes string width + gap + original padding, e.g. 30 + 6 + 10 = 46,
			// which leaves a strip the main text cannot enter.
			setPadding(getPaddingLeft(), getPaddingTop(), multipleTextWidth
					+ multiplePadding + actualPaddingRight, getPaddingBottom());
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		if (multipleText != null) {
			FontMetrics fm = getPaint().getFontMetrics();
			FontMetrics fmMultiple = mMultipleTextPaint.getFontMetrics();
			int baseLineY = getBaseline();
			int width = getWidth();

			int y = baseLineY;

			// bottom is the descent below the baseline. If the second font descends further, it is
			// raised by the difference; e.g. main 6 and second 9 put it 3px above the baseline.
			if (Math.abs(fmMultiple.bottom) > Math.abs(fm.bottom)) {
				float dY = Math.abs(fm.bottom - fmMultiple.bottom);
				y = (int) (baseLineY - dY);
			}

			// Copies the view's current state into the paint so drawing follows pressed or
			// selected states.
			mMultipleTextPaint.drawableState = getDrawableState();
			// x places the string at the right end of the reserved strip, against the original
			// padding, leaving multiplePadding between it and the main text.
			canvas.drawText(multipleText,
					width - multipleTextWidth - actualPaddingRight, y,
					mMultipleTextPaint);
		}
	}

}

package com.drabelix.android.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.drabelix.android.model.AdEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * One-line ticker: shows each AdEntity (front text, then back text in its own colour) for an
 * interval, then scrolls the next one in from below. A click hands the shown entity's url to
 * the OnItemClickListener.
 */
public class ADTextView extends View {

	public interface OnItemClickListener {
		void onClick(String mUrl);
	}

	private static final int FRAME = 16;

	private final Paint frontPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint backPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final List<AdEntity> texts = new ArrayList<AdEntity>();
	private int index;
	/** How far the shown entity still is below its place, in px; 0 when it stands still. */
	private int offset;
	private int speed = 1;
	private int interval = 2000;
	private OnItemClickListener onItemClickListener;

	private final Runnable tick = new Runnable() {
		@Override
		public void run() {
			if (texts.size() < 2) {
				return;
			}
			if (offset > 0) {
				offset = Math.max(0, offset - speed);
				invalidate();
				postDelayed(this, offset > 0 ? FRAME : interval);
			} else {
				index = (index + 1) % texts.size();
				offset = getHeight();
				invalidate();
				postDelayed(this, FRAME);
			}
		}
	};

	public ADTextView(Context context) {
		this(context, null);
	}

	public ADTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		float size = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14,
				getResources().getDisplayMetrics());
		frontPaint.setTextSize(size);
		backPaint.setTextSize(size);
		frontPaint.setColor(Color.BLACK);
		backPaint.setColor(Color.GRAY);
		setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (onItemClickListener != null && !texts.isEmpty()) {
					onItemClickListener.onClick(texts.get(index).getUrl());
				}
			}
		});
	}

	/** Pixels the next entity moves per frame while scrolling in. */
	public void setSpeed(int speed) {
		this.speed = Math.max(1, speed);
	}

	/** Milliseconds each entity stays. */
	public void setInterval(int interval) {
		this.interval = interval;
	}

	public void setFrontColor(int color) {
		frontPaint.setColor(color);
		invalidate();
	}

	public void setBackColor(int color) {
		backPaint.setColor(color);
		invalidate();
	}

	public void setOnItemClickListener(OnItemClickListener listener) {
		onItemClickListener = listener;
	}

	public void setTexts(List<AdEntity> list) {
		texts.clear();
		if (list != null) {
			texts.addAll(list);
		}
		index = 0;
		offset = 0;
		removeCallbacks(tick);
		postDelayed(tick, interval);
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		Paint.FontMetricsInt fm = frontPaint.getFontMetricsInt();
		int height = fm.bottom - fm.top + getPaddingTop() + getPaddingBottom();
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
				resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (texts.isEmpty()) {
			return;
		}
		Paint.FontMetricsInt fm = frontPaint.getFontMetricsInt();
		int baseline = (getHeight() - fm.bottom - fm.top) / 2;
		drawEntity(canvas, texts.get(index), baseline + offset);
		if (offset > 0) {
			int previous = (index + texts.size() - 1) % texts.size();
			drawEntity(canvas, texts.get(previous), baseline + offset - getHeight());
		}
	}

	private void drawEntity(Canvas canvas, AdEntity entity, int y) {
		float x = getPaddingLeft();
		String front = entity.getFront() == null ? "" : entity.getFront();
		canvas.drawText(front, x, y, frontPaint);
		if (entity.getBack() != null) {
			canvas.drawText(entity.getBack(), x + frontPaint.measureText(front), y, backPaint);
		}
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		removeCallbacks(tick);
		postDelayed(tick, interval);
	}

	@Override
	protected void onDetachedFromWindow() {
		removeCallbacks(tick);
		super.onDetachedFromWindow();
	}
}

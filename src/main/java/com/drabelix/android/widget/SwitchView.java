package com.drabelix.android.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * On/off switch: a rounded track with a round knob. A click flips it and tells the
 * IOnStateChangedListener which way it went.
 */
public class SwitchView extends View {

	public interface IOnStateChangedListener {
		void toggleToOn();

		void toggleToOff();
	}

	private static final int OFF_COLOR = 0xFFE3E3E3;

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF rect = new RectF();
	private boolean opened;
	private boolean shadow = true;
	private int onColor = 0xFF4BD763;
	private int onDarkColor = 0xFF3AB24D;
	private IOnStateChangedListener listener;

	public SwitchView(Context context) {
		this(context, null);
	}

	public SwitchView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				setOpened(!opened);
				if (listener != null) {
					if (opened) {
						listener.toggleToOn();
					} else {
						listener.toggleToOff();
					}
				}
			}
		});
	}

	/** Track colour when on, and the darker colour of its rim. */
	public void setColor(int color, int darkColor) {
		onColor = color;
		onDarkColor = darkColor;
		invalidate();
	}

	/** Whether the knob casts a shadow. */
	public void setShadow(boolean shadow) {
		this.shadow = shadow;
		invalidate();
	}

	public void setOpened(boolean opened) {
		this.opened = opened;
		invalidate();
	}

	public boolean isOpened() {
		return opened;
	}

	public void setIOnStateChangedListener(IOnStateChangedListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		float density = getResources().getDisplayMetrics().density;
		setMeasuredDimension(resolveSize((int) (52 * density), widthMeasureSpec),
				resolveSize((int) (32 * density), heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float w = getWidth();
		float h = getHeight();
		float r = h / 2;
		float rim = h / 16;
		paint.setColor(opened ? onDarkColor : OFF_COLOR);
		rect.set(0, 0, w, h);
		canvas.drawRoundRect(rect, r, r, paint);
		paint.setColor(opened ? onColor : Color.WHITE);
		rect.inset(rim, rim);
		canvas.drawRoundRect(rect, r - rim, r - rim, paint);
		float cx = opened ? w - r : r;
		if (shadow) {
			paint.setColor(0x33000000);
			canvas.drawCircle(cx, r + rim, r - rim, paint);
		}
		paint.setColor(Color.WHITE);
		canvas.drawCircle(cx, r, r - rim * 2, paint);
	}
}

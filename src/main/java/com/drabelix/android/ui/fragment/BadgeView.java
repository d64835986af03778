/*
 * Builds a rounded red count label and places it over a target view. The target is replaced in its
 * parent by a FrameLayout that holds the target and then the badge. The position and margin
 * setters rebuild the badge's frame layout params through applyPosition. The badge starts hidden
 * until show is called.
 */
package com.drabelix.android.ui.fragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A small count badge over another view: the target is wrapped in a frame in its place in the
 * layout, and the badge sits in a corner of that frame.
 */
public class BadgeView extends TextView {

	/**
	 * Kept as a field so setBadgeBackgroundColor can recolour the same drawable without resetting
	 * its corner radius.
	 */
	private final GradientDrawable background = new GradientDrawable();
	/**
	 * The default of 2 places the badge top right.
	 */
	private int position = 2;
	private int marginH;
	private int marginV;

	public BadgeView(Context context, View target) {
		super(context);
		// Sizes are in dp: at density 2 the corner radius is 16 px and the side padding 10 px.
		float density = getResources().getDisplayMetrics().density;
		background.setCornerRadius(8 * density);
		background.setColor(Color.RED);
		setBackground(background);
		setTextColor(Color.WHITE);
		setGravity(Gravity.CENTER);
		setPadding((int) (5 * density), 0, (int) (5 * density), 0);
		setVisibility(GONE);

		FrameLayout frame = new FrameLayout(context);
		ViewGroup parent = (ViewGroup) target.getParent();
		if (parent != null) {
			// The frame takes the target's index and layout params, so it occupies exactly the
			// slot the target had. The target is removed first because a view can have only one
			// parent.
			int index = parent.indexOfChild(target);
			ViewGroup.LayoutParams params = target.getLayoutParams();
			parent.removeView(target);
			parent.addView(frame, index, params);
		}
		// If the target had no parent, it still moves into the frame, but the frame itself is not
		// attached to any layout.
		frame.addView(target, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		// Added after the target, so it is drawn on top of it.
		frame.addView(this);
		applyPosition();
	}

	/** 1 top left, 2 top right, 3 bottom left, 4 bottom right, else centre. */
	public void setBadgePosition(int position) {
		this.position = position;
		applyPosition();
	}

	public void setBadgeMargin(int horizontal, int vertical) {
		marginH = horizontal;
		marginV = vertical;
		applyPosition();
	}

	public void setBadgeBackgroundColor(int color) {
		background.setColor(color);
	}

	public void show() {
		setVisibility(VISIBLE);
	}

	public void hide() {
		setVisibility(GONE);
	}

	private void applyPosition() {
		// Built fresh each time, so the latest position and margins both apply. Margins go on all
		// four sides and push the badge in from whichever edges it sits against.
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		switch (position) {
		case 1:
			params.gravity = Gravity.LEFT | Gravity.TOP;
			break;
		case 2:
			params.gravity = Gravity.RIGHT | Gravity.TOP;
			break;
		case 3:
			params.gravity = Gravity.LEFT | Gravity.BOTTOM;
			break;
		case 4:
			params.gravity = Gravity.RIGHT | Gravity.BOTTOM;
			break;
		default:
			params.gravity = Gravity.CENTER;
			break;
		}
		params.setMargins(marginH, marginV, marginH, marginV);
		setLayoutParams(params);
	}
}

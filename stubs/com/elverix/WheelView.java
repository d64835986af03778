package com.elverix;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for android-wheel's WheelView (repackaged here as com.elverix; not served). The wheel
 * listeners in this package only take it as a parameter; nothing builds or drives a wheel.
 */
public class WheelView extends View {

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}

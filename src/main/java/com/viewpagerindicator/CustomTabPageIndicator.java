/*
 * Tab indicator whose tabs can take a fixed pixel width read from its style; when no width is
 * found, the tabs share the strip equally.
 */
package com.viewpagerindicator;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.brivezo.lib.extras.R;

/**
 * ViewPagerIndicator增加自定义width支持
 */

public class CustomTabPageIndicator extends TabPageIndicator{

	private static final int[] ATTRS = new int[]{
        android.R.attr.width
    };
	
    private int width = 0;
	
	public CustomTabPageIndicator(Context context) {
		super(context);
	}
	
	public CustomTabPageIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		// With a null attribute set, the width comes only from the theme's
		// vpiTabPageIndicatorStyle, not from XML attributes on this view, and defaults to 0.
		TypedArray a = context.obtainStyledAttributes(null, ATTRS , R.attr.vpiTabPageIndicatorStyle, 0);
        this.width = a.getDimensionPixelOffset(0, 0);
        a.recycle();
	}
	
    @Override
    protected void addTabView(TabPageIndicator.TabView tabView) {
    	// Zero width, which the one-argument constructor always leaves, gives each tab weight 1,
    	// so three tabs each get a third.
    	if (this.width == 0) {
    		mTabLayout.addView(tabView, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
    	} else {
    		mTabLayout.addView(tabView, new LinearLayout.LayoutParams(this.width, LayoutParams.MATCH_PARENT));
    	}
    }

}

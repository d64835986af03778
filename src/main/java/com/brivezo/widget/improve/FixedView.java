/*
 * Holds the three arguments that addHeaderView and addFooterView take.
 */
package com.brivezo.widget.improve;

import android.view.View;

/**
 * 缓存的header/footer视图，在setAdapter时才添加到列表中
 */
public class FixedView {
	public View view;
	public Object data;
	public boolean isSelectable;
}

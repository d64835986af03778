/*
 * Declares one callback, create, which receives a SwipeMenu instance.
 */
package com.drabelix.android.widget.SwipeMenuListView;

public interface SwipeMenuCreator {

	void create(SwipeMenu menu);

}

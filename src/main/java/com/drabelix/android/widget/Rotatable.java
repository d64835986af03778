/*
 * A contract for views that take a rotation angle in degrees and a flag for animating it.
 */
package com.drabelix.android.widget;

/**
 * 可设置旋转方向的视图。
 */
public interface Rotatable {
	
	void setOrientation( int degree,boolean animation);
}

/*
 * No-op AnimationListener: subclasses override only the callbacks they need, and the others stay
 * empty.
 */
package com.brivezo.anim;

import android.view.animation.Animation;

/**
 * 空实现的动画监听，按需覆写
 */
public class SimpleAnimationListener implements Animation.AnimationListener {

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}

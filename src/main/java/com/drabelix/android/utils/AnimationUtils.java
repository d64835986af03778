/*
 * Builds ready-made shake animations; nothing is started here, and the caller attaches and starts
 * the returned object.
 */
package com.drabelix.android.utils;

import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;

/**
 * The shakes that draw the eye to a view: the gift icon and the unticked consent box.
 */
public class AnimationUtils {

    /**
     * A sideways shake of the given number of cycles, repeated until cleared.
     */
    public static Animation shakeAnimation(int counts) {
        // The animation moves right 10 px, and the cycle interpolator turns that into a sine swing
        // between -10 and +10 px. For example, counts 3 gives three swings in each 1000 ms run,
        // and the 1000 ms start offset adds a pause before it starts.
        Animation animation = new TranslateAnimation(0, 10, 0, 0);
        animation.setInterpolator(new CycleInterpolator(counts));
        animation.setDuration(1000);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setStartOffset(1000);
        return animation;
    }

    /**
     * Moves the view left and right a few times and back to where it was; the caller sets the
     * duration and starts it.
     */
    public static ObjectAnimator leftRightMoveingAnimator(View view) {
        return ObjectAnimator.ofFloat(view, "translationX", 0f, -20f, 20f, -20f, 20f, -10f, 10f, 0f);
    }
}

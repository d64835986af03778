/*
 * Adds two binding attributes usable on any View, both of which leave the view untouched on a 0 or
 * non-positive value.
 */
package com.drabelix.android.binding.view;

import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.BindingAdapter;

/**
 * View控件的BindingAdapter
 */
public class ViewAdapter {

    /**
     * 设置背景，资源可以是颜色或图片；0 表示不设置
     */
    @BindingAdapter("backgroundRes")
    public static void setBackgroung(View view, int resId) {
        // Skipping 0 keeps an unset attribute from replacing the layout's own background.
        if (resId != 0) {
            view.setBackgroundResource(resId);
        }
    }

    /**
     * 按宽高比（宽/高）设置View的高度，宽度取布局后的实际宽度
     */
    @BindingAdapter("viewRatio")
    public static void setViewRatio(final View view, final double ratio) {
        // A zero or negative ratio would give an infinite or negative height, so the height is
        // left as it is.
        if (ratio <= 0) {
            return;
        }
        // Posted so it runs after layout, when getWidth holds the measured width; a view still at
        // width 0 is skipped.
        view.post(new Runnable() {
            @Override
            public void run() {
                int width = view.getWidth();
                ViewGroup.LayoutParams params = view.getLayoutParams();
                if (width <= 0 || params == null) {
                    return;
                }
                // Example: width 300 and ratio 1.5 give height 200; the cast truncates, so 301 /
                // 1.5 also gives 200.
                params.height = (int) (width / ratio);
                view.setLayoutParams(params);
            }
        });
    }
}

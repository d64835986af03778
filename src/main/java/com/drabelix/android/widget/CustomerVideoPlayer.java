/*
 * Uses the standard GSY video player unchanged except for its layout, which getLayoutId points at
 * the app's own video_layout_customer; every constructor simply passes its arguments through to
 * the parent.
 */
package com.drabelix.android.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.drabelix.android.R;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class CustomerVideoPlayer extends StandardGSYVideoPlayer {


    public CustomerVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public CustomerVideoPlayer(Context context) {
        super(context);
    }

    public CustomerVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.video_layout_customer;
    }
}

/*
 * Shows a fixed layout in the common-title base activity, then resizes its injected image so it
 * spans the screen width at a fixed aspect ratio.
 */
package com.drabelix.android.ui.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.drabelix.android.R;
import com.brivezo.lib.ioc.annotations.InjectView;

public class IntroTheoryActivity extends ActivityBaseCommonTitle {
    @InjectView(R.id.iv)
    private ImageView iv;

    @Override
    protected int initContentView() {
        return R.layout.activity_intro_theory;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // keep the 1280x1960 aspect ratio at full screen width
        int h = getScreenWidth() * 1960 / 1280;
        // Multiplying before dividing keeps precision in integer math. For a 1080-pixel-wide
        // screen, h = 1080 * 1960 / 1280 = 1653, truncated from 1653.75.
        iv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, h));
    }
}

/*
 * Base for screens with a sliding menu; onCreate sets the layout returned by initContentView, then
 * injects views.
 */
package com.drabelix.android.ui.activity;

import android.os.Bundle;

import com.brivezo.lib.ioc.ViewUtils;
import com.slidingmenu.lib.app.SlidingActivity;

/**
 * 包含滑动菜单的界面基类
 */
public abstract class SlidingBaseActivity extends SlidingActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(initContentView());

        // Injection runs after setContentView so the annotated views can be found.
        ViewUtils.inject(this);

    }

    protected abstract int initContentView();
}

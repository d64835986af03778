/*
 * Supplies a fixed layout resource to the common-title base activity and adds no behaviour of its
 * own.
 */
package com.drabelix.android.ui.activity;

import com.drabelix.android.R;

public class IntroPictureBookActivity extends ActivityBaseCommonTitle {
    @Override
    protected int initContentView() {
        return R.layout.activity_intro_picture_book;
    }
}

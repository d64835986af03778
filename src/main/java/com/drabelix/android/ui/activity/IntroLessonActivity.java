/*
 * Supplies a fixed layout resource to the common-title base activity and adds no behaviour of its
 * own.
 */
package com.drabelix.android.ui.activity;

import com.drabelix.android.R;

public class IntroLessonActivity extends ActivityBaseCommonTitle {
    @Override
    protected int initContentView() {
        return R.layout.activity_intro_lesson;
    }
}

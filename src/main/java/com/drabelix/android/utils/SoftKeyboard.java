/*
 * Opens or closes the input method for a view through InputMethodManager. Both methods do nothing
 * when the context or the view is null.
 */
package com.drabelix.android.utils;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Shows and hides the on-screen keyboard for a text field.
 */
public class SoftKeyboard {

    public static void showKeyboard(Context context, View view) {
        if (context == null || view == null) {
            return;
        }
        // The view needs focus before showSoftInput, and SHOW_IMPLICIT lets the system still
        // decline to show the keyboard.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static void hideKeyboard(Context context, View view) {
        if (context == null || view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // The window token exists only while the view is attached to a window; for a detached
            // view it is null and the keyboard is not hidden.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}

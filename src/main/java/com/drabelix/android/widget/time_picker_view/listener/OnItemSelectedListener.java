/*
 * Declares a single callback, onItemSelected, which receives an int index.
 */
package com.drabelix.android.widget.time_picker_view.listener;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}

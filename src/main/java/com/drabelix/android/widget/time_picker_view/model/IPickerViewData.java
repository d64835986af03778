/*
 * Declares a single method, getPickerViewText, which returns a String.
 */
package com.drabelix.android.widget.time_picker_view.model;

public interface IPickerViewData {
    String getPickerViewText();
}

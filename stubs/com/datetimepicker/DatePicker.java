// Stand-in for the date-time picker library (com.datetimepicker): its date picker view, here the
// platform's DatePicker, which the app's dialog.DatePickerDialog shows and reads.
package com.datetimepicker;

import android.content.Context;
import android.util.AttributeSet;

public class DatePicker extends android.widget.DatePicker {

    public DatePicker(Context context) {
        super(context);
    }

    public DatePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

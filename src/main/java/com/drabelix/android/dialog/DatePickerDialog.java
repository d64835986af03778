/*
 * Shows an alert dialog around a DatePicker that starts on the given year, month and day.
 * Confirming builds a Calendar at midnight of the picked date in the default time zone and passes
 * its milliseconds to the listener; cancelling only closes the dialog.
 */
package com.drabelix.android.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.datetimepicker.DatePicker;

import java.util.Calendar;

/**
 * 选择日期：从给定的年月日开始，确定后把所选日期（当天 0 点的毫秒数）交给监听者。
 */
public class DatePickerDialog {

	private AlertDialog dialog;

	public interface OnDateSetListener {
		void onDateSet(DatePicker view, long date);
	}

	/**
	 * monthOfYear goes straight to picker.init, and picker.getMonth() goes straight to
	 * Calendar.set as Calendar's zero-based month. For example, if the picker reports 0 for
	 * January, the value is January 1.
	 */
	public DatePickerDialog(Context context, final OnDateSetListener listener, int year, int monthOfYear,
			int dayOfMonth) {
		final DatePicker picker = new DatePicker(context);
		picker.init(year, monthOfYear, dayOfMonth, null);
		dialog = new AlertDialog.Builder(context).setView(picker)
				.setNegativeButton("取消", null)
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface d, int which) {
						Calendar cal = Calendar.getInstance();
						// Clears every field first, so the hour, minute, second and millisecond
						// are zero instead of the current time.
						cal.clear();
						cal.set(picker.getYear(), picker.getMonth(), picker.getDayOfMonth());
						// A null listener is allowed; confirming then only closes the dialog.
						if (listener != null) {
							listener.onDateSet(picker, cal.getTimeInMillis());
						}
					}
				}).create();
	}

	public void show() {
		dialog.show();
	}
}

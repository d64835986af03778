package com.drabelix.android.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.datetimepicker.DatePicker;

import java.util.Calendar;

/**
 * Picks a date; confirming hands the picked day (as milliseconds at its start) to the
 * OnDateSetListener.
 */
public class DatePickerDialog extends AlertDialog implements DialogInterface.OnClickListener {

	public interface OnDateSetListener {
		void onDateSet(DatePicker view, long date);
	}

	private final DatePicker picker;
	private final OnDateSetListener listener;

	public DatePickerDialog(Context context, OnDateSetListener listener, int year, int monthOfYear,
			int dayOfMonth) {
		super(context);
		this.listener = listener;
		picker = new DatePicker(context);
		picker.init(year, monthOfYear, dayOfMonth, null);
		setView(picker);
		setButton(BUTTON_POSITIVE, "确定", this);
		setButton(BUTTON_NEGATIVE, "取消", (OnClickListener) null);
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (listener != null) {
			Calendar calendar = Calendar.getInstance();
			calendar.clear();
			calendar.set(picker.getYear(), picker.getMonth(), picker.getDayOfMonth());
			listener.onDateSet(picker, calendar.getTimeInMillis());
		}
	}
}

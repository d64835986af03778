/*
 * Builds a dialog pinned to the bottom of the window, with a cancel and confirm bar above a row of
 * NumberPicker wheels for year, month and day, plus hour and minute for Type.ALL. Each wheel
 * reports changes back to this object, which refits the day wheel whenever the year or month
 * moves. setTime fills the wheels from a Date, and getTime reads them back into one. Confirm
 * passes that Date to the listener before closing, and the constructor starts the picker on the
 * current moment.
 */
package com.drabelix.android.widget.time_picker_view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Date (and time) picker shown at the bottom of the screen: a wheel per field, cancel and
 * confirm; confirming hands the picked date to the OnTimeSelectListener.
 */
public class TimePickerView implements NumberPicker.OnValueChangeListener {

	/** Which fields the picker shows. */
	public enum Type {
		ALL, YEAR_MONTH_DAY
	}

	public interface OnTimeSelectListener {
		void onTimeSelect(Date date);
	}

	private static final int START_YEAR = 1900;
	private static final int END_YEAR = 2100;

	private final Dialog dialog;
	private final NumberPicker year;
	private final NumberPicker month;
	private final NumberPicker day;
	/**
	 * Holds every wheel actually built, including hour and minute when present, so setCyclic
	 * reaches exactly those.
	 */
	private final List<NumberPicker> wheels = new ArrayList<NumberPicker>();
	/**
	 * These stay null for YEAR_MONTH_DAY, so setTime and getTime check them before use.
	 */
	private NumberPicker hour;
	private NumberPicker minute;
	private OnTimeSelectListener timeSelectListener;

	public TimePickerView(Context context, Type type) {
		dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

		LinearLayout root = new LinearLayout(context);
		root.setOrientation(LinearLayout.VERTICAL);
		root.setBackgroundColor(Color.WHITE);

		LinearLayout bar = new LinearLayout(context);
		Button cancel = new Button(context);
		cancel.setText("取消");
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		Button submit = new Button(context);
		submit.setText("确定");
		submit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// With no listener set, confirm still closes the dialog and the picked date is
				// dropped.
				if (timeSelectListener != null) {
					timeSelectListener.onTimeSelect(getTime());
				}
				dismiss();
			}
		});
		bar.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		bar.addView(submit, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		root.addView(bar);

		LinearLayout row = new LinearLayout(context);
		row.setGravity(Gravity.CENTER);
		year = addWheel(row, START_YEAR, END_YEAR);
		month = addWheel(row, 1, 12);
		day = addWheel(row, 1, 31);
		if (type == Type.ALL) {
			hour = addWheel(row, 0, 23);
			minute = addWheel(row, 0, 59);
		}
		root.addView(row);

		dialog.setContentView(root);
		Window window = dialog.getWindow();
		window.setGravity(Gravity.BOTTOM);
		window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		// This must come after every wheel exists, because setTime writes to year, month, day and,
		// if built, hour and minute.
		setTime(null);
	}

	private NumberPicker addWheel(LinearLayout row, int min, int max) {
		NumberPicker wheel = new NumberPicker(row.getContext());
		wheel.setMinValue(min);
		wheel.setMaxValue(max);
		wheel.setOnValueChangedListener(this);
		// Blocking descendant focus keeps the wheel's inner text field from taking focus, so no
		// keyboard opens for typed input.
		wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
		row.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		wheels.add(wheel);
		return wheel;
	}

	/** Year or month changed: the day wheel follows the length of the month. */
	@Override
	public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
		if (picker == year || picker == month) {
			Calendar calendar = Calendar.getInstance();
			// clear() drops the current time fields, leaving only year, month and day 1. The month
			// wheel counts from 1 while Calendar counts from 0. For example, year 2024 and month 2
			// give set(2024, 1, 1), whose day maximum is 29.
			calendar.clear();
			calendar.set(year.getValue(), month.getValue() - 1, 1);
			day.setMaxValue(calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
		}
	}

	/** Selects the given date; null selects now. */
	public void setTime(Date date) {
		Calendar calendar = Calendar.getInstance();
		if (date != null) {
			calendar.setTime(date);
		}
		year.setValue(calendar.get(Calendar.YEAR));
		month.setValue(calendar.get(Calendar.MONTH) + 1);
		// NumberPicker.setValue does not notify listeners, so the day range is refitted here by
		// hand, before the day is set. Without it, a day of 31 Jan set while the wheel still
		// allowed only 28 days for February would be cut to 28.
		onValueChange(month, 0, month.getValue());
		day.setValue(calendar.get(Calendar.DAY_OF_MONTH));
		if (hour != null) {
			hour.setValue(calendar.get(Calendar.HOUR_OF_DAY));
			minute.setValue(calendar.get(Calendar.MINUTE));
		}
	}

	private Date getTime() {
		Calendar calendar = Calendar.getInstance();
		// Clearing zeroes the seconds and milliseconds. Without hour and minute wheels, the result
		// is midnight of the chosen day.
		calendar.clear();
		calendar.set(year.getValue(), month.getValue() - 1, day.getValue(),
				hour == null ? 0 : hour.getValue(), minute == null ? 0 : minute.getValue());
		return calendar.getTime();
	}

	/** Whether the wheels wrap around from last to first. */
	public void setCyclic(boolean cyclic) {
		for (NumberPicker wheel : wheels) {
			wheel.setWrapSelectorWheel(cyclic);
		}
	}

	/** Whether back and a touch outside close the picker. */
	public void setCancelable(boolean cancelable) {
		dialog.setCancelable(cancelable);
		dialog.setCanceledOnTouchOutside(cancelable);
	}

	public void setOnTimeSelectListener(OnTimeSelectListener listener) {
		timeSelectListener = listener;
	}

	public void show() {
		dialog.show();
	}

	public void dismiss() {
		// Calling dismiss on a dialog that is already closed, for example after back was pressed,
		// does nothing.
		if (dialog.isShowing()) {
			dialog.dismiss();
		}
	}
}

/*
 * A text field that cannot be typed into and shows a date, stored in a Calendar. Clicking it opens
 * either the platform DatePickerDialog or, when customPicker is set, a MonthYearDialog bounded by
 * minYear and maxYear. A date picked in either dialog updates the calendar and text, marks the
 * field dirty and notifies value listeners. Programmatic setValue and setBindingValue do neither.
 */
package com.talronor.erpxt.base.ui.controls;

import app.dialog3.MonthYearDialog;
import dates.DateFormatter;
import app.resources4.DrawableIds;
import app.support.AbstractResultCallback;

import android.app.DatePickerDialog;
import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.View;
import android.widget.DatePicker;

import java.util.Calendar;
import java.util.Date;

public class OpDatePicker extends OpEditText {

	/**
	 * The field stays null until a date is set; until then getValue returns null.
	 */
	private Calendar calendar;
	private Context context;
	/**
	 * The flag also switches text formatting to include the time.
	 */
	public boolean customPicker = false;
	/**
	 * Zero means derive the bound from the current value when the custom picker first opens; once
	 * derived it is kept.
	 */
	public int minYear = 0;
	public int maxYear = 0;

	public OpDatePicker(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		this.context = context;

		// No input type and no focus keep the keyboard away, so a tap goes straight to the click
		// listener.
		setInputType(InputType.TYPE_NULL);
		setAddFunctionIcon(false);
		setFocusable(false);
		this.setOnClickListener(v -> onPickerClick(v));
	}

	private void showDatePickerDialog() {
		// The local fallback only positions the dialog on today; the field stays null until the
		// user picks a date.
		Calendar calendar = this.calendar;
		if (calendar == null) {
			calendar = Calendar.getInstance();
		}
		DatePickerDialog datePickerDialog = new DatePickerDialog(context,
		  new DatePickerDialog.OnDateSetListener() {

			@Override
			public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
				if (!view.isShown()) return;  // ignore callbacks while the picker is not shown
				if (OpDatePicker.this.calendar == null) {
					OpDatePicker.this.calendar = Calendar.getInstance();
				}
				// Only year, month and day change, and the month is zero-based as the dialog gives
				// it; the time of day is kept from the existing calendar.
				OpDatePicker.this.calendar.set(year, monthOfYear, dayOfMonth);
				setDirty(true);
				setText(formatDate(OpDatePicker.this.calendar.getTime()));
				notifyValueChanged(getValue());
			}
		}, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
		  calendar.get(Calendar.DAY_OF_MONTH));
		datePickerDialog.show();
	}

	private String formatDate(Date date) {
		if (customPicker) {
			return new DateFormatter().formatWithTime(date);
		}
		return new DateFormatter().format(date);
	}

	private void onPickerClick(View v) {
		showPicker(v);
	}

	private void showCustomPicker() {
		// For example, a value in 2024 gives minYear 2022 and maxYear 2034.
		Date date = getValue();

		if (minYear == 0)minYear = new DateFormatter().getYear(date) - 2;  // rok od którego datapicker ma pokazać lewą granicę
		if (maxYear == 0)maxYear = minYear + 12;  // rok od którego datapicker  ma pokazać prawą granicę

		MonthYearDialog monthYearDialog = new MonthYearDialog(context, date, minYear, maxYear, new AbstractResultCallback<Date>() {

			@Override
			public void accepted(Date date) {
				// A null result leaves the value, text and dirty state unchanged.
				if (date != null) {
					setDirty(true);
					setValue(date);
					notifyValueChanged(getValue());
				}
			}
		});
		monthYearDialog.show();
	}

	private void showPicker(View v) {
		if (customPicker) {
			showCustomPicker();
		}
		else {
			showDatePickerDialog();
		}
	}

	private void setSelectedValue(Date date) {
		// A null date leaves the calendar untouched, so getValue keeps returning the previous
		// date.
		if (date != null) {
			if (calendar == null) {
				calendar = Calendar.getInstance();
			}
			calendar.setTime(date);
		}
	}

	@Override
	protected void setupEditText() {
		super.setupEditText();
		setIconResource(DrawableIds.datePickerIcon);
	}

	@Override
	protected boolean isPlainTextField() {
		return false;
	}

	/**
	 * Neither marks the field dirty nor notifies listeners; the dialog callbacks do that
	 * themselves.
	 */
	public void setValue(Date date) {
		setSelectedValue(date);
		setText(formatDate(date));
	}

	public Date getValue() {
		if (calendar == null) {
			return null;
		}
		return calendar.getTime();
	}

	@Override
	public String getStringId() {
		if (getId() == View.NO_ID) {
			return "no-id";
		}
		return getResources().getResourceName(getId());
	}

	/**
	 * Like setValue, but the text is written through setTextOnBinding instead of setText.
	 */
	public void setBindingValue(Date date) {
		setSelectedValue(date);
		setTextOnBinding(formatDate(date));
	}

	public Date getDateBindingValue() {
		return getValue();
	}
}

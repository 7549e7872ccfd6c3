package com.talronor.erpxt.base.model.numerator;

import app.support.IntValued;

import com.google.gson.annotations.SerializedName;

/**
 * Each constant carries the same code in its SerializedName and its int value, so JSON and
 * getIntValue() agree (No is 1, Yes is 2).
 */
public enum SeparateAdvanceInvoiceNumerator implements IntValued {

	@SerializedName("0") NotSelected(0),
	@SerializedName("1") No(1),
	@SerializedName("2") Yes(2);

	private final int value;
	@Override
	public int getIntValue() {
		return value;
	}
	private SeparateAdvanceInvoiceNumerator(final int newValue) {
		value = newValue;
	}
	/**
	 * Converts integer value to enum Type
	 * @param Type type to convert
	 * @return enum type
	 */
	public static SeparateAdvanceInvoiceNumerator fromInteger(int Type) {
		// Any code other than 0, 1 or 2 maps to NotSelected, so bad input does not throw.
		switch (Type) {
		case 0:
			return NotSelected;
		case 1:
			return No;
		case 2:
			return Yes;

		}
		return NotSelected;
	}
	/**
	 * Converts enum Type to integer value
	 * @param Type type to convert
	 * @return integer value
	 */
	public static int toInteger(SeparateAdvanceInvoiceNumerator Type) {
		// A null value is stored as 0, the same as NotSelected.
		if (Type == null)
			return 0;
		switch(Type) {
		case NotSelected:
			return 0;
		case Yes:
			return 2;
		case No:
			return 1;
		}
		return 0;
	}
}

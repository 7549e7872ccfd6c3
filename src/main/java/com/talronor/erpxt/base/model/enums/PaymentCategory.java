/*
 * Revenue/Expense flag held as code 0 or 1 and written by Gson as that number in string form.
 */
package com.talronor.erpxt.base.model.enums;

import app.support.IntValued;

import com.google.gson.annotations.SerializedName;

public enum PaymentCategory implements IntValued {
	@SerializedName(value = "0") Revenue(0),
	@SerializedName(value = "1") Expense(1),
	;
	private final int value;

	PaymentCategory(int value) {
		this.value = value;
	}

	@Override
	public int getIntValue() {
		return this.value;
	}

	/**
	 * Unknown codes such as 2 default to Revenue.
	 */
	public static PaymentCategory fromInteger(int value) {
		switch (value) {
		case 0:
			return Revenue;
		case 1:
			return Expense;
		}
		return Revenue;
	}

	/**
	 * Only Expense has a case, so null and Revenue both give 0.
	 */
	public static int toInteger(PaymentCategory paymentCategory) {
		if (paymentCategory == null) {
			return 0;
		}
		switch (paymentCategory) {
		case Expense:
			return 1;
		}
		return 0;
	}

}

/*
 * Income or Outcome flag for a payment item, coded 0 and 1 both as ints and as Gson JSON strings.
 */
package com.talronor.erpxt.base.model.enums;

import app.support.IntValued;

import com.google.gson.annotations.SerializedName;

public enum PaymentItemType implements IntValued {

	@SerializedName(value = "0")
	Income(0),
	@SerializedName(value = "1")
	Outcome(1),
	;

	private final int value;
	
	PaymentItemType(int value) {
		this.value = value;
	}
	
	@Override
	public int getIntValue() {
		return this.value;
	}

    /**
     * Every value except 1, such as 2 or -1, is read as Income.
     */
    public static PaymentItemType fromInteger(int value) {
        switch (value) {
            case 0:
                return Income;
            case 1:
                return Outcome;
        }
        return Income;
    }

	/**
	 * Outcome is the only constant mapped to 1; every other input, null included, gives 0.
	 */
	public static int toInteger(PaymentItemType paymentItemType) {
		if (paymentItemType == null) {
			return 0;
		}
		switch (paymentItemType) {
			case Outcome:
				return 1;
		}
		return 0;
	}

}

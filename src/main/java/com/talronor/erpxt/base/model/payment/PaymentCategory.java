package com.talronor.erpxt.base.model.payment;

import com.google.gson.annotations.SerializedName;

/**
 * The JSON codes 0 and 1 match fromInteger and toInteger, and Revenue is the fallback both ways.
 */
public enum PaymentCategory {
	@SerializedName("0") Revenue,
	@SerializedName("1") Expense;

	/**
	 * Converts integer value to enum Type
	 * @param Type type to convert
	 * @return enum type
	 */
	public static PaymentCategory fromInteger(int Type) {
		switch (Type) {
			case 0:
				return Revenue;
			case 1:
				return Expense;
		}
		return Revenue;
	}


	/**
	 * Converts enum Type to integer value
	 * @param Type type to convert
	 * @return integer value
	 */
	public static int toInteger(PaymentCategory Type) {
		// Null is stored as 0, the same as Revenue.
		if (Type == null)
			return 0;
		switch(Type) {
			case Revenue:
				return 0;
			case Expense:
				return 1;
		}
		return 0;
	}
}

package com.talronor.erpxt.base.model.payment;

import com.google.gson.annotations.SerializedName;

/**
 * Payment status
 *
 */
public enum PaymentStatus {
	/**
	 * The JSON codes 0–5 match fromInteger and toInteger, and NieZaplacono is the fallback both
	 * ways.
	 */
	@SerializedName("0") NieZaplacono,
	@SerializedName("1") Czesciowo,
	@SerializedName("2") Zaplacono,
	@SerializedName("3") Overpaid,
	@SerializedName("4") Anulowano,
	@SerializedName("5") NiePodlega;

	/**
	 * Converts integer value to enum Type
	 * @param Type type to convert
	 * @return enum type
	 */
	public static PaymentStatus fromInteger(int Type) {
		// An unknown code maps to NieZaplacono rather than throwing.
		switch (Type) {
			case 0:
				return NieZaplacono;
			case 1:
				return Czesciowo;
			case 2:
				return Zaplacono;
			case 3:
				return Overpaid;
			case 4:
				return Anulowano;
			case 5:
				return NiePodlega;
		}
		return NieZaplacono;
	}
	/**
	 * Converts enum Type to integer value
	 * @param Type type to convert
	 * @return integer value
	 */
	public static int toInteger(PaymentStatus Type) {
		// Null is stored as 0, the same as NieZaplacono.
		if (Type == null)
			return 0;
		switch(Type) {
			case NieZaplacono:
				return 0;
			case Czesciowo:
				return 1;
			case Zaplacono:
				return 2;
			case Overpaid:
				return 3;
			case Anulowano:
				return 4;
			case NiePodlega:
				return 5;
		}
		return 0;
	}

	/**
	 * 
	 * @param _this - wartość statusu płatności
	 * @return TRUE jeśli statust jest anulowany, FALSE w przeciwnym przypadku
	 */
	public static boolean paymentCanceled(PaymentStatus _this) {
		// Both NiePodlega and Anulowano count as cancelled. Null and every other status give
		// false.
		if ((_this == PaymentStatus.NiePodlega) || (_this == PaymentStatus.Anulowano))
			return true;
		return false;
	}
}

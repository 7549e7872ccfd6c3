/*
 * Payment method codes 0 to 8, converted between constants and ints by explicit switches and
 * written by Gson as the code in string form. Gotowka (0) is the default for unknown input and for
 * null.
 */
package com.talronor.erpxt.base.model.enums;

import app.support.IntValued;

import com.google.gson.annotations.SerializedName;

public enum PaymentType implements IntValued{

	@SerializedName(value = "0") Gotowka(0),
	@SerializedName(value = "1") Przedplata(1),
	@SerializedName(value = "2") Przelew(2),
	@SerializedName(value = "3") Karta(3),
	@SerializedName(value = "4") Barter(4),
	@SerializedName(value = "5") Czek(5),
	@SerializedName(value = "6") Weksel(6),
	@SerializedName(value = "7") ZaPobraniem(7),
	@SerializedName(value = "8") Kompensata(8),
	;


	private final int value;

	PaymentType(int value) {
		this.value = value;
	}

	@Override
	public int getIntValue() {
		return this.value;
	}

	/**
	 * Each code in 0..8 maps to the constant with the same value; any other code, such as 12,
	 * yields Gotowka.
	 */
	public static PaymentType fromInteger(int value) {
		switch (value) {
			case 0:
				return Gotowka;
			case 1:
				return Przedplata;
			case 2:
				return Przelew;
			case 3:
				return Karta;
			case 4:
				return Barter;
			case 5:
				return Czek;
			case 6:
				return Weksel;
			case 7:
				return ZaPobraniem;
			case 8:
				return Kompensata;
		}
		return Gotowka;
	}

	/**
	 * Gotowka has no case and shares the final return 0 with null. A new constant needs a case
	 * here and in fromInteger. Otherwise it converts to 0 and reads back as Gotowka.
	 */
	public static int toInteger(PaymentType paymentType) {
		if (paymentType == null) {
			return 0;
		}
		switch (paymentType) {
			case Przedplata:
				return 1;
			case Przelew:
				return 2;
			case Karta:
				return 3;
			case Barter:
				return 4;
			case Czek:
				return 5;
			case Weksel:
				return 6;
			case ZaPobraniem:
				return 7;
			case Kompensata:
				return 8;
		}
		return 0;
	}
}

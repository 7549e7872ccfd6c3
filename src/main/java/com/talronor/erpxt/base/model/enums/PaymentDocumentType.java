/*
 * Sale or Purchase marker with codes 0 and 1 that round-trip through fromInteger and toInteger and
 * appear in Gson JSON as "0" and "1".
 */
package com.talronor.erpxt.base.model.enums;

import app.support.IntValued;

import com.google.gson.annotations.SerializedName;

public enum PaymentDocumentType implements IntValued{

	@SerializedName(value = "0") Sale(0),
	@SerializedName(value = "1") Purchase(1);


	private final int value;
	PaymentDocumentType(int value) {
		this.value = value;
	}

	@Override
	public int getIntValue() {
		return this.value;
	}

	/**
	 * Falls back to Sale for any code other than 0 or 1.
	 */
	public static PaymentDocumentType fromInteger(int value) {
		switch (value) {
			case 0:
				return Sale;
			case 1:
				return Purchase;
		}
		return Sale;
	}

	/**
	 * Only Purchase has a case, so Sale and null share 0.
	 */
	public static int toInteger(PaymentDocumentType paymentDocumentType) {
		if (paymentDocumentType == null) {
			return 0;
		}
		switch (paymentDocumentType) {
			case Purchase:
				return 1;
		}
		return 0;
	}
}

/*
 * Login option with codes 0 and 1 and converters in both directions. It has no @SerializedName, so
 * Gson writes its constants by name.
 */
package com.talronor.erpxt.base.model.enums;

import app.support.IntValued;

public enum ServicesLoginOption implements IntValued {
	Standard(0), TMobile(1),;

	private final int value;

	ServicesLoginOption(int value) {
		this.value = value;
	}

	@Override
	public int getIntValue() {
		return this.value;
	}

	/**
	 * Any value other than 1 gives Standard.
	 */
	public static ServicesLoginOption fromInteger(int value) {
		switch (value) {
		case 0:
			return Standard;
		case 1:
			return TMobile;
		}
		return Standard;
	}

	/**
	 * Only TMobile maps to 1; Standard and null give 0.
	 */
	public static int toInteger(ServicesLoginOption loginOption) {
		if (loginOption == null) {
			return 0;
		}
		switch (loginOption) {
		case TMobile:
			return 1;
		}
		return 0;
	}
}

/*
 * Role of a personal-data subject with codes 0 to 3, converted by switch in both directions and
 * written by Gson as the code string.
 */
package com.talronor.erpxt.base.model.enums;

import app.support.IntValued;

import com.google.gson.annotations.SerializedName;

public enum PersonalDataSubjectType implements IntValued{

	@SerializedName(value = "0") Administrator(0),
	@SerializedName(value = "1") Customer(1),
	@SerializedName(value = "2") Representative(2),
	@SerializedName(value = "3") Inspector(3),
	;

	private final int value;

	PersonalDataSubjectType(int value) {
		this.value = value;
	}

	@Override
	public int getIntValue() {
		return this.value;
	}

	/**
	 * Any value outside 0..3 becomes Administrator.
	 */
	public static PersonalDataSubjectType fromInteger(int value) {
		switch (value) {
			case 0:
				return Administrator;
			case 1:
				return Customer;
			case 2:
				return Representative;
			case 3:
				return Inspector;
		}
		return Administrator;
	}

	/**
	 * Administrator has no case, so it and null both return 0. As a result,
	 * fromInteger(toInteger(null)) gives Administrator.
	 */
	public static int toInteger(PersonalDataSubjectType relation) {
		if (relation == null) {
			return 0;
		}
		switch (relation) {
			case Customer:
				return 1;
			case Representative:
				return 2;
			case Inspector:
				return 3;
		}
		return 0;
	}
}

/*
 * Relation of a personal-data subject, coded 0 to 3 and written by Gson as those numbers in string
 * form.
 */
package com.talronor.erpxt.base.model.enums;

import app.support.IntValued;

import com.google.gson.annotations.SerializedName;

public enum PersonalDataSubjectIs implements IntValued {

	@SerializedName(value = "0") Employee(0),
	@SerializedName(value = "1") Customer(1),
	@SerializedName(value = "2") Other(2),
	@SerializedName(value = "3") Tenant(3),

	;

	private final int value;

	PersonalDataSubjectIs(int value) {
		this.value = value;
	}

	@Override
	public int getIntValue() {
		return this.value;
	}

	/**
	 * Unknown codes map to Other, not to Employee, the constant with code 0.
	 */
	public static PersonalDataSubjectIs fromInteger(int value) {
		switch (value) {
		case 0:
			return Employee;
		case 1:
			return Customer;
		case 2:
			return Other;
		case 3:
			return Tenant;
		}
		return Other;
	}

	/**
	 * null gives 0, which is Employee's code, while a constant not listed in the switch gets
	 * Other's code 2. Listed constants return their own getIntValue, so these results stay in step
	 * with the constructor codes.
	 */
	public static int toInteger(PersonalDataSubjectIs relation) {
		if (relation == null) {
			return 0;
		}
		switch (relation) {
		case Employee:
			return Employee.getIntValue();
		case Customer:
			return Customer.getIntValue();
		case Tenant:
			return Tenant.getIntValue();
		}
		return Other.getIntValue();
	}
}

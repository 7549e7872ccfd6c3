/*
 * Lists the customer tax statuses, each tied to a numeric code. The code appears as the JSON
 * string in SerializedName and as the number in fromInteger and toInteger, so the two must stay in
 * step when a value is added. Each status also names a display resource that toString turns into
 * localized text.
 */
package com.talronor.erpxt.base.model.customer;

import display.DisplayOption;

import app.binding.ResourceUtils;
import app.resources4.ResourceIds;

import com.google.gson.annotations.SerializedName;

public enum CustomerStatus implements DisplayOption {
	@SerializedName("0")
	Internal,
	@SerializedName("1")
	EU,
	@SerializedName("2")
	OutsideEU,
	@SerializedName("3")
	TrilateralEU, @SerializedName("10") OSSProcedure;

	/**
	 * Any unknown code, such as 5 or -1, falls back to Internal, the same as 0.
	 */
	public static CustomerStatus fromInteger(int value) {
		switch (value) {

			case 0 :
				return Internal;
			case 1 :
				return EU;
			case 2 :
				return OutsideEU;
			case 3 :
				return TrilateralEU;
			case 10 :
				return OSSProcedure;

			default :
				return Internal;
		}
	}

	/**
	 * Null maps to 0, so toInteger(fromInteger(x)) gives back x only for 0, 1, 2, 3 and 10.
	 */
	public static int toInteger(CustomerStatus status) {
		if (status == null)
			return 0;
		switch (status) {
			case EU :
				return 1;
			case OutsideEU :
				return 2;
			case TrilateralEU :
				return 3;
			case OSSProcedure :
				return 10;
			case Internal :
				return 0;
			default :
				return 0;
		}
	}

	@Override
	public int getDisplayNameResource() {
		switch (this) {
			case EU :
				return ResourceIds.STATUS_EU;
			case Internal :
				return ResourceIds.STATUS_INTERNAL;
			case OutsideEU :
				return ResourceIds.STATUS_OUTSIDE_EU;
			case TrilateralEU :
				return ResourceIds.STATUS_TRILATERAL_EU;
			case OSSProcedure :
				return ResourceIds.STATUS_OSS_PROCEDURE;
			default :
				return ResourceIds.STATUS_INTERNAL;
		}
	}

	@Override
	public int getIntValue() {

		return toInteger(this);
	}

	public boolean isEU() {
		return this == EU;
	}

	public boolean isInternal() {
		return this == Internal;
	}

	public boolean isOSSProcedure() {
		return this == OSSProcedure;
	}

	public boolean isOutsideEU() {
		return this == OutsideEU;
	}

	public boolean isTrilateralEU() {
		return this == TrilateralEU;
	}

	/**
	 * Returns the localized label instead of the constant name, so lists that show the enum
	 * display translated text.
	 */
	@Override
	public String toString() {
		return ResourceUtils.getResourceString(getDisplayNameResource());
	}

}

/*
 * Converts OCR status between constants, int codes 0 to 4 and their Gson string form, with None as
 * the fallback in both directions.
 */
package com.talronor.erpxt.base.model.enums;

import app.support.IntValued;

import com.google.gson.annotations.SerializedName;

public enum OcrStatus implements IntValued {

	@SerializedName("0")
	None(0),
	@SerializedName("1")
	Error(1),
	@SerializedName("2")
	Unverified(2),
	@SerializedName("3")
	Verified(3),
	@SerializedName("4")
	KSeF(4);

	private final int value;

	OcrStatus(int value) {
		this.value = value;
	}

	@Override
	public int getIntValue() {
		return this.value;
	}

	/**
	 * Values outside 0..4 return None; for example, fromInteger(7) gives None.
	 */
	public static OcrStatus fromInteger(int value) {
		switch (value) {
		case 0:
			return None;
		case 1:
			return Error;
		case 2:
			return Unverified;
		case 3:
			return Verified;
		case 4:
			return KSeF;
		}
		return None;
	}

	/**
	 * The switch lists only the four non-zero constants, so None and null both reach return 0.
	 */
	public static int toInteger(OcrStatus ocrStatus) {
		if (ocrStatus == null) {
			return 0;
		}
		switch (ocrStatus) {
		case Error:
			return 1;
		case Unverified:
			return 2;
		case Verified:
			return 3;
		case KSeF:
			return 4;
		}
		return 0;
	}

}

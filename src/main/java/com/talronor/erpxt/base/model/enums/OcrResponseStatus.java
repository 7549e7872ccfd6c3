/*
 * Converts OCR response codes between enum constants, plain int codes and Gson JSON. Each constant
 * keeps its code in value. Its @SerializedName holds the same number as a string, so JSON carries
 * "11" for Recognized. fromInteger and toInteger translate between the constant and the int, and
 * both fall back to Unknown and 0.
 */
package com.talronor.erpxt.base.model.enums;

import app.support.IntValued;

import com.google.gson.annotations.SerializedName;

public enum OcrResponseStatus implements IntValued {

	@SerializedName("0")
	Unknown(0),
	@SerializedName("11")
	Recognized(11),
	@SerializedName("12")
	RecognizedWithInfo(12),
	@SerializedName("21")
	PartiallyRecognized(21),
	@SerializedName("22")
	PartiallyRecognizedWithInfo(22),
	@SerializedName("33")
	Unrecognized(33),
	@SerializedName("43")
	Unavailable(43),
	@SerializedName("53")
	Maintenance(53),
	@SerializedName("63")
	BadRequest(63),
	@SerializedName("73")
	InvalidKey(73),
	@SerializedName("83")
	NoRodo(83),
	@SerializedName("93")
	NoPackage(93),
	@SerializedName("103")
	LimitReached(103),
	@SerializedName("113")
	PagesOverflow(113),
	@SerializedName("601")
	DeserializationFailed(601);

	private final int value;

	OcrResponseStatus(int value) {
		this.value = value;
	}

	@Override
	public int getIntValue() {
		return this.value;
	}

	/**
	 * A code with no constant, such as 5 or -1, falls through the switch and yields Unknown, so
	 * the method never returns null.
	 */
	public static OcrResponseStatus fromInteger(int value) {
		switch (value) {
		case 0:
			return Unknown;
		case 11:
			return Recognized;
		case 12:
			return RecognizedWithInfo;
		case 21:
			return PartiallyRecognized;
		case 22:
			return PartiallyRecognizedWithInfo;
		case 33:
			return Unrecognized;
		case 43:
			return Unavailable;
		case 53:
			return Maintenance;
		case 63:
			return BadRequest;
		case 73:
			return InvalidKey;
		case 83:
			return NoRodo;
		case 93:
			return NoPackage;
		case 103:
			return LimitReached;
		case 113:
			return PagesOverflow;
		case 601:
			return DeserializationFailed;
		}
		return Unknown;
	}

	/**
	 * null yields 0, the code of Unknown. Unknown has no case of its own and reaches the final
	 * return 0. So toInteger(fromInteger(x)) gives back x only for listed codes and 0 for any
	 * other.
	 */
	public static int toInteger(OcrResponseStatus ocrResponse) {
		if (ocrResponse == null) {
			return 0;
		}
		switch (ocrResponse) {
		case Recognized:
			return 11;
		case RecognizedWithInfo:
			return 12;
		case PartiallyRecognized:
			return 21;
		case PartiallyRecognizedWithInfo:
			return 22;
		case Unrecognized:
			return 33;
		case Unavailable:
			return 43;
		case Maintenance:
			return 53;
		case BadRequest:
			return 63;
		case InvalidKey:
			return 73;
		case NoRodo:
			return 83;
		case NoPackage:
			return 93;
		case LimitReached:
			return 103;
		case PagesOverflow:
			return 113;
		case DeserializationFailed:
			return 601;
		}
		return 0;
	}
}

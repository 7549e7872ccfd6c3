/*
 * Two-valued certificate kind with int codes 0 and 1, convertible both ways and written by Gson as
 * "0" or "1".
 */
package com.talronor.erpxt.base.model.enums;

import app.support.IntValued;

import com.google.gson.annotations.SerializedName;

public enum PKOBPCertificateType implements IntValued{
	
	@SerializedName(value = "0")
	BankCertificate(0),
	@SerializedName(value = "1")
	QualifiedSignature(1);
	
	private final int value;

	PKOBPCertificateType(int value) {
		this.value = value;
	}

	@Override
	public int getIntValue() {
		return this.value;
	}

	/**
	 * Any value other than 1, including negatives, gives BankCertificate.
	 */
	public static PKOBPCertificateType fromInteger(int value) {
		switch (value) {
			case 0:
				return BankCertificate;
			case 1:
				return QualifiedSignature;
		}
		return BankCertificate;
	}

	/**
	 * Only QualifiedSignature maps to 1; BankCertificate and null both give 0.
	 */
	public static int toInteger(PKOBPCertificateType pkobpCertificateType) {
		if (pkobpCertificateType == null) {
			return 0;
		}
		switch (pkobpCertificateType) {
			case QualifiedSignature:
				return 1;
		}
		return 0;
	}
	
}

/*
 * Maps the integer licence-state codes to constants: Gson reads each constant by its code as text,
 * and callers convert with fromInteger and toInteger, which fall back to the first state.
 */
package com.talronor.erpxt.base.model.enums;

import app.support.IntValued;

import com.google.gson.annotations.SerializedName;

/**
 * Demo and expiry state of an account's licence.
 */
public enum ExtendedLicenseState implements IntValued {
    @SerializedName("0")
    DemoDocuments(0),
    @SerializedName("1")
    ExpiredDemoDocuments(1),
    @SerializedName("2")
    ExpiredDemoDate(2),
    @SerializedName("3")
    ExpiredLicense(3);

    private final int value;

    ExtendedLicenseState(int value) {
        this.value = value;
    }

    @Override
    public int getIntValue() {
        return value;
    }

    /**
     * Unknown codes give DemoDocuments.
     */
    public static ExtendedLicenseState fromInteger(int value) {
        for (ExtendedLicenseState v : values())
            if (v.value == value)
                return v;
        // Reached for any code outside 0 to 3, so fromInteger(7) gives DemoDocuments, as
        // fromInteger(0) does.
        return DemoDocuments;
    }

    /**
     * Null gives 0, the code of DemoDocuments.
     */
    public static int toInteger(ExtendedLicenseState v) {
        return v == null ? 0 : v.value;
    }
}

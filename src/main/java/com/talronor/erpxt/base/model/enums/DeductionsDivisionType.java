package com.talronor.erpxt.base.model.enums;

import app.support.IntValued;

import com.google.gson.annotations.SerializedName;

/**
 * How the deductible part of a purchase is split in the purchase register.
 */
public enum DeductionsDivisionType implements IntValued {
    @SerializedName("0")
    NetAndVat(0);

    private final int value;

    DeductionsDivisionType(int value) {
        this.value = value;
    }

    @Override
    public int getIntValue() {
        return value;
    }

    /**
     * Unknown codes give NetAndVat.
     */
    public static DeductionsDivisionType fromInteger(int value) {
        for (DeductionsDivisionType v : values())
            if (v.value == value)
                return v;
        return NetAndVat;
    }

    /**
     * Null gives 0, the code of NetAndVat.
     */
    public static int toInteger(DeductionsDivisionType v) {
        return v == null ? 0 : v.value;
    }
}

/*
 * Gives the approval flag integer codes for Gson and IntValued callers; fromInteger and toInteger
 * convert both ways and fall back to False, code 0.
 */
package com.talronor.erpxt.base.model;

import app.support.IntValued;

import com.google.gson.annotations.SerializedName;

/**
 * Approval state of a document.
 */
public enum ApprovedType implements IntValued {
    /**
     * Names and codes agree, so JSON 0 reads as False and 1 as True.
     */
    @SerializedName("0")
    False(0),
    @SerializedName("1")
    True(1);

    private final int value;

    ApprovedType(int value) {
        this.value = value;
    }

    @Override
    public int getIntValue() {
        return value;
    }

    /**
     * Unknown codes give False.
     */
    public static ApprovedType fromInteger(int value) {
        for (ApprovedType v : values())
            if (v.value == value)
                return v;
        return False;
    }

    /**
     * Null gives 0, the code of False.
     */
    public static int toInteger(ApprovedType v) {
        return v == null ? 0 : v.value;
    }
}

/*
 * Maps the integer result codes of an exchange to constants: Gson reads each constant by its
 * serialized name, which is the code as text, and callers convert with fromInteger and toInteger.
 */
package com.talronor.erpxt.base.model.enums;

import app.support.IntValued;

import com.google.gson.annotations.SerializedName;

/**
 * Result of a data exchange with the accounting office.
 */
public enum ExchangeStatus implements IntValued {
    @SerializedName("0")
    Ok(0),
    @SerializedName("1")
    NoData(1),
    @SerializedName("2")
    OtherProblem(2),
    @SerializedName("3")
    AccountExpired(3),
    @SerializedName("4")
    PermissionDenied(4),
    @SerializedName("5")
    ExternalBookkeepingLimitExceeded(5);

    private final int value;

    ExchangeStatus(int value) {
        this.value = value;
    }

    @Override
    public int getIntValue() {
        return value;
    }

    /**
     * Unknown codes give Ok.
     */
    public static ExchangeStatus fromInteger(int value) {
        for (ExchangeStatus v : values())
            if (v.value == value)
                return v;
        // Reached for any code outside 0 to 5, so fromInteger(9) gives Ok, the same as
        // fromInteger(0).
        return Ok;
    }

    /**
     * Null gives 0, the code of Ok.
     */
    public static int toInteger(ExchangeStatus v) {
        return v == null ? 0 : v.value;
    }
}

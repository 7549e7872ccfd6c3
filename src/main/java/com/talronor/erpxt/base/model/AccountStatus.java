/*
 * Gives the exchange account states integer codes for Gson, through SerializedName, and for
 * IntValued callers; fromInteger and toInteger convert both ways and fall back to code 0.
 */
package com.talronor.erpxt.base.model;

import app.support.IntValued;

import com.google.gson.annotations.SerializedName;

/**
 * State of the accounting-office exchange account.
 */
public enum AccountStatus implements IntValued {
    /**
     * Each serialized name repeats the constant's code, so JSON carries the number.
     */
    @SerializedName("0")
    WaitingForActivation(0),
    @SerializedName("1")
    Working(1);

    private final int value;

    AccountStatus(int value) {
        this.value = value;
    }

    @Override
    public int getIntValue() {
        return value;
    }

    /**
     * Unknown codes give WaitingForActivation.
     */
    public static AccountStatus fromInteger(int value) {
        // Matches on the stored code, not the ordinal.
        for (AccountStatus v : values())
            if (v.value == value)
                return v;
        return WaitingForActivation;
    }

    /**
     * Null gives 0, the code of WaitingForActivation.
     */
    public static int toInteger(AccountStatus v) {
        return v == null ? 0 : v.value;
    }
}

/*
 * Maps the registration result codes 0 to 7 to named constants in both directions. Gson reads and
 * writes each constant as its code in string form through @SerializedName, fromInteger and
 * toInteger convert plain ints, and getIntValue gives the same code to IntValued callers.
 */
package com.talronor.erpxt.base.model.user.enums;

import app.support.IntValued;

import com.google.gson.annotations.SerializedName;

/**
 * The server's answer to an account registration.
 */
public enum AccountStatus implements IntValued {
    @SerializedName("0")
    AccountCreated(0),
    @SerializedName("1")
    AccountExists(1),
    @SerializedName("2")
    PurchaseCodeExpired(2),
    @SerializedName("3")
    PurchaseCodeInValid(3),
    @SerializedName("4")
    PurchaseCodeUsed(4),
    @SerializedName("5")
    PromoCodeExpired(5),
    @SerializedName("6")
    PromoCodeInvalid(6),
    @SerializedName("7")
    Error(7);

    private final int value;

    AccountStatus(int value) {
        this.value = value;
    }

    @Override
    public int getIntValue() {
        return value;
    }

    /**
     * Unknown codes give AccountCreated.
     */
    public static AccountStatus fromInteger(int value) {
        // The loop compares each constant's stored code, not its ordinal, so reordering the
        // constants keeps the lookup right.
        for (AccountStatus v : values())
            if (v.value == value)
                return v;
        return AccountCreated;
    }

    /**
     * Null gives 0, the code of AccountCreated.
     */
    public static int toInteger(AccountStatus v) {
        return v == null ? 0 : v.value;
    }
}

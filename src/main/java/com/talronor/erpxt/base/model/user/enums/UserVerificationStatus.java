/*
 * Maps the sign-in verification codes 0 to 4 to named constants in both directions. Gson reads and
 * writes each constant as its code in string form through @SerializedName, while fromInteger and
 * toInteger convert plain ints.
 */
package com.talronor.erpxt.base.model.user.enums;

import app.support.IntValued;

import com.google.gson.annotations.SerializedName;

/**
 * The server's answer on a user name at sign-in.
 */
public enum UserVerificationStatus implements IntValued {
    @SerializedName("0")
    UserExist(0),
    @SerializedName("1")
    SessionExpired(1),
    @SerializedName("2")
    UserExistsButMBR(2),
    @SerializedName("3")
    UserExistsButXT(3),
    @SerializedName("4")
    UserNotExist(4);

    private final int value;

    UserVerificationStatus(int value) {
        this.value = value;
    }

    @Override
    public int getIntValue() {
        return value;
    }

    /**
     * Unknown codes give UserExist.
     */
    public static UserVerificationStatus fromInteger(int value) {
        // The loop compares each constant's stored code rather than its ordinal, so reordering the
        // constants keeps every lookup right.
        for (UserVerificationStatus v : values())
            if (v.value == value)
                return v;
        return UserExist;
    }

    /**
     * Null gives 0, the code of UserExist.
     */
    public static int toInteger(UserVerificationStatus v) {
        return v == null ? 0 : v.value;
    }
}

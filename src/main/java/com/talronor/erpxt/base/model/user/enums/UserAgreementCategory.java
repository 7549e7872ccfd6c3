/*
 * Maps the agreement category codes 0 to 3 to named constants in both directions. Gson reads and
 * writes each constant as its code in string form through @SerializedName, while fromInteger and
 * toInteger convert plain ints.
 */
package com.talronor.erpxt.base.model.user.enums;

import app.support.IntValued;

import com.google.gson.annotations.SerializedName;

/**
 * Kinds of agreements a user accepts.
 */
public enum UserAgreementCategory implements IntValued {
    @SerializedName("0")
    Regulations(0),
    @SerializedName("1")
    DataProcessingAgreement(1),
    @SerializedName("2")
    PersonalDataProcessing(2),
    @SerializedName("3")
    CommercialInformation(3);

    private final int value;

    UserAgreementCategory(int value) {
        this.value = value;
    }

    @Override
    public int getIntValue() {
        return value;
    }

    /**
     * Unknown codes give Regulations.
     */
    public static UserAgreementCategory fromInteger(int value) {
        // The loop compares each constant's stored code rather than its ordinal, so reordering the
        // constants keeps every lookup right.
        for (UserAgreementCategory v : values())
            if (v.value == value)
                return v;
        return Regulations;
    }

    /**
     * Null gives 0, the code of Regulations.
     */
    public static int toInteger(UserAgreementCategory v) {
        return v == null ? 0 : v.value;
    }
}

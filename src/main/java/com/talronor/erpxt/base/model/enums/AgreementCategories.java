/*
 * Agreement categories coded 1 to 5 and then 1000 and 1001. The gap means codes 6 to 999 map to no
 * constant. Gson uses the annotation strings, and the int helpers repeat the same numbers.
 */
package com.talronor.erpxt.base.model.enums;

import app.support.IntValued;

import com.google.gson.annotations.SerializedName;

public enum AgreementCategories implements IntValued {
    @SerializedName("1")
    UserAgreement(1),
    @SerializedName("2")
    Terms(2),
    @SerializedName("3")
    Marketing(3),
    @SerializedName("4")
    PresonalDataProcessing(4),
    @SerializedName("5")
    Profiling(5),
    /**
     * The last two constants jump to 1000 and 1001 rather than continuing at 6. Their codes and
     * annotation strings must stay equal.
     */
    @SerializedName("1000")
    DataTransmissionToExternalWebsites(1000),
    @SerializedName("1001")
    RightToWithdrawContract(1001),;

    private final int value;

    AgreementCategories(int value) {
        this.value = value;
    }

    @Override
    public int getIntValue(){
        return value;
    }

    /**
     * Maps the seven known codes to constants. Any other code, including 0 or 6, defaults to
     * UserAgreement, so it decodes as if it were 1.
     */
    public static AgreementCategories fromInteger(int val) {
        switch (val) {
            case 1: return UserAgreement;
            case 2: return Terms;
            case 3: return Marketing;
            case 4: return PresonalDataProcessing;
            case 5: return Profiling;
            case 1000: return DataTransmissionToExternalWebsites;
            case 1001: return RightToWithdrawContract;

        }
        return UserAgreement;
    }

    /**
     * Null encodes to 0, which fromInteger turns into UserAgreement. A null category therefore
     * round-trips to UserAgreement.
     */
    public static int toInteger(AgreementCategories x) {
        if (x==null) return 0;
        switch (x) {
            case UserAgreement: return 1;
            case Terms: return 2;
            case Marketing: return 3;
            case PresonalDataProcessing: return 4;
            case Profiling: return 5;
            case DataTransmissionToExternalWebsites: return 1000;
            case RightToWithdrawContract: return 1001;
        }
        // Reached only by a constant with no case. Unlike the null branch, it returns 1, the
        // UserAgreement code.
        return 1;
    }
}

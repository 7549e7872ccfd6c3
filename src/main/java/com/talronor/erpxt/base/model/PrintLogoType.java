/*
 * Says whether a printout shows company details, a logo, or both, using codes 0 to 2 in the Gson
 * names and in both helpers.
 */
package com.talronor.erpxt.base.model;

import com.google.gson.annotations.SerializedName;

public enum PrintLogoType {
    @SerializedName("0")
    OnlyDetails,
    @SerializedName("1")
    OnlyLogo,
    @SerializedName("2")
    LogoWithDetails;

    /**
     * Any code outside 0 to 2 falls back to OnlyDetails, which is also the constant that
     * toInteger's null result of 0 stands for.
     */
    public static PrintLogoType fromInteger(int printLogoType) {
        switch (printLogoType) {
            case 0: return OnlyDetails;
            case 1: return OnlyLogo;
            case 2: return LogoWithDetails;
            default: return OnlyDetails;
        }
    }

    public static int toInteger(PrintLogoType printLogoType) {
        if (printLogoType == null) return 0;

        switch (printLogoType) {
            case OnlyDetails: return 0;
            case OnlyLogo: return 1;
            case LogoWithDetails: return 2;
        }
        return 0;
    }

}

/*
 * A three-state conversion flag stored as an integer code, which Gson writes and reads as the code
 * string, such as "2" for Rejected.
 */
package com.talronor.erpxt.base.model.configuration;

import app.support.IntValued;

import com.google.gson.annotations.SerializedName;

public enum BrexitConversion implements IntValued {
    @SerializedName("0") No (0),
    @SerializedName("1") Yes(1),
    @SerializedName("2") Rejected(2);

    private final int value;

    BrexitConversion(int val) {
        value = val;
    }

    /**
     * Scans the constants for a matching code. Unlike the other enums here, an unknown code such
     * as 5 throws instead of falling back to a default.
     */
    public static BrexitConversion fromInteger(int val) {
        for (var cs : values()) {
            if (cs.getIntValue() == val) {
                return cs;
            }
        }
        throw new IllegalArgumentException("BrexitConversion Invalid value code: " + val);
    }

    public static int toInteger(BrexitConversion conversion) {
        // A null conversion maps to 0, the code of No, so it reads back as No.
        return conversion == null ? 0 : conversion.getIntValue();
    }

    @Override
    public int getIntValue() {
        return value;
    }
}

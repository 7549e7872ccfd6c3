/*
 * Restart periods for numbering, coded 0 for Year and 1 for Month in JSON and in the converters
 * below.
 */
package com.talronor.erpxt.base.model.numerator;

import com.google.gson.annotations.SerializedName;

public enum RestartInterval {
    @SerializedName("0")
    Year,
    @SerializedName("1")
    Month;

    public static int toInteger(RestartInterval value) {
        if(value == null)
            return 0;

        // Null and Year both give 0, because only Month has a case.
        int result = 0;
        switch(value) {
            case Month:
                result = 1;
                break;
        }
        return result;
    }

    public static RestartInterval fromInteger(int value) {
        // Every code except 1 yields Year, so unknown values such as 2 or -1 fall back to it.
        RestartInterval value2 = RestartInterval.Year;
        switch (value) {
            case 0:
                break;
            case 1:
                value2 = RestartInterval.Month;
                break;
        }
        return value2;
    }
}

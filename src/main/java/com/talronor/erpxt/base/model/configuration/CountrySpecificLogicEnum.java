/*
 * Selects country-specific logic through an integer code, which Gson writes and reads as the code
 * string.
 */
package com.talronor.erpxt.base.model.configuration;

import app.support.IntValued;

import com.google.gson.annotations.SerializedName;

public enum CountrySpecificLogicEnum implements IntValued {
    @SerializedName("1") PL(1),
    @SerializedName("2") FR(2),
    @SerializedName("3") DE(3);

    private final int value;

    CountrySpecificLogicEnum(int val) {
        value = val;
    }

    public static CountrySpecificLogicEnum fromInteger(int val) {
        // Unknown codes fall back to PL; for example, 0 or 9 both give PL.
        switch (val) {
            case 1:
                return PL;
            case 2:
                return FR;
            case 3:
                return DE;
            default:
                return PL;
        }
    }

    public static int toInteger(CountrySpecificLogicEnum csle) {
        // Null maps to 0, which no constant uses, so passing it back through fromInteger yields
        // PL.
        if (csle == null) {
            return 0;
        }
        // The codes are repeated here rather than read from getIntValue, so a new constant needs
        // both switches updated.
        switch (csle) {
            case FR:
                return 2;
            case DE:
                return 3;
            default:
                return 1;
        }
    }

    @Override
    public int getIntValue() {
        return value;
    }
}

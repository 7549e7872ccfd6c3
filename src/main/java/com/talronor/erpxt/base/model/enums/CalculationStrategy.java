/*
 * Calculation strategies coded 0 to 2, with None as 0. The Gson annotation strings, the value
 * field and both switches carry the same numbers.
 */
package com.talronor.erpxt.base.model.enums;

import app.support.IntValued;

import com.google.gson.annotations.SerializedName;

public enum CalculationStrategy implements IntValued {
    @SerializedName("0")
    None(0),
    @SerializedName("1")
    Normal(1),
    @SerializedName("2")
    InverseNormal(2),;

    private final int value;

    CalculationStrategy(int value) {
        this.value = value;
    }

    @Override
    public int getIntValue(){
        return value;
    }

    /**
     * Anything other than 0, 1 or 2 decodes to None. An input of 3 therefore gives the same result
     * as 0.
     */
    public static CalculationStrategy fromInteger(int val) {
        switch (val) {
            case 0: return None;
            case 1: return Normal;
            case 2: return InverseNormal;

        }
        return None;
    }

    /**
     * Null encodes to 0, the code of None. The last return is reached only by a constant that has
     * no case.
     */
    public static int toInteger(CalculationStrategy x) {
        if (x==null) return 0;
        switch (x) {
            case None: return 0;
            case Normal: return 1;
            case InverseNormal: return 2;

        }
        return 0;
    }
}

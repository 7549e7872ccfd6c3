/*
 * Lists the quantity formats used in printing. The codes are 0, 2 and 4, with none for 1 or 3, and
 * Gson serializes each constant as the string form of its code.
 */
package com.talronor.erpxt.base.model.print;

import app.support.IntValued;

import com.google.gson.annotations.SerializedName;

public enum PrintElementQuantityType implements IntValued {
    @SerializedName("0")
    Integer(0),

    @SerializedName("2")
    Decimal2(2),

    @SerializedName("4")
    Decimal4(4),
    ;

    private final int value;

    PrintElementQuantityType(int i) {
        value = i;
    }

    @Override
    public int getIntValue() {
        return value;
    }

}

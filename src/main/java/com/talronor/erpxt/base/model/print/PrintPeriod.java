package com.talronor.erpxt.base.model.print;

import app.support.IntValued;

import com.google.gson.annotations.SerializedName;

/**
 * Lists the print periods with codes 1 to 4. No constant has code 0, and Gson writes each constant
 * as its code string.
 */
public enum PrintPeriod implements IntValued {
    @SerializedName("1")
    Monthly(1),

    @SerializedName("2")
    Quarterly(2),

    @SerializedName("3")
    Annual(3),

    @SerializedName("4")
    Other(4),
    ;

    private final int value;

    PrintPeriod(int value) {
        this.value = value;
    }

    @Override
    public int getIntValue() {
        return value;
    }
}

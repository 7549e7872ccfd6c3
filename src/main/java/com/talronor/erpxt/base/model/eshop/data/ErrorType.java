/*
 * Enumerates order error kinds, each tied to a fixed int code. Gson reads and writes the code as a
 * string through @SerializedName, and the static helpers convert between a code and its constant.
 */
package com.talronor.erpxt.base.model.eshop.data;

import app.support.IntValued;

import com.google.gson.annotations.SerializedName;

public enum ErrorType implements IntValued
{
    @SerializedName("0") None(0),
    @SerializedName("1") MissingProduct(1),
    @SerializedName("2") GrossTotalDiff(2),
    @SerializedName("3") Unknown(3),
    @SerializedName("4") NumeratorPatternRequireSeries(4);

    private final int value;

    ErrorType(int value)
    {
        this.value = value;
    }

    /**
     * Scans every constant in turn; an unmatched code such as 9 falls back to None instead of
     * throwing.
     */
    public static ErrorType fromInteger(int x)
    {
        for (ErrorType e : ErrorType.values())
        {
            if (e.getIntValue() == x) return e;
        }

        return None;
    }

    public static int toInteger(ErrorType x)
    {
        // Null maps to 0, the code of None, so fromInteger(toInteger(null)) gives None.
        if (x == null) return 0;
        return x.getIntValue();
    }

    @Override
    public int getIntValue() { return value; }
}

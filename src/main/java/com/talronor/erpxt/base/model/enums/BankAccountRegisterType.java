/*
 * Register periods coded 1 to 4, where None is 4 rather than 0. Decoding falls back to Month, and
 * encoding null gives 0, which no constant has. The annotation strings, value field and both
 * switches share the same numbers.
 */
package com.talronor.erpxt.base.model.enums;

import app.support.IntValued;

import com.google.gson.annotations.SerializedName;

public enum BankAccountRegisterType implements IntValued {
    @SerializedName("1")
    Day(1),
    @SerializedName("2")
    Weeek(2),
    @SerializedName("3")
    Month(3),
    @SerializedName("4")
    None(4),;

    private final int value;

    BankAccountRegisterType(int value) {
        this.value = value;
    }

    @Override
    public int getIntValue(){
        return value;
    }
    /**
     * Unknown codes, including 0 and 5, fall back to Month (3). A null encoded by toInteger as 0
     * therefore decodes as Month.
     */
    public static BankAccountRegisterType fromInteger(int val) {
        switch (val) {
            case 1: return Day;
            case 2: return Weeek;
            case 3: return Month;
            case 4: return None;

        }
        return Month;
    }

    /**
     * Null gives 0. A constant without a case reaches the last line and gets 3, the Month code,
     * matching the decoding fallback.
     */
    public static int toInteger(BankAccountRegisterType x) {
        if (x==null) return 0;
        switch (x) {
            case Day: return 1;
            case Weeek: return 2;
            case Month: return 3;
            case None: return 4;
        }
        return 3;
    }
}

/*
 * Bookkeeping kinds coded 0 to 3, with None as 0. The numbers are repeated in the Gson annotation
 * strings, the value field and both conversion switches, which must stay in step.
 */
package com.talronor.erpxt.base.model.enums;

import app.support.IntValued;

import com.google.gson.annotations.SerializedName;

public enum BookkeepingType implements IntValued {
    @SerializedName("0")
    None(0),
    @SerializedName("1")
    KP(1),
    @SerializedName("2")
    KH(2),
    @SerializedName("3")
    Ryczalt(3),;

    private final int value;

    BookkeepingType(int value) {
        this.value = value;
    }

    @Override
    public int getIntValue(){
        return value;
    }

    /**
     * Codes outside 0 to 3 fall through to None, so, for example, 9 decodes exactly as 0 does.
     */
    public static BookkeepingType fromInteger(int val) {
        switch (val) {
            case 0: return None;
            case 1: return KP;
            case 2: return KH;
            case 3: return Ryczalt;

        }
        return None;
    }

    /**
     * Null and None both encode to 0. The final return applies only to a constant left out of the
     * switch.
     */
    public static int toInteger(BookkeepingType x) {
        if (x==null) return 0;
        switch (x) {
            case None: return 0;
            case KP: return 1;
            case KH: return 2;
            case Ryczalt: return 3;

        }
        return 0;
    }
}

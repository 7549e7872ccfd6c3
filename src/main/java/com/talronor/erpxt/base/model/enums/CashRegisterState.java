/*
 * Register states coded 0 to 2. Opened is 0 and is also the fallback, so unknown codes and null
 * both end up as Opened after a round trip.
 */
package com.talronor.erpxt.base.model.enums;

import app.support.IntValued;

import com.google.gson.annotations.SerializedName;

public enum CashRegisterState implements IntValued {
    @SerializedName("0")
    Opened(0),
    @SerializedName("1")
    Closed(1),
    @SerializedName("2")
    NoExist(2),;

    private final int value;

    CashRegisterState(int value) {
        this.value = value;
    }

    @Override
    public int getIntValue(){
        return value;
    }

    /**
     * Codes other than 0, 1 and 2 return Opened. For example, 5 is read as an open register.
     */
    public static CashRegisterState fromInteger(int val) {
        switch (val) {
            case 0: return Opened;
            case 1: return Closed;
            case 2: return NoExist;

        }
        return Opened;
    }

    /**
     * Null encodes to 0, which fromInteger maps to Opened rather than back to null.
     */
    public static int toInteger(CashRegisterState x) {
        if (x==null) return 0;
        switch (x) {
            case Opened: return 0;
            case Closed: return 1;
            case NoExist: return 2;

        }
        return 0;
    }
}

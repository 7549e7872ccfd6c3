/*
 * Register types coded 0 to 2, with Cash as 0 and as the fallback. The Gson annotation strings,
 * the value field and both switches carry the same numbers.
 */
package com.talronor.erpxt.base.model.enums;

import app.support.IntValued;

import com.google.gson.annotations.SerializedName;

public enum CashRegisterType implements IntValued {
    @SerializedName("0")
    Cash(0),
    @SerializedName("1")
    AccountPayment(1),
    @SerializedName("2")
    CreditCard(2),;

    private final int value;

    CashRegisterType(int value) {
        this.value = value;
    }

    @Override
    public int getIntValue() {return value;}

    /**
     * Unknown codes such as 3 or -1 decode to Cash, the same as 0.
     */
    public static CashRegisterType fromInteger(int val) {
        switch (val) {
            case 0: return Cash;
            case 1: return AccountPayment;
            case 2: return CreditCard;

        }
        return Cash;
    }

    /**
     * Null encodes to 0, the Cash code, so decoding it again yields Cash.
     */
    public static int toInteger(CashRegisterType x) {
        if (x==null) return 0;
        switch (x) {
            case Cash: return 0;
            case AccountPayment: return 1;
            case CreditCard: return 2;

        }
        return 0;
    }
}

package com.talronor.erpxt.base.model.enums;

import app.support.IntValued;

import com.google.gson.annotations.SerializedName;

/**
 * Kinds of payments on the dashboard; the declaration order is the dashboard's sort order.
 */
public enum MbrPaymentType implements IntValued {
    @SerializedName("0")
    ZUS(0),
    @SerializedName("1")
    PIT(1),
    @SerializedName("2")
    VAT(2),
    @SerializedName("3")
    BRInvoice(3);

    private final int value;

    MbrPaymentType(int value) {
        this.value = value;
    }

    @Override
    public int getIntValue() {
        return value;
    }

    /**
     * Unknown codes give ZUS.
     */
    public static MbrPaymentType fromInteger(int value) {
        for (MbrPaymentType v : values())
            if (v.value == value)
                return v;
        return ZUS;
    }

    /**
     * Null gives 0, the code of ZUS.
     */
    public static int toInteger(MbrPaymentType v) {
        return v == null ? 0 : v.value;
    }
}

package com.talronor.erpxt.base.model.invoice;

import app.support.IntValued;

import com.google.gson.annotations.SerializedName;

/**
 * The name a fiscal receipt is printed under.
 */
public enum ReceiptPrintName implements IntValued {
    @SerializedName("0")
    Receipt(0);

    private final int value;

    ReceiptPrintName(int value) {
        this.value = value;
    }

    @Override
    public int getIntValue() {
        return value;
    }

    /**
     * Unknown codes give Receipt.
     */
    public static ReceiptPrintName fromInteger(int value) {
        for (ReceiptPrintName v : values())
            if (v.value == value)
                return v;
        return Receipt;
    }

    /**
     * Null gives 0, the code of Receipt.
     */
    public static int toInteger(ReceiptPrintName v) {
        return v == null ? 0 : v.value;
    }
}

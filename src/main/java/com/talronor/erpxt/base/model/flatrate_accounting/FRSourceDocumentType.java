/*
 * Enumerates the kinds of source document a flat-rate entry can come from. Each has a fixed int
 * code that Gson exchanges as a string, and the codes skip 3.
 */
package com.talronor.erpxt.base.model.flatrate_accounting;

import app.support.IntValued;

import com.google.gson.annotations.SerializedName;

public enum FRSourceDocumentType implements IntValued {

    @SerializedName("0")
    None(0),

    @SerializedName("1")
    SaleRegister(1),

    @SerializedName("2")
    ReceiptRegister(2),

    @SerializedName("4")
    ExchangeDifference(4),

    @SerializedName("5")
    AdditionalBook(5);

    private final int value;

    FRSourceDocumentType(int value) {
        this.value = value;
    }

    /**
     * Unlike ErrorType.fromInteger, an unknown code such as 3 throws IllegalArgumentException
     * instead of falling back to None.
     */
    public static FRSourceDocumentType fromInteger(int id) {
        for (FRSourceDocumentType b : FRSourceDocumentType.values()) {
            if (b.getIntValue() == id) return b;
        }
        throw new IllegalArgumentException("FlatRateType Invalid value code: " + id);
    }

    public static int toInteger(FRSourceDocumentType type) {
        // Null maps to 0, which fromInteger turns back into None.
        if (type == null) return 0;
        return type.getIntValue();
    }

    @Override
    public int getIntValue() {
        return value;
    }

}

package com.talronor.erpxt.base.model.enums;

import app.support.IntValued;

import com.google.gson.annotations.SerializedName;

/**
 * Whether a customer buys, sells or both; PurchaserAndSupplier (3) is both bits, so a kind filter always lets it through.
 */
public enum CustomerKind implements IntValued {
    @SerializedName("1")
    Purchaser(1),
    @SerializedName("2")
    Supplier(2),
    @SerializedName("3")
    PurchaserAndSupplier(3);

    private final int value;

    CustomerKind(int value) {
        this.value = value;
    }

    @Override
    public int getIntValue() {
        return value;
    }

    /**
     * Unknown codes give Purchaser.
     */
    public static CustomerKind fromInteger(int value) {
        for (CustomerKind v : values())
            if (v.value == value)
                return v;
        return Purchaser;
    }

    /**
     * Null gives 1, the code of Purchaser.
     */
    public static int toInteger(CustomerKind v) {
        return v == null ? 1 : v.value;
    }
}

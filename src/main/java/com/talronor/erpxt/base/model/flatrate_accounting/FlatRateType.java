/*
 * Enumerates flat-rate categories, each with a fixed int code that Gson exchanges as a string;
 * code 3 has no constant.
 */
package com.talronor.erpxt.base.model.flatrate_accounting;

import app.support.IntValued;

import com.google.gson.annotations.SerializedName;

public enum FlatRateType implements IntValued {

    @SerializedName("0")
    None(0),

    @SerializedName("1")
    BusinessActivity(1),

    @SerializedName("2")
    Rental(2),

    @SerializedName("4")
    AgriculturalProducts(4),

    @SerializedName("5")
    Archive(5);

    private final int value;

    FlatRateType(int value) {
        this.value = value;
    }

    /**
     * Scans every constant and throws IllegalArgumentException for an unknown code such as 3.
     */
    public static FlatRateType fromInteger(int id) {
        for (FlatRateType b : FlatRateType.values()) {
            if (b.getIntValue() == id) return b;
        }
        throw new IllegalArgumentException("FlatRateType Invalid value code: " + id);
    }

    public static int toInteger(FlatRateType type) {
        // Null becomes 0, which fromInteger maps back to None.
        if (type == null) return 0;
        return type.getIntValue();
    }

    @Override
    public int getIntValue() {
        return value;
    }

}

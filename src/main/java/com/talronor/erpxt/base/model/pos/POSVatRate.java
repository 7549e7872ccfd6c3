/*
 * Lists the POS VAT rates with their integer values. Each constant's Gson serialized name is the
 * same number as its getIntValue, including the negative Undefined and NoRate codes.
 */
package com.talronor.erpxt.base.model.pos;

import app.support.IntValued;

import com.google.gson.annotations.SerializedName;

public enum POSVatRate implements IntValued {
    @SerializedName("-100")
    Undefined(-100),

    @SerializedName("-1")
    NoRate(-1),

    @SerializedName("0")
    Rate0(0),

    @SerializedName("5")
    Rate5(5),

    @SerializedName("7")
    Rate7(7),

    @SerializedName("16")
    Rate16(16),

    @SerializedName("19")
    Rate19(19);

    private final int value;

    POSVatRate(int value) {
        this.value = value;
    }

    @Override
    public int getIntValue() {
        return value;
    }
}

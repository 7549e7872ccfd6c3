/*
 * Enumerates payment states, each with an integer code that Gson reads and writes as a string, for
 * example "-1" for Started and "2" for CashOnDelivery.
 */
package com.talronor.erpxt.base.model.product;

import app.support.IntValued;

import com.google.gson.annotations.SerializedName;

public enum WszystkoPlPaymentStatus implements IntValued {
    @SerializedName("-1")
    Started(-1),
    @SerializedName("0")
    Paid(0),
    @SerializedName("1")
    Unpaid(1),
    @SerializedName("2")
    CashOnDelivery(2);

    private final int value;

    WszystkoPlPaymentStatus(int value) {
        this.value = value;
    }

    @Override
    public int getIntValue() {
        return value;
    }
}

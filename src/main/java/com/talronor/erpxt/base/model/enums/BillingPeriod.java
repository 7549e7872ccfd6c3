/*
 * Maps Month, Quarter and Year to 0, 1 and 2 in both the Gson annotation strings and getIntValue.
 * It has no reverse lookup from int.
 */
package com.talronor.erpxt.base.model.enums;

import com.google.gson.annotations.SerializedName;

public enum BillingPeriod {

    @SerializedName("0")
    Month(0),
    @SerializedName("1")
    Quarter(1),
    @SerializedName("2")
    Year(2);

    private final int value;

    BillingPeriod(int value) {
        this.value = value;
    }

    public int getIntValue(){
        return value;
    }
}

/*
 * Two VAT rate kinds whose SerializedName values make Gson read and write them as "0" and "1",
 * matching getIntValue.
 */
package com.talronor.erpxt.base.model.vatrates;

import app.support.IntValued;

import com.google.gson.annotations.SerializedName;

public enum VatRateType implements IntValued {
    @SerializedName("0")
    Lowered(0),
    @SerializedName("1")
    Basic(1);

    private final int value;
    VatRateType(int value){
        this.value = value;
    }
    public int getIntValue(){
        return value;
    }
}

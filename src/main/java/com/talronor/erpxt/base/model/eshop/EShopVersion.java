/*
 * Maps the shop version to the integer 0 to 2 stored in each constant, which the Gson names and
 * getIntValue expose.
 */
package com.talronor.erpxt.base.model.eshop;

import app.support.IntValued;

import com.google.gson.annotations.SerializedName;

public enum EShopVersion implements IntValued {
    @SerializedName("0")
    Lite(0),
    @SerializedName("1")
    Standard(1),
    @SerializedName("2")
    ESale(2);

    private final int value;

    EShopVersion(int value) {
        this.value = value;
    }


    public static EShopVersion fromInteger(int value){

        // Scans values() for the constant with the matching stored code, so a new constant needs
        // no switch change; unmatched codes return Lite.
        for (EShopVersion item : EShopVersion.values()) {
            if(item.getIntValue() == (value)){
                return item;
            }
        }
        return Lite;
    }

    public static int toInteger(EShopVersion eshopVersion){

        // Null gives 0, which also reads back as Lite.
        if(eshopVersion == null)
            return 0;

        return eshopVersion.getIntValue();
    }

    @Override
    public int getIntValue(){
        return this.value;
    }


}

/*
 * Sort orders for an order listing, each holding an integer code from 0 to 5 that Gson and
 * getIntValue expose.
 */
package com.talronor.erpxt.base.model.eshop;

import app.support.IntValued;

import com.google.gson.annotations.SerializedName;

public enum WplOrderBy implements IntValued {
    @SerializedName("0")
    PaymentDateAsc(0),
    @SerializedName("1")
    PaymentDateDesc(1),
    @SerializedName("2")
    PaymentAmountAsc(2),
    @SerializedName("3")
    PaymentAmountDesc(3),
    @SerializedName("4")
    CreationDateAsc(4),
    @SerializedName("5")
    CreationDateDesc(5); ;


    private final int value;

    WplOrderBy(int value) {
        this.value = value;
    }


    public static WplOrderBy fromInteger(int value){

        // Linear scan over values() for the stored code; anything unmatched, such as 9, becomes
        // PaymentDateAsc.
        for (WplOrderBy item : WplOrderBy.values()) {
            if(item.getIntValue() == (value)){
                return item;
            }
        }
        return PaymentDateAsc;
    }

    public static int toInteger(WplOrderBy orderBy){

        // Null maps to 0, so it reads back as PaymentDateAsc.
        if(orderBy == null)
            return 0;

        return orderBy.getIntValue();
    }

    @Override
    public int getIntValue(){
        return this.value;
    }



}

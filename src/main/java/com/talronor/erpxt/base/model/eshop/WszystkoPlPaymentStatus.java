/*
 * Payment states Unpaid, Started and Paid, each storing the integer code 0 to 2 that the Gson
 * names and getIntValue expose.
 */
package com.talronor.erpxt.base.model.eshop;

import app.support.IntValued;

import com.google.gson.annotations.SerializedName;

public enum WszystkoPlPaymentStatus implements IntValued {
    @SerializedName("0")
    Unpaid(0),
    @SerializedName("1")
    Started(1),
    @SerializedName("2")
    Paid(2);


    private final int value;

    WszystkoPlPaymentStatus(int value) {
        this.value = value;
    }


    public static WszystkoPlPaymentStatus fromInteger(int value){

        // Scans values() for the matching stored code; unmatched codes such as 5 give Unpaid.
        for (WszystkoPlPaymentStatus item : WszystkoPlPaymentStatus.values()) {
            if(item.getIntValue() == (value)){
                return item;
            }
        }

        return Unpaid;
    }

    public static int toInteger(WszystkoPlPaymentStatus wszystkoPlPaymentStatus){

        // Null also yields 0, so it reads back as Unpaid.
        if(wszystkoPlPaymentStatus == null)
            return 0;

        return wszystkoPlPaymentStatus.getIntValue();
    }

    @Override
    public int getIntValue(){
        return this.value;
    }



}

/*
 * Order states from New to Cancelled, each storing the integer code 0 to 4 used by the Gson names
 * and getIntValue. WplOrdersRequestModel filters by a list of them.
 */
package com.talronor.erpxt.base.model.eshop;

import app.support.IntValued;

import com.google.gson.annotations.SerializedName;

public enum WszystkoPlStatus implements IntValued {
    @SerializedName("0")
    New(0),
    @SerializedName("1")
    InProcess(1),
    @SerializedName("2")
    Shipped(2),
    @SerializedName("3")
    Completed(3),
    @SerializedName("4")
    Cancelled(4);


    private final int value;

    WszystkoPlStatus(int value) {
        this.value = value;
    }


    public static WszystkoPlStatus fromInteger(int value){

        // Looks up the constant whose stored code matches; anything else, such as -1, returns New.
        for (WszystkoPlStatus item : WszystkoPlStatus.values()) {
            if(item.getIntValue() == (value)){
                return item;
            }
        }
        return New;
    }

    public static int toInteger(WszystkoPlStatus wszystkoPlStatus){

        // Null maps to 0, the code of New.
        if(wszystkoPlStatus == null)
            return 0;

        return wszystkoPlStatus.getIntValue();
    }

    @Override
    public int getIntValue(){
        return this.value;
    }



}

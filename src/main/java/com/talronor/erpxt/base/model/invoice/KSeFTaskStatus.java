/*
 * Lists the task states read by KSeFData.getStatusName, with codes 0 to 7 in declaration order;
 * getIntValue returns the code, and the Gson names make a JSON string such as "6" deserialize to
 * Failed.
 */
package com.talronor.erpxt.base.model.invoice;

import app.support.IntValued;

import com.google.gson.annotations.SerializedName;

public enum KSeFTaskStatus implements IntValued {
    @SerializedName("0")
    None(0) ,

    @SerializedName("1")
    Started(1),

    @SerializedName("2")
    AlreadyStarted(2) ,

    @SerializedName("3")
    SendingToKseF(3) ,

    @SerializedName("4")
    DownloadingUPO(4) ,

    @SerializedName("5")
    SendingToIWD(5) ,

    @SerializedName("6")
    Failed(6) ,

    @SerializedName("7")
    Completed(7) ;


    private final int value;

    KSeFTaskStatus(int value) {
        this.value = value;
    }

    @Override
    public int getIntValue(){
        return value;
    }
}

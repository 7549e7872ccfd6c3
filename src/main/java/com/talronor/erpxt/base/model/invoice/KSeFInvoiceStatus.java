/*
 * Lists the invoice states that KSeFData uses; each constant carries an int code for IntValued and
 * a matching Gson name, so the JSON string "3" reads as DownloadedUPO.
 */
package com.talronor.erpxt.base.model.invoice;

import app.support.IntValued;

import com.google.gson.annotations.SerializedName;

public enum KSeFInvoiceStatus implements IntValued {
    @SerializedName("0")
    NotSent(0) ,

    @SerializedName("1")
    Sent(1),

    @SerializedName("2")
    Rejected(2) ,

    @SerializedName("3")
    DownloadedUPO(3),

    @SerializedName("4")
    EmergencyProcedure(4);

    private final int value;

    KSeFInvoiceStatus(int value) {
        this.value = value;
    }

    @Override
    public int getIntValue(){
        return value;
    }
}

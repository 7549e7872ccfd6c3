/*
 * Selects the environment stored in KSeFData.ConnectionMode; Test, Demo and Production carry codes
 * 0, 1 and 2 for IntValued and Gson.
 */
package com.talronor.erpxt.base.model.invoice;

import app.support.IntValued;

import com.google.gson.annotations.SerializedName;

public enum KsefConnectionMode implements IntValued {
    @SerializedName("0") Test(0),
    @SerializedName("1") Demo(1),
    @SerializedName("2") Production(2);

    private final int value;

    KsefConnectionMode(int value) {
        this.value = value;
    }

    @Override
    public int getIntValue(){
        return value;
    }
    }

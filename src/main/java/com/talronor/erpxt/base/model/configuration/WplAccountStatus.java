/*
 * Connection status with codes 0 to 2. There is no fromInteger, so ConfigurationData compares a
 * stored int against Connected's code directly.
 */
package com.talronor.erpxt.base.model.configuration;

import app.support.IntValued;

import com.google.gson.annotations.SerializedName;

public enum WplAccountStatus implements IntValued {
    @SerializedName("0") None(0),
    @SerializedName("1") WaitingForConnection(1),
    @SerializedName("2") Connected(2);

    private final int value;

    WplAccountStatus(int val) {
        value = val;
    }

    @Override
    public int getIntValue() {
        return value;
    }
}

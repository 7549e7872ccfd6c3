/*
 * Ways of handling mail, each carrying an int value equal to its Gson code and exposed through
 * IntValued.
 */
package com.talronor.erpxt.base.model;

import app.support.IntValued;

import com.google.gson.annotations.SerializedName;

public enum MailHandleMethod implements IntValued {
    @SerializedName("0")
    DesktopFirstTimeUsage(0),
    @SerializedName("1")
    Desktop(1),
    @SerializedName("2")
    Web(2);

    /**
     * Returned by getIntValue; it matches the serialized name of each constant.
     */
    private final int value;

    MailHandleMethod(int value) {
        this.value = value;
    }

    @Override
    public int getIntValue() { return value; }
}

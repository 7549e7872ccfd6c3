package com.talronor.erpxt.base.model.enums;

import app.support.IntValued;

import com.google.gson.annotations.SerializedName;

/**
 * Which document a mail schema is for.
 */
public enum MailType implements IntValued {
    @SerializedName("0")
    Invoice(0);

    private final int value;

    MailType(int value) {
        this.value = value;
    }

    @Override
    public int getIntValue() {
        return value;
    }

    /**
     * Unknown codes give Invoice.
     */
    public static MailType fromInteger(int value) {
        for (MailType v : values())
            if (v.value == value)
                return v;
        return Invoice;
    }

    /**
     * Null gives 0, the code of Invoice.
     */
    public static int toInteger(MailType v) {
        return v == null ? 0 : v.value;
    }
}

/*
 * Holds the single attachment target and its code 0, for Gson and IntValued callers.
 */
package com.talronor.erpxt.base.model;

import app.support.IntValued;

import com.google.gson.annotations.SerializedName;

/**
 * Where a photo attachment belongs.
 */
public enum AttachmentSource implements IntValued {
    /**
     * Serialized as "0", the same as its int code.
     */
    @SerializedName("0")
    ProductPrimary(0);

    private final int value;

    AttachmentSource(int value) {
        this.value = value;
    }

    @Override
    public int getIntValue() {
        return value;
    }

    /**
     * Unknown codes give ProductPrimary.
     */
    public static AttachmentSource fromInteger(int value) {
        // With only one constant, every code, known or not, gives ProductPrimary.
        for (AttachmentSource v : values())
            if (v.value == value)
                return v;
        return ProductPrimary;
    }

    /**
     * Null gives 0, the code of ProductPrimary.
     */
    public static int toInteger(AttachmentSource v) {
        return v == null ? 0 : v.value;
    }
}

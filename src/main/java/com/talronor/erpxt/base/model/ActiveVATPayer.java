package com.talronor.erpxt.base.model;

import app.support.IntValued;

import com.google.gson.annotations.SerializedName;

/**
 * The VAT register's answer on a tax number: an active VAT payer or not, no entry, or an invalid number.
 */
public enum ActiveVATPayer implements IntValued {
    @SerializedName("0")
    None(0),
    @SerializedName("1")
    Yes(1),
    @SerializedName("2")
    No(2),
    @SerializedName("3")
    NIPError(3);

    private final int value;

    ActiveVATPayer(int value) {
        this.value = value;
    }

    @Override
    public int getIntValue() {
        return value;
    }

    /**
     * Unknown codes give None.
     */
    public static ActiveVATPayer fromInteger(int value) {
        for (ActiveVATPayer v : values())
            if (v.value == value)
                return v;
        return None;
    }

    /**
     * Null gives 0, the code of None.
     */
    public static int toInteger(ActiveVATPayer v) {
        return v == null ? 0 : v.value;
    }
}

/*
 * Two options coded 0 and 1, with Cancel doubling as the default in both directions for unknown or
 * null input.
 */
package com.talronor.erpxt.base.model.enums;

import app.support.IntValued;

import com.google.gson.annotations.SerializedName;

public enum CancelOption implements IntValued {
    @SerializedName("0")
    Cancel(0),
    @SerializedName("1")
    BackToEdit(1),;


    private final int value;

    CancelOption(int value) {
        this.value = value;
    }

    @Override
    public int getIntValue() {return value;}

    /**
     * Any code other than 1, including negative numbers, decodes to Cancel.
     */
    public static CancelOption fromInteger(int val) {
        switch (val) {
            case 0: return Cancel;
            case 1: return BackToEdit;

        }
        return Cancel;
    }

    /**
     * Null becomes 0, so it decodes back to Cancel.
     */
    public static int toInteger(CancelOption x) {
        if (x==null) return 0;
        switch (x) {
            case Cancel: return 0;
            case BackToEdit: return 1;

        }
        return 0;
    }
}

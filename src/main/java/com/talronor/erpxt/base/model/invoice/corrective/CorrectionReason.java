package com.talronor.erpxt.base.model.invoice.corrective;

import app.support.IntValued;

import com.google.gson.annotations.SerializedName;

/**
 * Why a fiscal receipt is corrected.
 */
public enum CorrectionReason implements IntValued {
    @SerializedName("0")
    Return(0);

    private final int value;

    CorrectionReason(int value) {
        this.value = value;
    }

    @Override
    public int getIntValue() {
        return value;
    }

    /**
     * Unknown codes give Return.
     */
    public static CorrectionReason fromInteger(int value) {
        for (CorrectionReason v : values())
            if (v.value == value)
                return v;
        return Return;
    }

    /**
     * Null gives 0, the code of Return.
     */
    public static int toInteger(CorrectionReason v) {
        return v == null ? 0 : v.value;
    }
}

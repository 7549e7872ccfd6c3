package com.talronor.erpxt.base.model.enums;

import app.support.IntValued;

import com.google.gson.annotations.SerializedName;

/**
 * Whether an entry was exported to the accounting office.
 */
public enum ExportStatus implements IntValued {
    @SerializedName("0")
    None(0),
    @SerializedName("1")
    Exported(1);

    private final int value;

    ExportStatus(int value) {
        this.value = value;
    }

    @Override
    public int getIntValue() {
        return value;
    }

    /**
     * Unknown codes give None.
     */
    public static ExportStatus fromInteger(int value) {
        for (ExportStatus v : values())
            if (v.value == value)
                return v;
        return None;
    }

    /**
     * Null gives 0, the code of None.
     */
    public static int toInteger(ExportStatus v) {
        return v == null ? 0 : v.value;
    }
}

package com.talronor.erpxt.base.model.enums;

import app.support.IntValued;

import com.google.gson.annotations.SerializedName;

/**
 * Whether a saved document stays editable (Save) or is confirmed and locked (SaveAndLock).
 */
public enum DocumentSaveOption implements IntValued {
    @SerializedName("0")
    Save(0),
    @SerializedName("1")
    SaveAndLock(1);

    private final int value;

    DocumentSaveOption(int value) {
        this.value = value;
    }

    @Override
    public int getIntValue() {
        return value;
    }

    /**
     * Unknown codes give Save.
     */
    public static DocumentSaveOption fromInteger(int value) {
        for (DocumentSaveOption v : values())
            if (v.value == value)
                return v;
        return Save;
    }

    /**
     * Null gives 0, the code of Save.
     */
    public static int toInteger(DocumentSaveOption v) {
        return v == null ? 0 : v.value;
    }
}

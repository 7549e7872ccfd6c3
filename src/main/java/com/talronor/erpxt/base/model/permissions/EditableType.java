/*
 * Defines the three edit-permission levels and converts them to and from their integer codes. Gson
 * reads and writes each constant as the string form of its code, so ReadOnly travels as "2".
 */
package com.talronor.erpxt.base.model.permissions;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public enum EditableType implements Serializable {
    @SerializedName("0")
    Edit(0),

    @SerializedName("1")
    NoAccess(1),

    @SerializedName("2")
    ReadOnly(2);

    private final int value;

    EditableType(int value) {
        this.value = value;
    }

    /**
     * Scans all constants for a matching code and throws IllegalArgumentException for any code not
     * declared, for example 3.
     */
    public static EditableType fromInteger(int x) {
        for (EditableType s : EditableType.values()) {
            if (s.getIntValue() == x) return s;
        }
        throw new IllegalArgumentException("EditableType Invalid value code: " + x);
    }

    /**
     * Null maps to 0, the same code as Edit, so the integer alone cannot tell a null apart from
     * Edit.
     */
    public static int toInteger(EditableType x) {
        if (x == null)
            return 0;
        else
            return x.getIntValue();
    }

    public int getIntValue() {
        return value;
    }
}

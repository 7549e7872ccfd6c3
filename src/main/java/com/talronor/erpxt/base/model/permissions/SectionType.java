/*
 * Defines four section kinds with integer codes and converts between constants and codes. Gson
 * uses each constant's @SerializedName, which matches its code, so Activatable travels as "3".
 */
package com.talronor.erpxt.base.model.permissions;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public enum  SectionType implements Serializable {
    @SerializedName("0")
    Label(0),

    @SerializedName("1")
    Switchable(1),

    @SerializedName("2")
    Editable(2),

    @SerializedName("3")
    Activatable(3);


    private final int value;

    SectionType(int value) {
        this.value = value;
    }

    /**
     * Unknown codes such as 4 throw IllegalArgumentException instead of falling back to a default.
     */
    public static SectionType fromInteger(int x) {
        for (SectionType s : SectionType.values()) {
            if (s.getIntValue() == x) return s;
        }
        throw new IllegalArgumentException("SectionType Invalid value code: " + x);
    }

    /**
     * Returns 0 for null, which is also Label's code, so a null and Label encode the same way.
     */
    public static int toInteger(SectionType x) {
        if(x == null)
            return 0;
        else
            return x.getIntValue();
    }

    public int getIntValue() {
        return value;
    }

}

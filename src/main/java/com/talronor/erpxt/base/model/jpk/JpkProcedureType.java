package com.talronor.erpxt.base.model.jpk;

import app.support.IntValued;

import com.google.gson.annotations.SerializedName;

/**
 * Groups of JPK_V7 markings: procedures, GTU codes, document types and technical tags.
 */
public enum JpkProcedureType implements IntValued {
    @SerializedName("0")
    Procedure(0),
    @SerializedName("1")
    GTUCode(1),
    @SerializedName("2")
    DocumentType(2),
    @SerializedName("3")
    TechnicalTag(3);

    private final int value;

    JpkProcedureType(int value) {
        this.value = value;
    }

    @Override
    public int getIntValue() {
        return value;
    }

    /**
     * Unknown codes give Procedure.
     */
    public static JpkProcedureType fromInteger(int value) {
        for (JpkProcedureType v : values())
            if (v.value == value)
                return v;
        return Procedure;
    }

    /**
     * Null gives 0, the code of Procedure.
     */
    public static int toInteger(JpkProcedureType v) {
        return v == null ? 0 : v.value;
    }
}

/*
 * Arithmetic operators coded 0 to 4, with None as 0. The numbers are repeated in the Gson
 * annotation strings, the value field and both switches, so all of these must change together.
 */
package com.talronor.erpxt.base.model.enums;

import app.support.IntValued;

import com.google.gson.annotations.SerializedName;

public enum AccountingTemplateOperationType implements IntValued {
    @SerializedName("0")
    None(0),
    @SerializedName("1")
    Addition(1),
    @SerializedName("2")
    Subtraction(2),
    @SerializedName("3")
    Multiplication(3),
    @SerializedName("4")
    Division(4),;

    private final int value;

    AccountingTemplateOperationType(int value) {
        this.value = value;
    }

    @Override
    public int getIntValue(){
        return value;
    }

    /**
     * Decodes by explicit switch. 3 gives Multiplication, while anything outside 0 to 4, such as 5
     * or -1, gives None, just as 0 does.
     */
    public static AccountingTemplateOperationType fromInteger(int val) {
        switch (val) {
            case 0: return None;
            case 1: return Addition;
            case 2: return Subtraction;
            case 3: return Multiplication;
            case 4: return Division;

        }
        return None;
    }

    /**
     * Null encodes to 0, the same as None, so fromInteger(toInteger(null)) yields None. The final
     * return covers only a constant that lacks a case.
     */
    public static int toInteger(AccountingTemplateOperationType x) {
        if (x==null) return 0;
        switch (x) {
            case None: return 0;
            case Addition: return 1;
            case Subtraction: return 2;
            case Multiplication: return 3;
            case Division: return 4;

        }
        return 0;
    }
}

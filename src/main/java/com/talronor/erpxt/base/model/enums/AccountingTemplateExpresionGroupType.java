/*
 * Maps None, And and Or to 0, 1 and 2. The same numbers appear in the Gson annotation strings, the
 * value field and the two conversion methods, which must be kept in step.
 */
package com.talronor.erpxt.base.model.enums;

import app.support.IntValued;

import com.google.gson.annotations.SerializedName;

public enum AccountingTemplateExpresionGroupType implements IntValued {
    @SerializedName("0")
    None(0),
    @SerializedName("1")
    And(1),
    @SerializedName("2")
    Or(2),;

    private final int value;

    AccountingTemplateExpresionGroupType(int value) {
        this.value = value;
    }

    @Override
    public int getIntValue(){
        return value;
    }

    /**
     * Any value outside 0 to 2, for example 7, falls through to None. It reads the same as a real
     * 0.
     */
    public static AccountingTemplateExpresionGroupType fromInteger(int val) {
        switch (val) {
            case 0: return None;
            case 1: return And;
            case 2: return Or;

        }
        return None;
    }

    /**
     * Null and None both encode to 0. The trailing return is reached only by a constant that has
     * no case.
     */
    public static int toInteger(AccountingTemplateExpresionGroupType x) {
        if (x==null) return 0;
        switch (x) {
            case None: return 0;
            case And: return 1;
            case Or: return 2;

        }
        return 0;
    }
}

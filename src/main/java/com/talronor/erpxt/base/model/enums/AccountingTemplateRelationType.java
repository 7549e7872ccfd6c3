/*
 * Comparison relations coded 0 to 6, with None as 0. The codes appear in the Gson annotation
 * strings, the value field and both switch methods, which must stay aligned when constants are
 * added.
 */
package com.talronor.erpxt.base.model.enums;

import app.support.IntValued;

import com.google.gson.annotations.SerializedName;

public enum AccountingTemplateRelationType implements IntValued {
    @SerializedName("0")
    None(0),
    @SerializedName("1")
    Equal(1),
    @SerializedName("2")
    NotEqual(2),
    @SerializedName("3")
    Less(3),
    @SerializedName("4")
    Greater(4),
    @SerializedName("5")
    LessEqual(5),
    @SerializedName("6")
    GreaterEqual(6),;

    private final int value;

    AccountingTemplateRelationType(int value) {
        this.value = value;
    }

    @Override
    public int getIntValue(){
        return value;
    }

    /**
     * Switch lookup by code. 5 yields LessEqual, and any code outside 0 to 6 yields None, so an
     * unknown code cannot be told apart from 0.
     */
    public static AccountingTemplateRelationType fromInteger(int val) {
        switch (val) {
            case 0: return None;
            case 1: return Equal;
            case 2: return NotEqual;
            case 3: return Less;
            case 4: return Greater;
            case 5: return LessEqual;
            case 6: return GreaterEqual;

        }
        return None;
    }

    /**
     * Null gives 0, the code of None. The returned numbers equal getIntValue for every listed
     * constant, and the last return is reached only by a constant with no case.
     */
    public static int toInteger(AccountingTemplateRelationType x) {
        if (x==null) return 0;
        switch (x) {
            case None: return 0;
            case Equal: return 1;
            case NotEqual: return 2;
            case Less: return 3;
            case Greater: return 4;
            case LessEqual: return 5;
            case GreaterEqual: return 6;

        }
        return 0;
    }
}

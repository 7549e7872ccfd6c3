/*
 * Lists the print modes, such as original, copy, duplicates and protocol, with integer codes 0 to
 * 12 that match declaration order. JSON uses the @SerializedName strings, and other code converts
 * through fromInteger and toInteger. When a mode is added, the annotation and both switch
 * statements must be kept in step.
 */
package com.talronor.erpxt.base.model;

import com.google.gson.annotations.SerializedName;

public enum PrintMode {
    @SerializedName("0")
    Original,
    @SerializedName("1")
    Copy,
    @SerializedName("2")
    Both,
    @SerializedName("3")
    DuplicateOriginal,
    @SerializedName("4")
    DuplicateCopy,
    @SerializedName("5")
    DuplicateBoth,
    @SerializedName("6")
    NewOriginal,
    @SerializedName("7")
    NewDuplicate,
    @SerializedName("8")
    SimplifyNewOriginal,
    @SerializedName("9")
    SimplifyNewDuplicate,
    @SerializedName("10")
    Protocol,
    @SerializedName("11")
    PaymentReminder,
    @SerializedName("12")
    NewOriginalWithJPKV7;

    /**
     * Unknown codes, whether negative or above 12, are not rejected. They map to Original, so a
     * bad value quietly becomes Original instead of raising an error.
     */
    public static PrintMode fromInteger(int printMode) {
        switch (printMode) {
            case 0: return Original;
            case 1: return Copy;
            case 2: return Both;
            case 3: return DuplicateOriginal;
            case 4: return DuplicateCopy;
            case 5: return DuplicateBoth;
            case 6: return NewOriginal;
            case 7: return NewDuplicate;
            case 8: return SimplifyNewOriginal;
            case 9: return SimplifyNewDuplicate;
            case 10: return Protocol;
            case 11: return PaymentReminder;
            case 12: return NewOriginalWithJPKV7;
            default: return Original;
        }
    }

    /**
     * Null maps to 0, which fromInteger turns back into Original. The final return 0 can only be
     * reached if a constant is added without a matching case here.
     */
    public static int toInteger(PrintMode printMode) {
        if (printMode == null) return 0;

        switch (printMode) {
            case Original: return 0;
            case Copy: return 1;
            case Both: return 2;
            case DuplicateOriginal: return 3;
            case DuplicateCopy: return 4;
            case DuplicateBoth: return 5;
            case NewOriginal: return 6;
            case NewDuplicate: return 7;
            case SimplifyNewOriginal: return 8;
            case SimplifyNewDuplicate: return 9;
            case Protocol: return 10;
            case PaymentReminder: return 11;
            case NewOriginalWithJPKV7: return 12;
        }
        return 0;
    }
}

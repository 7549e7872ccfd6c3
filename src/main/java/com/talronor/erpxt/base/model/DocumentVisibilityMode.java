/*
 * Visibility modes with integer codes 1 to 3, starting at 1, unlike the zero-based list types;
 * Gson uses the same codes.
 */
package com.talronor.erpxt.base.model;

import com.google.gson.annotations.SerializedName;

public enum DocumentVisibilityMode {
    @SerializedName("1") Invoice,
    @SerializedName("2") Receipt,
    @SerializedName("3") InvoiceAndReceipt;

    public static int toInteger(DocumentVisibilityMode type) {
        // Null maps to 1; fromInteger likewise returns Invoice for unknown codes, e.g. 0 or 4.
        if (type == null) return 1;
        switch (type) {
            case Invoice:
                return 1;
            case Receipt:
                return 2;
            case InvoiceAndReceipt:
                return 3;
            default:
                return 1;
        }
    }

    public static DocumentVisibilityMode fromInteger(int type) {
        switch (type) {
            case 1:
                return Invoice;
            case 2:
                return Receipt;
            case 3:
                return InvoiceAndReceipt;
            default:
                return Invoice;
        }
    }

}

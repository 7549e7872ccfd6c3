/*
 * Document kinds a custom print applies to, each tied to an int from -1 to 24. The SerializedName
 * strings match those ints, so JSON stores the number as text; fromInteger and toInteger convert
 * between int and constant.
 */
package com.talronor.erpxt.base.model;

import app.support.IntValued;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public enum CustomPrintType implements Serializable, IntValued {
    /**
     * None uses -1, outside the 0 to 24 range of the other constants.
     */
    @SerializedName("-1")
    None(-1),
    @SerializedName("0")
    Invoice(0),
    @SerializedName("1")
    AdvanceInvoice(1),
    @SerializedName("2")
    FinalInvoice(2),
    @SerializedName("3")
    CorrectiveInvoice(3),
    @SerializedName("4")
    CorrectiveAdvanceInvoice(4),
    @SerializedName("5")
    PurchaseInvoice(5),
    @SerializedName("6")
    CorrectivePurchaseInvoice(6),
    @SerializedName("7")
    ProformaInvoice(7),
    @SerializedName("8")
    Receipt(8),
    @SerializedName("9")
    FiscalReceipt(9),
    @SerializedName("10")
    CorrectiveFiscalReceipt(10),
    @SerializedName("11")
    InternalEvidence(11),
    @SerializedName("12")
    PurchaseOrder(12),
    @SerializedName("13")
    Offer(13),
    @SerializedName("14")
    PaymentReminder(14),
    @SerializedName("15")
    ProfitMarginInvoice(15),
    @SerializedName("16")
    CorrectiveProfitMarginInvoice(16),
    @SerializedName("17")
    GoodsDispatchedNote(17),
    @SerializedName("18")
    GodsReceivedNote(18),
    @SerializedName("19")
    InnerGoodsDispatchedNote(19),
    @SerializedName("20")
    InnerGoodsReceivedNote(20),
    @SerializedName("21")
    CorrectiveGoodsDispatchedNote(21),
    @SerializedName("22")
    CorrectiveGoodsReceivedNote(22),
    @SerializedName("23")
    CorrectiveInnerGoodsDispatchedNote(23),
    @SerializedName("24")
    CorrectiveInnerGoodsReceivedNote(24);

    private final int value;

    CustomPrintType(int value) {
        this.value = value;
    }

    @Override
    public int getIntValue() {
        return value;
    }

    /**
     * Scans all constants; a code outside -1 to 24 throws IllegalArgumentException.
     */
    public static CustomPrintType fromInteger(int x) {
        for (CustomPrintType o : CustomPrintType.values()) {
            if (o.getIntValue() == x)
                return o;
        }
        throw new IllegalArgumentException("CustomPrintType Invalid value code: " + x);
    }

    /**
     * Null maps to 0, the code of Invoice, not to None's -1. A null type converted here and read
     * back with fromInteger therefore becomes Invoice.
     */
    public static int toInteger(CustomPrintType type) {
        if (type == null)
            return 0;

        return type.getIntValue();
    }
}

/*
 * Defines the numeric codes for actions recorded against a document: plain actions such as saving,
 * printing and cancellation, the conversions from one document kind to another, and the issuing of
 * corrective documents. Each constant carries the same number three times: in its @SerializedName
 * string, in its constructor argument, and in both switch statements. Gson writes a constant as
 * its annotation string and maps that string back to the constant. getIntValue, fromInteger and
 * toInteger give the int form for other code. Adding a constant means updating all four places
 * with the same number, or the JSON form and the int form drift apart.
 */
package com.talronor.erpxt.base.model.documentFile;

import app.support.IntValued;

import com.google.gson.annotations.SerializedName;

/**
 * Numbering is contiguous from 0 to 22, and None (0) doubles as the result for unknown input in
 * fromInteger.
 */
public enum DocumentActionType implements IntValued {
    @SerializedName("0")
    None(0),
    @SerializedName("1")
    Saving(1),
    @SerializedName("2")
    Confirmation(2),
    @SerializedName("3")
    Printing(3),
    @SerializedName("4")
    SendingByEmail(4),
    @SerializedName("5")
    Cancellation(5),
    @SerializedName("6")
    ConversionPurchaseOrderToPurchaseInvoice(6),
    @SerializedName("7")
    ConversionPurchaseOrderToMagazineDocument(7),
    @SerializedName("8")
    ConversionOfferToInvoice(8),
    @SerializedName("9")
    ConversionOfferToFiscalReceipt(9),
    @SerializedName("10")
    ConversionOfferToAdvanceInvoice(10),
    @SerializedName("11")
    ConversionOfferToProformaInvoice(11),
    @SerializedName("12")
    ConversionOfferToPurchaseOrder(12),
    @SerializedName("13")
    ConversionProformaInvoiceToInvoice(13),
    @SerializedName("14")
    ConversionProformaInvoiceToAdvanceInvoice(14),
    @SerializedName("15")
    ConversionProformaInvoiceToFiscalReceipt(15),
    @SerializedName("16")
    ConversionProformaInvoiceToPurchaseOrder(16),
    @SerializedName("17")
    ConversionAdvanceInvoiceToInvoice(17),
    @SerializedName("18")
    ConversionFiscalReceiptToInvoice(18),
    @SerializedName("19")
    IssuingCorrectiveInvoice(19),
    @SerializedName("20")
    IssuingCorrectiveAdvanceInvoice(20),
    @SerializedName("21")
    IssuingCorrectivePurchaseInvoice(21),
    @SerializedName("22")
    IssuingCorrectiveFiscalReceipt(22),;

    /**
     * Same number as the annotation string, exposed through getIntValue for IntValued callers.
     */
    private final int value;

    DocumentActionType(int value) {
        this.value = value;
    }

    @Override
    public int getIntValue() {
        return value;
    }

    /**
     * Looks the constant up by its code with an explicit switch rather than scanning values(). For
     * example, 4 gives SendingByEmail.
     */
    public static DocumentActionType fromInteger(int val) {
        switch (val) {
            case 0:
                return None;
            case 1:
                return Saving;
            case 2:
                return Confirmation;
            case 3:
                return Printing;
            case 4:
                return SendingByEmail;
            case 5:
                return Cancellation;
            case 6:
                return ConversionPurchaseOrderToPurchaseInvoice;
            case 7:
                return ConversionPurchaseOrderToMagazineDocument;
            case 8:
                return ConversionOfferToInvoice;
            case 9:
                return ConversionOfferToFiscalReceipt;
            case 10:
                return ConversionOfferToAdvanceInvoice;
            case 11:
                return ConversionOfferToProformaInvoice;
            case 12:
                return ConversionOfferToPurchaseOrder;
            case 13:
                return ConversionProformaInvoiceToInvoice;
            case 14:
                return ConversionProformaInvoiceToAdvanceInvoice;
            case 15:
                return ConversionProformaInvoiceToFiscalReceipt;
            case 16:
                return ConversionProformaInvoiceToPurchaseOrder;
            case 17:
                return ConversionAdvanceInvoiceToInvoice;
            case 18:
                return ConversionFiscalReceiptToInvoice;
            case 19:
                return IssuingCorrectiveInvoice;
            case 20:
                return IssuingCorrectiveAdvanceInvoice;
            case 21:
                return IssuingCorrectivePurchaseInvoice;
            case 22:
                return IssuingCorrectiveFiscalReceipt;

        }
        // Any code outside 0 to 22, such as 23 or -1, falls through to here. It returns None, so
        // an unknown code and a real 0 look the same to the caller.
        return DocumentActionType.None;
    }

    /**
     * Reverse of fromInteger. The numbers it returns match each constant's value field, so
     * getIntValue gives the same result for non-null input.
     */
    public static int toInteger(DocumentActionType x) {
        // A null action is encoded as 0, the code of None, so decoding it again with fromInteger
        // yields None rather than null.
        if (x == null) {
            return 0;
        }
        switch (x) {
            case None:
                return 0;
            case Saving:
                return 1;
            case Confirmation:
                return 2;
            case Printing:
                return 3;
            case SendingByEmail:
                return 4;
            case Cancellation:
                return 5;
            case ConversionPurchaseOrderToPurchaseInvoice:
                return 6;
            case ConversionPurchaseOrderToMagazineDocument:
                return 7;
            case ConversionOfferToInvoice:
                return 8;
            case ConversionOfferToFiscalReceipt:
                return 9;
            case ConversionOfferToAdvanceInvoice:
                return 10;
            case ConversionOfferToProformaInvoice:
                return 11;
            case ConversionOfferToPurchaseOrder:
                return 12;
            case ConversionProformaInvoiceToInvoice:
                return 13;
            case ConversionProformaInvoiceToAdvanceInvoice:
                return 14;
            case ConversionProformaInvoiceToFiscalReceipt:
                return 15;
            case ConversionProformaInvoiceToPurchaseOrder:
                return 16;
            case ConversionAdvanceInvoiceToInvoice:
                return 17;
            case ConversionFiscalReceiptToInvoice:
                return 18;
            case IssuingCorrectiveInvoice:
                return 19;
            case IssuingCorrectiveAdvanceInvoice:
                return 20;
            case IssuingCorrectivePurchaseInvoice:
                return 21;
            case IssuingCorrectiveFiscalReceipt:
                return 22;

        }
        // Reachable only if a constant has no case above. It then encodes as 0, which is None's
        // code.
        return 0;
    }
}

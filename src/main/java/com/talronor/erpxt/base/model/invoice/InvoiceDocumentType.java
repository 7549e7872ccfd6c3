/*
 * Marks an invoice as priced net or gross, coded 0 and 1 both in the Gson names and in the
 * conversion helpers.
 */
package com.talronor.erpxt.base.model.invoice;

import com.google.gson.annotations.SerializedName;

public enum InvoiceDocumentType {
    @SerializedName("0") Netto,
    @SerializedName("1") Brutto;

    /**
     * Codes other than 1, such as 5, read as Netto; toInteger maps null to 0.
     */
    public static InvoiceDocumentType fromInteger(int value) {
        switch(value) {
            case 0:
                return Netto;
            case 1:
                return Brutto;
            default:
                return Netto;
        }
    }

    public static int toInteger(InvoiceDocumentType value) {
        if (value == null)
            return 0;
        switch(value) {
            case Netto:
                return 0;
            case Brutto:
                return 1;
        }
        return 0;
    }
}

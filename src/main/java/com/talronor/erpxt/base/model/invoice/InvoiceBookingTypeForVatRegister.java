/*
 * Lists how an invoice is booked for the VAT register, with the same integer codes used for Gson
 * names and for manual conversion.
 */
package com.talronor.erpxt.base.model.invoice;

import com.google.gson.annotations.SerializedName;

public enum InvoiceBookingTypeForVatRegister {
    @SerializedName("0") Default,
    @SerializedName("1") DoNotIncludeInVat7,
    @SerializedName("2") DoNotBook;

    /**
     * Unknown codes such as 7 map to Default, and toInteger maps null to 0, so both directions
     * fall back to code 0.
     */
    public static InvoiceBookingTypeForVatRegister fromInteger(int value) {
        switch(value) {
            case 0:
                return Default;
            case 1:
                return DoNotIncludeInVat7;
            case 2:
                return DoNotBook;
            default:
                return Default;
        }
    }

    public static int toInteger(InvoiceBookingTypeForVatRegister value) {
        if (value == null)
            return 0;
        switch(value) {
            case Default:
                return 0;
            case DoNotIncludeInVat7:
                return 1;
            case DoNotBook:
                return 2;
        }
        return 0;
    }
}

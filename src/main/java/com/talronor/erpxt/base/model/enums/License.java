package com.talronor.erpxt.base.model.enums;

import app.support.IntValued;

import com.google.gson.annotations.SerializedName;

/**
 * Licence codes. The codes are bits: Invoice 1, Retail 2, Bookkeeping 4, ExtendedBookkeeping 8 and
 * a paid invoicing licence 16. LicenseInfo adds the selected and the account licence, so the
 * combined constants are the sums of their parts (RetailInvoicePaid = Retail + InvoicePaid = 18);
 * All has every bit.
 */
public enum License implements IntValued {
    @SerializedName("1")
    Invoice(1),
    @SerializedName("2")
    Retail(2),
    @SerializedName("4")
    Bookkeeping(4),
    @SerializedName("8")
    ExtendedBookkeeping(8),
    @SerializedName("16")
    InvoicePaid(16),
    @SerializedName("18")
    RetailInvoicePaid(18),
    @SerializedName("20")
    BookkeepingInvoicePaid(20),
    @SerializedName("22")
    InvoiceRetailBookkeepingPaid(22),
    @SerializedName("24")
    ExtendedBookkeepingInvoicePaid(24),
    @SerializedName("26")
    ExtendedBookkeepingRetailInvoicePaid(26),
    @SerializedName("28")
    ExtendedBookkeepingBookkeepingInvoicePaid(28),
    @SerializedName("31")
    All(31);

    private final int value;

    License(int value) {
        this.value = value;
    }

    @Override
    public int getIntValue() {
        return value;
    }

    /**
     * A code that is no licence gives null, so no licence check passes on it.
     */
    public static License fromInteger(int value) {
        for (License v : values())
            if (v.value == value)
                return v;
        return null;
    }
}

/*
 * Adds conversion checks to the proforma summary row. Each check is true only when InvoiceDocIdNum
 * and Type are both set and Type equals that method's code, and codes 0 and 2 both count as a sale
 * document.
 */
package com.talronor.erpxt.base.model.invoice;

public class OfferSummary extends ProformaInvoiceSummary {

    public boolean isConvertedToAdvanceInvoice() {
        return Type != null && (InvoiceDocIdNum != null) && (Type ==  1);
    }

    public boolean isConvertedToProforma() {
        return Type != null && (InvoiceDocIdNum != null) && (Type ==  3);

    }

    public boolean isConvertedToPurchaceOrder() {
        return Type != null && (InvoiceDocIdNum != null) && (Type ==  4);

    }
    public boolean isConvertedToSaleDocument() {
        return Type != null && (InvoiceDocIdNum != null) && ((Type ==  0 ) || (Type ==  2));

    }

}

/*
 * Summary row for proforma documents that starts as a Netto invoice and never reports final or
 * advance status.
 */
package com.talronor.erpxt.base.model.invoice;

public class ProformaInvoiceSummary extends InvoiceBaseWithPayment {

    public String WszystkoPlOrderId;

    public ProformaInvoiceSummary() {
        super();
        InvoiceType = InvoiceDocumentType.Netto;
    }

    @Override
    public boolean isFinalInvoice() {
        return false;
    }

    @Override
    public boolean isAdvanceInvoice() {
        return false;
    }

    public boolean invoiceTypeIsBrutto() {
        return InvoiceType == InvoiceDocumentType.Brutto;
    }

    @Override
    public boolean isWszystkoPLOrder() {
        // An order counts as WszystkoPl only when the id is non-null and non-empty; an empty
        // string counts as no order.
        return WszystkoPlOrderId != null && !WszystkoPlOrderId.isEmpty();
    }
}

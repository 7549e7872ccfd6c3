package com.talronor.erpxt.base.model.invoice;

/**
 * Common parent of the sale invoices (Invoice, AdvanceInvoice, FinalInvoice): an outgoing VAT
 * document, like Offer and ProformaInvoice, that the invoice kinds extend.
 */
public abstract class SaleInvoice extends InvoiceOut {
}

/*
 * Proforma invoice line type that adds nothing to InvoiceLine.
 */
package com.talronor.erpxt.base.model.invoice;

public class ProformaInvoiceLine extends InvoiceLine {
}

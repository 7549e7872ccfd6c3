/*
 * Invoice summary that adds nothing to InvoiceBaseSummary.
 */
package com.talronor.erpxt.base.model.invoice;

public class InvoiceSummary extends InvoiceBaseSummary
{

}

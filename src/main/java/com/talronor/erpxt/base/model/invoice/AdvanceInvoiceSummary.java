/*
 * Adds no members to InvoiceBaseSummary; its constructor only calls the base one.
 */
package com.talronor.erpxt.base.model.invoice;

public class AdvanceInvoiceSummary extends InvoiceBaseSummary{
	public AdvanceInvoiceSummary() {
		super();
	}
}

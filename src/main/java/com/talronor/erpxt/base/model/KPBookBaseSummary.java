/*
 * Abstract summary of a book entry with number, ordinal, date and nullable status flags;
 * subclasses supply customer text, totals, expenditure and the invoice-or-fiscal test.
 */
package com.talronor.erpxt.base.model;

import java.math.BigDecimal;
import java.util.Date;

public abstract class KPBookBaseSummary extends AggregateRoot {

	public String Number;

	public Integer Ordinal;

	public Date Date;

	public Boolean Cancelled;

	public Boolean Approved;

	public  abstract String getCustomerInfo();

	public  abstract BigDecimal getTotal();

	public  abstract BigDecimal getExpenditure();

	/**
	 * A null flag reads as false, as in isCancelled.
	 */
	public boolean isApproved() {
		if (Approved == null)
			return false;
		return Approved;
	}

    public boolean isCancelled() {
		if (Cancelled == null)
			return false;
        return Cancelled;
    }

	public String getFullNumber() {
		return Number == null ? "" : Number;
	}

	public abstract boolean isInvoiceOrFiscal();
}

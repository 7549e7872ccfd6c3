/*
 * Data-only summary row for a payment document: document identity and customer, totals in document
 * and default currency, amount paid, remaining difference, deadline, status and export state. It
 * has no methods.
 */
package com.talronor.erpxt.base.model.payment;

import com.talronor.erpxt.base.model.AuditableAggregateRoot;
import com.talronor.erpxt.base.model.enums.ExportStatus;
import com.talronor.erpxt.base.model.enums.PaymentDocumentType;

import java.math.BigDecimal;
import java.util.Date;

public class PaymentSummary extends AuditableAggregateRoot {

	/**
	 * PaymentCategory and PaymentStatus serialize through Gson as their numeric strings, so
	 * Expense is written as "1".
	 */
	public PaymentCategory PaymentCategory;

	public String DocumentNumber;
	public String DocumentNumeratorName;
	public Date IssueDate;
	public String CustomerName;
	public PaymentDocumentType PaymentDocumentType;
	public Boolean DocumentCancelled;
	public Boolean DocumentConfirmed;

	public String PaymentType;

	public BigDecimal DocumentCurrencyGrossTotal;
	public String DocumentCurrencyCode;
	public BigDecimal DocumentGrossTotal;
	public BigDecimal Total;
	public BigDecimal NetTotal;

	public BigDecimal Paid;
	public BigDecimal Difference;
	public BigDecimal DefaultCurrencyDifference;

	public Date Deadline;
	public PaymentStatus Status;

	public ExportStatus ExportStatus;
}

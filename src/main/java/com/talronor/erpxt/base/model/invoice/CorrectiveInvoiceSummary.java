/*
 * Holds the summary totals of a corrective invoice, mainly its difference totals and payment
 * deadline. It adjusts VAT display and the customer status used for items based on the parties'
 * statuses and the purchase date.
 */
package com.talronor.erpxt.base.model.invoice;

import com.talronor.erpxt.base.model.customer.CustomerStatus;

import java.math.BigDecimal;
import java.util.Date;

public class CorrectiveInvoiceSummary extends InvoiceBaseWithPayment {

	public CorrectiveInvoiceSummary() {
		CorrectedDocIdNum = null;
		Deadline = null;
		LinesNetPurchaseTotal = BigDecimal.ZERO;
		NetPurchaseTotal = BigDecimal.ZERO;
		CurrencyDifferenceGrossTotal = BigDecimal.ZERO;
		CurrencyDiffrenceNetTotal = BigDecimal.ZERO;
		DifferenceGrossTotal = BigDecimal.ZERO;
		DiffrenceNetTotal = BigDecimal.ZERO;
	}

	/** PAYMENT DEADLINE */
	public Date Deadline;

	/** LINES NET PURCHASE TOTAL VALUE */
	public BigDecimal LinesNetPurchaseTotal;

	/** NET PURCHASE TOTAL */
	public BigDecimal NetPurchaseTotal;

	/** CURRENCY DIFFERENCE GROSS TOTAL */
	public BigDecimal CurrencyDifferenceGrossTotal;

	/** CURRENCY DIFFERENCE NET TOTAL */
	public BigDecimal CurrencyDiffrenceNetTotal;

	/** DIFFERENCE GROSS TOTAL */
	public BigDecimal DifferenceGrossTotal;

	/** DIFFERENCE NET TOTAL */
	public BigDecimal DiffrenceNetTotal;

	/**
	 * VAT is shown for any purchaser that is not Internal; an Internal purchaser needs both the
	 * base rule and creation by a tax payer.
	 */
	@Override
	public Boolean canShowVat() {
		return (super.canShowVat() && isCreatedByTaxPayer()) || PurchasingPartyCustomerStatus != CustomerStatus.Internal;
	}

	/**
	 * For a purchaser outside the EU, a purchase invoice uses the selling party's status instead.
	 */
	@Override
	protected CustomerStatus getCustomerStatusForItem() {
		if (PurchasingPartyCustomerStatus == CustomerStatus.OutsideEU) {
			return isPurchaseInvoice() ? SellingPartyCustomerStatus : PurchasingPartyCustomerStatus;
		}

		return super.getCustomerStatusForItem();
	}

	/**
	 * A set purchase date alone marks the invoice as a purchase.
	 */
	@Override
	public boolean isPurchaseInvoice() {
		return PurchaseDate != null;
	}

}

/*
 * Holds a corrective invoice whose payable amounts are the differences between corrected and
 * original values, not the corrected totals. Each line keeps its own original, current and
 * difference figures. computeTotals runs in a fixed order: the difference calculator, the VAT
 * table built from the lines, totals read from that table, an optional split payment, then payment
 * values. Setting the currency difference totals pushes them into Payment. KSeF task and invoice
 * status decide whether cancelling or sending is allowed. The OSS flag and its country code select
 * the VAT rates that getVatRates returns and that are placed in the VatRateService cache.
 */
package com.talronor.erpxt.base.model.invoice;

import app.support.DecimalUtils;
import app.support.StringHelper;

import dates.DateFormatter;

import com.talronor.erpxt.base.model.CustomPrintType;
import com.talronor.erpxt.base.model.DocumentsType;
import com.talronor.erpxt.base.model.PrintDocumentType;
import com.talronor.erpxt.base.model.enums.PaymentDocumentType;
import com.talronor.erpxt.base.model.enums.PaymentItemType;
import com.talronor.erpxt.base.model.numerator.Numerators;
import com.talronor.erpxt.base.model.payment.Payment;
import com.talronor.erpxt.base.model.payment.PaymentItem;
import com.talronor.erpxt.base.model.pos.POSDocumentData;
import com.talronor.erpxt.base.model.vatrates.GetProductsVatRatesData;
import com.talronor.erpxt.base.model.vatrates.VatRate;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import advance.CorrectiveVatCalculator;
import advance.VatTableBuilder;
import app.binding.LocaleChecks;
import app.binding.VatRateCache;
import app.binding.VatRateService;

public class CorrectiveInvoice extends InvoiceBase<CorrectiveInvoiceLine> {

	/**
	 * Rates for OSSProcedureCountryCode, loaded by refreshVatRates; null or empty makes
	 * getVatRates fall back to the base rates.
	 */
	private ArrayList<VatRate> ossRates;

	/**
	 * Null means there is no KSeF record, and both canCancelByKSeF and canSendToKSeF then return
	 * true.
	 */
	public KSeFData KSeFData;

	public POSDocumentData POSData;

	public CorrectiveInvoice() {
		TaxExemptionReasonId = null;
		CorrectionReasonText = "";
		OriginalNumber = "";
		OriginalVersion = "";
		CorrectedDocIdNum = 0;
		// Both original dates start as the same Date object from one getDate call, so changing one
		// in place changes the other until either field is reassigned.
		OriginalSalesDate = OriginalIssueDate = new DateFormatter().getDate();
		LinesNetPurchaseTotal = BigDecimal.ZERO;
		NetPurchaseTotal = BigDecimal.ZERO;
		CurrencyDifferenceGrossTotal = BigDecimal.ZERO;
		CurrencyOriginalGrossTotal = BigDecimal.ZERO;
		DifferenceGrossTotal = BigDecimal.ZERO;
		OriginalGrossTotal = BigDecimal.ZERO;
		CurrencyDiffrenceNetTotal = BigDecimal.ZERO;
		CurrencyOriginalNetTotal = BigDecimal.ZERO;
		DiffrenceNetTotal = BigDecimal.ZERO;
		OriginalNetTotal = BigDecimal.ZERO;
		CurrencyDifferenceVatTotal = BigDecimal.ZERO;
		CurrencyOriginalVatTotal = BigDecimal.ZERO;
		DifferenceVatTotal = BigDecimal.ZERO;
		OriginalVatTotal = BigDecimal.ZERO;
		// Netto by default, so isNetto is true and lines take the net pricing and net difference
		// paths until this changes.
		CorrectedInvoiceType = InvoiceDocumentType.Netto;
		Description = "";
		PurchasingPartyCorrected = false;
		ReceivingPartyCorrected = false;
		OSSProcedureCountryCode = "";
		IsOSSProcedure = false;
	}

	/** CORRECTION REASON TEXT */
	public String CorrectionReasonText;

	/** ORIGINAL DOCUMENT NUMBER */
	public String OriginalNumber;

	/** ORIGINAL DOCUMENT VERSION */
	public String OriginalVersion;

	/** ID NUM OF CORRECTED DOCUMENT */
	public int CorrectedDocIdNum;

	/** ORIGINAL ISSUE DATE */
	public Date OriginalIssueDate;

	/** ORIGINAL SALES DATE */
	public Date OriginalSalesDate;

	/** LINES NET PURCHASE TOTAL VALUE */
	public BigDecimal LinesNetPurchaseTotal;

	/** NET PURCHASE TOTAL VALUE */
	public BigDecimal NetPurchaseTotal;

	/** CURRENCY DIFFERENCE GROSS TOTAL VALUE */
	public BigDecimal CurrencyDifferenceGrossTotal;

	/** CURRENCY DOCUMENT ORIGINAL GROSS TOTAL VALUE */
	public BigDecimal CurrencyOriginalGrossTotal;

	/** DIFFERENCE GROSS TOTAL VALUE */
	public BigDecimal DifferenceGrossTotal;

	/** DOCUMENT ORIGINAL GROSS TOTAL VALUE */
	public BigDecimal OriginalGrossTotal;

	/** CURRENCY DIFFERENCE NET TOTAL VALUE */
	public BigDecimal CurrencyDiffrenceNetTotal;

	/** CURRENCY DOCUMENT ORIGINAL NET TOTAL VALUE */
	public BigDecimal CurrencyOriginalNetTotal;

	/** DIFFERENCE NET TOTAL VALUE */
	public BigDecimal DiffrenceNetTotal;

	/** DOCUMENT ORIGINAL NET TOTAL VALUE */
	public BigDecimal OriginalNetTotal;

	/** CURRENCY DIFFERENCE VAT TOTAL VALUE */
	public BigDecimal CurrencyDifferenceVatTotal;

	/** CURRENCY DOCUMENT ORIGINAL VAT TOTAL VALUE */
	public BigDecimal CurrencyOriginalVatTotal;

	/** DIFFERENCE VAT TOTAL VALUE */
	public BigDecimal DifferenceVatTotal;

	/** ORIGINAL DOCUMENT VAT TOTAL VALUE */
	public BigDecimal OriginalVatTotal;

	/** CORRECTED INVOICE PRICING TYPE */
	public InvoiceDocumentType CorrectedInvoiceType;

	public Boolean PurchasingPartyCorrected;

	public Boolean ReceivingPartyCorrected;

	/** COUNTRY CODE IN OSS PROCEDURE */
	public String OSSProcedureCountryCode;

	/** OSS PROCEDURE */
	public Boolean IsOSSProcedure;

	/**
	 * Rebuilds the payment from the difference totals. A new total clears the paid value, so the
	 * outstanding Difference equals the whole total: a total of -150 leaves -150 outstanding.
	 * Payment must be non-null.
	 */
	void afterCurrencyDifferenceGrossTotalChanged() {
		Payment.Total = getCurrencyGrossTotalToPay();
		Payment.NetTotal = getCurrencyNetTotalToPay();
		Payment.setPaidValue(BigDecimal.ZERO);
		Payment.Difference = Payment.Total;
	}

	/**
	 * Only the net total follows; the paid value and outstanding difference are left as they are.
	 */
	void afterCurrencyDiffrenceNetTotalChanged() {
		Payment.NetTotal = getCurrencyNetTotalToPay();
	}

	/**
	 * A German locale forbids cancelling before any other check; otherwise both the base rules and
	 * the KSeF state must allow it.
	 */
	@Override
	public boolean canCancel() {
		if (LocaleChecks.isGerman())
			return false;
		if (!super.canCancel())
			return false;
		return canCancelByKSeF();
	}

	/**
	 * No KSeF record, no task status, or a None status allows cancelling. A Failed task allows it
	 * only when the invoice status is NotSent or Rejected, and any other task status forbids it.
	 */
	public boolean canCancelByKSeF() {
		if (KSeFData == null)
			return true;
		if (KSeFData.TaskStatus == null)
			return true;
		if (KSeFData.TaskStatus == KSeFTaskStatus.None)
			return true;
		if (KSeFData.TaskStatus == KSeFTaskStatus.Failed) {
			return KSeFData.KSeFInvoiceStatus_2 == KSeFInvoiceStatus.NotSent
					|| KSeFData.KSeFInvoiceStatus_2 == KSeFInvoiceStatus.Rejected;
		}
		return false;
	}

	/**
	 * The null checks come first, so the cancelled and IWD checks apply only once a task status
	 * exists. After them, None allows sending, and Failed allows it for any invoice status but
	 * Rejected.
	 */
	public boolean canSendToKSeF() {
		if (KSeFData == null)
			return true;
		if (KSeFData.TaskStatus == null)
			return true;
		if (isCancelled())
			return false;
		if (isSentToIwd())
			return false;

		// a failed task may be resent unless the invoice was rejected
		return KSeFData.TaskStatus == KSeFTaskStatus.None || (KSeFData.TaskStatus == KSeFTaskStatus.Failed
				&& KSeFData.KSeFInvoiceStatus_2 != KSeFInvoiceStatus.Rejected);
	}

	/**
	 * The cash limit is measured on the size of the default-currency gross difference, so a
	 * correction of -250 counts as 250.
	 */
	@Override
	protected BigDecimal cashLimitTotal() {
		return this.DifferenceGrossTotal.abs();
	}

	/**
	 * OSS mode is the IsOSSProcedure flag itself, so this runs only when the flag is true and
	 * therefore leaves it false; handleOssProcedureForLines is cleared with it.
	 */
	@Override
	public void changeSettleInVatAccountForOssProcedureMode() {
		if (!isOssProcedureMode()) {
			return;
		}

		IsOSSProcedure = !IsOSSProcedure; // toggle
		handleOssProcedureForLines = false;
	}

	/**
	 * Reapplies each line's difference rules against this invoice without recomputing current
	 * values. Every line needs a non-null QuantityOriginal, because invokeCorrectiveRules
	 * subtracts it before any null check.
	 */
	public void computeDifference() {
		for (int i = 0; i < Items.size(); i++) {
			Items.get(i).invokeCorrectiveRules(this);
		}
	}

	/**
	 * Chosen by the sign of the currency gross difference and the document direction. A negative
	 * sales correction gives Outcome and a negative purchase correction gives Income; zero or
	 * positive reverses both. A null difference counts as zero.
	 */
	@Override
	public PaymentItemType computePaymentItemType() {
		if (DecimalUtils.isNegative(getCurrencyDifferenceGrossTotal())) {
			return isPurchaseDocument() ? PaymentItemType.Income : PaymentItemType.Outcome;
		}
		return isPurchaseDocument() ? PaymentItemType.Outcome : PaymentItemType.Income;
	}

	/**
	 * Returns zero when there is no gross difference. Otherwise it sums the default-currency
	 * GrossValueDifference of the split-payment lines.
	 */
	@Override
	public BigDecimal computeSplitPaymentTotal() {
		if (DecimalUtils.isZero(CurrencyDifferenceGrossTotal)) {
			return BigDecimal.ZERO;
		}

		BigDecimal value = BigDecimal.ZERO;
		// Stays true for an empty item list, which then returns the zero sum.
		boolean allLinesHasSplitPayment = true;

		for (int i = 0; i < Items.size(); i++) {
			CorrectiveInvoiceLine line = Items.get(i);
			if (!line.ProductSplitPayment) {
				allLinesHasSplitPayment = false;
			} else {
				value = value.add(line.GrossValueDifference);
			}
		}

		// Split lines of 100 beside a non-split line of 50 give 100. If all lines are split, a
		// non-advance document returns CurrencyDifferenceGrossTotal instead of the sum. A sum
		// equal to BigDecimal.ZERO, or an advance document, returns the sum.
		if (!allLinesHasSplitPayment) {
			return value;
		} else if (value.equals(BigDecimal.ZERO)) {
			return value;
		} else if (isAdvanceDocument()) {
			return value;
		}
		return CurrencyDifferenceGrossTotal;
	}

	@Override
	public void computeTotals(boolean splitPayment) {
		// The calculator fills the differences before the VAT table is built from the lines, and
		// the totalizers are read from that table before the split payment and payment values are
		// computed.
		CorrectiveVatCalculator calc = new CorrectiveVatCalculator();
		calc.calculateDifferences(this);
		// The document's own totals are those after correction, from its lines as they now stand.
		VatTable = new VatTableBuilder<CorrectiveInvoice, CorrectiveInvoiceLine>().buildVatTable(this);
		getTotalizersFromVatTable();

		if (splitPayment) {
			computeSplitPayment();
		}

		setPaymentValues();
	}

	@Override
	public boolean customerDataRequiredForJPK() {
		return false;
	}

	/**
	 * Sums each line's default-currency GrossValueDifference rather than its current value: lines
	 * of 30 and -50 give -20, and no lines give zero.
	 */
	@Override
	protected BigDecimal getCurrencyGrossTotalFromItems() {
		BigDecimal grossTotal = BigDecimal.ZERO;
		for (int i = 0; i < Items.size(); i++) {
			grossTotal = grossTotal.add(Items.get(i).GrossValueDifference);
		}
		return grossTotal;
	}

	public BigDecimal getCurrencyDifferenceGrossTotal() {
		return CurrencyDifferenceGrossTotal == null ? BigDecimal.ZERO : CurrencyDifferenceGrossTotal;
	}

	public BigDecimal getCurrencyDiffrenceNetTotal() {
		return CurrencyDiffrenceNetTotal == null ? BigDecimal.ZERO : CurrencyDiffrenceNetTotal;
	}

	/**
	 * The amount to pay is the difference, not the corrected total, with null read as zero.
	 */
	@Override
	public BigDecimal getCurrencyGrossTotalToPay() {
		return CurrencyDifferenceGrossTotal == null ? BigDecimal.ZERO : CurrencyDifferenceGrossTotal;
	}

	@Override
	public BigDecimal getCurrencyNetTotalToPay() {
		return getCurrencyDiffrenceNetTotal();
	}

	/**
	 * A null or zero gross difference yields zero even if CurrencySplitPaymentTotal holds a value.
	 */
	@Override
	public BigDecimal getCurrencySplitPaymentTotalValue() {
		if (CurrencyDifferenceGrossTotal == null) {
			return BigDecimal.ZERO;
		}
		if (DecimalUtils.isZero(CurrencyDifferenceGrossTotal)) {
			return BigDecimal.ZERO;
		}

		return CurrencySplitPaymentTotal == null ? BigDecimal.ZERO : CurrencySplitPaymentTotal;
	}

	@Override
	public CustomPrintType getCustomPrintType() {
		return CustomPrintType.CorrectiveInvoice;
	}

	@Override
	public DocumentsType getDocumentType() {
		return DocumentsType.CorrectiveInvoice;
	}

	@Override
	public Numerators getNumeratorType() {
		return Numerators.KOR;
	}

	@Override
	public String getOssCountryCode() {
		return OSSProcedureCountryCode == null ? "" : OSSProcedureCountryCode;
	}

	@Override
	public String getOssProcedureCountryCode() {
		return getOssCountryCode();
	}

	@Override
	public PrintDocumentType getPrintoutDocumentType() {
		return PrintDocumentType.CorrectiveInvoice;
	}

	@Override
	public ArrayList<VatRate> getVatRates() {
		if (ossRates == null || ossRates.size() == 0) {
			return super.getVatRates();
		}
		return ossRates;
	}

	@Override
	public boolean isCorrectiveDocument() {
		return true;
	}

	/**
	 * The corrected invoice's pricing type decides between net and gross pricing; only a null type
	 * falls back to the base rule.
	 */
	@Override
	public boolean isNetto() {
		return CorrectedInvoiceType == null ? super.isNetto() : CorrectedInvoiceType == InvoiceDocumentType.Netto;
	}

	@Override
	public boolean isOssProcedureMode() {
		return isVatAccountActiveForOssProcedure();
	}

	@Override
	public boolean isSplitPaymentApplicableDocument() {
		return true;
	}

	@Override
	public boolean isVatAccountActiveForOssProcedure() {
		if (IsOSSProcedure == null) {
			return false;
		}

		return IsOSSProcedure;
	}

	/**
	 * The products and firstLoad arguments are ignored; only the rates are reloaded.
	 */
	@Override
	public void handleOssProcedureForDocumentLines(List<GetProductsVatRatesData> products, boolean firstLoad) {
		refreshVatRates();
	}

	@Override
	public void refreshVatRates() {
		// Clearing both the field and the VatRateService cache first means that leaving OSS mode
		// keeps no rates from an earlier country in place.
		ossRates = null;
		VatRateService.setCachedRates(null);
		if (!isOssProcedureMode()) {
			return;
		}
		// Loaded for OSSProcedureCountryCode as it stands at the call, so set the country code
		// before calling this.
		ossRates = VatRateCache.getRatesByCountry(OSSProcedureCountryCode);
		VatRateService.setCachedRates(ossRates);
	}

	/**
	 * Unlike the net setter, this writes the value and resets the payment even when the value is
	 * unchanged, clearing any paid value.
	 */
	public void setCurrencyDifferenceGrossTotal(BigDecimal value) {
		CurrencyDifferenceGrossTotal = value;
		afterCurrencyDifferenceGrossTotalChanged();
	}

	/**
	 * Values that compareTo finds equal are skipped, so 10.0 and 10.00 count as unchanged; both
	 * the field and the argument must be non-null.
	 */
	public void setCurrencyDiffrenceNetTotal(BigDecimal value) {
		if (CurrencyDiffrenceNetTotal.compareTo(value) == 0) {
			return;
		}

		CurrencyDiffrenceNetTotal = value;
		afterCurrencyDiffrenceNetTotalChanged();
	}

	/**
	 * Only the last payment item is retyped. The sign alone decides: negative gives a Purchase
	 * document with Outcome, and zero or positive gives a Sale with Income. The purchase-document
	 * check used by computePaymentItemType is not applied.
	 */
	@Override
	protected void setPaymentItemType() {
		if (Payment == null) {
			return;
		}
		PaymentItem item = Payment.getLastPaymentItem();
		if (item == null) {
			return;
		}

		Payment.paymentDocumentType = DecimalUtils.isNegative(getCurrencyDifferenceGrossTotal())
				? PaymentDocumentType.Purchase
				: PaymentDocumentType.Sale;

		item.setType(DecimalUtils.isNegative(getCurrencyDifferenceGrossTotal()) ? PaymentItemType.Outcome
				: PaymentItemType.Income);
	}

	/**
	 * Starts a fresh POS record that holds the station id, cut by StringHelper.truncate to the
	 * limit 5.
	 */
	public void setPosStationId(String stationId) {
		POSData = new POSDocumentData();
		POSData.POSSymbol = StringHelper.truncate(stationId, 5);
	}

	public void zeroQuantityInAllLines() {
		for (int i = 0; i < Items.size(); i++) {
			// Each line ends with QuantityDifference equal to minus its original quantity; an
			// original of 3 gives -3. Its values and their differences follow the new quantity.
			CorrectiveInvoiceLine line = Items.get(i);
			// BigDecimal.valueOf(0.0) gives 0.0 with scale 1, not BigDecimal.ZERO.
			line.setQuantity(BigDecimal.valueOf(0.0));
			line.invokeRules(this);
		}
	}

}

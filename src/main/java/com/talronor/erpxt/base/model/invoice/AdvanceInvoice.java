/*
 * Models an advance invoice: a sale invoice whose lines carry an advance amount, net or gross
 * depending on isNetto(), beside their full value. enterAdvanceValue spreads a requested advance
 * over the lines, capped per line by MaxAdvance, and then recomputes totals. computeTotals
 * rebuilds the VAT table from the lines and refreshes totals and payments. Split payment works on
 * gross advances rather than full line values, and a net/gross type change makes every line
 * recompute its maximum advance.
 */
package com.talronor.erpxt.base.model.invoice;

import app.session.AppState;

import app.support.DecimalUtils;

import dates.DateFormatter;

import app.util.math.DecimalMath;

import com.talronor.erpxt.base.model.CustomPrintType;
import com.talronor.erpxt.base.model.DocumentsType;
import com.talronor.erpxt.base.model.PrintDocumentType;
import com.talronor.erpxt.base.model.PrintMode;
import com.talronor.erpxt.base.model.PrintOptionsItem;
import com.talronor.erpxt.base.model.numerator.Numerators;
import com.talronor.erpxt.base.model.numerator.SeparateAdvanceInvoiceNumerator;

import app.resources4.ResourceIds;

import advance.VatTableBuilder;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.binding.LocaleChecks;
import app.binding.MppConfig;

public class AdvanceInvoice extends SaleInvoice implements Serializable{
	public AdvanceInvoice() {
		super();
		Type = 1;
		InvoiceType = InvoiceDocumentType.Brutto;
		MagazineVersion=false;
		LinesNetPurchaseTotal = BigDecimal.ZERO;
	}

	/**
	 * Recalculate max advance after invoice type (netto/brutto) changed.
	 */
	private void recalculateMaxAdvanceAfterTypeChange() {
		for (int i = 0; i < Items.size(); i++) {
			InvoiceLine line = Items.get(i);
			if (line != null) {
				line.recalculateMaxAdvanceAfterInvoiceGrossNettoTypeChange(isNetto());
			}
		}
	}

	@Override
	protected Date cashLimitDate() {
		return IssueDate;
	}

	@Override
	public BigDecimal computeSplitPaymentTotal() {
		// Documents not created in the split-payment version report zero; otherwise only lines
		// flagged ProductSplitPayment count, each with its gross advance rather than its full
		// gross value.
		if (!createdInSplitPaymentVersion())
			return BigDecimal.ZERO;

		BigDecimal result = BigDecimal.ZERO;
		for (int i = 0; i < Items.size(); i++) {
			InvoiceLine line = Items.get(i);
			if (line.ProductSplitPayment) {
				result = result.add(line.CurrencyGrossAdvance);
			}
		}
		return result;
	}

	@Override
	public void computeTotals(boolean computeSplitPayment) {
		// The VAT table is rebuilt from the current lines; if the totalizers ask for it, payments
		// are reset in the document currency before payment values are set.
		VatTable.clear();
		VatTable = new VatTableBuilder<>().buildVatTable(this);
		boolean forceRecalculatePayment = getTotalizersFromVatTable();
		if (forceRecalculatePayment)
			Payment.resetPayments(Currency);
		setPaymentValues();

		if (computeSplitPayment)
			computeSplitPayment();
	}

	/**
	 * Przypisuje wartość zaliczki do pozycji
	 */
	public void enterAdvanceValue(BigDecimal advance){
		BigDecimal advanceTotal = BigDecimal.ZERO;
		// A zero advance or a zero document amount returns before any line is touched, which also
		// avoids a division by zero.
		if (DecimalUtils.isEqual(advance, BigDecimal.ZERO))
			return;

		BigDecimal advancePercent; // procentowa część zaliczki z kwoty do zapłaty

		BigDecimal totalAmount = documentAmountValue("");
		if (DecimalUtils.isEqual(totalAmount, BigDecimal.ZERO))
			return;

		// The requested share of the document amount: an advance of 100 on 400 gives 0.25, so a
		// line worth 240 gets 60 and one worth 160 gets 40.
		advancePercent = DecimalMath.divide(advance, totalAmount);

		for(int i = 0; i < Items.size(); ++i){
			InvoiceLine line = Items.get(i);
			if (isNetto()){
				// A set MaxAdvance replaces the full net value as the base for the share, and a
				// rounded result above it is cut back to it.
				BigDecimal calculated = line.MaxAdvance != null ? line.MaxAdvance : line.CurrencyNetValue;

				line.CurrencyNetAdvance = DecimalUtils.roundHalfUp(DecimalMath.multiply(calculated, advancePercent));
				line.CurrencyNetAdvance = line.MaxAdvance != null && !DecimalUtils.isLessOrEqual(line.CurrencyNetAdvance, line.MaxAdvance) ? line.MaxAdvance : line.CurrencyNetAdvance;
				line.netPriceRules(this);
				advanceTotal = advanceTotal.add(line.CurrencyNetAdvance);
			}
			else {
				BigDecimal calculated = line.MaxAdvance != null ? line.MaxAdvance : line.CurrencyGrossValue;

				line.CurrencyGrossAdvance = DecimalUtils.roundHalfUp(DecimalMath.multiply(calculated, advancePercent));
				line.CurrencyGrossAdvance = line.MaxAdvance != null && !DecimalUtils.isLessOrEqual(line.CurrencyGrossAdvance, line.MaxAdvance) ? line.MaxAdvance : line.CurrencyGrossAdvance;
				line.grossPriceRules(this);

				advanceTotal = advanceTotal.add(line.CurrencyGrossAdvance);
			}
		}
		// Rounding and caps can leave the line sum off the requested advance, so the gap is handed
		// out line by line. A line takes the whole gap if its room (cap minus current advance)
		// covers it; otherwise it takes its full room, with the gap's sign. For example, if three
		// lines of 100 each round to 33.33, the gap is 0.01 and the first line with room absorbs
		// it.
		BigDecimal advanceDifference = advance.subtract(advanceTotal);
		if (!DecimalUtils.isEqual(advanceDifference, BigDecimal.ZERO)) {
			for (int i = 0; i < Items.size(); ++i) {
				InvoiceLine line = Items.get(i);
				BigDecimal maxAdvance = line.MaxAdvance != null ? line.MaxAdvance : (isNetto() ? line.CurrencyNetValue : line.CurrencyGrossValue);
				if (isNetto() && DecimalUtils.isGreaterOrEqual(line.CurrencyNetAdvance, maxAdvance))
					continue;
				if (!isNetto() && DecimalUtils.isGreaterOrEqual(line.CurrencyGrossAdvance, maxAdvance))
					continue;
				BigDecimal advanceForLine = isNetto() ? line.CurrencyNetAdvance : line.CurrencyGrossAdvance;
				BigDecimal possibleDifference = maxAdvance.subtract(advanceForLine);
				if (DecimalUtils.isGreaterOrEqual(possibleDifference, advanceDifference.abs()))
					possibleDifference = advanceDifference;
				else if (advanceDifference.signum() < 0)
					possibleDifference = possibleDifference.negate();
				if (isNetto()) {
					line.CurrencyNetAdvance = line.CurrencyNetAdvance.add(possibleDifference);
					line.netPriceRules(this);
				}
				else {
					line.CurrencyGrossAdvance = line.CurrencyGrossAdvance.add(possibleDifference);
					line.grossPriceRules(this);
				}
				advanceDifference = advanceDifference.subtract(possibleDifference);
				// Setting i to Items.size() ends the loop once the gap is used up.
				if (advanceDifference.equals(BigDecimal.ZERO))
					i = Items.size();
			}
		}
		// Totals are recomputed once, after every line's advance is final.
		computeTotals();
	}

	@Override
	public CustomPrintType getCustomPrintType() {
		return CustomPrintType.AdvanceInvoice;
	}

	@Override
	public List<PrintOptionsItem> getDefaultPrintoutOptions() {
		List<PrintOptionsItem> items = new ArrayList<>();
		// The plain original is always offered; its title uses the corrective wording when
		// isCorrectiveDocument() is true.
		items.add(new PrintOptionsItem(PrintMode.NewOriginal, getResourceString(isCorrectiveDocument() ? ResourceIds.correctiveAdvanceInvoiceOriginal : ResourceIds.advanceInvoiceOriginal)));

		// A JPK_V7 variant is added only for confirmed, non-OSS documents under the Polish locale,
		// issued on or after the configured JPK7 procedures date.
		if (LocaleChecks.isPolish() && isConfirmed() && !isOssProcedureMode()) {
			if (!new DateFormatter().isBefore(IssueDate, AppState.configurationData.getJpk7ProceduresDate())) {
				items.add(new PrintOptionsItem(PrintMode.NewOriginalWithJPKV7, getResourceString(isCorrectiveDocument() ? ResourceIds.correctiveAdvanceInvoiceOriginalJpkV7 : ResourceIds.advanceInvoiceOriginalJpkV7)));
			}
		}
		return items;
	}

	@Override
	public DocumentsType getDocumentType() {
		return DocumentsType.AdvanceInvoice;
	}

	@Override
	protected int getMailContentDocumentTypeTextResourceId() {
		return ResourceIds.advanceInvoiceMailType;
	}

	@Override
	public Numerators getNumeratorType() {
		// Selects FAZAL when a separate advance numerator is configured; otherwise FS.
		return AppState.configurationData.DocumentSettings.SeparateAdvanceInvoiceNumerator == SeparateAdvanceInvoiceNumerator.Yes
				? Numerators.FAZAL : Numerators.FS;
	}

	@Override
	public PrintDocumentType getPrintoutDocumentType() {
		return PrintDocumentType.AdvanceInvoice;
	}

	@Override
	public boolean isAdvanceDocument() {
		return true;
	}

	@Override
	public boolean isZeroAdvance()
	{
		// True as soon as any line has a zero gross or a zero net advance; an empty Items list
		// yields false.
		boolean result = false;
		for (int i = 0; i < Items.size(); i++){
			InvoiceLine line = Items.get(i);
			if (DecimalUtils.isEqual(line.CurrencyGrossAdvance, BigDecimal.ZERO) ||
					DecimalUtils.isEqual(line.CurrencyNetAdvance, BigDecimal.ZERO)) {
				result = true;
				break;
			}
		}
		return result;
	}

	@Override
	protected boolean moreThanSplitPaymentTreshold() {
		// Requires a gross total above the configured minimum and a positive absolute sum of
		// split-payment advances.
		BigDecimal referenceValue = GrossTotal;
		BigDecimal splitPaymentValue = computeSplitPaymentTotal().abs();
		return	DecimalUtils.isGreater(referenceValue, MppConfig.getMinAmount())
				&& DecimalUtils.isPositive(splitPaymentValue);
	}

	@Override
	protected void onIssueDateChanged(Object oldIssueDate) {
		DateFormatter formatter = new DateFormatter();
		// The sales date takes the date part of the issue date before the base handler runs, so
		// that handler sees the aligned value.
		SalesDate = formatter.dateOnly(IssueDate);

		super.onIssueDateChanged(oldIssueDate);
	}

	@Override
	public void onLoad(){

		boolean isNetto = isNetto();
		for(InvoiceLine item : Items){
			item.pushAdvanceStampItem(isNetto);
		}
	}

	public void resetAdvanceValuesAfterCurrencyChanged() {
		// Both net and gross advances are zeroed; totals are not recomputed here.
		for (InvoiceLine item : Items) {
			item.CurrencyGrossAdvance = BigDecimal.ZERO;
			item.CurrencyNetAdvance = BigDecimal.ZERO;
		}
	}
	@Override
	protected void setSplitPaymentValueAfterCustomerChanged(boolean isCustomerChanged) {
		splitPaymentAutoChange();

	}

	@Override
	protected void splitPaymentAutoChange() {
		// Confirmed documents keep their current split payment flag, and so do those not created
		// in the split-payment version.
		if (isConfirmed())
			return;
		if (!createdInSplitPaymentVersion())
			return;
		setSplitPaymentValue(splitPaymentShouldBeUse());
	}

	@Override
	protected void updateChangeTypeForItems() {
		super.updateChangeTypeForItems();
		// Runs after the base type update, so each non-null line recomputes its maximum advance
		// for the new isNetto() value.
		recalculateMaxAdvanceAfterTypeChange();
	}
}

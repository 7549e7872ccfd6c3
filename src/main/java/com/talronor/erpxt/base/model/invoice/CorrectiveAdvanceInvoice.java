/*
 * Models a corrective advance invoice: a corrective invoice that reports itself as an advance
 * document and takes its own document, print and custom print types. Its cash limit date is the
 * issue date. Its split-payment total is built from the gross advances of split-payment lines, and
 * it never reports a zero advance.
 */
package com.talronor.erpxt.base.model.invoice;

import app.session.AppState;

import com.talronor.erpxt.base.model.CustomPrintType;
import com.talronor.erpxt.base.model.DocumentsType;
import com.talronor.erpxt.base.model.PrintDocumentType;
import com.talronor.erpxt.base.model.VatTable;
import com.talronor.erpxt.base.model.numerator.Numerators;
import com.talronor.erpxt.base.model.numerator.SeparateAdvanceInvoiceNumerator;

import java.math.BigDecimal;
import java.util.Date;

public class CorrectiveAdvanceInvoice extends CorrectiveInvoice{
	VatTable VatTableForAdvances;

	@Override
	protected Date cashLimitDate() {
		return IssueDate;
	}

	@Override
	public BigDecimal computeSplitPaymentTotal() {
		// Zero unless the document was created in the split-payment version; otherwise the result
		// is the sum of CurrencyGrossAdvance over lines with ProductSplitPayment set.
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
	public CustomPrintType getCustomPrintType() {
		return CustomPrintType.CorrectiveAdvanceInvoice;
	}

	@Override
	public DocumentsType getDocumentType() {
		return DocumentsType.CorrectiveAdvanceInvoice;
	}

	@Override
	public Numerators getNumeratorType() {
		// Selects FAZK when separate advance numbering is configured; otherwise KOR.
		return AppState.configurationData.DocumentSettings.SeparateAdvanceInvoiceNumerator == SeparateAdvanceInvoiceNumerator.Yes
				? Numerators.FAZK : Numerators.KOR;
	}

	@Override
	public PrintDocumentType getPrintoutDocumentType() {
		return PrintDocumentType.CorrectiveAdvanceInvoice;
	}

	@Override
	public boolean isAdvanceDocument() {
		return true;
	}
	@Override
	public boolean isZeroAdvance(){
		return false;
	}
}

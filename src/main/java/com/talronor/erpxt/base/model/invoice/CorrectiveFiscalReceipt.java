/*
 * Models a corrective fiscal receipt: a corrective invoice that reports itself as corrective,
 * fiscal and a kind of receipt, and carries a fiscal number, a correction reason and TSE data. Its
 * numerator and its print, document and custom print types are fixed, and it offers a single
 * original printout. It refuses further correction, always fails the cash limit condition and
 * reports split payment as off, unready and not applicable.
 */
package com.talronor.erpxt.base.model.invoice;

import com.talronor.erpxt.base.model.CustomPrintType;
import com.talronor.erpxt.base.model.DocumentsType;
import com.talronor.erpxt.base.model.PrintDocumentType;
import com.talronor.erpxt.base.model.PrintMode;
import com.talronor.erpxt.base.model.PrintOptionsItem;
import com.talronor.erpxt.base.model.invoice.corrective.CorrectionReason;
import com.talronor.erpxt.base.model.numerator.Numerators;

import app.resources4.ResourceIds;

import java.util.ArrayList;
import java.util.List;

public class CorrectiveFiscalReceipt extends CorrectiveInvoice {

	/**
	 * Holds the TSE signing result; isRegisteredInTse reads registration from it.
	 */
	public ATrustTseResult ATrustTseResult;

	/**
	 * Kod zwrotny TSE.
	 */
	public Integer ATrustTseReturnValue;
	/**
	 * Numer odpowiedzi fiskalnej
	 */
	public String FiscalNumber;

	public CorrectionReason CorrectionReason;
	/**
	 * Fiscal original flag.
	 */
	public Boolean OriginalFiscal;

	public CorrectiveFiscalReceipt(){
		CorrectedInvoiceType = InvoiceDocumentType.Brutto;
		FiscalNumber = "";
		CorrectionReason = com.talronor.erpxt.base.model.invoice.corrective.CorrectionReason.Return;
	}

	/**
	 * Dokumentu nie można korygować.
	 */
	@Override
	public boolean canCorrect() {
		return false;
	}

	@Override
	public boolean cashLimitCondition() {
		return false; // ten typ dokumentu nie może przekraczać wartości limitu gotówkowego
	}

	@Override
	public CustomPrintType getCustomPrintType() {
		return CustomPrintType.CorrectiveFiscalReceipt;
	}

	@Override
	public List<PrintOptionsItem> getDefaultPrintoutOptions() {
		List<PrintOptionsItem> items = new ArrayList<>();
		items.add(new PrintOptionsItem(PrintMode.NewOriginal, getResourceString(ResourceIds.correctiveFiscalReceipt)));
		return items;
	}

	@Override
	public DocumentsType getDocumentType() {
		return DocumentsType.CorrectiveFiscalReceipt;
	}

	@Override
	protected int getMailContentDocumentTypeTextResourceId() {
		return ResourceIds.correctiveFiscalReceipt;
	}

	@Override
	public Numerators getNumeratorType() {
		// Always numbered under ZWRPA, with no configuration switch.
		return Numerators.ZWRPA;
	}

	@Override
	public PrintDocumentType getPrintoutDocumentType() {
		return PrintDocumentType.CorrectiveFiscalReceipt;
	}

	public boolean hasTalmeRenId() {
		// A null or 0 TalmeRenId both mean no VAT book is assigned.
		if (TalmeRenId == null) return false;
		if (TalmeRenId == 0) return false;
		return true;
	}

	@Override
	public boolean isCorrectiveDocument() {return true;}

	@Override
	public boolean isFiscalReceipt() {return true;}

	@Override
	public boolean isKindOfReceipt() {
		return true;
	}

	public boolean isRegisteredInTse() {
		// A missing TSE result counts as not registered; otherwise the result's own Id and
		// ReturnValue checks decide.
		if (ATrustTseResult == null) return false;
		return ATrustTseResult.isRegisteredInTse();
	}

	@Override
	public boolean isSplitPayment() {
		// Returns false whatever the document's values, as do the other two split payment checks
		// below.
		return false;
	}

	@Override
	public boolean isSplitPaymentApplicableDocument() {
		return false;
	}

	@Override
	public boolean isSplitPaymentReady() {
		return false;
	}
}

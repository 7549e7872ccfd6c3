/*
 * Holds a flat summary of an invoice as fields, with helpers that derive its kind from Type, the
 * linked document ids and the currency code. Type 1 marks an advance invoice. A non-advance
 * summary that carries an advance document id counts as final.
 */
package com.talronor.erpxt.base.model.invoice;

import com.talronor.erpxt.base.model.ApprovedType;
import com.talronor.erpxt.base.model.DocumentsType;
import com.talronor.erpxt.base.model.Entity;
import com.talronor.erpxt.base.model.enums.VatActiveTaxpayer;

import java.math.BigDecimal;
import java.util.Date;

import app.binding.CurrencyConverter;

public class InvoiceBaseSummary extends Entity {

    public boolean Cancelled;
    public boolean SentToTrustedExchange;
    public boolean Confirmed;
    public boolean MagazineVersion;
    public ApprovedType Approved;
    public BigDecimal CurrencyGrossTotal;
    public BigDecimal CurrencyNetTotal;
    public BigDecimal GrossTotal;
    public BigDecimal NetTotal;
    public Date SalesDate;
    public Date IssueDate;
    public Date PaymentDeadline;
    public BigDecimal RemainingToPay;
    public String CurrencyCode;
    public String NumeratorNumber;
    public Integer NumeratorIntNumber;
    public String Description;
    public String PurchasingPartyName;
    public Integer PurchasingPartyCustomerId;
    public Integer InvoiceDocIdNum;
    public Integer AdvanceDocIdNum;
    public Integer FinalDocIdNum;
    public String Pattern;
    public String Version;
    public Integer Type;
    public String PurchasingPartyCustomerCode;
    public String PurchasingPartyNip;
    public VatActiveTaxpayer PurchasingPartyVatActiveTaxpayer;
    public Integer PaymentId;
    public Integer FiscalDocIdNum;
    public Boolean Fiscal;
    public Integer TalmeRenId;


    public DocumentsType getDocumentType() {
        if (Type != null) {
            // Type 1 chooses between the advance kinds; any other or null Type falls to the plain
            // invoice kinds, and each case is split by isCorrectiveDocument.
            if (Type == 1) { // 1 == advance invoice
                return isCorrectiveDocument() ? DocumentsType.CorrectiveAdvanceInvoice : DocumentsType.AdvanceInvoice;
            }
        }

        return isCorrectiveDocument() ? DocumentsType.CorrectiveInvoice : DocumentsType.Invoice;
    }

    public boolean hasAdvanceDocIdNum() {
        // Any non-zero id counts here, negatives included, whereas the other id checks below need
        // a value above zero.
        return AdvanceDocIdNum != null && AdvanceDocIdNum != 0;
    }

    public boolean hasFiscalDocIdNum() {
        return FiscalDocIdNum != null && FiscalDocIdNum > 0;
    }

    public boolean hasFinalDocIdNum() {
        return FinalDocIdNum != null && FinalDocIdNum > 0;
    }

    public boolean hasInvoiceDocIdNum() {
        return InvoiceDocIdNum != null && InvoiceDocIdNum > 0;
    }

    public boolean isAdvanceInvoice() {

        if (Type == null)
            return false;

        return (Type == 1);  // jw
    }

    public boolean isConvertedFromAdvance() {
        return hasAdvanceDocIdNum();
    }

    public boolean isFinalInvoice() {
        // Advance status wins over the link: Type 1 with AdvanceDocIdNum 42 is not final, while
        // Type 0 with the same id is.
        if (isAdvanceInvoice())
            return false;

        return isConvertedFromAdvance();
    }

    public boolean isCurrencyDocument() {
        // Null or empty codes count as not a currency document; otherwise CurrencyConverter
        // decides, so only a code other than the default currency makes this true.
        if(CurrencyCode == null) {
            return false;
        }

        if(CurrencyCode.isEmpty()) {
            return false;
        }

        return !CurrencyConverter.isDefaultCurrency(CurrencyCode);
    }

}

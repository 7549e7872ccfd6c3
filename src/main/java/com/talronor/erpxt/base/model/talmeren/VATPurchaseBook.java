package com.talronor.erpxt.base.model.talmeren;

import com.talronor.erpxt.base.model.invoice.KSeFData;

/**
 * An entry of the VAT purchase register: the purchase document's number and dates, the supplier,
 * totals, the payment and one line per VAT rate. An entry read by OCR or imported from KSeF is
 * verified on the OCR form; an entry with KsefInvoice came from KSeF.
 */
public class VATPurchaseBook extends TalmeRenOnlyBase<TalmeRenLine> {
    public KSeFData KsefInvoice;
    /** Set on save when the user agrees to generate the internal documents. */
    public Boolean GenerateInternalDocuments = false;

    @Override
    public boolean isPurchaseDocument() {
        return true;
    }
}

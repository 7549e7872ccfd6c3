package com.talronor.erpxt.base.model;

import com.talronor.erpxt.base.model.numerator.NumeratorA;

/**
 * The answer to saving a document: besides the id and the audit fields (AddUpdateResponse), the
 * numerator with the number the server gave it (InvoiceBase.updateAfterSave copies them back).
 */
public class AddUpdateInvoiceRespone extends AddUpdateResponse {
    public NumeratorA Numerator;
}

package com.talronor.erpxt.base.model;

import com.talronor.erpxt.base.model.numerator.NumeratorA;

import java.util.Date;

/**
 * The answer to saving a document: besides the id, the audit fields and the numerator with the
 * number the server gave it (InvoiceBase.updateAfterSave copies them back).
 */
public class AddUpdateInvoiceRespone extends AddUpdateResponse {
    public Date CreationDate;
    public String CreatedBy;
    public String LastModifiedBy;
    public NumeratorA Numerator;
}

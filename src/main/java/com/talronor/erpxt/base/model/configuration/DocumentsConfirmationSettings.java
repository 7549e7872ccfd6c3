/*
 * Flags recording whether the first invoice, corrective invoice, fiscal receipt and corrective
 * fiscal receipt have been confirmed. Each flag may be null.
 */
package com.talronor.erpxt.base.model.configuration;

import com.talronor.erpxt.base.model.BusinessBase;

public class DocumentsConfirmationSettings extends BusinessBase {
    public Boolean FirstInvoiceConfirmed;
    public Boolean FirstCorrectiveInvoiceConfirmed;
    public Boolean FirstFiscalReceiptConfirmed;
    public Boolean FirstCorrectiveFiscalReceiptConfirmed;
}

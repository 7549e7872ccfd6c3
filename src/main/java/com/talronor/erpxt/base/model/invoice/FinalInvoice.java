package com.talronor.erpxt.base.model.invoice;

import java.io.Serializable;

/**
 * Faktura końcowa (rozliczenie saldowe zaliczek).
 */

public class FinalInvoice extends SaleInvoice implements Serializable {
}

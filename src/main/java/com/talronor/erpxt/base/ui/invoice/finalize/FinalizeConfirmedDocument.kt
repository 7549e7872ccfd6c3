package com.talronor.erpxt.base.ui.invoice.finalize

import androidx.lifecycle.d_2
import com.talronor.erpxt.base.model.invoice.Invoice

/**
 * TInvoice sets which Invoice subtype a subclass works with.
 */
abstract class FinalizeConfirmedDocument<TInvoice : Invoice> : d_2 {
}

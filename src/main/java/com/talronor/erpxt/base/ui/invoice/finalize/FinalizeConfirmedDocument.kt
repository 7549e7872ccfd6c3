/*
 * Declares an empty abstract lifecycle observer typed by an Invoice subclass.
 */
package com.talronor.erpxt.base.ui.invoice.finalize

import androidx.lifecycle.DefaultLifecycleObserver
import com.talronor.erpxt.base.model.invoice.Invoice

abstract class FinalizeConfirmedDocument<TInvoice : Invoice> : DefaultLifecycleObserver {
}

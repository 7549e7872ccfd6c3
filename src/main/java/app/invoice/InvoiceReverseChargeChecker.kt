package app.invoice

import com.talronor.erpxt.base.model.enums.ReverseCharge
import com.talronor.erpxt.base.model.invoice.InvoiceBase

/**
 * Tells whether a document falls under reverse charge: one of its product lines is marked for it
 * (fully or limited), so the buyer accounts for the VAT.
 */
class InvoiceReverseChargeChecker<TInvoice : InvoiceBase<*>>(private val invoice: TInvoice) {

    fun needsReverseCharge(): Boolean {
        val items = invoice.Items ?: return false
        return items.any { line ->
            line != null && line.ProductId != null &&
                line.ProductReverseCharge != null && line.ProductReverseCharge != ReverseCharge.No
        }
    }
}

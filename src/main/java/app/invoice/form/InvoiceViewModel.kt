/*
 * Holds the invoice shown on a form and formats its dates and amounts for display; updateInvoice
 * must run before formatAmount or any read of invoice, since invoice is lateinit and would throw.
 */
package app.invoice.form

import dates.DateFormatter
import app.support.NumberHelper
import androidx.lifecycle.ViewModel
import com.talronor.erpxt.base.model.invoice.CorrectiveInvoice
import com.talronor.erpxt.base.model.invoice.InvoiceBase
import java.math.BigDecimal
import java.util.Date

class InvoiceViewModel : ViewModel() {

    lateinit var invoice: InvoiceBase<*>

    // Stays true until an invoice has been set
    private var corrective: Boolean = true

    val isCorrective: Boolean
        get() = corrective

    fun formatDate(date: Date): String {
        return DateFormatter().format(date) ?: ""
    }

    fun formatAmount(value: BigDecimal): String {
        return NumberHelper.formatDecimal(value, 2) + " " + invoice.Currency.Code
    }

    fun updateInvoice(invoice: InvoiceBase<*>) {
        this.invoice = invoice
        // The flag is recomputed on each update, so replacing a corrective invoice with a plain
        // one clears it.
        corrective = invoice is CorrectiveInvoice
    }
}

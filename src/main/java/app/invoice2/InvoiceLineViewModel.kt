/*
 * Wraps one invoice line for display: the product code falls back to "-" when null or empty, and
 * the netto flag is read-only.
 */
package app.invoice2

import androidx.lifecycle.ViewModel
import com.talronor.erpxt.base.model.invoice.InvoiceLine

class InvoiceLineViewModel(
	val invoiceLine: InvoiceLine<*>,
	private val netto: Boolean
) : ViewModel() {
	
	val productCode: String
		get() = if (invoiceLine.ProductItemCode == null || invoiceLine.ProductItemCode.isEmpty()) "-" else invoiceLine.ProductItemCode
	
	val isNetto: Boolean
		get() = netto
}

package app.invoice.form

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import app.invoice.ui.StaggeredFadeLayout
import app.dialog2.BaseInvoiceActivity
import app.support.AmountFormatter
import app.ui.binding.ThreeLineItemBinding
import app.util.math.NumberFormatter
import com.talronor.erpxt.base.model.CurrencyInfo
import com.talronor.erpxt.base.model.invoice.CorrectiveInvoiceLine
import com.talronor.erpxt.base.model.invoice.InvoiceLine
import com.talronor.erpxt.base.ui.base.activities.OpBaseActivity
import java.math.BigDecimal

class InvoiceLineView(context: Context, val onClickListener: View.OnClickListener? = null) : StaggeredFadeLayout(context) {

    private val binding: ThreeLineItemBinding

    init {
        // Throws ClassCastException unless the view is created with an OpBaseActivity context,
        // because its layout inflater is needed.
        val layoutInflater = (context as OpBaseActivity).layoutInflater
        binding = ThreeLineItemBinding.inflate(layoutInflater, this, true)

        fadeIn()
    }

    @SuppressLint("SetTextI18n")
    fun bindLine(product: InvoiceLine<*>, quantity: BigDecimal, currency: CurrencyInfo, isNettoValue: Boolean) {
        if(product is CorrectiveInvoiceLine) {
            binding.subtitleView.text = product.ProductName
            // Value is the unit price (net or gross per isNettoValue) times the passed quantity,
            // e.g. 2.50 × 4 = 10.00, followed by the currency code.
            binding.valueView.text = NumberFormatter.format((if (isNettoValue) product.ProductNetPrice else product.ProductGrossPrice).multiply(quantity)) + " " + currency.Code
            // Corrective lines show the given quantity instead of the line's own
            binding.titleView.text = "${AmountFormatter.format(quantity, BaseInvoiceActivity.fractionLimit)} ${product.ProductUnitOfMeasurment}"
        } else {
            binding.subtitleView.text = product.ProductName
            binding.valueView.text = NumberFormatter.format((if (isNettoValue) product.ProductNetPrice else product.ProductGrossPrice).multiply(quantity)) + " " + currency.Code
            // The displayed quantity is the line's own, but the value above still uses the passed
            // quantity.
            binding.titleView.text = "${AmountFormatter.format(product.Quantity, BaseInvoiceActivity.fractionLimit)} ${product.ProductUnitOfMeasurment}"
        }
    }
}

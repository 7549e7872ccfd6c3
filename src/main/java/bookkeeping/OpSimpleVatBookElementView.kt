/*
 * Builds one VAT book line in code, without a layout file. The view is a vertical stack of the
 * rate name, a row of three amount texts and a one-pixel light-gray divider. bind fills the texts
 * from a line and its currency, and hideDivider and showDivider let the caller show or drop the
 * divider.
 */
package bookkeeping

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.support.NumberHelper
import com.talronor.erpxt.base.model.CurrencyInfo
import com.talronor.erpxt.base.model.talmeren.TalmeRenLine
import java.math.BigDecimal

/**
 * One line of a VAT book entry on the details screen: its VAT rate, then the net, VAT and gross
 * amounts in the document currency, with a divider under it.
 */
class OpSimpleVatBookElementView(context: Context) : LinearLayout(context) {

    private val rateText = TextView(context)
    private val netText = TextView(context)
    private val vatText = TextView(context)
    private val grossText = TextView(context)
    private val divider = View(context)

    init {
        orientation = VERTICAL
        val amounts = LinearLayout(context)
        amounts.orientation = HORIZONTAL
        for (text in listOf(netText, vatText, grossText)) {
            // Width 0 with weight 1 splits the row into three equal columns, however long the
            // amounts are.
            amounts.addView(text, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        }
        addView(rateText)
        addView(amounts)
        divider.setBackgroundColor(Color.LTGRAY)
        // The height of 1 is in pixels, not dp.
        addView(divider, LayoutParams(LayoutParams.MATCH_PARENT, 1))
    }

    fun bind(line: TalmeRenLine, currency: CurrencyInfo) {
        // A line with no VAT rate shows an empty rate text.
        rateText.text = line.VatRate?.Name.orEmpty()
        netText.text = amount(line.NetValueCurrency, currency)
        vatText.text = amount(line.VatValueCurrency, currency)
        grossText.text = amount(line.GrossValueCurrency, currency)
    }

    /**
     * A missing amount is formatted as zero. NumberHelper.formatDecimal gets 2 as its decimals
     * argument, and a space and the currency code follow.
     */
    private fun amount(value: BigDecimal?, currency: CurrencyInfo): String =
        NumberHelper.formatDecimal(value ?: BigDecimal.ZERO, 2) + " " + currency.Code

    fun hideDivider() {
        divider.visibility = View.GONE
    }

    fun showDivider() {
        divider.visibility = View.VISIBLE
    }
}

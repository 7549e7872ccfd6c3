package amount

import app.invoice.InvoiceAmountPair
import app.util.math.isZeroOrNull
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * An advance still to be settled at one VAT rate: its net and gross, each in PLN and in the
 * invoice currency. total is the currency amount that the lines' room is measured in: the net for
 * net invoices, the gross otherwise.
 */
class AdvanceAmount(private val netto: Boolean) {
    val net = InvoiceAmountPair()
    val gross = InvoiceAmountPair()

    val total: BigDecimal
        get() = if (netto) net.currencyValue else gross.currencyValue

    fun setNet(pair: InvoiceAmountPair) {
        net.value = pair.value
        net.currencyValue = pair.currencyValue
    }

    fun setGross(pair: InvoiceAmountPair) {
        gross.value = pair.value
        gross.currencyValue = pair.currencyValue
    }

    fun add(other: AdvanceAmount) {
        net.add(other.net)
        gross.add(other.gross)
    }

    /** Takes off what is already settled (on the lines, or by one line just now). */
    fun subtract(settled: AdvanceAmount) {
        net.subtract(settled.net)
        gross.subtract(settled.gross)
    }

    /** Nothing left is negative. */
    fun resetNullValues() {
        net.resetNullValues()
        gross.resetNullValues()
    }

    fun isEmpty(): Boolean = total.isZeroOrNull()

    /** This becomes the share of advance that fits into limit, every amount cut in the same proportion. */
    fun limitTo(advance: AdvanceAmount, limit: BigDecimal) {
        val share = if (advance.total.signum() == 0) BigDecimal.ZERO else limit.divide(advance.total, 10, RoundingMode.HALF_UP)
        fun part(amount: BigDecimal) = amount.multiply(share).setScale(2, RoundingMode.HALF_UP)
        setNet(InvoiceAmountPair(part(advance.net.value), part(advance.net.currencyValue)))
        setGross(InvoiceAmountPair(part(advance.gross.value), part(advance.gross.currencyValue)))
        if (netto) net.currencyValue = limit else gross.currencyValue = limit
    }
}

/*
 * Spreads what remains of each VAT rate's advance over the invoice's item lines, and changes those
 * lines in place. settleVatAdvances works out one remainder per VAT table line and keeps only the
 * non-zero ones. It hands each remainder to applyAdvances, which walks the items and lets
 * distributeAdvance add as much as each matching line can still hold. isNetto decides whether a
 * line's room is measured on net or gross currency values.
 */
package advance

import amount.AdvanceAmount
import com.talronor.erpxt.base.model.invoice.InvoiceLine
import com.talronor.erpxt.base.model.invoice.InvoiceVat
import com.talronor.erpxt.base.model.talmeren.VatLine
import app.util.math.isZeroOrNull
import app.invoice.InvoiceAmountPair
import java.math.BigDecimal

class InvoiceAdvanceSettler(private val invoice: InvoiceVat) {

    /**
     * Sums the net and gross advances already recorded on items whose VatRateKey() matches the
     * entry key. It returns the VAT line's net and gross values minus that sum, with null values
     * reset. Example: a VAT line of 100 gross with items already holding 40 gross of advance
     * leaves 60 gross to place.
     */
    private fun buildVatAdvance(vatRateEntry: Map.Entry<String, VatLine>): AdvanceAmount {
        val netto = invoice.isNetto
        val advance = AdvanceAmount(netto)
        for (line in invoice.Items) {
            if (line.VatRateKey() == vatRateEntry.key)
                advance.net.addBoth(line.NetAdvance, line.CurrencyNetAdvance)
                    .also { advance.gross.addBoth(line.GrossAdvance, line.CurrencyGrossAdvance) }

        }
        return AdvanceAmount(netto).apply {
            add(AdvanceAmount(netto).apply {
                setGross(InvoiceAmountPair(vatRateEntry.value.GrossValue, vatRateEntry.value.CurrencyGrossValue))
                setNet(InvoiceAmountPair(vatRateEntry.value.NetValue, vatRateEntry.value.CurrencyNetValue))
                subtract(advance)
            })
            resetNullValues()
        }
    }

    private fun applyAdvances(vatKey: String, advanceAmount: AdvanceAmount): AdvanceAmount {
        val netto = invoice.isNetto

        return if (advanceAmount.isEmpty()) {
            AdvanceAmount(netto)
        } else {
            // The accumulator is advanceAmount itself, changed in place by apply, so each later
            // line receives what earlier lines left after their share was subtracted.
            invoice.Items.fold(advanceAmount) { advAmount, invoiceLine ->
                advAmount.apply {
                    subtract(distributeAdvance(invoiceLine as InvoiceLine<InvoiceVat>, vatKey, advanceAmount))
                }
            }
        }
    }

    /**
     * Applies to one item line the part of advanceAmount it can still hold, but only when the
     * line's ProductVatRate name equals vatKey. It returns that part so the caller can subtract
     * it, and returns an empty amount for lines that don't match. Example: with room 30 and a
     * total of 50, limitTo caps the part at 30; with room 80 the full 50 is applied.
     */
    private fun distributeAdvance(
        invoiceLine: InvoiceLine<InvoiceVat>,
        vatKey: String,
        advanceAmount: AdvanceAmount
    ): AdvanceAmount {
        val netto = invoice.isNetto
        val result = AdvanceAmount(netto)

        if (invoiceLine.ProductVatRate.Name != vatKey) {
            return result
        }
        // Room left on the line in currency values, net for netto invoices and gross otherwise; a
        // null difference counts as zero.
        val maxValues = (
                if (netto)
                    invoiceLine.CurrencyNetValue - invoiceLine.CurrencyNetAdvance
                else
                    invoiceLine.CurrencyGrossValue - invoiceLine.CurrencyGrossAdvance
                ) ?: BigDecimal.ZERO

        // When the line cannot take the whole advance, only the part that fits is applied
        val valuesAdvance = if (maxValues >= advanceAmount.total) advanceAmount else result.apply { limitTo(advanceAmount, maxValues) }
        // Advances build up on the line; the currency fields may be null and then start from zero.
        invoiceLine.CurrencyNetAdvance = (invoiceLine.CurrencyNetAdvance ?: BigDecimal.ZERO) + valuesAdvance.net.currencyValue
        invoiceLine.NetAdvance += valuesAdvance.net.value
        invoiceLine.CurrencyGrossAdvance = (invoiceLine.CurrencyGrossAdvance ?: BigDecimal.ZERO) + valuesAdvance.gross.currencyValue
        invoiceLine.GrossAdvance += valuesAdvance.gross.value
        // Runs the invoice's net or gross advance rules on the line after its advance fields have
        // changed.
        if (netto) invoiceLine.netAdvanceRules(invoice) else invoiceLine.grossAdvanceRules(invoice)

        return valuesAdvance
    }

    /**
     * Returns true when at least one VAT rate had a non-zero, non-null remainder that was spread
     * over the lines, and false when there was nothing to spread.
     */
    fun settleVatAdvances(): Boolean {
        val vatAdvances: Map<String, AdvanceAmount> = invoice.VatTableForAdvances.VatLines.entries.asSequence()
            .associate { it.key to buildVatAdvance(it) }
            .filterValues { !it.total.isZeroOrNull() }

        return if (vatAdvances.isEmpty()) {
            false
        } else {
            for ((key, value) in vatAdvances) {
                applyAdvances(key, value).resetNullValues()
            }
            true
        }
    }
}

/*
 * Holds a base amount and a currency amount that are changed together in place. Each method
 * reassigns the fields because BigDecimal is immutable, and nullable inputs count as zero.
 */
package app.invoice

import app.util.math.isNegative
import app.util.math.isZeroOrNull
import java.math.BigDecimal

data class InvoiceAmountPair(
    var value: BigDecimal,
    var currencyValue: BigDecimal) {

    constructor(): this(BigDecimal.ZERO, BigDecimal.ZERO)

    fun add(toAddValue: InvoiceAmountPair) {
        currencyValue = currencyValue.add(toAddValue.currencyValue)
        value = value.add(toAddValue.value)
    }

    fun addValue(toAddValue: BigDecimal?) {
        value = value.add(toAddValue ?: BigDecimal.ZERO)
    }

    fun addCurrencyValue(toAddValue: BigDecimal?) {
        currencyValue = currencyValue.add(toAddValue ?: BigDecimal.ZERO)
    }

    fun addBoth(valueToAdd: BigDecimal?, currencyValueToAdd: BigDecimal?) {
        addValue(valueToAdd)
        addCurrencyValue(currencyValueToAdd)
    }

    fun subtract(toAddValue: InvoiceAmountPair) {
        currencyValue = currencyValue.subtract(toAddValue.currencyValue)
        value = value.subtract(toAddValue.value)
    }

    /**
     * Both amounts must pass isZeroOrNull; if either fails, the pair is not valid.
     */
    val isValid: Boolean
        get() = currencyValue.isZeroOrNull() && value.isZeroOrNull()

    /**
     * Clamps each amount separately: a negative one becomes zero and the other is left as it is.
     */
    fun resetNullValues() {
        if (currencyValue.isNegative) {
            currencyValue = BigDecimal.ZERO
        }
        if (value.isNegative) {
            value = BigDecimal.ZERO
        }
    }
}

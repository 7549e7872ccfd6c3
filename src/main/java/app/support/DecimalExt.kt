package app.support

import java.math.BigDecimal

/**
 * Compares by value, so 0.10 and 0.1 are equal.
 */
fun BigDecimal.isEqual(other: BigDecimal): Boolean = DecimalUtils.isEqual(this, other)

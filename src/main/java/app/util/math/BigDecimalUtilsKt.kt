/*
 * Sign tests for BigDecimal; null and 0.00 both count as zero.
 */
package app.util.math

import java.math.BigDecimal

val BigDecimal.isNegative: Boolean
  get() = signum() < 0

fun BigDecimal?.isZeroOrNull(): Boolean = this == null || signum() == 0

/*
 * Extension functions that delegate rounding to RoundingUtils, which rejects NaN.
 */
package app.math

fun Double.roundToInt(): Int = RoundingUtils.roundToInt(this)

fun Float.roundToInt(): Int = RoundingUtils.roundToInt(this)

fun Double.roundToLong(): Long = RoundingUtils.roundToLong(this)

/*
 * Holds a disabled flag and four per-thread DecimalFormat slots, which start empty.
 */
package app.time

import java.text.DecimalFormat

internal object DecimalFormatCache {
    @JvmStatic
    val enabled: Boolean = false
    private val formatters = Array(4) { ThreadLocal<DecimalFormat>() }
}

/*
 * Formats epoch-millisecond timestamps as text with SimpleDateFormat in the default locale and
 * time zone.
 */
package app.ui

import java.text.SimpleDateFormat
import java.util.Date

fun Long.formatDate(): String {
    return formatDateWithPattern("yyyy-MM-dd HH:mm:ss")
}

fun Long.formatDateWithPattern(dateFormat: String): String {
    return SimpleDateFormat(dateFormat).format(Date(this))
}

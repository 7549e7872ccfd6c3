/*
 * Formats a date as a two-digit day and full month name, adding the year only when the date falls
 * in a different calendar year from now. Each call builds a new SimpleDateFormat using the default
 * locale and time zone.
 */
package app.forms

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

object DateFormatter {

    @JvmStatic
    fun formatSmart(date: Date): String {

        val calendar = Calendar.getInstance()
        val now = Calendar.getInstance()
        calendar.time = date

        // Only the year fields are compared, so a date one day away but across a year boundary
        // still gets the year appended.
        return if (calendar.get(Calendar.YEAR) == now.get(Calendar.YEAR)) {
            formatDayMonth(date)
        } else {
            formatDayMonthYear(date)
        }
    }

    @JvmStatic
    fun formatDayMonth(dateToFormat: Date): String {
        val sdf = SimpleDateFormat("dd MMMM")
        return sdf.format(dateToFormat)
    }

    @JvmStatic
    fun formatDayMonthYear(dateToFormat: Date): String {
        val sdf = SimpleDateFormat("dd MMMM yyyy")
        return sdf.format(dateToFormat)
    }
}

/*
 * Fills month placeholders in text with the given date, or a month either side of it, written as
 * two-digit month and four-digit year. A cheap check for "month_" skips all work when no
 * placeholder can be present. Each placeholder is handled separately: its own Calendar is moved
 * from the date, formatted and substituted for every occurrence. The shared SimpleDateFormat uses
 * the device's default locale and time zone.
 */
package app.binding

import android.annotation.SuppressLint
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

object DateTextFormatter {

    @SuppressLint("SimpleDateFormat")
    @JvmStatic
    fun replaceMonthPlaceholders(text: String, date: Date): String {
        return if (text.contains("month_")) {
            val dateFormat = SimpleDateFormat("MM.yyyy")
            var result = text

            if (text.contains("{previous_month_year}")) {
                val calendar = Calendar.getInstance()
                calendar.time = date
                // Calendar.add carries across the year, so a January date gives 12 of the previous
                // year.
                calendar.add(Calendar.MONTH, -1)
                val previousMonthYear = dateFormat.format(calendar.time)
                result = result.replace("{previous_month_year}", previousMonthYear)
            }

            if (text.contains("{month_year}")) {
                val calendar = Calendar.getInstance()
                calendar.time = date
                val currentMonthYear = dateFormat.format(calendar.time)
                result = result.replace("{month_year}", currentMonthYear)
            }

            if (text.contains("{next_month_year}")) {
                val calendar = Calendar.getInstance()
                calendar.time = date
                // For a December date the year also advances, giving 01 of the following year.
                calendar.add(Calendar.MONTH, 1)
                val nextMonthYear = dateFormat.format(calendar.time)
                result = result.replace("{next_month_year}", nextMonthYear)
            }

            result
        } else {
            text
        }
    }
}

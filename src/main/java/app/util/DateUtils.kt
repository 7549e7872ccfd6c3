package app.util

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Short date texts of the message and notification lists and calendar fields of a date, in the
 * default time zone.
 */
object DateUtils {

    /** Time of day, e.g. "14:05". */
    fun formatTime(date: Date): String = SimpleDateFormat("HH:mm", Locale.getDefault()).format(date)

    /** Day and month, e.g. "14.03". */
    fun formatDayMonth(date: Date): String = SimpleDateFormat("dd.MM", Locale.getDefault()).format(date)

    /** Calendar.MONTH of the date: 0 = January. */
    fun getMonth(date: Date): Int = calendarOf(date).get(Calendar.MONTH)

    fun getYear(date: Date): Int = calendarOf(date).get(Calendar.YEAR)

    private fun calendarOf(date: Date): Calendar = Calendar.getInstance().also { it.time = date }
}

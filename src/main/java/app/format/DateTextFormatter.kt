package app.format

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Formats dates for display as day.month.year, e.g. "05.03.2024".
 */
class DateTextFormatter {

    fun formatDate(date: Date): String = SimpleDateFormat("dd.MM.yyyy", Locale.getDefault()).format(date)
}

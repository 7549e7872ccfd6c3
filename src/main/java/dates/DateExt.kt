package dates

import java.util.Calendar
import java.util.Date

/**
 * Month of the date, 1-based (1 = January), in the default time zone.
 */
fun Date.monthNo(): Int = Calendar.getInstance().also { it.time = this }.get(Calendar.MONTH) + 1

fun Date.year(): Int = Calendar.getInstance().also { it.time = this }.get(Calendar.YEAR)

/*
 * Formats a date relative to the device's current day. A date from today gives only the time, one
 * from yesterday gives the localized yesterday word, and any other day gives its day and month.
 * When messageDate is true, the time is added to the last two forms.
 */
package app.ui.image

import app.binding.ResourceUtils
import app.resources4.ResourceIds
import app.util.DateUtils
import java.util.Calendar
import java.util.Date

/**
 * Class responsible for formatting the date.
 */
class DateFormatter() {
    companion object {

        fun formatRelativeDate(date: Date, messageDate: Boolean): String {
            var dateString: String
            val todayCalendar = Calendar.getInstance()

            val sentDateCalendar = Calendar.getInstance()
            sentDateCalendar.time = date

            // Starts with the time string, which today's branch returns unchanged.
            dateString = DateUtils.formatTime(date)


            // Same calendar day gives 0, the previous calendar day gives -1, any other day gives 1.
            val yesterdayCalendar = Calendar.getInstance()
            yesterdayCalendar.add(Calendar.DAY_OF_YEAR, -1)
            val dateDifference = when {
                isSameDay(sentDateCalendar, todayCalendar) -> 0
                isSameDay(sentDateCalendar, yesterdayCalendar) -> -1
                else -> 1
            }

            when (dateDifference) {
                0 -> {}

                -1 -> dateString =
                    ResourceUtils.getResourceString(ResourceIds.yesterday) + if (messageDate) " $dateString" else ""
                else -> dateString =
                    DateUtils.formatDayMonth(date) + " " + if (messageDate) " $dateString" else ""
            }
            return dateString
        }

        /**
         * Compares year and day-of-year, so 31 December and the next 1 January are different days.
         * On 1 January, add rolls the year back, so last year's 31 December still counts as
         * yesterday.
         */
        private fun isSameDay(first: Calendar, second: Calendar): Boolean =
            first.get(Calendar.YEAR) == second.get(Calendar.YEAR) &&
                first.get(Calendar.DAY_OF_YEAR) == second.get(Calendar.DAY_OF_YEAR)
    }
}

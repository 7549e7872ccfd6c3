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

            dateString = DateUtils.formatTime(date)


            // Only day of month is subtracted, e.g. sent on the 14th, today the 15th gives -1.
            val dateDifference = sentDateCalendar.get(Calendar.DAY_OF_MONTH) - todayCalendar.get(
                Calendar.DAY_OF_MONTH
            )

            // 0 keeps just the time; -1 gives "yesterday", plus the time when messageDate is set.
            when (dateDifference) {
                0 -> {}

                -1 -> dateString =
                    ResourceUtils.getResourceString(ResourceIds.yesterday) + if (messageDate) " $dateString" else ""
                else -> dateString =
                    DateUtils.formatDayMonth(date) + " " + if (messageDate) " $dateString" else ""
            }
            return dateString
        }
    }
}

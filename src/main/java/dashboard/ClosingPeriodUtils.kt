/*
 * Builds colored deadline labels and starts the period-closing flow for a month.
 * createDeadlineLabel picks a message and color from the day count, then colors only the part
 * after the first colon. openClosePeriodDialog stores the drawer delegate and listener on this
 * singleton, moves the given date to the last day of its month, builds a display name from it and
 * hands everything to a PeriodCloseController that starts the close action at once.
 */
package dashboard

import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import app.binding.ResourceUtils
import com.talronor.erpxt.base.ui.base.activities.OpBaseActivity
import dates.monthNo
import dates.year
import app.ui.grid.DateRangeText
import app.navigation.NavigationDrawerDelegate
import app.resources4.LayoutIds
import app.resources4.ResourceIds
import java.util.Calendar

@Suppress("SpellCheckingInspection", "MaxLineLength")
object ClosingPeriodUtils {

    /**
     * Overwritten on every openClosePeriodDialog call; reading either lateinit field before the
     * first call throws.
     */
    private lateinit var navItemsHelper: NavigationDrawerDelegate
    private lateinit var closePeriodListener: () -> Unit

    fun createDeadlineLabel(
        activity: OpBaseActivity,
        daysTo: Int?,
        labelColor: Int = LayoutIds.defaultLabel
    ): Spannable {
        // Starts with the caller's color; only the today and tomorrow branches replace it.
        var deadlineColor = ResourceUtils.getColorValue(labelColor)
        val label = when {
            daysTo == null -> {
                SpannableString(ResourceUtils.getResourceString(ResourceIds.noDeadline))
            }

            // A count of 0 or 1 uses the shared deadline format with a today or tomorrow word and
            // its own color.
            daysTo == 0 -> {
                deadlineColor = ResourceUtils.getColorValue(LayoutIds.deadlineToday)
                SpannableString(
                    ResourceUtils.getFormattedString(
                        activity,
                        ResourceIds.deadlineLabel,
                        ResourceUtils.getResourceString(ResourceIds.today)
                    )
                )
            }

            daysTo == 1 -> {
                deadlineColor = ResourceUtils.getColorValue(LayoutIds.deadlineTomorrow)
                SpannableString(
                    ResourceUtils.getFormattedString(
                        activity,
                        ResourceIds.deadlineLabel,
                        ResourceUtils.getResourceString(ResourceIds.tomorrow)
                    )
                )
            }

            // Counts of 2 or more pass the number into the in-days format and keep the default
            // color.
            daysTo > 0 -> {
                SpannableString(
                    ResourceUtils.getFormattedString(
                        activity,
                        ResourceIds.deadlineInDays,
                        daysTo
                    )
                )
            }

            else -> {
                // Negative counts get the same no-deadline text as null.
                SpannableString(SpannableString(ResourceUtils.getResourceString(ResourceIds.noDeadline)))
            }
        }

        // Only text after the first colon is colored, so for "A: B" the span covers " B"; text
        // without a colon, such as the no-deadline one, stays uncolored.
        val colon = label.indexOf(":")
        if (colon != -1)
            label.setSpan(
                ForegroundColorSpan(deadlineColor),
                colon + 1,
                label.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )

        return label
    }

    fun openClosePeriodDialog(
        activity: OpBaseActivity,
        closingPeriodDate: Calendar,
        navItemsHelper: NavigationDrawerDelegate,
        onClosePeriodListener: () -> Unit
    ) {
        this.navItemsHelper = navItemsHelper
        this.closePeriodListener = onClosePeriodListener
        // Mutates the caller's Calendar: a 30-day month is set to day 30, a 31-day month to day
        // 31.
        closingPeriodDate.set(
            Calendar.DAY_OF_MONTH,
            closingPeriodDate.getActualMaximum(Calendar.DAY_OF_MONTH)
        )
        // Lowercased localized month name, a space, then the year.
        val periodName = DateRangeText.getMonthName(
            activity.resources,
            closingPeriodDate.time.monthNo()
        )
            .lowercase() + " " + closingPeriodDate.time.year()

        val periodCloseController = PeriodCloseController(
            activity,
            closingPeriodDate.time,
            periodName,
            navItemsHelper,
            onClosePeriodListener
        )

        // The controller receives the same delegate and listener and starts the close action
        // immediately, so this method shows no dialog itself.
        periodCloseController.onCloseClicked()
    }
}

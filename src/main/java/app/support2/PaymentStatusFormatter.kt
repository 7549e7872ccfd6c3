/*
 * Maps an integer payment status to a localized label and a color. Both use codes 1, 2, 3, 4 and
 * 6. Any other code gives an empty label and the default color.
 */
package app.support2

import android.content.Context
import android.content.res.Resources
import androidx.core.content.ContextCompat
import app.resources4.LayoutIds
import app.resources4.ResourceIds
import app.resources4.StyleIds

object PaymentStatusFormatter {
    fun getStatusText(resources: Resources, paymentStatus: Int, days: Int) : String {
        return when (paymentStatus) {
            1 -> resources.getString(ResourceIds.PaidLabel)
            // Days 0 shows the "yesterday" text. For example, days 3 picks the DaysOverdue plural
            // with 3 as both quantity and format argument.
            2 -> if (days != 0) resources.getQuantityString(StyleIds.DaysOverdue, days, days) else resources.getString(ResourceIds.DeadlinePassedYesterday)
            3 -> if (days != 0) resources.getQuantityString(StyleIds.DaysLeft, days, days) else resources.getString(ResourceIds.DeadlineToday)
            // Unlike status 3, this always uses the plural, even when days is 0.
            4 -> resources.getQuantityString(StyleIds.DaysLeft, days, days)
            6 -> resources.getString(ResourceIds.PaymentCancelled)
            else -> ""
        }
    }



    /**
     * Returns a resolved color int through ContextCompat, not a resource id.
     */
    fun getStatusColor(context: Context, paymentStatus: Int): Int {
        return when (paymentStatus) {
            1 -> ContextCompat.getColor(context, LayoutIds.PaidColor)
            2 -> ContextCompat.getColor(context, LayoutIds.OverdueColor)
            3 -> ContextCompat.getColor(context, LayoutIds.DueSoonColor)
            4 -> ContextCompat.getColor(context, LayoutIds.DueColor)
            6 -> ContextCompat.getColor(context, LayoutIds.CancelledColor)
            else -> ContextCompat.getColor(context, LayoutIds.DefaultColor)
        }
    }
}

package dashboard

import android.content.DialogInterface
import app.navigation.NavigationDrawerDelegate
import app.support2.DialogFactory
import com.talronor.erpxt.base.ui.base.activities.OpBaseActivity
import com.talronor.erpxt.mbr.R
import java.util.Date

/**
 * Month closing started from the dashboard tile: asks the user to confirm the period, then hands
 * back to the caller, which reloads the closing status of that period from the server.
 */
class PeriodCloseController(
    private val activity: OpBaseActivity,
    private val periodEnd: Date,
    private val periodName: String,
    private val navItemsHelper: NavigationDrawerDelegate,
    private val onClosePeriodListener: () -> Unit
) {

    fun onCloseClicked() {
        DialogFactory.createCancelableDialog(
            activity,
            0,
            R.string.month_closing_dialog_title,
            activity.getString(R.string.period_close_confirm, periodName),
            android.R.string.ok,
            android.R.string.cancel
        ) { _, which -> if (which == DialogInterface.BUTTON_POSITIVE) onClosePeriodListener() }.show()
    }
}

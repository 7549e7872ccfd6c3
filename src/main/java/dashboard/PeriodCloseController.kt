package dashboard

import android.content.DialogInterface
import app.activity.BaseApplication
import app.menu.RestRequest
import app.navigation.NavigationDrawerDelegate
import app.support2.DialogFactory
import com.talronor.erpxt.base.ui.base.activities.OpBaseActivity
import com.talronor.erpxt.mbr.R
import retrofit2.Call
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Month closing started from the dashboard tile: asks the user to confirm the period, closes it
 * through the backend, then hands back to the caller, which reloads the closing status of that
 * period from the server.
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
        ) { _, which -> if (which == DialogInterface.BUTTON_POSITIVE) closePeriod() }.show()
    }

    private fun closePeriod() {
        object : RestRequest<Void>() {
            override fun createCall(): Call<Void> = BaseApplication.getSessionState().iwdClosingPeriodApi
                .closePeriod(SimpleDateFormat("yyyy-MM-dd", Locale.US).format(periodEnd))
        }.execute { onClosePeriodListener() }
    }
}

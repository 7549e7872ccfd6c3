/*
 * Lets the user send an accounting exchange for a date range that is pre-filled from today's date.
 * The send button first loads the closed periods. If the range touches one, an OK-only notice is
 * shown and nothing is sent; otherwise the options are built and a chain of AsyncTasks runs. The
 * chain loads document ids, may ask whether to confirm those documents, may run a confirmation
 * check, and then submits the exchange. Each task shows a non-cancelable progress dialog from its
 * background step and hides it when done. The exchangeRunning flag blocks a second chain while one
 * is in progress, so each path that ends the chain must clear it.
 */
package com.talronor.erpxt.mbr.ui.menu.accountingoffice

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.AsyncTask
import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import app.activity.BaseApplication
import app.api.CallSyncExecutor
import app.dialog2.DialogUtils
import app.dialog3.ConfirmDialog
import app.dialog3.TitleOnlyDialog
import app.generated.res.AttrIds
import app.generated.res.DrawableIds
import app.generated.res.MiscResIds
import app.generated.res.StringRes
import app.menu.RestRequest
import app.support.AbstractResultCallback
import app.support2.DialogFactory
import app.ui.binding.DatePickerFormBinding3
import app.ui.setDefaultSafeClickListener
import dates.DateFormatter
import app.util.DateUtils
import com.talronor.erpxt.base.model.ApiException
import com.talronor.erpxt.base.model.DocumentConfirmationResult
import com.talronor.erpxt.base.model.ExchangeOptions
import com.talronor.erpxt.base.model.ExchangeSummary
import com.talronor.erpxt.base.model.enums.ExchangeStatus
import com.talronor.erpxt.base.ui.base.activities.OpBaseActivity
import retrofit2.Call
import java.util.Date

class AdditionalExchangeActivity : OpBaseActivity() {
    /**
     * At most one progress dialog is held: showExchangeProgress replaces any previous one, and
     * hideExchangeProgress drops the reference.
     */
    private var progressDialog: TitleOnlyDialog? = null
    private var confirmDialog: ConfirmDialog? = null
    /**
     * True from the start of a send until the chain ends in success, error or an abandoned
     * question; while it is true, further sends are ignored.
     */
    private var exchangeRunning = false
    private lateinit var viewBinding: DatePickerFormBinding3

    /**
     * Public so the nested tasks can build error messages from string resources.
     */
    fun getResourceString(resId: Int): String = getString(resId)

    private fun showError(errorMessage: String) {
        DialogUtils.showErrorCurrent(errorMessage)
    }

    private fun showSuccess() {
        DialogUtils.showInfoCurrent(getString(StringRes.exchangeCompleted))
    }

    /**
     * Ok shows the completion info and each listed failure shows its own error text; any other
     * status shows nothing at all.
     */
    private fun reportExchangeStatus(status: ExchangeStatus) {
        when (status) {
            ExchangeStatus.Ok -> showSuccess()
            ExchangeStatus.NoData -> showError(getResourceString(StringRes.trustedExchangeNoData))
            ExchangeStatus.OtherProblem -> showError(getResourceString(StringRes.trustedExchangeUnknownProblem))
            ExchangeStatus.AccountExpired -> showError(getResourceString(StringRes.trustedExchangeAccountExpired))
            ExchangeStatus.PermissionDenied -> showError(getResourceString(StringRes.trustedExchangePermissionDenied))
            ExchangeStatus.ExternalBookkeepingLimitExceeded -> showError(getResourceString(StringRes.trustedExchangeLimitExceeded))
            else -> {}
        }
    }

    private fun sendExchangeRequest() {
        val options = ExchangeOptions()
        // Both ends are truncated to the day, so any time of day on the pickers is dropped before
        // sending.
        options.StartDate = DateFormatter().truncateToDay(viewBinding.startDate.value)
        options.EndDate = DateFormatter().truncateToDay(viewBinding.endDate.value)
        options.IncludePreviouslySentDocuments = viewBinding.includePreviouslySentDocuments.bindingValue
        // These two flags are fixed to false on this screen; only the range and the
        // previously-sent choice come from the form.
        options.ConfirmDocuments = false
        options.ExternalBookkeeping = false

        startExchangeTask(options)
    }

    private fun startExchangeTask(exchangeOptions: ExchangeOptions) {
        // The flag is set here before the first task starts and cleared when the exchange ends.
        // It covers the id-loading step, the confirmation question and check, and the submit.
        if (!exchangeRunning) {
            exchangeRunning = true
            ExchangeIdsLoadTask(this, exchangeOptions).execute()
        }
    }

    private fun setDefaultDateRange() {
        val today = DateFormatter().today()
        // After the 20th the range is the current month, otherwise the previous month: on the 25th
        // it covers the whole current month, and on the 20th the whole previous month.
        val referenceDay = if (DateFormatter().getDayOfMonth(today) > 20) {
            DateFormatter().today()
        } else {
            DateFormatter().addMonths(DateFormatter().today(), -1)
        }

        viewBinding.startDate.value =  DateFormatter().startOfMonth(referenceDay)
        viewBinding.endDate.value =  DateFormatter().endOfMonth(referenceDay)
    }

    /**
     * Only informs the user: the OK handler does nothing and checkPeriods returns right after
     * showing it, so no exchange starts.
     */
    private fun showConfirmDialog() {
        DialogFactory
                .createOkDialog(this, 0,
                        StringRes.closedPeriodTitle, getText(StringRes.closedPeriodMessage), StringRes.ok) { dialogInterface, choice ->
            this.onConfirmDialogClicked(dialogInterface, choice)
        }
                .show()
    }

    private fun onConfirmDialogClicked(dialogInterface: DialogInterface, choice: Int) = Unit

    private fun dismissConfirmDialog() {
        if (confirmDialog != null) {
            if (confirmDialog!!.isShowing) {
                confirmDialog!!.dismiss()
            }
            // Clearing the reference lets the dismiss listener set in askToConfirmDocuments tell
            // an answered question from an abandoned one.
            confirmDialog = null
        }
    }

    fun hideExchangeProgress() {
        // Does nothing when no dialog is held; the tasks call it when they finish, and
        // showExchangeProgress calls it before creating a new dialog.
        if (progressDialog != null) {
            if (progressDialog!!.isShowing) {
                progressDialog!!.dismiss()
            }
            progressDialog = null
        }
    }

    /**
     * The tasks clear the flag on each of their failure paths and after submit; a successful check
     * or id load leaves it set for the next step.
     */
    fun setExchangeRunning(running: Boolean) {
        exchangeRunning = running
    }

    fun askToConfirmDocuments(ids: List<Int>, options: ExchangeOptions) {
        // ask to confirm
        // if yes - > check documents, if no submit
        confirmDialog = ConfirmDialog(
                this,
                StringRes.confirmDocumentsTitle,
                getResourceString(StringRes.confirmDocumentsMessage),
                StringRes.yes,
                StringRes.no,
                object : AbstractResultCallback<Boolean>() {
                    override fun accepted(checkConfirmationsNeeded: Boolean) {
                        // Dismissing through this method clears the reference first, so the
                        // dismiss listener does not end the exchange that continues below.
                        dismissConfirmDialog()

                        // True leads to a confirmation check, false submits without one.
                        if (checkConfirmationsNeeded) {
                            checkConfirmations(ids, options)
                        } else {
                            submitExchange(options)
                        }
                    }
                }, false)
        // Back or a tap outside closes the question unanswered (dismissConfirmDialog has not
        // dropped the reference), which ends the exchange.
        confirmDialog!!.setOnDismissListener { if (confirmDialog != null) exchangeRunning = false }
        confirmDialog!!.show()
    }

    fun showExchangeProgress() {
        // Skips showing a dialog once the activity is finishing.
        if (isFinishing)
            return

        // Closes any previous progress dialog so that only one is ever held.
        hideExchangeProgress()

        progressDialog =
            TitleOnlyDialog(this)

        // Back and outside taps cannot close it; only hideExchangeProgress removes it.
        progressDialog!!.setCancelable(false)
        progressDialog!!.setCanceledOnTouchOutside(false)

        val window = progressDialog!!.getWindow()!!

        // A transparent window background means only the dialog's own content is drawn.
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        progressDialog!!.show()
    }

    fun checkConfirmations(ids: List<Int>, exchangeOptions: ExchangeOptions) {
        ConfirmationCheckTask(this, ids, exchangeOptions).execute()
    }

    private fun handleConfirmations(result: List<DocumentConfirmationResult>) {
        // The documents that were not confirmed, each by its number with the reason.
        showError(result.filter { it.Confirmed != true }.joinToString("\n") { "${it.DocumentNumber}: ${it.ErrorMessage}" })
    }

    fun submitExchange(exchangeOptions: ExchangeOptions) {
        ExchangeSubmitTask(this, exchangeOptions).execute()
    }


    /**
     * Fetches the closed-period dates for the session; the send button runs it and passes the list
     * to checkPeriods.
     */
    class ClosedPeriodsRequest() : RestRequest<List<Date>>() {
        override fun createCall(): Call<List<Date>> {
            return BaseApplication.getSessionState().iwdClosingPeriodApi.closedPeriods
        }
    }

    /**
     * Checks the given documents on the server, then either continues to submit or ends the chain
     * with a message.
     */
    private class ConfirmationCheckTask(private val activity: AdditionalExchangeActivity, private val ids: List<Int>, private val exchangeOptions: ExchangeOptions) : AsyncTask<Void, Void, Void>() {

        private var results: List<DocumentConfirmationResult>? = null
        private var error: ApiException? = null

        /**
         * Returns true for an empty list, but onPostExecute only calls it on a non-empty one.
         */
        private fun allConfirmed(result: List<DocumentConfirmationResult>): Boolean {
            for (r in result) {
                if (!r.Confirmed) { return false }
            }
            return true
        }
        private fun showProgressFor() = activity.showExchangeProgress()

        private fun hideProgressFor() = activity.hideExchangeProgress()

        override fun doInBackground(vararg params: Void?): Void? {
            // doInBackground runs off the main thread, so showing the dialog is posted to the main
            // thread before the blocking call.
            activity.runOnUiThread({ showProgressFor() })

            try {
                // Only ApiException is caught and stored; it is reported later in onPostExecute.
                results = CallSyncExecutor.executeSync(BaseApplication.getSessionState().documentConfirmationApi.confirmDocuments(ids, false))
            } catch (e: ApiException) {
                error = e
            }

            return null
        }

        override fun onPostExecute(aVoid: Void?) {
            activity.runOnUiThread({ hideProgressFor() })

            // If every document in a non-empty result is confirmed, submit follows and
            // exchangeRunning stays set; any unconfirmed document lists the failures and ends the
            // chain.
            if (error == null && results != null && results!!.isNotEmpty()) {
                if (allConfirmed(results!!)) {
                    activity.submitExchange(exchangeOptions)
                } else {
                    activity.handleConfirmations(results!!)
                    activity.setExchangeRunning(false)
                }
            } else {
                // An error, or a null or empty result, ends the chain; without an ApiException the
                // generic unknown-problem text is shown.
                activity.setExchangeRunning(false)
                if (error == null) {
                    activity.showError(activity.getResourceString(StringRes.trustedExchangeUnknownProblem))
                } else {
                    activity.describeError(error!!)
                }
            }
        }
    }

    /**
     * First step of the chain: loads document ids for the option's start and end dates, formatted
     * as text by DateFormatter.
     */
    class ExchangeIdsLoadTask(private val activity: AdditionalExchangeActivity, private val exchangeOptions: ExchangeOptions) : AsyncTask<Void, Void, Void>() {
        private var ids: List<Int>? = null
        private var error: ApiException? = null

        private fun showProgressFor() = activity.showExchangeProgress()

        private fun hideProgressFor() = activity.hideExchangeProgress()

        override fun doInBackground(vararg params: Void?): Void? {
            activity.runOnUiThread({ showProgressFor() })

            try {
                ids = CallSyncExecutor.executeSync(BaseApplication.getSessionState().exchangeApi.getDocumentIds(
                        DateFormatter().format(exchangeOptions.StartDate), DateFormatter().format(exchangeOptions.EndDate), true))
            } catch (e: ApiException) {
                error = e
            }

            return null
        }

        override fun onPostExecute(aVoid: Void?) {
            activity.runOnUiThread({ hideProgressFor() })

            if (error == null) {
                // When ids are present, the user is asked about confirming them; a null or empty
                // list skips the question and submits directly.
                if (ids != null && ids!!.isNotEmpty()) {
                    activity.askToConfirmDocuments(ids!!, exchangeOptions)
                } else {
                    activity.submitExchange(exchangeOptions)
                }

            } else {
                activity.describeError(error!!)
                // Cleared on error; on success the later steps clear it when the exchange ends.
                activity.setExchangeRunning(false)
            }

        }
    }

    /**
     * Last step of the chain: sends the options and reports the returned status.
     */
    private class ExchangeSubmitTask(private val activity: AdditionalExchangeActivity, private val exchangeOptions: ExchangeOptions) : AsyncTask<Void, Void, Void>() {
        private var exchangeSummary: ExchangeSummary? = null
        private var error: ApiException? = null

        private fun showProgressFor() = activity.showExchangeProgress()

        private fun hideProgressFor() = activity.hideExchangeProgress()

        override fun doInBackground(vararg params: Void?): Void? {
            activity.runOnUiThread({ showProgressFor() })

            try {
                exchangeSummary = CallSyncExecutor.executeSync(BaseApplication.getSessionState().exchangeApi.sendExchange(exchangeOptions))
            } catch (e: ApiException) {
                error = e
            }

            return null
        }

        override fun onPostExecute(aVoid: Void?) {
            activity.runOnUiThread({ hideProgressFor() })
            // The flag is cleared before any message, whatever the outcome, so the user can send
            // again after this step.
            activity.setExchangeRunning(false)

            if (error == null) {
                // A null summary without an error is shown as the unknown-problem message.
                if (exchangeSummary != null) {
                    activity.reportExchangeStatus(exchangeSummary!!.Status)
                } else {
                    activity.showError(activity.getResourceString(StringRes.trustedExchangeUnknownProblem))
                }
            } else {
                activity.describeError(error!!)
            }
        }
    }

    override fun finish() {
        super.finish()
        // Uses the finish animation pair, as onCreate uses the start pair.
        overridePendingTransition(AttrIds.finishEnterAnim, AttrIds.finishExitAnim)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overridePendingTransition(AttrIds.startEnterAnim, AttrIds.startExitAnim)

        // The binding must be inflated before setDefaultDateRange and the click listener read its
        // fields.
        viewBinding = DatePickerFormBinding3.inflate(layoutInflater)
        setContentView(this.viewBinding.root)
        // The toolbar is taken from the inflated layout and set as the action bar with a back
        // arrow, which onSupportNavigateUp turns into back.
        val toolbar = findViewById<Toolbar>(MiscResIds.toolbar)!!
        toolbar.setNavigationIcon(DrawableIds.backArrow)
        setSupportActionBar(toolbar)
        title = getString(StringRes.additionalExchangeTitle)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)

        setDefaultDateRange()

        val sendButton = viewBinding.sendButton
        // Each click fetches the closed periods again, so the check uses the list the server
        // returns at that moment.
        sendButton.setDefaultSafeClickListener {
            val closedPeriodsRequest = ClosedPeriodsRequest()
            closedPeriodsRequest.execute { closedPeriods ->
                checkPeriods(closedPeriods)
            }
        }
    }

    // Asks for confirmation when the chosen range touches a closed period, otherwise sends right away.
    private fun checkPeriods(closedPeriods: List<Date>) {
        // The first matching closed date ends the check with the notice, and an empty list sends
        // at once. The first two tests match a closed date in the start's or end's calendar month.
        // The third matches a closed month whose first day lies strictly between start and end.
        // Example: for a range over months 1 to 3, a closed date in month 2 fails both month
        // tests. The first day of month 2 is after the start and before the end, so the notice is
        // shown.
        for (closedDate in closedPeriods) {
            val closedDateFrom = DateFormatter().startOfMonth(closedDate)

            if ( DateUtils.getYear(viewBinding.startDate.value) == DateUtils.getYear(closedDate)
                    && DateUtils.getMonth(viewBinding.startDate.value) == DateUtils.getMonth(closedDate)) {
                showConfirmDialog()
                return
            } else if (DateUtils.getYear(viewBinding.endDate.value) == DateUtils.getYear(closedDate)
                    && DateUtils.getMonth(viewBinding.endDate.value) == DateUtils.getMonth(closedDate)) {
                showConfirmDialog()
                return
            } else if (closedDateFrom.after(viewBinding.startDate.value)
                    && closedDateFrom.before(viewBinding.endDate.value)) {
                showConfirmDialog()
                return
            }
        }
        sendExchangeRequest()
    }

    /**
     * The up arrow behaves like the back button, and the event counts as handled.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }
}

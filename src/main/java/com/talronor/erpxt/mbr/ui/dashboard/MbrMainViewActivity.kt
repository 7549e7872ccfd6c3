/*
 * Runs the main dashboard screen inside a navigation drawer and decides, from the exchange
 * settings in the loaded configuration, whether to show the full dashboard, a confirmation screen
 * or an inactive-exchange screen. Each resume that is not skipped reloads the configuration on a
 * background task, then places or refreshes the fragment tagged "dashboard_fragment" and fills the
 * revenue, costs and month-closing widgets. Three Calendar fields choose which months the stats
 * and closing-period calls ask for. The stats are fetched synchronously inside background tasks,
 * and the views are updated through runOnUiThread. The reloadOnResume flag ties the add-document
 * flows (OCR scan, file pick, sale invoice form) to the next resume, and the toolbar menu badges
 * come from two asynchronous count calls.
 */
package com.talronor.erpxt.mbr.ui.dashboard

import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.Toolbar
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.api.CallSyncExecutor
import app.activity.BaseApplication
import app.dialog2.BadgeMenuHelper
import app.biometric.BiometricAuthenticator
import com.talronor.erpxt.base.model.MbrMonthlyStats
import com.talronor.erpxt.base.model.ThreadsCountInfo
import com.talronor.erpxt.base.model.TrustedExchangeSettings
import com.talronor.erpxt.base.model.closing_period.IwdClosingPeriodDashboardInfo
import com.talronor.erpxt.base.model.configuration.ConfigurationData
import com.talronor.erpxt.base.ui.base.activities.OpNawDrawerMenuBaseActivity
import com.talronor.erpxt.base.ui.controls.YearMonthPickerDialog
import com.talronor.erpxt.mbr.ui.bookkeeping.sale.form.MbrSaleInvoice_EditActivity
import com.talronor.erpxt.mbr.ui.bookkeeping.talmeren.MbrInvoiceTalmeRenListActivity
import com.talronor.erpxt.mbr.ui.dashboard.fragments.ExchangeConfirmFragment
import com.talronor.erpxt.mbr.ui.dashboard.taxes_and_fees.listdata.MbrTaxesAndFeesActivity
import com.talronor.erpxt.mbr.ui.messenger.threads.MbrThreadListActivity
import com.talronor.erpxt.mbr.ui.notifications.list.MbrPushNotificationsListActivity
import com.talronor.erpxt.mbr.ui.ocr_scanner.MbrOcrScanActivity
import dashboard.ClosingPeriodUtils
import dashboard.DashboardFragment
import app.ui.binding.DrawerScreenBinding
import app.ui.binding.FabLayoutBinding
import app.documentscan.ScanFileContract
import app.documentscan.DocumentScanContractInput
import exchange.ExchangeInactiveFragment
import app.util.math.NumberFormatter
import app.forms.ActionSheetBuilder
import app.forms.OcrPromoHelper
import app.support2.DialogFactory
import app.support2.EmulatorDetector
import app.network.RestTaskCallback
import app.generated.res.DrawableIds
import res.MenuRes
import app.generated.res.MiscResIds
import app.generated.res.StringRes
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import app.session.AppState
import app.support.AbstractResultCallback
import app.binding.BackgroundTask
import app.ui.hide
import app.ui.hideGone
import app.ui.setDefaultSafeClickListener
import app.ui.show
import app.util.DateUtils
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * The class-wide suppression covers the locale-less SimpleDateFormat instances used for dateFormat
 * and for the month labels.
 */
@SuppressLint("SimpleDateFormat")
class MbrMainViewActivity : OpNawDrawerMenuBaseActivity() {

    companion object {
        /**
         * Checked only in onRequestPermissionsResult, where a grant starts a file-pick OCR scan.
         */
        private const val RC_SCANNER = 1101
        /**
         * Request code for opening the list activity with a scanned document path.
         */
        private const val REQUEST_VAT_BOOK = 3006
        /**
         * Request code for opening the sale invoice form from the add menu.
         */
        private const val SaleInvoiceEditActivity_NewInstance = 3005
    }

    /**
     * Stays null until the threads-count call returns a body, and while it is null no badge is set
     * on the messages item.
     */
    private var unreadMessagesCount: Int? = null
    /**
     * Read from the configuration in onCreate and again on every reload in onResume;
     * updateMessagesMenuItem and the messages click use it with !!, so it must be non-null by
     * then.
     */
    private var exchangeSettings: TrustedExchangeSettings? = null
    /**
     * Assigned on a worker thread by loadCostStats, and read by updateStatsViews, which throws if
     * this is still unset.
     */
    private lateinit var costsStats: MbrMonthlyStats
    /**
     * Assigned by loadRevenueStats; reloadCostsAndRefresh also reads it through updateStatsViews,
     * so it relies on an earlier loadAllStats having set it.
     */
    private lateinit var revenueStats: MbrMonthlyStats
    /**
     * Set by the unseen-notifications count callback; true adds a badged icon to the notifications
     * item.
     */
    private var hasUnseenNotifications = false
    /**
     * Together with isUserConfirmed, this holds the exchange state used for the last fragment
     * build; onResume compares fresh settings against both to decide whether to replace the
     * fragment.
     */
    private var isExchangeActive = false
    private var isUserConfirmed = false
    /**
     * Starts at the current moment and is moved to day 1 only after a month is picked, so the
     * first request sends today's date.
     */
    private var revenueMonth: Calendar = Calendar.getInstance()
    private var costsMonth: Calendar = Calendar.getInstance()
    /**
     * onCreate moves this to the first day of the previous month, and the closing picker changes
     * only its year and month, so it stays on day 1.
     */
    private var closingPeriodDate: Calendar = Calendar.getInstance()
    private var closingPeriodInfo: IwdClosingPeriodDashboardInfo? = null

    /**
     * Turns a Calendar into the year-month-day string passed to the dashboard API, with the month
     * and day padded to two digits.
     */
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd")

    /**
     * Lazy, so the authenticator is built only when onCreate reaches the biometric check, which it
     * does only while AppState.isFlagSet() is false.
     */
    private val biometricAuthenticator by lazy {
        BiometricAuthenticator(this)
    }


    /**
     * Inflated in onCreate, so any view access before that throws.
     */
    private lateinit var viewBinding: FabLayoutBinding

    /**
     * The result is ignored, because the permission prompt is shown only once and the screen
     * behaves the same whether it is granted or not.
     */
    private val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) {}

    /**
     * Taken from the "OpenNotifications" launch extra in onCreate and consumed once by the first
     * resume that finishes loading the configuration.
     */
    private var openNotificationsRequested = false

    /**
     * Callers must set isExchangeActive and isUserConfirmed first, because the choice reads them:
     * active and confirmed gives DashboardFragment (and reveals the month-closing views), active
     * but unconfirmed gives ExchangeConfirmFragment, and every other case gives
     * ExchangeInactiveFragment.
     */
    private fun createDashboardFragment(): Fragment {
        return if (isExchangeActive && isUserConfirmed) {
            viewBinding.dashboard.monthClosingLayoutHeader.show()
            viewBinding.dashboard.monthClosingLayout.show()
            DashboardFragment.create(::reloadDataAfterRefresh)
        } else if (isExchangeActive && !isUserConfirmed) {
            ExchangeConfirmFragment.newInstance()
        } else {
            ExchangeInactiveFragment.newInstance()
        }
    }


    /**
     * Starts an asynchronous configuration reload, whose success rebuilds the bottom navigation,
     * and separately runs a background task that loads the closing-period info; the callback is
     * tied only to the closing-info task, not to the configuration reload.
     */
    private fun loadConfigAndRun(callback: (() -> Unit)? = null) {
        AppState.reloadConfiguration(
            object : RestTaskCallback<ConfigurationData>() {
                override fun onSuccess(result: ConfigurationData) {
                    viewBinding.contentBinding.bottomNavigation.rebuildMenuIfNeeded()
                }
            })

        runWithProgressFlag(object : BackgroundTask() {
            override fun execute(): Boolean {
                loadClosingInfo()
                return true
            }

            override fun onFinished(success: Boolean) {
                super.onFinished(success)
                // The finish handler wraps its view update in runOnUiThread so the view is touched
                // only on the UI thread.
                runOnUiThread {
                    updateClosingInfoView()
                    callback?.invoke()
                }
            }
        }, true)
    }

    /**
     * Reloads only the costs for costsMonth, and the revenue half of the view is redrawn from
     * whatever revenueStats already holds.
     */
    private fun reloadCostsAndRefresh() {
        runWithProgressFlag(object : BackgroundTask() {
            override fun execute(): Boolean {
                loadCostStats()
                // The synchronous load has completed by this point, so the posted update sees the
                // new costsStats.
                runOnUiThread {
                    updateStatsViews()
                }
                return true
            }
        }, true)
    }

    /**
     * openPurchaseTab is read when this intent is built, which is after the scan returns, so
     * startScan must have stored it before the scan was launched.
     */
    private fun createTalmeRenIntent(fileUri: String): Intent {
        return Intent(
            this,
            MbrInvoiceTalmeRenListActivity::class.java
        ).apply {
            putExtra("PDFDocumentPath", fileUri)
            putExtra("OpenPurchaseTab", openPurchaseTab)
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_NO_ANIMATION)
        }
    }


    /**
     * Mirror of reloadCostsAndRefresh for revenueMonth.
     */
    private fun loadRevenueAndRefresh() {
        runWithProgressFlag(object : BackgroundTask() {
            override fun execute(): Boolean {
                loadRevenueStats()
                runOnUiThread {
                    updateStatsViews()
                }
                return true
            }
        }, true)
    }

    /**
     * Prompts for POST_NOTIFICATIONS only on API 33 and later, and only when the permission is
     * missing and notifications are disabled, so a device with notifications enabled but the
     * permission not granted gets no prompt.
     */
    private fun requestNotificationPermission() {
        // Guard for older OS
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) return

        // Already granted
        val granted = ContextCompat.checkSelfPermission(
            getContext(),
            "android.permission.POST_NOTIFICATIONS"
        ) == PackageManager.PERMISSION_GRANTED
        if (granted) return

        // Ask only while notifications are disabled for the app
        val notificationsEnabled = NotificationManagerCompat.from(this).areNotificationsEnabled()
        if (!notificationsEnabled) {
            permissionLauncher.launch("android.permission.POST_NOTIFICATIONS")
        }
    }


    /**
     * Runs at the end of every completed resume, so the click listeners are installed again on
     * each pass and all stats are reloaded each time; in an English locale a February calendar is
     * labelled "FEB".
     */
    @SuppressLint("SimpleDateFormat")
    private fun updateMonthLabelsAndButtons() {
        viewBinding.dashboard.revenueMonth.text = SimpleDateFormat("MMM").format(revenueMonth.time).uppercase(Locale.ROOT)
        viewBinding.dashboard.costsMonth.text = SimpleDateFormat("MMM").format(costsMonth.time).uppercase(Locale.ROOT)
        viewBinding.dashboard.closingPeriod.text = SimpleDateFormat("MMM").format(closingPeriodDate.time).uppercase(Locale.ROOT)

        // Closing info is reloaded only in the state where createDashboardFragment reveals the
        // month-closing layout.
        if (isExchangeActive && isUserConfirmed) {
            loadConfigAndRun()
        }

        setupMonthPickers()

        viewBinding.dashboard.showPaymentsList.setDefaultSafeClickListener {
            val dashIntent = Intent(getContext(), MbrTaxesAndFeesActivity::class.java)
            startActivity(dashIntent)
        }

        // While AppState.isFlagSet() is false, this opens the close-period dialog for
        // closingPeriodDate and re-checks its status when the dialog completes; otherwise it only
        // shows an informational OK dialog with a no-op button.
        viewBinding.dashboard.monthClosingButton.setDefaultSafeClickListener {
            if (!AppState.isFlagSet()) {
                ClosingPeriodUtils.openClosePeriodDialog(
                    this, closingPeriodDate, toolbarStyler
                ) {
                    updateClosingStatus(
                        closingPeriodDate.get(Calendar.MONTH),
                        closingPeriodDate.get(Calendar.YEAR)
                    )
                }
            } else {
                DialogFactory.createOkDialog(
                    this,
                    0,
                    StringRes.monthClosingDialogTitle,
                    this.getString(StringRes.monthClosingDialogMessage),
                    StringRes.monthClosingDialogButton
                ) { _, _ -> }.show()
            }
            Unit
        }
        // Runs after the listeners are attached, and each completion redraws the labels and
        // re-checks the closing status through updateStatsViews.
        loadAllStats()
    }


    private fun startOcrScan(onlyPickFile: Boolean, isImmersiveMode: Boolean) {
        // Set before launching so that a cancelled scan still reloads the dashboard;
        // handleScannedFile clears it when a file comes back.
        reloadOnResume = true
        ocrLauncher.launch(DocumentScanContractInput(
            MbrOcrScanActivity::class.java,
            onlyPickFile,
            isImmersiveMode))
    }

    /**
     * Registered as a property initializer, so the contract is in place before the activity
     * starts, as registerForActivityResult requires.
     */
    private val ocrLauncher = registerForActivityResult(ScanFileContract()) { fileUri -> handleScannedFile(fileUri) }


    /**
     * The messages item is visible only when the exchange is both active and confirmed, and the
     * badge is set only when a count is known; callers must make sure exchangeSettings is
     * non-null.
     */
    private fun updateMessagesMenuItem(messagesItem: MenuItem) {
        val unreadCount = unreadMessagesCount

        val isActiveCurrent: Boolean = exchangeSettings!!.IsActive
        val isConfirmed: Boolean = exchangeSettings!!.UserConfirmed
        messagesItem.isVisible = isActiveCurrent && isConfirmed
        unreadCount?.let {
            BadgeMenuHelper.setBadgeCount(messagesItem, it)
        }
    }

    /**
     * Only adds the badge, so when hasUnseenNotifications is false this method leaves the icon as
     * it is.
     */
    private fun updateNotificationsMenuItem(notificationsItem: MenuItem) {
        if (hasUnseenNotifications) {
            notificationsItem.icon = BadgeMenuHelper.getBadgedIcon(notificationsItem)
        }
    }

    /**
     * Both lateinit stats fields must be set before this runs, and it ends by re-checking the
     * closing status, which can trigger loadConfigAndRun.
     */
    private fun updateStatsViews() {
        // The revenue is converted to a float, so zero or a negative amount shows the noRevenue
        // text instead of an amount; for example, 1234.5 appears as the formatter's text followed
        // by " PLN".
        viewBinding.dashboard.revenueAmount.text = if (revenueStats.revenue.toFloat() > 0f) {
            "%s PLN".format(NumberFormatter.format(revenueStats.revenue))
        } else {
            getString(StringRes.noRevenue)
        }

        // Costs use a document-existence check rather than the amount, so the amount is shown
        // whenever costDocumentsExists() is true, whatever its value.
        viewBinding.dashboard.costsAmount.text = if (costsStats.costDocumentsExists()) {
            "%s PLN".format(NumberFormatter.format(costsStats.costs))
        } else {
            getString(StringRes.noCosts)
        }

        viewBinding.dashboard.revenueMonth.text = SimpleDateFormat("MMM").format(revenueMonth.time).uppercase(Locale.ROOT)
        viewBinding.dashboard.costsMonth.text = SimpleDateFormat("MMM").format(costsMonth.time).uppercase(Locale.ROOT)

        updateClosingStatus(closingPeriodDate.get(Calendar.MONTH), closingPeriodDate.get(Calendar.YEAR))
    }


    private fun handleScannedFile(fileUri: String?) {
        // A null or empty result, as from a cancelled scan, leaves reloadOnResume true as set in
        // startOcrScan, so the next resume reloads the dashboard.
        if (!fileUri.isNullOrEmpty()) {
            // Cleared so that the resume after the list activity returns is skipped once, and
            // onResume then sets the flag back to true.
            reloadOnResume = false
            startActivityForResult(createTalmeRenIntent(fileUri), REQUEST_VAT_BOOK)
        }
    }

    /**
     * Every caller passes the month and year of closingPeriodDate. If that is the current month,
     * or the period starts in the future, the closing button and info are hidden and "not ended"
     * text is shown. A past period reloads closing info only while the exchange is active and
     * confirmed, so picking last month leads to loadConfigAndRun.
     */
    private fun updateClosingStatus(month: Int, year: Int) {
        val now = Calendar.getInstance()
        val currentMonth = DateUtils.getMonth(now.time)
        val currentYear = DateUtils.getYear(now.time)

        val isCurrentPeriod = (currentMonth == month && currentYear == year)

        if (isCurrentPeriod ||
            now.time.before(closingPeriodDate.time)) {

            viewBinding.dashboard.monthClosingButton.hide()
            viewBinding.dashboard.closingMonthInfo.hideGone()

            viewBinding.dashboard.monthClosingDescription.text = getText(StringRes.closingPeriodNotEnded)

        } else if (isExchangeActive && isUserConfirmed && now.time.after(closingPeriodDate.time)) {
            loadConfigAndRun()
        }
    }

    /**
     * Passed to DashboardFragment as its refresh hook: it reloads the configuration and closing
     * info, and only after the closing info is done does it refresh the unread counts.
     */
    private fun reloadDataAfterRefresh() {
        loadConfigAndRun(::reloadUnreadMessagesCount)
    }

    /**
     * Both requests run independently; a failure only resets the field without invalidating the
     * menu, so the shown badge changes on the next menu preparation.
     */
    private fun reloadUnreadMessagesCount() {
        // fetch new count and refresh menu
        BaseApplication.getSessionState().messengerApi.getThreadsCount().enqueue(object : Callback<ThreadsCountInfo> {
            override fun onFailure(call: Call<ThreadsCountInfo>, t: Throwable) {
                unreadMessagesCount = null
            }
            override fun onResponse(call: Call<ThreadsCountInfo>, response: Response<ThreadsCountInfo>) {
                // A missing body leaves the count null, so updateMessagesMenuItem sets no badge.
                unreadMessagesCount = response.body()?.UnreadThreadsCount
                invalidateOptionsMenu()
            }
        })
        // The filter text is sent exactly as written.
        BaseApplication.getSessionState().notificationApi.getNotificationsCount("not Seen")
            .enqueue(object : Callback<Int> {
                override fun onFailure(call: Call<Int>, t: Throwable) {
                    hasUnseenNotifications = false
                }
                override fun onResponse(call: Call<Int>, response: Response<Int>) {
                    // A null body counts as 0, so only a reported count of 1 or more marks
                    // notifications as unseen.
                    hasUnseenNotifications = (response.body() ?: 0) >= 1
                    invalidateOptionsMenu()
                }
            })
    }

    /**
     * onlyPickFile chooses file picking over camera scanning, and isPurchase chooses the document
     * side; on an emulator only a toast is shown, otherwise the OCR limit check must call accepted
     * before anything is launched.
     */
    private fun startScan(onlyPickFile: Boolean, isPurchase: Boolean) {
        if (EmulatorDetector().isEmulator()) {
            showToast("Scanowanie nie jest dost\u0119pne z poziomu emulatora!")
        } else {
            OcrPromoHelper(this, false).checkLimit(isPurchase, object : AbstractResultCallback<Boolean>() {
                override fun accepted(lmitExceeded: Boolean) {
                    // openPurchaseTab is stored now because createTalmeRenIntent reads it only when
                    // the scan result arrives. Sale scans run in immersive mode and purchase scans
                    // do not.
                    openPurchaseTab = isPurchase
                    startOcrScan(onlyPickFile, !isPurchase)
                }
            }
            )
        }
    }

    /**
     * Written by startScan and read by createTalmeRenIntent once the scan result arrives.
     */
    private var openPurchaseTab = false
    /**
     * Defaults to true; a false value makes the next onResume skip the reload once and then set it
     * back to true.
     */
    private var reloadOnResume = true
    /**
     * Each picker mutates its Calendar in place and then reloads only the data that depends on it.
     */
    private fun setupMonthPickers() {
        viewBinding.dashboard.revenueMonth.setDefaultSafeClickListener {
            YearMonthPickerDialog(this, revenueMonth, object : YearMonthPickerDialog.OnYearMonthSetListener {
                override fun onDateSet(year: Int, month: Int) {
                    // Day 1 is set before the month so a date such as the 31st cannot roll over;
                    // moving the 31st of January straight to April would land on the 1st of May.
                    revenueMonth.set(Calendar.DAY_OF_MONTH, 1)
                    revenueMonth.set(Calendar.YEAR, year)
                    revenueMonth.set(Calendar.MONTH, month)
                    loadRevenueAndRefresh()
                }
            }).show(supportFragmentManager, "revenueMonth")
            Unit
        }

        viewBinding.dashboard.costsMonth.setDefaultSafeClickListener {
            YearMonthPickerDialog(this, costsMonth, object : YearMonthPickerDialog.OnYearMonthSetListener {
                override fun onDateSet(year: Int, month: Int) {
                    costsMonth.set(Calendar.DAY_OF_MONTH, 1)
                    costsMonth.set(Calendar.YEAR, year)
                    costsMonth.set(Calendar.MONTH, month)
                    reloadCostsAndRefresh()
                }
            }).show(supportFragmentManager, "costsMonth")
            Unit
        }

        viewBinding.dashboard.closingPeriod.setDefaultSafeClickListener {
            YearMonthPickerDialog(this, closingPeriodDate, object : YearMonthPickerDialog.OnYearMonthSetListener {
                override fun onDateSet(year: Int, month: Int) {
                    // No day reset is needed here because this calendar has been on day 1 since
                    // onCreate.
                    closingPeriodDate.set(Calendar.YEAR, year)
                    closingPeriodDate.set(Calendar.MONTH, month)
                    viewBinding.dashboard.closingPeriod.text = SimpleDateFormat("MMM").format(closingPeriodDate.time).uppercase(Locale.ROOT)
                    // Refreshes only the closing state; revenue and cost stats are left untouched.
                    updateClosingStatus(month, year)
                }
            }).show(supportFragmentManager, "closingPeriod")
            Unit
        }
    }


    /**
     * Both stats are loaded in one task before the view update, so updateStatsViews always finds
     * both lateinit fields set on this path.
     */
    private fun loadAllStats() {
        runWithProgressFlag(object : BackgroundTask() {
            override fun execute(): Boolean {
                loadCostStats()
                loadRevenueStats()
                runOnUiThread {
                    updateStatsViews()
                }
                return true
            }
        }, true)
    }

    /**
     * executeSync blocks until the response arrives, so this must run off the main thread; every
     * caller here runs it inside BackgroundTask.execute.
     */
    private fun loadCostStats() {
        val service = BaseApplication.getSessionState().dashboardApi
        costsStats = CallSyncExecutor.executeSync(service.getMonthlyStats(dateFormat.format(costsMonth.time)))
    }

    /**
     * Asks for the period that starts at closingPeriodDate and blocks like the stats loaders, so
     * it runs only inside loadConfigAndRun's background task.
     */
    private fun loadClosingInfo() {
        val service = BaseApplication.getSessionState().dashboardApi
        closingPeriodInfo = CallSyncExecutor.executeSync(
            service.getClosingPeriodInfo(dateFormat.format(closingPeriodDate.time))
        )
    }

    /**
     * A null closingPeriodInfo leaves the views as they are. A closed period shows the info and
     * hides the button, and an open one shows the button with a deadline label built from
     * DaysTillPeriodDeadLine.
     */
    private fun updateClosingInfoView() {
        closingPeriodInfo?.let {
            viewBinding.dashboard.monthClosingDescription.text =
                if (it.IsClosed) {
                    viewBinding.dashboard.closingMonthInfo.show()
                    viewBinding.dashboard.monthClosingButton.hide()
                    getText(StringRes.closingPeriodClosed)
                } else {
                    viewBinding.dashboard.closingMonthInfo.hideGone()
                    viewBinding.dashboard.monthClosingButton.show()
                    ClosingPeriodUtils.createDeadlineLabel(this, it.DaysTillPeriodDeadLine)
                }
        }
    }

    private fun loadRevenueStats() {
        val service = BaseApplication.getSessionState().dashboardApi
        revenueStats = CallSyncExecutor.executeSync(service.getMonthlyStats(dateFormat.format(revenueMonth.time)))
    }

    private fun setupFab() {
        viewBinding.addButton.show()
        viewBinding.addButton.setDefaultSafeClickListener {
            showAddMenu()
        }
    }

    /**
     * Without MBR invoicing, the sheet offers scan and pick actions for both sale and purchase
     * documents. With it, the sale side becomes the invoice form, and only the purchase scan and
     * pick remain, using the startScan(onlyPickFile, isPurchase) argument order.
     */
    private fun showAddMenu() {
        val actionSheet = ActionSheetBuilder(this, StringRes.addDocumentTitle)
        if (!AppState.isInvoicingInMbr()) {
            actionSheet.setFirstAction(DrawableIds.scanIcon, StringRes.scanSaleDocument) {
                startScan(false, false)
            }
            actionSheet.setSecondAction(DrawableIds.fileIcon, StringRes.pickSaleDocumentFile) {
                startScan(true, false)
            }
            actionSheet.setThirdAction(DrawableIds.scanIcon, StringRes.scanPurchaseDocument) {
                startScan(false, true)
            }
            actionSheet.setFourthAction(DrawableIds.fileIcon, StringRes.pickPurchaseDocumentFile) {
                startScan(true, true)
            }
            actionSheet.show()
        } else {
            actionSheet.setFirstAction(DrawableIds.invoiceIcon, StringRes.newSaleInvoice) {
                // The limit is checked for the sale side, and reloadOnResume is set so the
                // dashboard reloads when the form closes.
                OcrPromoHelper(this, false)
                    .checkLimit(false, object : AbstractResultCallback<Boolean>() {
                        override fun accepted(lmitExceeded: Boolean) {
                            reloadOnResume = true
                            val intent = Intent(
                                this@MbrMainViewActivity,
                                MbrSaleInvoice_EditActivity::class.java
                            )
                            startActivityForResult(intent, SaleInvoiceEditActivity_NewInstance)
                        }
                    })
            }
            actionSheet.setSecondAction(DrawableIds.scanIcon, StringRes.scanPurchaseDocument) {
                startScan(false, true)
            }
            actionSheet.setThirdAction(DrawableIds.fileIcon, StringRes.pickPurchaseDocumentFile) {
                startScan(true, true)
            }
            actionSheet.show()
        }
    }


    /**
     * Must finish before the first onResume, which reads viewBinding and needs reloadOnResume to
     * be true to build the fragment.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        closingPeriodDate[Calendar.DAY_OF_MONTH] = 1
        // Day 1 is set first so that Calendar.add cannot roll the date over; an activity created
        // in January ends up on the first of December of the previous year.
        closingPeriodDate.add(Calendar.MONTH, -1)
        exchangeSettings = AppState.configurationData?.ExchangeSettings

        val drawerBinding = DrawerScreenBinding.inflate(layoutInflater)
        setContentView(drawerBinding.root)
        // Inflated with attachToParent true, so the FAB layout is added straight into the drawer
        // layout.
        viewBinding =
            FabLayoutBinding.inflate(
                layoutInflater,
                drawerBinding.drawerLayout,
                true
            )
        reloadOnResume = true

        setSupportActionBar(findViewById<Toolbar>(MiscResIds.toolbar))
        applyToolbarStyle()
        supportActionBar?.setHomeButtonEnabled(true)

        setupFab()

        // While the flag is set, both the biometric check and the notification permission prompt
        // are skipped.
        if (!AppState.isFlagSet()) {
            biometricAuthenticator.authenticateIfNeeded {
                requestNotificationPermission()
            }
        }

        openNotificationsRequested =
            intent.extras?.getBoolean("OpenNotifications") ?: false
    }

        override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(MenuRes.mainMenu, menu)
        return true
    }

        /**
         * Returns true for every item without calling the superclass, so the superclass
         * implementation is never reached from here.
         */
        override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == MiscResIds.notificationsItem)
            startActivity(Intent(this, MbrPushNotificationsListActivity::class.java))

        if (item.itemId == MiscResIds.messagesItem) {
            val intent = Intent(this, MbrThreadListActivity::class.java)
            // Relies on exchangeSettings being loaded; the office id is passed as an Int extra
            // under "ID".
            intent.putExtra("ID", exchangeSettings!!.AccountingOfficeId.toInt())
            startActivity(intent)
        }
        return true
    }

        /**
         * The notifications item is hidden while AppState.isFlagSet() is true, and the messages
         * item is updated only after exchangeSettings has been loaded.
         */
        override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        super.onPrepareOptionsMenu(menu)
        val notifications = menu.findItem(MiscResIds.notificationsItem)
        notifications.isVisible = !AppState.isFlagSet()
        updateNotificationsMenuItem(notifications)

        val messagesItem = menu.findItem(MiscResIds.messagesItem)
        // skip if no exchange settings yet
        if (exchangeSettings == null) {
            return true
        }
        // proceed once settings are loaded
        updateMessagesMenuItem(messagesItem)
        return true
    }

        override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // An empty results array counts as denied, and only the first result is checked.
        val granted = grantResults.isNotEmpty()
                && grantResults[0] == PackageManager.PERMISSION_GRANTED

        if (requestCode == RC_SCANNER) {
            if (!granted) {
                showMessageById(StringRes.permissionDeniedTitle, StringRes.permissionDeniedMessage)
            } else {
                // A grant starts a file pick, not a camera scan, in non-immersive mode.
                startOcrScan(true, false)
            }
        } else {
            super.onRequestPermissionsResult(
                requestCode, permissions, grantResults
            )
        }
    }

    /**
     * Reloads the configuration in the background and then rebuilds or refreshes the dashboard.
     * The whole pass is skipped once after a scanned document has been handed to the list
     * activity.
     */
    override fun onResume() {
        super.onResume()
        if (!reloadOnResume) {
            reloadOnResume = true
            return
        }
        showDialog(object : BackgroundTask() {
            override fun execute(): Boolean {
                // A null result from the synchronous call replaces the stored configuration, and
                // the exchange flags then read as false.
                AppState.configurationData =
                    CallSyncExecutor.executeSync(BaseApplication.getSessionState().configApi.loadConfiguration())
                return true
            }

            override fun onFinished(success: Boolean) {
                if (openNotificationsRequested) {
                    intent.removeExtra("OpenNotifications")
                    openNotificationsRequested = false
                    startActivity(
                        Intent(
                            this@MbrMainViewActivity,
                            MbrPushNotificationsListActivity::class.java
                        )
                    )
                    // Returning here leaves the dashboard fragment unbuilt on this pass.
                    // reloadOnResume is still true, so the fragment is built on the resume after
                    // the notifications list closes.
                    return
                }
                // Committing a fragment transaction after the state has been saved throws, so this
                // pass returns early and skips both the fragment step and the widget update.
                if (supportFragmentManager.isStateSaved) return
                exchangeSettings = AppState.configurationData?.ExchangeSettings
                // Missing settings count as inactive and unconfirmed, which leads to
                // ExchangeInactiveFragment.
                val shouldBeActive = exchangeSettings?.IsActive ?: false
                val shouldBeConfirmed = exchangeSettings?.UserConfirmed ?: false
                val existingFragment = supportFragmentManager.findFragmentByTag("dashboard_fragment")
                // On the first pass the flags are stored before createDashboardFragment, which
                // reads them.
                if (existingFragment == null) {
                    isExchangeActive = shouldBeActive
                    isUserConfirmed = shouldBeConfirmed
                    val fragment = createDashboardFragment()

                    supportFragmentManager.beginTransaction()
                        .replace(MiscResIds.dashboardFragmentContainer, fragment, "dashboard_fragment")
                        .commit()
                } else {
                    // The fragment is replaced only when a flag has changed; for example, a user
                    // who confirmed the exchange since the last resume moves from
                    // ExchangeConfirmFragment to DashboardFragment.
                    if (shouldBeActive != isExchangeActive || shouldBeConfirmed != isUserConfirmed) {
                        isExchangeActive = shouldBeActive
                        isUserConfirmed = shouldBeConfirmed
                        val newFragment = createDashboardFragment()
                        supportFragmentManager.beginTransaction()
                            .replace(MiscResIds.dashboardFragmentContainer, newFragment, "dashboard_fragment")
                            .commit()
                    } else {
                        // Fragment exists and configuration hasn't changed, just refresh data
                        val currentFragment = supportFragmentManager.findFragmentByTag("dashboard_fragment")
                        if (currentFragment is DashboardFragment) {
                            currentFragment.refreshDashboard()
                        }
                    }
                }

                // Shown only in the active-and-confirmed state; this code never hides it.
                if (isExchangeActive && isUserConfirmed) {
                    viewBinding.dashboard.showPaymentsList.show()
                }

                // Runs on every completed pass, including a simple refresh, so the labels,
                // listeners and all stats are reloaded each time.
                updateMonthLabelsAndButtons()

            }
        })
    }

}

/*
 * Decides on each resume which accounting-office fragment to show. A BackgroundTask, handed to
 * showDialog, reloads the configuration synchronously and stores it in AppState. Only when the
 * exchange settings are both active and confirmed does it fetch the office as JSON and parse it
 * with Gson into accountingOfficeDetails. onFinished then reads the flags back from AppState and
 * replaces the nav_host_fragment container with a details, confirmation or placeholder fragment.
 */
package com.talronor.erpxt.mbr.ui.menu.accountingoffice

import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import app.activity.BaseApplication
import app.api.CallSyncExecutor
import app.binding.BackgroundTask
import app.session.AppState
import com.talronor.erpxt.base.model.AccountingOfficeDetails
import com.talronor.erpxt.base.ui.base.activities.OpBaseActivity
import com.talronor.erpxt.mbr.R
import com.google.gson.Gson

class AccountingOfficeInfoActivity : OpBaseActivity() {

    var isActive = false
    var isUserConfirmed = false
    var accountingOfficeDetails: AccountingOfficeDetails? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_empty)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)!!
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp)
        setSupportActionBar(toolbar)
        title = getString(R.string.wspolpr_biura_rl)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        supportActionBar?.setDisplayShowHomeEnabled(true)
    }

    override fun onResume() {
        super.onResume()
        // Because this runs on every resume, returning to the screen fetches the data again and
        // puts in a new fragment.
        val task = object : BackgroundTask() {
            override fun execute(): Boolean {
                val configuration = CallSyncExecutor.executeSync(BaseApplication.getSessionState().configApi.loadConfiguration())
                AppState.configurationData = configuration
                val exchangeSettings = configuration.ExchangeSettings
                // The flags are nullable Booleans, so comparing them with true treats null the
                // same as false.
                if (exchangeSettings != null && exchangeSettings.IsActive == true && exchangeSettings.UserConfirmed == true) {
                    val json = CallSyncExecutor.executeSync(BaseApplication.getSessionState().messengerApi.getOffice(exchangeSettings.AccountingOfficeId))
                    // A value from an earlier resume is kept. onFinished uses it only when both
                    // flags are true.
                    accountingOfficeDetails = Gson().fromJson<AccountingOfficeDetails>(json, AccountingOfficeDetails::class.java)
                }
                return true
            }

            override fun onFinished(success: Boolean) {
                // Relies on execute having stored the configuration; the success argument plays no
                // part in the choice below.
                val settings = AppState.configurationData!!.ExchangeSettings

                isActive = settings?.IsActive ?: false
                // Example: IsActive true and UserConfirmed null give isActive true and
                // isUserConfirmed false, so the confirmation fragment is chosen.
                isUserConfirmed = settings?.UserConfirmed ?: false

                // Details only when confirmed, a prompt when not yet confirmed, otherwise a placeholder
                val fragment: Fragment =
                        if(isActive && isUserConfirmed && accountingOfficeDetails != null)
                            AccountingOfficeFragment2.newInstance(accountingOfficeDetails!!)
                        else if(isActive && !isUserConfirmed)
                            AccountingOfficeFragment.create()
                        else
                            AccountingOfficePlaceholderFragment.newInstance()

                supportFragmentManager.beginTransaction().replace(R.id.nav_host_fragment, fragment).commit()
            }
        }
        showDialog(task)
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }
}

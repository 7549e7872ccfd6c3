/*
 * Lets the user enter a KSeF authorization token and toggle automatic import, then saves both to
 * the server. onCreate picks a layout from the exchange settings. When exchange is active or
 * confirmed, setupInfoLayout either shows static info text or fetches the current token, plus the
 * invoice id list if the token is empty, before filling the field. The save button writes the
 * field and switch into the shared AppState configuration and runs SaveSettingsTask. Its success
 * path clears the unsaved flag and closes the screen, while back and up navigation ask before
 * discarding edits.
 */
package com.talronor.erpxt.mbr.ui.useraccount

import dates.DateFormatter
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.appcompat.widget.Toolbar
import app.activity.BaseApplication
import app.api.CallSyncExecutor
import app.binding.BackgroundTask
import app.binding.LinkTextBuilder
import app.dialog2.DialogUtils
import app.dialog2.MessageWrapper
import app.generated.res.AttrIds
import app.generated.res.MiscResIds
import app.generated.res.StringRes
import app.menu.RestRequest
import app.session.AppState
import app.ui.binding.PasswordSettingsBinding
import app.ui.hideGone
import app.ui.setDefaultSafeClickListener
import app.ui.show
import com.talronor.erpxt.base.ui.base.activities.OpBaseActivity
import retrofit2.Call
import java.util.Calendar
import java.util.Date

class KsefTokenEditActivity : OpBaseActivity() {
    private lateinit var viewBinding: PasswordSettingsBinding

    /**
     * Set only by the token field's watcher, checked by onBackPressed and cleared by onDataReady
     * after a save.
     */
    private var hasUnsavedChanges = false
    /**
     * Overwritten from the ShowInfo extra, which defaults to false. True picks the static text
     * branch and false picks the server fetch branch.
     */
    private var showInfo = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewBinding = PasswordSettingsBinding.inflate(layoutInflater)
        overridePendingTransition(AttrIds.openEnter, AttrIds.openExit)
        setContentView (viewBinding.root)
        setSupportActionBar(findViewById<View>(MiscResIds.toolbar) as Toolbar?)
        resetNavigationIcon()
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        val exchangeSettings = AppState.configurationData?.ExchangeSettings
        // Missing configuration or exchange settings count as false, which leads to the no-token
        // layout.
        val isActive = exchangeSettings?.IsActive ?: false
        val userConfirmed = exchangeSettings?.UserConfirmed ?: false
        viewBinding.switchView.setChecked(AppState.configurationData.KSeFSettings.AutomaticImport)
        showInfo = intent.getBooleanExtra("ShowInfo", false)
        // Either flag is enough to show the token flow. Otherwise the button and password field
        // are hidden and a no-token message is shown.
        if (isActive || userConfirmed) {
            setupInfoLayout()
        } else {
            viewBinding.actionButton.hideGone()
            viewBinding.switchContainer.show()
            viewBinding.passwordField.hideGone()
            viewBinding.titleView.text = getString(StringRes.noTokenTitle)
            viewBinding.subtitleView.text = getString(StringRes.noTokenSubtitle)
            viewBinding.subtitleView.show()
        }
    }

    private fun setupInfoLayout() {
        if (showInfo) {
            viewBinding.switchContainer.show()
            viewBinding.titleView.text = "Zintegruj swoje konto z Krajowym Systemem e-Faktur"
            viewBinding.subtitleView.text = buildInfoText()
        } else {
            // The field is filled and the watcher attached only in this branch, so in the info
            // branch hasUnsavedChanges never becomes true.
            TokenFetchTask().execute { token: String? ->
                if (token!!.isEmpty()) {
                    // An empty token triggers a second request for invoice ids. A non-empty result
                    // disables the button and field, so the token cannot be saved from this
                    // screen.
                    DateListFetchTask().execute { invoiceIds: List<Int?>? ->
                        viewBinding.switchContainer.show()
                        viewBinding.inputLayout.show()
                        if (invoiceIds!!.isNotEmpty()) {
                            viewBinding.actionButton.isEnabled = false
                            viewBinding.passwordField.isEnabled = false
                            viewBinding.titleView.text = getString(StringRes.dateListTitle)
                            viewBinding.subtitleView.text = getString(StringRes.dateListSubtitle)
                            viewBinding.subtitleView.show()
                        } else {
                            viewBinding.titleView.text = getString(StringRes.noDateTitle)
                            viewBinding.subtitleView.text = getString(StringRes.noDateSubtitle)
                        }
                    }
                } else {
                    viewBinding.switchContainer.show()
                    viewBinding.inputLayout.show()
                    viewBinding.titleView.text = getString(StringRes.tokenSetTitle)
                    viewBinding.subtitleView.text = getString(StringRes.tokenSetSubtitle)
                }
                // Runs for both token cases. The text is set before the watcher is added, so
                // loading the token does not mark the screen as changed.
                viewBinding.passwordField.setText(token)
                viewBinding.passwordField.resetIcon()
                viewBinding.passwordField.addTextChangedListener(object : TextWatcher {
                    override fun afterTextChanged(s: Editable) {
                        hasUnsavedChanges = true
                        // Scans from the end and deletes only the last newline, so "ab\ncd\n"
                        // becomes "ab\ncd" in this call. Any edit marks changes as unsaved.
                        for (i in s.length - 1 downTo 0) {
                            if (s[i] == '\n') {
                                s.delete(i, i + 1)
                                break
                            }
                        }
                    }

                    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
                    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
                })
            }
        }
        // Registered in both branches. It copies the field and switch into the shared KSeFSettings
        // object, which SaveSettingsTask then sends.
        viewBinding.actionButton.setDefaultSafeClickListener(fun(_: View) {
            AppState.configurationData.KSeFSettings.KSefAuthorizationToken = viewBinding.passwordField.text.toString()
            AppState.configurationData.KSeFSettings.AutomaticImport = viewBinding.switchView.isChecked
            showDialog(SaveSettingsTask(this@KsefTokenEditActivity))
        })
    }

    /**
     * Wraps the fixed instruction text, which ends with the help address, and lets LinkTextBuilder
     * make that address clickable.
     */
    private fun buildInfoText(): CharSequence {
        val url = "https://help.example/docs/ksef-invoice-import/"
        return LinkTextBuilder.buildLinkText(this, MessageWrapper.wrapWithNewlines("Zaloguj się do Krajowego Systemu e-Faktur i wygeneruj swój token. Następnie wpisz go w polu poniżej i zapisz ustawienia.\nDowiedz się więcej - link do pomocy: $url"), url = url)
    }

    class TokenFetchTask : RestRequest<String?>() {
        override fun createCall(): Call<String?> {
            return BaseApplication.getSessionState().ksefApi.getTokenForKSeF()
        }
    }

    class DateListFetchTask : RestRequest<List<Int?>?>() {
        override fun createCall(): Call<List<Int?>?> {
            // Requests invoice ids from Date(0), the epoch, up to the same time yesterday, with
            // both bounds formatted by DateFormatter.
            val yesterday = Calendar.getInstance()
            yesterday.add(Calendar.DATE, -1)
            return BaseApplication.getSessionState().ksefApi.getInvoiceIds(DateFormatter().format(Date(0)), DateFormatter().format(yesterday.time), true)
        }
    }

    /**
     * execute performs the save as a blocking call. On success, onFinished calls onDataReady,
     * which clears the flag and finishes, and then calls onSaveAction(false).
     */
    private class SaveSettingsTask(private val activity: KsefTokenEditActivity) : BackgroundTask() {
        override fun execute(): Boolean {
            CallSyncExecutor.executeSync(BaseApplication.getSessionState().configApi.saveLazyConfig("KSeFSettings", AppState.configurationData.KSeFSettings))
            return true
        }

        override fun onFinished(success: Boolean) {
            if (success) {
                activity.onDataReady()
                activity.onSaveAction(false)
            } else {
                activity.showProgress()
            }
        }
    }

    override fun onBackPressed() {
        // With unsaved edits the user must confirm. Confirming calls finishCancelled, and
        // cancelling keeps the screen open.
        if (hasUnsavedChanges) {
            confirmDiscard()
        } else {
            finish()
        }
    }

    private fun confirmDiscard() {
        DialogUtils.showConfirmWithCancel(this, confirmDialogTitle, confirmDialogTitle, StringRes.discardConfirmButton, StringRes.discardCancelButton, true,  fun(confirmed: Boolean) {
            if (confirmed) {
                finishCancelled()
            }
        }, false)
    }

    private val confirmDialogTitle: Int
        get() = StringRes.discardDialogTitle

    /**
     * Every call to finish plays the closing transition, which pairs with the opening one set in
     * onCreate.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(AttrIds.closeEnter, AttrIds.closeExit)
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    /**
     * Reached after a successful save. The flag is cleared so the saved state no longer counts as
     * unsaved edits, and the screen closes.
     */
    override fun onDataReady() {
        super.onDataReady()
        hasUnsavedChanges = false
        finish()
    }
}

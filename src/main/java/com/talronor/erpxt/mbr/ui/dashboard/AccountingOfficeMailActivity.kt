/*
 * Shows a prefilled email form addressed to the accounting office and sends it through the mail
 * API. It builds on EmailDocumentActivity. inflateLayout sets the content view, then bindViews
 * inflates the form into the mail container and passes its widgets to the base-class setters. It
 * then asks AppState to reload user info, and only on success does populateForm fill in the
 * subject and body and wire the send button. sendMail copies the current field values into a
 * MailDocument and hands a SendMailTask to showDialog. That task calls the API synchronously and,
 * when finished, closes the screen with RESULT_OK. The menu, title, home, refresh and mail-content
 * hooks are left empty or return false.
 */
package com.talronor.erpxt.mbr.ui.dashboard

import android.app.Activity
import android.view.MenuItem
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import app.activity.BaseApplication
import app.api.CallSyncExecutor
import app.binding.BackgroundTask
import app.generated.res.DrawableIds
import app.generated.res.LayoutIds
import app.generated.res.MiscResIds
import app.generated.res.StringRes
import app.network.RestTaskCallback
import app.session.AppState
import app.ui.binding.FormBinding2
import app.ui.contract.NavigableScreen
import app.ui.hide
import app.ui.setDefaultSafeClickListener
import app.ui.show
import com.talronor.erpxt.base.model.ApiException
import com.talronor.erpxt.base.model.MailContent
import com.talronor.erpxt.base.model.MailDocument
import com.talronor.erpxt.base.model.UserInfo
import com.talronor.erpxt.base.ui.common.EmailDocumentActivity
import com.talronor.erpxt.base.ui.controls.OpButton
import com.talronor.erpxt.mbr.ui.base.SoftInputAssistLifecycle

class AccountingOfficeMailActivity : EmailDocumentActivity(), NavigableScreen {

    private var sendButton: OpButton? = null

    override fun initViews() {
    }

    override fun getContentLayoutId(): Int = LayoutIds.activityAccountingOfficeMail

    override fun getExtraLayoutId(): Int = LayoutIds.accountingOfficeMailContent

    override fun inflateLayout() {
        // Must run before bindViews, which finds the mail container with findViewById and would
        // find nothing without this layout.
        super.setContentView(contentLayoutId)
        bindViews()
        initializeControls()
    }

    override fun handleMenuItem(item: MenuItem): Boolean = false

    override fun applyToolbarTitle() {
    }

    override fun isMenuItemVisible(itemId: Int, searchMode: Boolean): Boolean = false

    fun bindViews() {
        // Inflated straight into the mail container (attachToRoot true), so the return value is
        // used only to reach the views.
        val viewBinding = FormBinding2.inflateAttached(layoutInflater, findViewById<ViewGroup>(getContainerId()), true)
        setPrintoutTypes(viewBinding.printoutType)
        setAddress(viewBinding.emailAddress)
        setSubject(viewBinding.emailSubject)
        setContent(viewBinding.emailContent)
        setSendCopyCheckBox(viewBinding.emailSendCopyToSender)
        sendButton = viewBinding.saveButton

        super.addTextWatchers()
        // The hint text is applied through firstLayout, the layout that wraps the address field.
        address.setHintFromResource(StringRes.accountingOfficeMailAddressHint, viewBinding.firstLayout)

        // The send-copy checkbox stays hidden, because sendMail sets SendCopyToSender itself.
        sendCheckBox.hide()

        // The form is filled and the send listener is attached only after a successful reload. If
        // the reload fails, the button is visible but has no listener, so taps do nothing.
        AppState.reloadUserInfo(object : RestTaskCallback<UserInfo>() {
            override fun onSuccess(userInfo: UserInfo?) {
                populateForm()
            }
        })

        // The button is shown right away, before the asynchronous reload has finished.
        sendButton?.show()
    }

    override fun applyMailContent(mailContent: MailContent) {
    }

    override fun showHome() {
    }

    override fun setupToolbar() {
        super.setupToolbar()
        val toolbar: Toolbar? = this.toolbar
        toolbar?.setNavigationIcon(DrawableIds.backArrow)
        setSupportActionBar(toolbar)
        setTitle(getString(StringRes.accountingOfficeMailTitle))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        lifecycle.addObserver(SoftInputAssistLifecycle())
    }

    fun getContainerId(): Int = MiscResIds.accountingOfficeMailContainer

    override fun onSupportNavigateUp(): Boolean {
        // Up navigation is treated as a back press; returning true marks the event as handled.
        onBackPressed()
        return true
    }

    private fun populateForm() {
        val companyInfo = AppState.configurationData.CompanyInfo
        val userInfo = AppState.userInfo

        // The body is built from a string resource whose placeholders take, in order, the company
        // Nip, the user's Mail, the user's clientID and the company Name.
        subjectField.setText(getString(StringRes.accountingOfficeMailSubject))
        content.setText(
            getString(
                StringRes.accountingOfficeMailContent,
                companyInfo.Nip,
                userInfo.Mail,
                userInfo.clientID,
                companyInfo.Name
            )
        )

        sendButton?.setDefaultSafeClickListener {
            // A tap sends only while presenter2.isCollapsed; otherwise it is ignored.
            if (presenter2.isCollapsed) {
                sendMail()
            }
        }
        // The fields become editable only after they are prefilled, so the user edits the
        // generated text rather than an empty form.
        address.setReadonly(false)
        subjectField.setReadonly(false)
        content.setReadonly(false)
    }

    private fun sendMail() {
        val document = MailDocument().apply {
            // The values are read at send time, so any edits the user made are included.
            Recipients = address.bindingValue
            Subject = subjectField.bindingValue
            Content = content.bindingValue
            // This is always true, whatever the hidden checkbox holds.
            SendCopyToSender = true
        }

        showDialog(SendMailTask(document, this))
    }

    override fun refresh() {
    }

    /**
     * Holds a direct reference to the activity so that onFinished can set its result and close it.
     */
    class SendMailTask(
        private val document: MailDocument,
        private val activity: AccountingOfficeMailActivity
    ) : BackgroundTask() {

        @Throws(ApiException::class)
        override fun execute(): Boolean {
            // This blocks the background thread until the API call completes. An ApiException
            // thrown here leaves execute without reaching return true.
            CallSyncExecutor.executeSync(
                BaseApplication.getSessionState().mailApi.sendMail(document)
            )
            return true
        }

        override fun onFinished(result: Boolean) {
            // RESULT_OK tells the calling screen that the mail was sent, and finish then returns
            // to it.
            activity.setResult(Activity.RESULT_OK)
            activity.finish()
        }
    }
}

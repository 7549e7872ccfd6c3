/*
 * Adapts the base e-mail document screen. It builds the layout from a main frame plus an attached
 * form, sets up the toolbar and title, and controls how the screen closes. Back goes through
 * onBeforeBack, which closes at once when nothing changed and otherwise asks for confirmation.
 * Every close returns BackToList with RESULT_CANCELED. Sending from the menu is blocked with an
 * info dialog while AppState.isFlagSet() is true.
 */
package com.talronor.erpxt.mbr.ui.common

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import app.support2.DialogFactory
import com.talronor.erpxt.base.ui.common.EmailDocumentActivity
import com.talronor.erpxt.base.ui.navigation_drawer.MenuActionToDo
import com.talronor.erpxt.mbr.ui.base.SoftInputAssistLifecycle
import app.ui.binding.FormBinding2
import app.dialog2.DialogUtils
import app.generated.res.DrawableIds
import app.generated.res.LayoutIds
import app.generated.res.MiscResIds
import app.generated.res.StringRes
import app.session.AppState

class MbrEmailDocumentActivity : EmailDocumentActivity() {

    fun getMainLayoutId(): Int = LayoutIds.activityEmailDocument

    override fun getContentLayoutId(): Int = LayoutIds.emailDocumentContent

    /**
     * The main layout is set first, then the form is inflated into contentContainer, then
     * afterInflate runs on the bound fields.
     */
    override fun inflateLayout() {
        super.setContentView(getMainLayoutId())
        inflateExtraLayout()
        initializeControls()
    }

    override fun inflateExtraLayout() {
        val parent = contentContainer
        // attachToRoot is true, so the form becomes a child of contentContainer. The bound views
        // are handed to the base class before addTextWatchers runs.
        val viewBinding = FormBinding2.inflateAttached(layoutInflater, parent, true)

        setPrintoutTypes(viewBinding.printoutType)
        setAddress(viewBinding.emailAddress)
        setSubject(viewBinding.emailSubject)
        setContent(viewBinding.emailContent)
        setSendCopyCheckBox(viewBinding.emailSendCopyToSender)
        addTextWatchers()
    }

    override fun setupToolbar() {
        super.setupToolbar()
        val tb = toolbar
        tb?.setNavigationIcon(DrawableIds.icNavigation)

        setSupportActionBar(tb)
        // document must already be available when the toolbar is set up, because its full number
        // is part of the title.
        setTitle(getString(StringRes.sendByEmail) + " - " + document.getFullNumber())
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)

        // A new observer is added on each setupToolbar call.
        lifecycle.addObserver(SoftInputAssistLifecycle())
    }

    private fun finishBackToList() {
        val returnIntent = Intent()
        returnIntent.putExtras(Bundle().apply {
            putSerializable(
                "MenuActionToDo",
                MenuActionToDo.toIntValue(MenuActionToDo.BackToList)
            )
        })
        // Unlike the after-save screen, this reports RESULT_CANCELED but still carries the
        // BackToList action code.
        setResult(RESULT_CANCELED, returnIntent)
        if (!isFinishing) finish()
    }

    override fun onBeforeBack() {
        // The send-copy choice is saved before the dirty check, so it is kept whether or not the
        // user confirms leaving.
        saveSendCopySetting()
        if (!isDirty) {
            closeScreen()
            return
        }
        // The same string resource serves as both title and message. Only a positive answer closes
        // the screen, through onConfirmResult.
        DialogUtils.showConfirmWithCancel(
            this,
            getTitleResId(),
            getTitleResId(),
            StringRes.confirmYes,
            StringRes.confirmNo,
            true,
            { positive -> onConfirmResult(this@MbrEmailDocumentActivity, positive) },
            false)
    }

    override fun getToolbarId(): Int = MiscResIds.toolbar

    fun closeScreen() {
        finishBackToList()
    }

    private fun getTitleResId(): Int =
        StringRes.leaveConfirmation

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            MiscResIds.actionSend -> {
                onSendClicked()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onSendClicked() {
        // While the flag is set, no e-mail is sent; the OK dialog only informs, and its click
        // handler does nothing.
        if(AppState.isFlagSet()){
            DialogFactory.createOkDialog(
                this,
                0,
                StringRes.infoTitle,
                getString(StringRes.emailSendingUnavailable),
                StringRes.ok,
                { dialog, which -> ignoreDialogClick(dialog, which) }).show()
        }else{
            // The current text of the address field is passed to the base sendEmail.
            super.sendEmail(uxAddress.string)
        }

    }
}

private fun ignoreDialogClick(dialog: DialogInterface, buttonRow: Int) {
    // no-op
}

private fun onConfirmResult(activity: MbrEmailDocumentActivity, positive: Boolean) {
    if (positive) {
        activity.closeScreen()
    }
}

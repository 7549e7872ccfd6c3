/*
 * Shows a result screen after a record or document is saved, then hands the user's chosen next
 * step back to the caller as an activity result. onCreate inflates the binding. setupViews then
 * reads the intent extras and sets the icon, texts and button visibility for the given
 * ProcedureContextId, and bindClickListeners wires the buttons for the same context. Every button
 * path ends in finishWithAction, which packs a MenuActionToDo int with RESULT_OK and closes the
 * screen. The sentSuccessfully and confirmationShown flags are read both by the labels and by the
 * handlers, so a change on one side must match the other.
 */
package com.talronor.erpxt.mbr.ui.common

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.talronor.erpxt.base.ui.base.activities.OpBaseActivity
import com.talronor.erpxt.base.ui.navigation_drawer.MenuActionToDo
import app.ui.binding.ButtonFormBinding
import app.rating.RatingManager
import app.generated.res.DrawableIds
import app.generated.res.StringRes
import app.session.AppState
import app.ui.hideGone
import app.ui.show

class MbrAfterSaveDialog : OpBaseActivity() {

    /**
     * Read from the "ProcedureContextId" extra in setupViews; it selects both the labels and the
     * click handlers. Null or an unlisted value leaves the layout defaults in place and binds the
     * default handlers.
     */
    private var procedureContextId: String? = null


    private lateinit var viewBinding: ButtonFormBinding

    /**
     * When true, back restores the button labels instead of closing, and addNextItem returns
     * ProformaInvoice instead of AddNextItem.
     */
    private var confirmationShown: Boolean = false
    /**
     * True only if the intent carried a "SentSuccessfully" extra, so an explicit success can be
     * told apart from the default.
     */
    private var hasSentResult: Boolean = false
    /**
     * Defaults to true, so a missing extra counts as success. Example: with no extra,
     * sentSuccessfully=true and hasSentResult=false.
     */
    private var sentSuccessfully: Boolean = true

    /**
     * Opens invoice after successful document creation.
     */
    private fun openInvoice() {
        invoice()
    }

    /**
     * Handles explicit add-next action or final confirmation flow.
     */
    private fun addNextItem() {
        if (confirmationShown) {
            proformaInvoice()
        } else {
            finishWithAction(MenuActionToDo.AddNextItem)
        }
    }

    private fun backToList() {
        finishWithAction(MenuActionToDo.BackToList)
    }

    private fun setupViews() {
        procedureContextId = intent.getStringExtra("ProcedureContextId")

        // containsKey is checked because getBooleanExtra alone cannot tell a missing extra from
        // one set to true.
        if (intent.extras != null && intent.extras!!.containsKey("SentSuccessfully")) {
            sentSuccessfully = intent.getBooleanExtra("SentSuccessfully", true)
            hasSentResult = true
        }else{
            hasSentResult = false
        }
        val title = intent.getStringExtra("Title")
        val ratingManager = RatingManager
        // The rating counter goes up on every setupViews call, which means each onCreate including
        // recreation, until a rating has been sent.
        if (!ratingManager.isRatingSent(getContext())) {
            ratingManager.incrementRatingCounter(getContext())
        }

        // The icon depends only on sentSuccessfully, so without the extra it is the success icon.
        if(sentSuccessfully) {
            viewBinding.iconView.setImageResource(DrawableIds.icSuccess)
        } else {
            viewBinding.iconView.setImageResource(DrawableIds.icFailure)
        }

        if (procedureContextId != null) {
            when (procedureContextId) {
                "ProductID" -> {
                    viewBinding.iconView.contentDescription = getString(StringRes.productSaved)
                    viewBinding.subtitleText.text = getString(StringRes.productSaved)
                    viewBinding.secondaryButton.show()
                    // With MBR invoicing on, the tertiary button carries add-next and the
                    // secondary keeps its layout label for the invoice handler bound in
                    // bindClickListeners. Otherwise the secondary becomes add-next and the
                    // tertiary is removed.
                    if(AppState.isInvoicingInMbr()){
                        viewBinding.tertiaryButton.text = getString(StringRes.addNextProduct)
                    }else{
                        viewBinding.secondaryButton.text = getString(StringRes.addNextProduct)
                        viewBinding.tertiaryButton.hideGone()
                    }
                }

                "CustomerID" -> {
                    viewBinding.iconView.contentDescription = getString(StringRes.customerSaved)
                    viewBinding.subtitleText.text = getString(StringRes.customerSaved)
                    viewBinding.secondaryButton.show()
                    if (AppState.isInvoicingInMbr()) {
                        viewBinding.tertiaryButton.text = getString(StringRes.addNextCustomer)
                    }else{
                        viewBinding.secondaryButton.text = getString(StringRes.addNextCustomer)
                        viewBinding.tertiaryButton.hideGone()
                    }
                }

                "SaleInvoiceID" -> {
                    viewBinding.secondaryButton.text = getString(StringRes.showDocument)
                    viewBinding.iconView.contentDescription = getString(StringRes.documentSaved)
                    viewBinding.subtitleText.text = getString(StringRes.documentSaved)
                    // The description line appears only when no explicit title was passed; with a
                    // title, the block after the when sets the subtitle instead.
                    if (title==null) {
                        viewBinding.titleText.show()
                        viewBinding.titleText.text = getString(StringRes.documentSavedDescription)
                    }
                }

                "InvoiceID", "PurchaseInvoiceID", "InvoiceDetailsID" -> {
                    // All three IDs share these labels, but only InvoiceID gets its own handlers;
                    // PurchaseInvoiceID and InvoiceDetailsID fall to the default handlers in
                    // bindClickListeners.
                    if (sentSuccessfully) {
                        // A reported success hides the secondary button; without a report it
                        // offers afterSaveAction. Example: PurchaseInvoiceID with no extra shows
                        // afterSaveAction, which onDefaultPrimaryButton maps to Invoice.
                        if (hasSentResult) {
                            viewBinding.secondaryButton.hideGone()
                        }else{
                            viewBinding.secondaryButton.text = getString(StringRes.afterSaveAction)
                        }
                        // Only InvoiceID keeps the tertiary button on success; its text is set
                        // below for all three IDs, even when it is hidden.
                        if(procedureContextId != "InvoiceID"){
                            viewBinding.tertiaryButton.hideGone()
                        }
                    }else{
                        // On failure the secondary button offers sending to the accounting office,
                        // which is what the bound handlers choose when sentSuccessfully is false.
                        viewBinding.secondaryButton.text = getString(StringRes.sendToAccountingOffice)
                        viewBinding.tertiaryButton.hideGone()
                    }
                    viewBinding.iconView.contentDescription = getString(StringRes.documentSaved)
                    viewBinding.subtitleText.text = getString(StringRes.documentSaved)
                    if (title==null) {
                        viewBinding.titleText.show()
                        viewBinding.titleText.text = getString(StringRes.documentSavedDescription)
                    }
                    viewBinding.tertiaryButton.text = getString(StringRes.sendByEmail)
                }

                "IsCorrection" -> {
                    if(sentSuccessfully){
                        viewBinding.secondaryButton.text = getString(StringRes.sendByEmail)
                    }else{
                        viewBinding.secondaryButton.text = getString(StringRes.sendToAccountingOffice)
                    }
                    viewBinding.tertiaryButton.hideGone()
                    viewBinding.subtitleText.text = getString(StringRes.correctionSaved)
                    if (title==null) {
                        viewBinding.titleText.show()
                        viewBinding.titleText.text = getString(StringRes.documentSavedDescription)
                    }
                }
            }
        }

        // Runs after the when, so a passed title overrides the per-context subtitle and icon
        // description.
        if (title != null) {
            viewBinding.iconView.contentDescription = title
            viewBinding.subtitleText.text = title
        }
    }

    private fun sendToAccountingOffice() {
        finishWithAction(MenuActionToDo.SendToAccountingOffice)
    }

    /**
     * Every exit from this screen goes through here, so the caller gets RESULT_OK with an action
     * code. The isFinishing check avoids a second finish call if a handler fires while the screen
     * is closing.
     */
    private fun finishWithAction(actionType: MenuActionToDo) {
        val intent = Intent()
        intent.putExtras(buildResultBundle(actionType))
        setResult(RESULT_OK, intent)
        if (!isFinishing) {
            finish()
        }
    }

    private fun sendByMail() {
        finishWithAction(MenuActionToDo.SendByMail)
    }

    private fun buildResultBundle(actionType: MenuActionToDo): Bundle {
        val bundle = Bundle()
        // Stores the Int from toIntValue, not the enum, so the receiver must read an integer back
        // under this same key.
        bundle.putSerializable(
            "MenuActionToDo",
            MenuActionToDo.toIntValue(actionType)
        )
        return bundle
    }

    /**
     * Must run after setupViews, since it branches on procedureContextId and relies on
     * sentSuccessfully, both set there. Buttons hidden in setupViews still get listeners but
     * cannot be tapped.
     */
    private fun bindClickListeners() {
        when (procedureContextId) {
            "CustomerID", "ProductID" -> {
                if (AppState.isInvoicingInMbr()) {
                    viewBinding.secondaryButton.setOnClickListener { onInvoiceAltButton(this, it) }
                    viewBinding.tertiaryButton.setOnClickListener { onAddNextAltButton(this, it) }
                } else {
                    viewBinding.secondaryButton.setOnClickListener { onAddNextButton(this, it) }
                    viewBinding.tertiaryButton.hideGone()
                }
            }

            "SaleInvoiceID" -> {
                viewBinding.secondaryButton.setOnClickListener { onShowDocumentButton(this, it) }
                viewBinding.tertiaryButton.hideGone()
            }

            "IsCorrection" -> {
                viewBinding.secondaryButton.setOnClickListener { onCorrectionPrimaryButton(this, it) }
                viewBinding.tertiaryButton.setOnClickListener { onCorrectionSecondaryButton(this, it) }
            }

            "InvoiceID" -> {
                viewBinding.secondaryButton.setOnClickListener { onInvoiceButton(this, it) }
                viewBinding.tertiaryButton.setOnClickListener { onSendByMailButton(this, it) }
            }

            else -> {
                viewBinding.secondaryButton.setOnClickListener { onDefaultPrimaryButton(this, it) }
                viewBinding.tertiaryButton.setOnClickListener { onDefaultSecondaryButton(this, it) }
            }
        }
        // primaryButton is separate from the action buttons and always returns to the list,
        // whatever the context.
        viewBinding.primaryButton.setOnClickListener{ onBackButton(this, it) }
    }

    private fun onInvoiceButton(
        dialog: MbrAfterSaveDialog,
        v: View
    ) {
        // Success goes through addNextItem, giving AddNextItem, or ProformaInvoice when
        // confirmationShown is set; failure returns SendToAccountingOffice.
        if(dialog.sentSuccessfully) dialog.addNextItem()
        else dialog.sendToAccountingOffice()
    }

    private fun onSendByMailButton(
        dialog: MbrAfterSaveDialog,
        v: View
    ) {
        dialog.sendByMail()
    }

    private fun onBackButton(
        dialog: MbrAfterSaveDialog,
        v: View
    ) {
        dialog.backToList()
    }

    private fun onShowDocumentButton(
        dialog: MbrAfterSaveDialog,
        v: View
    )
    {
        dialog.showDocument()
    }

    private fun onCorrectionPrimaryButton(
        dialog: MbrAfterSaveDialog,
        v: View
    )
    {
        if(dialog.sentSuccessfully) dialog.sendByMail()
        else dialog.sendToAccountingOffice()
    }

    private fun onCorrectionSecondaryButton(
        dialog: MbrAfterSaveDialog,
        v: View
    )
    {
        dialog.backToList()
    }

    private fun onInvoiceAltButton(
        dialog: MbrAfterSaveDialog,
        v: View
    )
    {
        dialog.invoice()
    }

    private fun onAddNextAltButton(
        dialog: MbrAfterSaveDialog,
        v: View
    )
    {
        dialog.addNextItem()
    }

    private fun onAddNextButton(
        dialog: MbrAfterSaveDialog,
        v: View
    )
    {
        dialog.addNextItem()
    }

    private fun onDefaultPrimaryButton(
        dialog: MbrAfterSaveDialog,
        v: View
    )
    {
        // Used for PurchaseInvoiceID, InvoiceDetailsID and null or unknown contexts: success
        // returns Invoice, failure returns SendToAccountingOffice.
        if(dialog.sentSuccessfully) dialog.openInvoice()
        else dialog.sendToAccountingOffice()
    }

    private fun onDefaultSecondaryButton(
        dialog: MbrAfterSaveDialog,
        v: View
    )
    {
        dialog.addNextItem()
    }

    private fun showDocument() {
        finishWithAction(MenuActionToDo.ShowDocument)
    }

    private fun invoice() {
        finishWithAction(MenuActionToDo.Invoice)
    }

    private fun proformaInvoice() {
        finishWithAction(MenuActionToDo.ProformaInvoice)
    }

    override fun onBackPressed() {
        // A shown confirmation is undone in place: the labels are restored and primaryButton is
        // made visible, without finishing.
        if (confirmationShown) {
            confirmationShown = false
            viewBinding.secondaryButton.text = getString(StringRes.restoredPrimaryAction)
            viewBinding.tertiaryButton.text = getString(StringRes.restoredSecondaryAction)
            viewBinding.primaryButton.visibility = View.VISIBLE
            return
        }
        // Otherwise back acts like the primary button and reports BackToList with RESULT_OK, not
        // as a cancellation.
        finishWithAction(MenuActionToDo.BackToList)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before setupViews, because viewBinding is lateinit and is
        // accessed there.
        viewBinding = ButtonFormBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)
        setupViews()
        bindClickListeners()
    }

}

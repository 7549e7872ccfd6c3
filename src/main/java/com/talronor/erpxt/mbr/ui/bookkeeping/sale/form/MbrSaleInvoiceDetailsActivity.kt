/*
 * Shows one sale invoice or corrective invoice, loaded by the ID extra, as read-only lines plus
 * actions for printing, mailing, JPK procedures, corrections, KSeF sending and cancelling, and a
 * paid-in-full switch. onCreate starts an async load, and bindInvoice fills the invoice field,
 * view model, line rows and buttons when it arrives. Nearly every action reads that field, so they
 * all depend on the load having finished. Toggling payment saves through InvoiceSendTask, which
 * then reloads the invoice. Sending opens MbrAfterSaveDialog, whose chosen action returns through
 * onActivityResult under SAVE_INVOICE.
 */
package com.talronor.erpxt.mbr.ui.bookkeeping.sale.form

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.activity.viewModels
import androidx.core.app.NavUtils
import androidx.core.content.FileProvider
import androidx.databinding.DataBindingUtil
import app.api.CallSyncExecutor
import app.activity.BaseApplication
import app.ui.binding.FormBaseBinding
import di.PrinterInjector
import app.dialog2.DialogUtils
import app.dialog2.DrawerMenuItem
import app.invoice.form.InvoiceLineView
import app.invoice.form.InvoiceViewModel
import app.invoice.form.IwdCategoryBaseActivity
import iwd.IwdData
import app.selection.JpkEditorLauncher
import app.forms.ItemListDialog
import app.forms.PrintoutTypeDialog
import app.request.document.CorrectiveInvoiceCancel
import app.request.document.CorrectiveInvoiceLoad
import app.request.document.CorrectiveInvoiceSummaryList
import app.request.document.DocumentDelete
import app.request.document.DocumentIdLoad
import app.request.document.InvoiceCancel
import app.request.document.InvoiceLoad
import res.R
import app.session.AppState
import app.support.AbstractResultCallback
import app.support.ChangeType
import app.support.KeyValuePair
import app.binding.BackgroundTask
import app.binding.DocumentController
import app.binding.FileOpener
import app.ui.hideGone
import app.ui.show
import com.talronor.erpxt.base.dagger.impl.PrinterService
import com.talronor.erpxt.base.model.AddUpdateInvoiceRespone
import com.talronor.erpxt.base.model.ApiException
import com.talronor.erpxt.base.model.CurrencyInfo
import com.talronor.erpxt.base.model.CustomPrintSummary
import com.talronor.erpxt.base.model.CustomPrintType
import com.talronor.erpxt.base.model.DocumentsType
import com.talronor.erpxt.base.model.PrintMode
import com.talronor.erpxt.base.model.api.ApiError
import com.talronor.erpxt.base.model.invoice.CorrectiveInvoice
import com.talronor.erpxt.base.model.invoice.CorrectiveInvoiceLine
import com.talronor.erpxt.base.model.invoice.Invoice
import com.talronor.erpxt.base.model.invoice.InvoiceBase
import com.talronor.erpxt.base.model.invoice.InvoiceLine
import com.talronor.erpxt.base.model.invoice.KSeFData
import com.talronor.erpxt.base.ui.navigation_drawer.MenuActionToDo
import com.talronor.erpxt.mbr.ui.bookkeeping.correct.MbrSaleCorrectiveInvoiceActivity
import com.talronor.erpxt.mbr.ui.common.MbrAfterSaveDialog
import com.talronor.erpxt.mbr.ui.jpk.MbrJpkProceduresLookupActivity
import com.talronor.erpxt.mbr.ui.product.lookup.MbrInvoiceItemDetailsActivity
import retrofit2.Call
import java.io.File
import java.math.BigDecimal
import javax.inject.Inject

class MbrSaleInvoiceDetailsActivity : IwdCategoryBaseActivity() {
    /**
     * Filled by the printer component that printCustomDocument builds and injects on each call, so
     * it is only usable after that inject step.
     */
    @Inject
    lateinit var printerService: PrinterService

    private lateinit var binding: FormBaseBinding
    /**
     * Set only when a load finishes (bindInvoice or setInvoiceState); reading it earlier throws,
     * which is why the more-menu click checks isInitialized.
     */
    private lateinit var invoice: InvoiceBase<*>
    /**
     * True only when the invoice has a Payment and it reports isPaid; it seeds the paid-in-full
     * switch.
     */
    private var paid: Boolean = false
    /**
     * Both ids start at -1 and are only compared in onOptionsItemSelected.
     */
    private var customPrintMenuItemId = -1
    private var printMenuItemId = -1
    private val viewModel:InvoiceViewModel by viewModels()

    override fun isBackEnabled(): Boolean = false

    override fun getLogTag(): String = "InvoiceDetailsID"

    /**
     * Falls back to an empty title when the invoice has no Payment.
     */
    override fun getToolbarTitleOverride(): String =
        if (invoice.Payment != null) invoice.Payment.DocumentNumber else ""

    /**
     * The base class reads categories from the loaded invoice, so refreshIwdCategories is called
     * only at the end of bindInvoice.
     */
    override fun getIwdData(): IwdData = invoice

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView<FormBaseBinding>(this, R.layout.invoice_details_activity)
        // The IsCorrection extra picks which endpoint loads the ID; a missing ID is sent as -1 in
        // both cases.
        val isCorrection = intent.getBooleanExtra("IsCorrection", false)
        if(isCorrection) {
            CorrectiveInvoiceLoad(intent.getIntExtra("ID", -1))
                .execute { bindInvoice(it) }
        } else {
            InvoiceLoad(intent.getIntExtra("ID", -1))
                .execute { bindInvoice(it) }
        }
        // The more button is shown at once, but clicks do nothing until the async load has set
        // invoice.
        findViewById<View>(R.id.custom_more_menu)!!.show()
        findViewById<View>(R.id.custom_more_menu)!!.setOnClickListener {
            if (::invoice.isInitialized) showActionMenu()
        }
        // Correction screens relabel the cancel button; bindInvoice may still hide it when a KSeF
        // token is present and canCancel is false.
        if (isCorrection) {
            binding.cancelButton.text = getString(R.string.correct)
        }
    }

    private fun closeIfRunning() {
        if (!isFinishing) finish()
    }

    /**
     * Hands the parent screen the invoice ID both as this screen's result and by restarting it
     * with CLEAR_TOP, so an existing parent instance is brought forward instead of stacked.
     */
    private fun startDetailsWithResult() {
        val detailsIntent = NavUtils.getParentActivityIntent(this)!!
        detailsIntent.putExtra("ID", invoice.Id.toInt())
        detailsIntent.putExtra("Email", 3009)
        detailsIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NO_ANIMATION)
        setResult(Activity.RESULT_OK, detailsIntent)
        startActivity(detailsIntent)
    }

    /**
     * Builds the action list for the current invoice state and routes the picked action; the
     * dialog is only shown while the activity is not finishing.
     */
    private fun showActionMenu() {
        val menuItems: List<DrawerMenuItem> = buildMenuItems()
        val group: String? = if (invoice.Payment != null) invoice.Payment.DocumentNumber else null
        val dialog = ItemListDialog(this, group, menuItems)
        dialog.setOnDismissListener { dialog1: DialogInterface -> dialog1.dismiss() }
        dialog.getAdapter().setOnItemClickListener(object : ItemListDialog.OnItemSelectedListener { override fun onItemSelected(selectedItem: DrawerMenuItem?) {
            when (selectedItem!!.action) {
                MenuActionToDo.Print -> printIfPermitted()
                MenuActionToDo.SendByMail -> printDocument()
                MenuActionToDo.ShowJpkProcedures -> openJpkProcedures()
                // One action covers three targets: a corrective invoice opens the document it
                // corrects, an invoice with a correction opens that correction, and any other
                // opens a new correction form.
                MenuActionToDo.CorrectiveInvoice -> {
                    if(invoice is CorrectiveInvoice) {
                        openCorrectedDocument()
                    } else {
                        if (invoice.hasCorrection()) {
                            openCorrectionEditor()
                        } else {
                            openCorrectiveInvoiceForm()
                        }
                    }
                }
                else -> {}
            }
            dialog.dismiss()
        } })
        if (!isFinishing) dialog.show()
    }

    private fun buildMenuItems(): List<DrawerMenuItem> {
        // Cancelled invoices only offer print and mail, so JPK and correction actions cannot be
        // reached for them.
        if (invoice.isCancelled) {
            return mutableListOf(
                DrawerMenuItem(R.drawable.ic_print, this.getString(R.string.print), MenuActionToDo.Print, -1),
                DrawerMenuItem(R.drawable.ic_mail, this.getString(R.string.send_by_email), MenuActionToDo.SendByMail, -1)
            )
        }
        val menuItems = mutableListOf(
            DrawerMenuItem(R.drawable.ic_print, this.getString(R.string.print), MenuActionToDo.Print, -1),
            DrawerMenuItem(R.drawable.ic_mail, this.getString(R.string.send_by_email), MenuActionToDo.SendByMail, -1),
            DrawerMenuItem(R.drawable.ic_jpk, this.getString(R.string.show_jpk_procedures), MenuActionToDo.ShowJpkProcedures, -1)
        )
        // The correction entry always carries MenuActionToDo.CorrectiveInvoice; only its label
        // changes, matching the three branches in showActionMenu.
        if(invoice is CorrectiveInvoice) {
            menuItems.add(
                DrawerMenuItem(
                    R.drawable.ic_correction, this.getString(R.string.correct_invoice),
                    MenuActionToDo.CorrectiveInvoice, -1
                )
            )
        } else {
            if (invoice.hasCorrection()) {
                menuItems.add(
                    DrawerMenuItem(
                        R.drawable.ic_correction, this.getString(R.string.correct_invoice_small_variant),
                        MenuActionToDo.CorrectiveInvoice, -1
                    )
                )
            } else {
                menuItems.add(
                    DrawerMenuItem(
                        R.drawable.ic_correction, this.getString(R.string.do_correction_invoice),
                        MenuActionToDo.CorrectiveInvoice, -1
                    )
                )
            }
        }
        return menuItems
    }

    /**
     * Loads the custom printouts for the invoice's print type, then offers them together with the
     * built-in printout options in a single list.
     */
    private fun showPrintDialog() {
        val customPrintType: CustomPrintType = invoice.customPrintType
        showDialog(DocumentController.createCustomPrintTask(customPrintType, object :
            AbstractResultCallback<List<CustomPrintSummary>?>() {
            override fun accepted(customPrintouts: List<CustomPrintSummary>?) {
                val items = ArrayList<KeyValuePair>()
                for (order in invoice.defaultPrintoutOptions) {
                    // built-in printouts get negative ids, custom ones keep their own
                    val keyId: Int =
                        PrintMode.toInteger(order.PrintMode) * -1
                    items.add(KeyValuePair(keyId, order.Name))
                }
                // A null result from the custom printout call still leaves the built-in options to
                // choose from.
                if(customPrintouts != null) {
                    for (order in customPrintouts) {
                        items.add(KeyValuePair(order.Id, order.Name))
                    }
                }

                val title: String = this@MbrSaleInvoiceDetailsActivity.getString(R.string.print) +" - " + invoice.fullNumber
                // The first entry is preselected and is what gets printed if the user confirms
                // without picking another.
                var selectedPrintId: Int = items.get(0).keyAsInt()
                PrintoutTypeDialog(
                    title, items,
                    object : PrintoutTypeDialog.PrintoutDialogListener {
                        override fun onPrintoutTypeSelected(
                            dialog: PrintoutTypeDialog?,
                            customPrintId: KeyValuePair?
                        ) {
                            selectedPrintId = customPrintId!!.keyAsInt()
                        }

                        override fun onConfirm() {
                            printCustomDocument(selectedPrintId)
                        }
                    }).show(
                    this@MbrSaleInvoiceDetailsActivity.getSupportFragmentManager(),
                    "InputDialogFragment"
                )
            }
        }))
    }

    /**
     * The dialog opens right away only when requestWriteStoragePermission returns false; otherwise
     * it can reopen only from onRequestPermissionsResult, and only for request code 1102 after a
     * grant.
     */
    private fun printIfPermitted() {
        if (!requestWriteStoragePermission()) {
            showPrintDialog()
        }
    }

    /**
     * Used after a background save to swap in the reloaded invoice and recompute paid; unlike
     * bindInvoice it rebuilds no views.
     */
    private fun setInvoiceState(invoice: InvoiceBase<*>) {
        this.invoice = invoice
        val payment = invoice.Payment
        this.paid = payment != null && payment.isPaid
    }

    private fun startResend() {
        // The button is disabled first so repeated taps cannot queue more sends; posting defers
        // send until the current click handling has finished.
        binding.resendButton.isEnabled = false
        binding.resendButton.post { send() }
    }

    private fun send() {
        // With a KSeF token the result dialog reports success whenever DocumentIdLoad completes,
        // since the loaded value is discarded; without one, errors from DocumentDelete reach
        // showSendResult and change its title.
        if (AppState.hasKsefToken()) {
            val invoiceId = invoice.Id.toString()
            DocumentIdLoad(invoiceId, DocumentsType.Invoice)
                .execute { ignored ->
                    showSendResult(
                        null
                    )
                }
        } else {
            val invoiceId = invoice.Id.toString()
            DocumentDelete(invoiceId)
                .executeWithErrorHandler(false, { ignored -> showSendResult(null) }
                ) { apiError -> showSendResult(apiError) }
        }
    }



    /**
     * Runs a prepared update call off the UI thread for the paid-in-full switch, then reloads the
     * invoice with the loader that matches its type.
     */
    private inner class InvoiceSendTask(
        private val call: Call<AddUpdateInvoiceRespone>,
        private val activity: MbrSaleInvoiceDetailsActivity
    ) : BackgroundTask() {
        private var response: AddUpdateInvoiceRespone? = null

        override fun execute(): Boolean {
            // execute always returns true; the response is stored but not read here.
            response = CallSyncExecutor.executeSync(call)
            return true
        }

        override fun onError(success: Boolean, exception: ApiException?) {
            // On failure the exception message is shown; on success only the invoice field and
            // paid flag are refreshed, not the views.
            if (!success) {
                DialogUtils.showErrorCurrent(exception?.message)
            } else {
                if (activity.invoice is CorrectiveInvoice) {
                    CorrectiveInvoiceLoad(activity.invoice.idNumber.toInt())
                        .execute { invoice ->
                            activity.setInvoiceState(
                                invoice
                            )
                        }
                } else {
                    InvoiceLoad(activity.invoice.idNumber.toInt())
                        .execute { invoice ->
                            activity.setInvoiceState(
                                invoice
                            )
                        }
                }
            }
        }
    }

    /**
     * Chooses the API and cast from the runtime type of invoice, so a corrective invoice is never
     * sent to the plain invoice endpoint.
     */
    private fun saveInvoice() {
        lateinit var call : Call<AddUpdateInvoiceRespone>
        if(invoice is CorrectiveInvoice) {
            val service = BaseApplication.getSessionState().correctiveInvoiceApi
            call = service.update(0, invoice as CorrectiveInvoice)
                runSaveCall(call)
        } else {
            val service = BaseApplication.getSessionState().invoiceApi
            call = service.update(0, invoice  as Invoice)
            runSaveCall(call)
        }

    }

    /**
     * Opens the after-send dialog for a result under SAVE_INVOICE; its title depends on document
     * type, error and KSeF token.
     */
    private fun showSendResult(error: ApiError?) {
        val afterSaveIntent = Intent(this, MbrAfterSaveDialog::class.java)
        afterSaveIntent.addFlags(
            Intent.FLAG_ACTIVITY_CLEAR_TOP or
                    Intent.FLAG_ACTIVITY_SINGLE_TOP
        )
        afterSaveIntent.putExtra(
            "ProcedureContextId",
            logTag
        )
        // For example, a plain invoice with no error and a KSeF token gets the
        // adding_invoice_into_ksef title, and with an error gets error_sending_invoice followed by
        // the error's displayMessage.
        afterSaveIntent.putExtra("SentSuccessfully", error == null)

        if(invoice is CorrectiveInvoice) {
            val title: String
            if (error != null)
                title =
                    getString(R.string.error_sending_correction_invoice) + "\n\n" + error.displayMessage
            else {
                if (AppState.hasKsefToken())
                    title = getString(R.string.adding_invoice_into_ksef)
                else
                    title = getString(R.string.correction_invoice_sent)
            }
            afterSaveIntent.putExtra("Title", title)
        } else {
            val title: String
            if (error != null)
                title = getString(R.string.error_sending_invoice) + "\n\n" + error.displayMessage
            else {
                if (AppState.hasKsefToken())
                    title = getString(R.string.adding_invoice_into_ksef)
                else
                    title = getString(R.string.invoice_sent)
            }
            afterSaveIntent.putExtra("Title", title)
        }

        // CLEAR_TOP with SINGLE_TOP reuses an existing dialog instance instead of stacking a
        // second one.
        startActivityForResult(afterSaveIntent, SAVE_INVOICE)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, result: Intent?) {
        if (requestCode == SAVE_INVOICE) {
            // A missing result intent gives null and a missing extra gives 0; neither matches the
            // two handled actions, so the screen simply stays.
            val actionId = result?.getIntExtra("MenuActionToDo", 0)

            if (actionId == MenuActionToDo.BackToList.intValue) {
                finish()
            } else if (actionId == MenuActionToDo.SendToAccountingOffice.intValue) {
                // SendToAccountingOffice repeats the same send path as the resend button.
                startResend()
            }

        } else if (requestCode == 3009) {
            if (resultCode == RESULT_OK) {
                startDetailsWithResult()
                closeIfRunning()
            } else {
                finishCancelled()
            }
        } else {
            super.onActivityResult(requestCode, resultCode, result)
        }
    }

    /**
     * Opens the corrected original on this same screen; without IsCorrection it loads through
     * InvoiceLoad.
     */
    private fun openCorrectedDocument() {
        val intent = Intent(this.getContext(), MbrSaleInvoiceDetailsActivity::class.java)
        intent.putExtra("ID", (invoice as CorrectiveInvoice).CorrectedDocIdNum)
        intent.putExtra("EditMode", ChangeType.toInt(ChangeType.change))
        this.startActivity(intent)
    }

    private fun openCorrectionEditor() {
        // Only the first correction in the returned summary list is used.
        CorrectiveInvoiceSummaryList(invoice.Id.toInt()).execute { list ->
            lateinit var correctionInvoiceIntent  : Intent
            val sentToTrustedExchange = list[0].SentToTrustedExchange

            // A correction already in trusted exchange opens in this details screen in correction
            // mode; otherwise it opens in the correction editor.
            if(sentToTrustedExchange) {
                correctionInvoiceIntent =
                    Intent(
                        this.getContext(),
                        MbrSaleInvoiceDetailsActivity::class.java
                    )
                        .putExtra("IsCorrection", true)
            } else {
                correctionInvoiceIntent =
                    Intent(
                        this.getContext(),
                        MbrSaleCorrectiveInvoiceActivity::class.java)
            }

            correctionInvoiceIntent.putExtra("ID", list[0].Id.toInt())
            correctionInvoiceIntent.putExtra("EditMode", ChangeType.toInt(ChangeType.change))
            this.startActivity(correctionInvoiceIntent)
        }
    }

    private fun openJpkProcedures() {
        val launcher = JpkEditorLauncher(this, Intent(this, MbrJpkProceduresLookupActivity::class.java))
        // Passes the invoice's ID, talmeRenId, JPK V7 date and purchase flag to the launcher.
        launcher.openForDocument(invoice.Id.toInt(), invoice.talmeRenId, invoice.jpkV7Date, true, invoice.isPurchaseDocument)
    }

    private fun showKsefData(ksefData: KSeFData) {
        binding.headerBinding.setInvoiceData(ksefData)
        binding.headerBinding.rootLayout.show()
    }

    private fun openItemDetails(line: InvoiceLine<*>) {
        val itemIntent = Intent(this, MbrInvoiceItemDetailsActivity::class.java)
        itemIntent.putExtra("InvoiceLine", line)
        startActivity(itemIntent)
    }

    /**
     * quantity is the change to display instead of the line's own Quantity; bindInvoice passes
     * Quantity minus QuantityOriginal.
     */
    private fun addCorrectiveLineView(line: CorrectiveInvoiceLine<*>, currency: CurrencyInfo, quantity:BigDecimal) {
        val rowView = InvoiceLineView(this)
        rowView.bindLine(line, quantity, currency, invoice.isNetto)
        rowView.setOnClickListener { openItemDetails(line) }
        // Line rows are appended to buttonBar in the order added, so they follow the invoice's
        // item order.
        binding.buttonBar.addView(rowView)
    }

    private fun addInvoiceLineView(line: InvoiceLine<*>, currency: CurrencyInfo) {
        val rowView = InvoiceLineView(this)
        rowView.bindLine(line, line.Quantity, currency, invoice.isNetto)
        rowView.setOnClickListener { openItemDetails(line) }
        binding.buttonBar.addView(rowView)
    }

    private fun closeActivity() {
        finish()
    }

    override fun onBackPressed() {
        closeActivity()
    }

    /**
     * Home closes the screen but still falls through to the other id checks, and every item is
     * reported as handled.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            closeActivity()
        }
        if (item.itemId == customPrintMenuItemId) {
            printIfPermitted()
            return true
        }
        if (item.itemId == printMenuItemId) {
            printDocument()
        }
        return true
    }

    private fun printDocument() {
        BaseApplication.getAppComponents().getNavigator().printDocument(invoice.printoutDocumentType, invoice,"")
    }

    private fun openCorrectiveInvoiceForm() {
        val correctionIntent =
            Intent(this, MbrSaleCorrectiveInvoiceActivity::class.java)
                .putExtra("IsCorrection", true)
                .putExtra("ID", invoice.idNumber.toInt())
                .putExtra("MakeCorrectiveDocument", true)
        startActivity(correctionIntent)
    }

    /**
     * showDialog runs the task, whose completion triggers the reload in InvoiceSendTask.onError.
     */
    private fun runSaveCall(call: Call<AddUpdateInvoiceRespone>) {
        showDialog(InvoiceSendTask(call, this))
    }

    /**
     * Populates the whole screen from a freshly loaded invoice; call it once per screen, as it
     * appends line rows without clearing earlier ones.
     */
    private fun bindInvoice(invoiceToSet: InvoiceBase<*>) {
        invoice = invoiceToSet
        // Resend is offered for confirmed, uncancelled documents not yet in trusted exchange; the
        // KSeF branches below can override this visibility.
        if (invoiceToSet.isConfirmed && !invoiceToSet.isCancelled && !invoiceToSet.SentToTrustedExchange) {
            binding.resendButton.show()
            binding.resendButton.setOnClickListener { startResend() }
        }
        binding.setModel(viewModel)
        viewModel.updateInvoice(invoice)
        paid = invoiceToSet.Payment != null && invoiceToSet.Payment.isPaid
        initToolbar()
        toolbar!!.setNavigationIcon(R.drawable.ic_back)
        initToolbar()
        // Plain invoices show their lines at their stored quantities; KSeF data and KSeF buttons
        // need both an Invoice and a KSeF token.
        if (invoiceToSet !is CorrectiveInvoice) {
            for (line in invoiceToSet.Items) {
                addInvoiceLineView(line, invoiceToSet.Currency)
            }
            if (invoiceToSet is Invoice && AppState.hasKsefToken()) {
                showKsefData(invoiceToSet.KSeFData)
                binding.resendButton.setVisibility(if (invoiceToSet.canSendToKSeF()) View.VISIBLE else View.GONE)
                binding.cancelButton.setVisibility(if (invoiceToSet.canCancel()) View.VISIBLE else View.GONE)
                binding.cancelButton.setOnClickListener {
                    // Cancelling in KSeF requires confirmation, and the screen finishes once the
                    // cancel call completes.
                    DialogUtils.showConfirmWithCancel(this,
                        R.string.ksef_cancel_invoice, R.string.ksef_cancel_invoice_text, R.string.ksef_cancel, R.string.cancel,
                        true, { choice: Boolean? ->
                            if (choice!!) {
                                InvoiceCancel(invoiceToSet)
                                    .execute { ignored -> finish() }
                            }
                        }, false)
                }
            }
        } else {
            binding.headerText.text = resources.getString(R.string.prep_correction_inv)
            for (line in invoiceToSet.Items) {
                // Correction rows show the change, e.g. original 10 and corrected 7 give -3.
                addCorrectiveLineView(line, invoiceToSet.Currency, line.Quantity.subtract(line.QuantityOriginal))
            }
            // Corrective invoices get the same KSeF header and buttons but cancel through
            // CorrectiveInvoiceCancel.
            if (AppState.hasKsefToken()) {
                showKsefData(invoiceToSet.KSeFData)
                binding.resendButton.setVisibility(if (invoiceToSet.canSendToKSeF()) View.VISIBLE else View.GONE)
                binding.cancelButton.setVisibility(if (invoiceToSet.canCancel()) View.VISIBLE else View.GONE)
                binding.cancelButton.setOnClickListener {
                    DialogUtils.showConfirmWithCancel(this,
                        R.string.ksef_cancel_invoice, R.string.ksef_cancel_invoice_text, R.string.ksef_cancel, R.string.cancel,
                        true, { choice: Boolean? ->
                            if (choice!!) {
                                CorrectiveInvoiceCancel(invoiceToSet)
                                    .execute { ignored -> finish() }
                            }
                        }, false)
                }
            }
        }
        if (!invoice.isCancelled) {
            // The check state is set before the listener is attached so loading the screen does
            // not trigger a save.
            binding.paymentPaidAll.setChecked(paid)
            binding.paymentPaidAll.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    invoice.Payment.payAll( false, invoiceToSet.isReallyBooked)
                } else {
                    invoice.Payment.resetPayments(invoiceToSet.Currency)
                }
                saveInvoice()
            }
        } else {
            // Cancelled invoices hide the switch, so their payment state cannot be changed from
            // here.
            binding.paymentPaidAll.hideGone()
        }
        refreshIwdCategories()

    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // Only the print request code reopens the print dialog; other grants are ignored.
        if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (requestCode == 1102) {
                showPrintDialog()
            }
        }
    }

    /**
     * Each call builds a printer component for the current invoice and injects printerService
     * before downloading the chosen printout.
     */
    fun printCustomDocument(customPrintId: Int) {
        val processComponent = PrinterInjector.create()
        val printerModule = processComponent.printerBuilder(this)
        printerModule.document(invoice).build()
            .inject(this)
        showDialog(
            printerService.downloadCustomPrintout(customPrintId, invoice.printoutDocumentType,
                object : AbstractResultCallback<File>() {
                    override fun accepted(file: File?) {
                        val context = getContext()
                        // The downloaded file is exposed through the app's FileProvider authority
                        // so a PDF viewer can open it.
                        val fileUri =
                            FileProvider.getUriForFile(context!!, "com.talronor.erpxt.mbr.provider",
                                file!!
                            )

                        FileOpener.openPdf(context, fileUri)
                    }
                })
        )
    }



    companion object {
        private const val SAVE_INVOICE = 3040  // kod żądania okna po wysłaniu faktury
    }

}

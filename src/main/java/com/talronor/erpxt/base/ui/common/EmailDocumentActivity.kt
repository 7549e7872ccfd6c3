/*
 * Android screen that emails a document's printout: the user picks a printout, edits the subject
 * and body, gives one or two addresses, and the mail is posted through the API with a print
 * request. inflateExtraLayout binds the default single-address views. initViews then reads the
 * "Document" extra, sets validators (switching to the sender/recipient layout when a second
 * customer exists), fills the printout spinner and starts the async loads for the mail template,
 * the sender customer and custom printouts. Sending runs save menu → onSendClicked → optional
 * UpdateCustomerTask chain, which may store changed customer emails → sendToSelectedAddresses →
 * sendEmail → SendEmailTask, which closes the screen with RESULT_OK. The flags printoutsReady,
 * senderAddressAutoFill and bound carry the load and layout state between these steps.
 */
package com.talronor.erpxt.base.ui.common

import app.adapters.KeyAndValueSpinnerAdapter
import android.app.Activity
import android.app.Dialog
import android.text.Editable
import android.view.MenuItem
import android.widget.CompoundButton
import app.api.CallSyncExecutor
import app.activity.BaseApplication
import com.talronor.erpxt.base.R
import com.talronor.erpxt.base.model.ApiException
import com.talronor.erpxt.base.model.AuditableAggregateRoot
import com.talronor.erpxt.base.model.CustomPrintSummary
import com.talronor.erpxt.base.model.MailContent
import com.talronor.erpxt.base.model.MailDocument
import com.talronor.erpxt.base.model.MailDocumentWithPrint
import com.talronor.erpxt.base.model.PrintArgs
import com.talronor.erpxt.base.model.PrintDocumentType
import com.talronor.erpxt.base.model.PrintMode
import com.talronor.erpxt.base.model.customer.Customer
import com.talronor.erpxt.base.model.enums.CancelOption
import com.talronor.erpxt.base.model.invoice.InvoiceBase
import com.talronor.erpxt.base.ui.base.activities.OpDataActivity
import com.talronor.erpxt.base.ui.controls.OpCheckBox
import com.talronor.erpxt.base.ui.controls.OpEditText
import com.talronor.erpxt.base.ui.controls.OpSpinner
import com.talronor.erpxt.base.ui.controls.OpSwitch
import com.talronor.erpxt.base.ui.controls.OpTextInputLayout
import com.talronor.erpxt.base.ui.controls.SimpleTextWatcher
import app.binding.BackgroundTask
import app.binding.RegionSettings
import app.ui.binding2.EmailSettingsBinding
import app.dialog3.ListDialog
import app.dialog3.ListItem
import app.validation.EditableFieldView
import fieldrules.FieldRule
import dates.DateFormatter
import app.ui.contract.NavigableScreen
import app.dialog2.DialogUtils
import app.dialog2.PrintFormPresenter
import app.support.AbstractResultCallback
import app.support.KeyValuePair
import app.support.PreferencesStore
import app.ui.hideGone
import app.ui.show
import java.util.Date
import java.util.Locale

/**
 * Screen for emailing a document's printout. It shows one address field, or a sender and a
 * recipient field with switches once showBothAddresses runs. Customer email changes are saved before
 * sending.
 */
open class EmailDocumentActivity: OpDataActivity(), NavigableScreen {

    /**
     * Assigned from the binding in inflateExtraLayout. It gets a listener, and its checked state
     * only matters, once showBothAddresses has run.
     */
    private var recipientSwitch: OpSwitch? = null
    /**
     * The field whose text is sent as the sender address. It aliases uxAddress in single mode and
     * is repointed to the sender edit field by showBothAddresses or setAddress.
     */
    private var senderAddress: OpEditText? = null
    /**
     * Deserialized from the "Document" intent extra in initViews. Its number, dates, customer ids
     * and printout options feed every later step.
     */
    protected lateinit var document: AuditableAggregateRoot
    protected lateinit var uxPrintoutTypes: OpSpinner
    protected lateinit var uxAddress: OpEditText
    protected lateinit var uxSubject: OpEditText
    protected lateinit var uxContent: OpEditText
    /**
     * These two layouts and recipientAddress stay null until showBothAddresses.
     * sendToSelectedAddresses tests senderAddressLayout for null to tell the two layouts apart.
     */
    private var senderAddressLayout: OpTextInputLayout? = null
    private var recipientAddress: OpEditText? = null
    private var recipientAddressLayout: OpTextInputLayout? = null
    /**
     * Filled only when the matching id is positive and the load returns a customer. onSendClicked
     * compares their stored Mail with the field text to decide whether to update them.
     */
    private var senderCustomer: Customer? = null
    private var recipientCustomer: Customer? = null
    protected lateinit var uxSendCopyToSender: OpCheckBox
    /**
     * True only after showBothAddresses. It switches the menu visibility rule and makes
     * onSendClicked always go through UpdateCustomerTask.
     */
    private var bound: Boolean = false
    private lateinit var viewBinding: EmailSettingsBinding
    /**
     * Set once there is no sender customer to load, or once the loaded customer's mail has been
     * applied. After that, every address edit marks the address field itself dirty.
     */
    private var senderAddressAutoFill = false
    /**
     * False while loading, and true once custom printouts arrive or the presenter is inactive. It
     * keeps programmatic text from dirtying the screen and stops loadSenderCustomer from reloading
     * printouts.
     */
    private var printoutsReady = false
    private var senderSwitch: OpSwitch? = null

    // The form fields under the names the subclasses with their own layouts use.
    protected val address: OpEditText get() = uxAddress
    protected val subjectField: OpEditText get() = uxSubject
    protected val content: OpEditText get() = uxContent
    protected val sendCheckBox: OpCheckBox get() = uxSendCopyToSender

    protected fun setPrintoutTypes(view: OpSpinner) {
        uxPrintoutTypes = view
    }

    /**
     * Redirects senderAddress too, so a subclass field is the one read when sending and when
     * comparing with the customer's mail.
     */
    protected fun setAddress(view: OpEditText) {
        uxAddress = view
        senderAddress = view
    }

    protected fun setSubject(view: OpEditText) {
        uxSubject = view
    }

    protected fun setContent(view: OpEditText) {
        uxContent = view
    }

    protected fun setSendCopyCheckBox(view: OpCheckBox) {
        uxSendCopyToSender = view
    }

    /**
     * Reads the lateinit document, so calling it before initViews assigns it throws
     * UninitializedPropertyAccessException.
     */
    override fun applyToolbarTitle(): Unit {
        setToolbarTitle(getString(R.string.screenTitle) + " - " + document.getFullNumber())
        clearFocusAndSetReadonly(false)
    }

    override fun onPrepareExtraMenuItems(): Unit {
        addMenuItemSimple(R.string.saveMenuItem, MenuItem.SHOW_AS_ACTION_ALWAYS, R.drawable.ic_save_white_24dp)
    }

    /**
     * In single mode only the save item is visible. In two-address mode save shows while at least
     * one switch is on. Both switch listeners call updateMenuVisibility so this is re-evaluated
     * after each toggle.
     */
    override fun isMenuItemVisible(itemId: Int, showInContextMode: Boolean): Boolean {
        return if (bound) {
            when (itemId) {
                R.string.saveMenuItem -> senderSwitch!!.isChecked() or recipientSwitch!!.isChecked()
                else -> false
            }
        } else {
            itemId == R.string.saveMenuItem
        }
    }

    /**
     * Save starts the send flow and consumes the event. Any other id returns false, so it is left
     * to other handlers.
     */
    override fun handleMenuItem(item: MenuItem): Boolean {
        return when (item.getItemId()) {
            R.string.saveMenuItem -> {
                onSendClicked()
                true
            }
            else -> {
                false
            }
        }
    }

    /**
     * The document must be read before setupFieldErrors and setupPrintoutTypes, since both use it.
     * setupPrintoutTypes(null) gives the spinner its default printouts at once, before any custom
     * ones arrive. The template callback later overwrites subject and content.
     */
    override fun initViews(): Unit {
        super.initViews()
        document = getIntent().getSerializableExtra("Document") as AuditableAggregateRoot
        setupFieldErrors()
        setupPrintoutTypes(null)
        (presenter2 as PrintFormPresenter).loadMailContent(document.getPrintoutDocumentType(), document.getCustomPrintType(), RegionSettings.currentLanguageCode(), object : AbstractResultCallback<MailContent>() {
            override fun accepted(dataToProceed: MailContent) {
                applyMailContent(dataToProceed)
            }
        })
        uxSendCopyToSender.setBindingValue(isSendCopyEnabled())
        // Restoring the send-copy checkbox is not a user edit, so the dirty flag is cleared after
        // it.
        setDirty(false)
        senderAddressAutoFill = false
        printoutsReady = false
        // Custom printouts are loaded only after the sender lookup finishes, through the callback
        // in loadSenderCustomer. Without a sender customer, autofill is enabled at once and the
        // printouts load directly.
        if (getSenderCustomerId() > 0) {
            loadSenderCustomer()
        } else {
            senderAddressAutoFill = true
            loadCustomPrintouts()
        }
    }

    /**
     * Subject and body get the same placeholder substitution from the document's number and dates.
     */
    open fun applyMailContent(mailContent: MailContent) {
        val subject = fillPlaceholders(mailContent.Subject, document.getFullNumber(), document.getIssueDate(), document.getDueDate())
        val content = fillPlaceholders(mailContent.Content, document.getFullNumber(), document.getIssueDate(), document.getDueDate())
        uxSubject.setText(subject)
        uxContent.setText(content)
    }

    /**
     * Each token is replaced at every occurrence, case-sensitively. A null date leaves its token
     * as literal text. For example, "Doc {number} due {due_date}" with number "A-7" and no due
     * date gives "Doc A-7 due {due_date}".
     */
    private fun fillPlaceholders(inputText: String, documentNumber: String, issueDate: Date?, dueDate: Date?): String {
        var out = inputText.replace("{number}", documentNumber, false)
        out = if (issueDate != null) out.replace("{date}", DateFormatter().format(issueDate), false) else out
        out = if (dueDate != null) out.replace("{due_date}", DateFormatter().format(dueDate), false) else out
        return out
    }

    /**
     * With an inactive presenter, only the default printouts stay in the spinner, yet the screen
     * still counts as loaded. On success the adapter is rebuilt with defaults plus custom entries,
     * and an empty address field gets focus.
     */
    private fun loadCustomPrintouts(): Unit {
        if (!presenter2.isActive()) {
            printoutsReady = true
            return
        }
        (presenter2 as PrintFormPresenter).loadCustomPrintSummaries(document.getCustomPrintType(), object : AbstractResultCallback<List<CustomPrintSummary>>() {
            override fun accepted(dataToProceed: List<CustomPrintSummary>) {
                setupPrintoutTypes(dataToProceed)
                printoutsReady = true
                if (uxAddress.getString().length == 0) {
                    focusView(uxAddress)
                }
            }
        })
    }

    /**
     * Also runs each time the sender switch is turned on. A null result leaves senderCustomer and
     * the autofill flag unchanged. setAddressText ignores an empty mail, so text already typed is
     * kept.
     */
    private fun loadSenderCustomer(): Unit {
        (presenter2 as PrintFormPresenter).loadCustomer(getSenderCustomerId(), object : AbstractResultCallback<Customer>() {
            override fun accepted(customer: Customer?) {
                if (customer != null) {
                    senderAddressAutoFill = true
                    setAddressText(customer.Mail)
                    senderCustomer = customer
                }
                // Printouts load once, whether or not the customer was found.
                if (!printoutsReady) {
                    loadCustomPrintouts()
                }
            }
        })
    }

    /**
     * Runs each time the recipient switch is turned on. Unlike the sender path, the customer's
     * mail is passed on whether or not it is empty.
     */
    private fun loadRecipientCustomer(): Unit {
        (presenter2 as PrintFormPresenter).loadCustomer(getRecipientCustomerId(), object : AbstractResultCallback<Customer>() {
            override fun accepted(customer: Customer?) {
                if (customer != null) {
                    setRecipientAddressText(customer.Mail)
                    recipientCustomer = customer
                }
            }
        })
    }

    /**
     * With setOnlyEmptyEmail true, the task stores the address only when the customer has no
     * stored mail. The task's onFinished continues the flow either way.
     */
    private fun updateCustomerAndSendEmail(customer: Customer?, emailAddressToUpdate: String, setOnlyEmptyEmail: Boolean = false): Unit {
        showDialog(UpdateCustomerTask(emailAddressToUpdate, setOnlyEmptyEmail, customer))
    }

    protected open fun onSendClicked(): Unit {
        if (!isLoading()) {
            return
        }
        // A changed address of either customer asks whether the stored sender address should be overwritten
        if (senderCustomer != null && senderAddress?.getString() != senderCustomer?.Mail) {
            // Conflict case: the stored sender mail is non-empty, differs from the field, and the
            // sender switch is on. Confirming passes setOnlyEmptyEmail false, so the stored mail
            // is overwritten. Declining passes true, and since the stored mail is non-empty
            // nothing is saved before sending.
            if (senderCustomer?.Mail != null && senderCustomer!!.Mail.length > 0 && senderSwitch != null
                    && senderSwitch!!.isChecked()) {
                DialogUtils.showConfirmWithCancel(this, R.string.confirmTitle, R.string.confirmMessage, R.string.confirmPositive, R.string.confirmNegative, false, { confirmed ->
                    updateCustomerAndSendEmail(senderCustomer, senderAddress!!.getString(), !confirmed)
                }, false)
                return
            }
        }
        if (recipientCustomer != null && recipientAddress?.getString() != recipientCustomer?.Mail) {
            if (recipientCustomer?.Mail != null && recipientCustomer!!.Mail.length > 0 && recipientSwitch != null
                    && recipientSwitch!!.isChecked()) {
                DialogUtils.showConfirmWithCancel(this, R.string.confirmTitle, R.string.confirmMessage, R.string.confirmPositive, R.string.confirmNegative, false, { confirmed ->
                    updateCustomerAndSendEmail(senderCustomer, senderAddress!!.getString(), !confirmed)
                }, false)
                return
            }
        }
        // In two-address mode sending always goes through UpdateCustomerTask. In single mode it
        // does so only when the field differs from the stored mail. With no sender customer the
        // comparison is text against null, so the task runs but has no customer to save.
        if (bound) {
            updateCustomerAndSendEmail(senderCustomer, senderAddress!!.getString())
        } else if (senderAddress?.getString() != senderCustomer?.Mail) {
            updateCustomerAndSendEmail(senderCustomer, senderAddress!!.getString())
        } else {
            sendToSelectedAddresses()
        }
    }

    private fun sendToSelectedAddresses(): Unit {
        if (senderAddressLayout != null && recipientSwitch != null) {
            if (senderSwitch!!.isChecked() and recipientSwitch!!.isChecked()) {
                sendEmail(senderAddress!!.getString() + ";" + recipientAddress!!.getString())
            } else if (senderSwitch!!.isChecked()) sendEmail(senderAddress!!.getString()) else if (recipientSwitch!!.isChecked()) sendEmail(recipientAddress!!.getString())
        } else {
            sendEmail(uxAddress.getString())
        }
    }

    /**
     * The local MailDocument shadows the activity's document, which is why the activity one is
     * reached through this.document. The spinner item must be the KeyValuePair built by
     * setupPrintoutTypes.
     */
    protected open fun sendEmail(emailAddress: String): Unit {
        saveSendCopySetting()
        val selectedPrintout: KeyValuePair = uxPrintoutTypes.getSelectedItem() as KeyValuePair
        val printoutKey: Int = selectedPrintout.keyAsInt()
        val document = MailDocument()
        document.Recipients = emailAddress
        document.Subject = uxSubject.getString()
        document.Content = uxContent.getString()
        document.SendCopyToSender = uxSendCopyToSender.getBindingValue()
        val args = PrintArgs()
        args.Id = this.document.Id.toInt()
        args.NumberOfPrints = 1
        // Only invoices carry the document number and currency code in the print arguments.
        if (this.document is InvoiceBase<*>) {
            args.DocumentNumber = this.document.getFullNumber()
            args.CurrencyCode = (this.document as InvoiceBase<*>).Currency.Code
        }
        var printType: PrintDocumentType = PrintDocumentType.None
        // Positive keys are custom printouts, the others are negated print modes
        if (printoutKey > 0) {
            args.Mode = PrintMode.NewOriginal
            args.CustomPrintId = printoutKey
            printType = PrintDocumentType.Custom
        } else {
            args.Mode = PrintMode.fromInteger(printoutKey * -1)
            printType = this.document.getPrintoutDocumentType()
        }
        val printTypeCode: Int = PrintDocumentType.toInteger(printType)
        val mailWithPrint = MailDocumentWithPrint()
        // The language code is lowercased with the default locale before being sent.
        mailWithPrint.Lang = RegionSettings.currentLanguageCode().lowercase(Locale.getDefault())
        mailWithPrint.Args = args
        mailWithPrint.Type = printTypeCode
        mailWithPrint.Recipients = document.Recipients
        mailWithPrint.Subject = document.Subject
        mailWithPrint.Content = document.Content
        mailWithPrint.SendCopyToSender = document.SendCopyToSender
        showDialog(SendEmailTask(mailWithPrint))
    }

    /**
     * Posts the mail synchronously inside the background task. On success the dirty flag is
     * cleared first so leaving the screen does not prompt, and the activity finishes with
     * RESULT_OK. When onFinished gets false, the screen stays open.
     */
    private inner class SendEmailTask internal constructor(val print: MailDocumentWithPrint) : BackgroundTask() {
        @Throws(ApiException::class)
        override fun execute(): Boolean {
            CallSyncExecutor.executeSync(BaseApplication.getApiService().sendMailDocumentWithPrint(this.print))
            return true
        }

        override fun onFinished(success: Boolean) {
            if (success) {
                setDirty(false)
                finishWithResult(Activity.RESULT_OK)
            }
        }
    }

    /**
     * The first customer is treated as the sender and the second as the recipient. A value greater
     * than zero means that customer exists.
     */
    private fun getSenderCustomerId(): Int {
        return document.getFirstCustomerId()
    }

    private fun getRecipientCustomerId(): Int {
        return document.getSecondCustomerId()
    }

    protected open fun setupFieldErrors(): Unit {
        // The two-address layout is used only when the document has a second customer. showBothAddresses
        // must run first because it assigns the layouts used below.
        if (getRecipientCustomerId() > 0 && !BaseApplication.isBusy()) {
            showBothAddresses()
            attachValidator(R.id.sender_email_address, FieldRule(getContext()))
            attachValidator(R.id.sender_email_address, R.id.sender_email_address_layout, 0, EditableFieldView(getContext()))
            attachValidator(R.id.recipient_email_address, FieldRule(getContext()))
            attachValidator(R.id.recipient_email_address, R.id.recipient_email_address_layout, 0, EditableFieldView(getContext()))
        } else {
            // Single layout: the one address field gets the same two validator kinds as each field
            // in the two-address layout.
            attachValidator(R.id.email_first_edit, FieldRule(getContext()))
            attachValidator(R.id.email_first_edit, EditableFieldView(getContext()))
        }
    }

    /**
     * Used as the title of the leave-confirmation dialog in onBeforeBack.
     */
    private val titleResId: Int
        get() {
            return R.string.screenTitle
        }

    protected override fun inflateExtraLayout(): Unit {
        // Inflates into the content root with attach set to true and binds the single-address
        // views by default. The sender switch is checked here before showBothAddresses adds its
        // listener, so this does not trigger a customer load.
        viewBinding = EmailSettingsBinding.inflate(getLayoutInflater(), getContentRoot(), true)
        uxPrintoutTypes = viewBinding.printoutType
        uxAddress = viewBinding.emailAddress
        senderAddress = uxAddress
        uxSubject = viewBinding.emailSubject
        uxContent = viewBinding.emailContent
        uxSendCopyToSender = viewBinding.emailSendCopyToSender
        senderSwitch = viewBinding.senderEmailSwitch
        recipientSwitch = viewBinding.recipientEmailSwitch
        senderSwitch!!.setChecked(true)
        addTextWatchers()
    }

    /**
     * Only the subject and address fields are watched, so edits to the body alone do not mark the
     * screen dirty.
     */
    protected open fun addTextWatchers() {
        uxSubject.addTextChangedListener(object : SimpleTextWatcher() {
            override fun onAfterChange(s: Editable, backSpace: Boolean) {
                // Text set while loading, before printoutsReady, does not call
                // setDirty(true).
                if (printoutsReady) {
                    setDirty(true)
                }
            }
        })
        uxAddress.addTextChangedListener(object : SimpleTextWatcher() {
            override fun onAfterChange(s: Editable, backSpace: Boolean) {
                if (printoutsReady) {
                    setDirty(true)
                }
                if (senderAddressAutoFill) {
                    uxAddress.setDirty(true)
                }
            }
        })
    }

    protected override fun getContentLayoutId(): Int {
        return R.layout.email_document_layout
    }

    /**
     * The recipient address field is not shown here; it appears when the recipient switch is
     * turned on. Repointing uxAddress to the sender field makes setAddressText and the focus call
     * in loadCustomPrintouts act on it.
     */
    private fun showBothAddresses(): Unit {
        viewBinding.senderEmailSwitchLayout.show()
        viewBinding.senderEmailAddressLayout.show()
        viewBinding.recipientEmailSwitchLayout.show()
        viewBinding.emailAddressLayout.hideGone()
        senderAddress = viewBinding.senderEmailEdit
        senderAddressLayout = viewBinding.senderEmailAddressLayout
        recipientAddress = viewBinding.recipientEmailEdit
        recipientAddressLayout = viewBinding.recipientEmailLayout
        bound = true
        uxAddress = senderAddress!!
        senderSwitch!!.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            public override fun onCheckedChanged(compoundButton: CompoundButton, isChecked: Boolean) {
                // Turning a switch off clears that address and hides it, so the hidden text is not
                // sent. Turning it on reloads the customer's mail into the field.
                if (isChecked) {
                    loadSenderCustomer()
                    senderAddressLayout!!.show()
                } else {
                    senderAddress!!.setText("")
                    senderAddressLayout!!.hideGone()
                }
                updateMenuVisibility()
            }
        })
        recipientSwitch!!.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            public override fun onCheckedChanged(compoundButton: CompoundButton, isChecked: Boolean) {
                if (isChecked) {
                    loadRecipientCustomer()
                    recipientAddressLayout!!.show()
                } else {
                    recipientAddress!!.setText("")
                    recipientAddressLayout!!.hideGone()
                }
                updateMenuVisibility()
            }
        })
        // A missing extra reads as 0. The purchase document types get purchase-specific labels and
        // hints, and every other type gets the generic ones.
        val type: PrintDocumentType = PrintDocumentType.fromInteger(getIntent().getIntExtra("PrintDocumentType", 0))
        if (type == PrintDocumentType.PurchaseInvoices || type == PrintDocumentType.PurchaseInvoice || type == PrintDocumentType.PurchaseOrders
                || type == PrintDocumentType.PurchaseOrder || type == PrintDocumentType.CorrectivePurchaseInvoice) {
            viewBinding.senderEmailLabel.setText(R.string.purchaseSenderLabel)
            viewBinding.senderEmailAddressLayout.setHint(R.string.purchaseSenderHint)
            viewBinding.recipientEmailLabel.setText(R.string.purchaseRecipientLabel)
            viewBinding.recipientEmailLayout.setHint(R.string.purchaseRecipientHint)
        } else {
            viewBinding.senderEmailLabel.setText(R.string.senderLabel)
            viewBinding.senderEmailAddressLayout.setHint(R.string.senderHint)
            viewBinding.recipientEmailLabel.setText(R.string.recipientLabel)
            viewBinding.recipientEmailLayout.setHint(R.string.recipientHint)
        }
    }

    /**
     * Open so subclasses with their own recipient field can redirect the text.
     */
    protected open fun setRecipientAddressText(mail: String?) {
        recipientAddress?.setText(mail)
    }

    /**
     * A null or empty mail leaves the field unchanged, so a customer without email does not erase
     * typed text.
     */
    protected fun setAddressText(mail: String?) {
        if (mail != null && mail.length > 0) {
            uxAddress.setText(mail)
        }
    }

    /**
     * The send-copy choice is persisted even when leaving without sending. A dirty screen offers
     * Cancel, which finishes the activity, or BackToEdit, which just closes the dialog. The dialog
     * is skipped if the activity is already finishing.
     */
    protected override fun onBeforeBack(): Unit {
        saveSendCopySetting()
        if (!isDirty()) {
            finishSafely()
            return
        }
        val options: ArrayList<ListItem<CancelOption>> = ArrayList<ListItem<CancelOption>>()
        options.add(ListItem<CancelOption>(CancelOption.Cancel, R.string.cancelSaveText, true))
        options.add(ListItem<CancelOption>(CancelOption.BackToEdit, R.string.backToEditText, true))
        val showButton = !BaseApplication.isBusy()
        val dialog: Dialog = ListDialog(this, titleResId, true, showButton, options, object : AbstractResultCallback<CancelOption>() {
            override fun accepted(saveOption: CancelOption) {
                if (saveOption === CancelOption.Cancel) {
                    finishSafely()
                }
            }
        })
        if (!isFinishing()) {
            dialog.show()
        }
    }

    /**
     * The preference is present with the key as its own value when on, and removed when off.
     */
    protected fun saveSendCopySetting(): Unit {
        val sendCopy: Boolean = uxSendCopyToSender.getBindingValue()
        if (sendCopy) {
            PreferencesStore.setValue(this, "SEND_COPY_TO_SENDER", "SEND_COPY_TO_SENDER")
        } else {
            PreferencesStore.removeValue(this, "SEND_COPY_TO_SENDER")
        }
    }

    /**
     * Any stored value containing the key text, ignoring case, counts as on. A missing or empty
     * value counts as off.
     */
    private fun isSendCopyEnabled(): Boolean {
        val value = PreferencesStore.getValue(this, "SEND_COPY_TO_SENDER")
        return if (value == null) {
            false
        } else if (value.length == 0) {
            false
        } else {
            value.contains("SEND_COPY_TO_SENDER", true)
        }
    }

    /**
     * Other methods cast presenter2 to PrintFormPresenter, which holds because it is created here.
     */
    protected override fun createPresenter2() {
        presenter2 = PrintFormPresenter(this)
    }

    /**
     * A default printout whose mode converts to 3 gets key -3. Custom printouts keep their ids and
     * follow the defaults, so sendEmail can tell them apart by sign.
     */
    private fun setupPrintoutTypes(customPrintouts: List<CustomPrintSummary>?) {
        val data: MutableList<KeyValuePair> = ArrayList<KeyValuePair>()
        // Default printouts are keyed by their negated print mode
        for (defaultPrintout in document.getDefaultPrintoutOptions()) {
            val id: Int = -1 * PrintMode.toInteger(defaultPrintout.PrintMode)
            data.add(KeyValuePair(id, defaultPrintout.Name))
        }
        if (customPrintouts != null) {
            for (customPrintout in customPrintouts) {
                data.add(KeyValuePair(customPrintout.Id, customPrintout.Name))
            }
        }
        val dropDownWidth: Float = getResources().getDimension(R.dimen.spinnerWidth)
        uxPrintoutTypes.setAdapter(KeyAndValueSpinnerAdapter(this, data, dropDownWidth))
    }

    /**
     * Stores a changed address on a customer before sending. An empty address saves nothing.
     */
    private inner class UpdateCustomerTask internal constructor(private val email: String,
                                                                private val setOnlyEmptyEmail: Boolean,
                                                                private val customer: Customer?) : BackgroundTask() {
        @Throws(ApiException::class)
        override fun execute(): Boolean {
            if (email.length > 0) {
                // With setOnlyEmptyEmail true, only a customer with no stored mail is updated.
                // With false, the address is always saved.
                if (setOnlyEmptyEmail) {
                    if (customer?.Mail == null || customer.Mail.isEmpty()) {
                        saveCustomerEmail()
                    }
                }
                if (!setOnlyEmptyEmail) {
                    saveCustomerEmail()
                }
            }
            return true
        }

        /**
         * Mutates the in-memory customer before calling the API, so a later comparison in
         * onSendClicked sees the new mail.
         */
        private fun saveCustomerEmail() {
            customer?.Mail = email
            if (customer != null) {
                CallSyncExecutor.executeSync(BaseApplication.getSessionState().customerApi.update(0, customer))
            }
        }

        /**
         * Runs whatever success reports. When a checked recipient exists and differs from this
         * task's customer, a second task is chained for the recipient. That task's customer equals
         * recipientCustomer, so its own onFinished falls through to sending and ends the chain.
         */
        override fun onFinished(success: Boolean) {
            if (recipientCustomer != null && customer != recipientCustomer
                    && recipientSwitch!!.isChecked()) {
                updateCustomerAndSendEmail(recipientCustomer, recipientAddress!!.getString(), setOnlyEmptyEmail)
            } else {
                sendToSelectedAddresses()
            }
        }
    }

    companion object
}

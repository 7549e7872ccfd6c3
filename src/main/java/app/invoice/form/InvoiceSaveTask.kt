package app.invoice.form

import app.ui.contract.PaymentTypeEditor
import com.talronor.erpxt.base.model.enums.DocumentSaveOption
import com.talronor.erpxt.base.model.invoice.InvoiceBase
import com.talronor.erpxt.base.model.invoice.InvoiceLine
import invoice.editor.InvoicePresenter

/**
 * Save task for invoices.
 */
class InvoiceSaveTask : InvoicePresenter<InvoiceBase<InvoiceLine<*>>>
{
    /**
     * Inicjalizuje nową instancję <see cref="InvoiceSaveTask"/> class.
     *
     * @param    parentActivity             (PaymentTypeEditor) parent
     * @param    bookkeeingLicence          The bookkeeing licence
     */
    constructor(
        parentActivity: PaymentTypeEditor,
        invoiceToSave: InvoiceBase<InvoiceLine<*>>,
        bookkeeingLicence: Boolean
    ) : this(
        parentActivity,
        invoiceToSave,
        bookkeeingLicence,
        DocumentSaveOption.Save
    ) {
    }

    /**
     * Konstruktor.
     *
     * @param    parentActivity             (PaymentTypeEditor) parent
     * @param    bookkeeingLicence          The bookkeeing licence
     */
    constructor(
        parentActivity: PaymentTypeEditor,
        invoiceToSave: InvoiceBase<InvoiceLine<*>>,
        bookkeeingLicence: Boolean,
        documentSaveOption: DocumentSaveOption
    ) : super(parentActivity, invoiceToSave, bookkeeingLicence, documentSaveOption) {
    }

    /** Starts the save chain (item checks, customer status, cash limit, reverse charge, company info) with the option given to the constructor. */
    fun save() {
        onSave()
    }

    /**
     * Saving resumed after the customer editor: the first action keeps the document editable, the
     * second confirms and locks it.
     */
    fun saveWithFirstAction() {
        saveOption = DocumentSaveOption.Save
        onSave()
    }

    fun saveWithSecondAction() {
        saveOption = DocumentSaveOption.SaveAndLock
        onSave()
    }

    /**
     * Save and lock reopens the document through onEditRequested; every other option, including
     * the default Save from the short constructor, only refreshes items.
     */
    override fun finishSaveWith(messageToDisplayOnDialog: String?) {
        if (saveOption === DocumentSaveOption.SaveAndLock)
            onEditRequested()
        else
            refreshItems()
    }
}

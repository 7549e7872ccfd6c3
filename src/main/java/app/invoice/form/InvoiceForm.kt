/*
 * Edits a sales invoice on top of InvoiceEditController: it creates blank, cloned or edited
 * Invoice objects, builds the add and update calls for the session's invoice API, and validates
 * the money input and the document date. loadExtraData fills the payment type list that
 * getPaymentTypeDefinitions returns, and loadData fetches the closed periods that the document
 * date check reads. Both loads must run before those members are used. The constructor passes null
 * to NumeratorHelper and then starts from a blank Invoice.
 */
package app.invoice.form

import android.view.View
import android.view.ViewGroup
import app.activity.AppLog
import app.activity.BaseApplication
import app.api.CallSyncExecutor
import app.binding.DocumentController
import app.generated.res.MiscResIds
import app.generated.res.StringRes
import app.support.NumberHelper
import app.support.ResultLevel
import app.ui.contract.DirtyBindable
import app.validation.DateField
import app.validation.MoneyField
import app.util.DateUtils
import com.talronor.erpxt.base.model.AddUpdateInvoiceRespone
import com.talronor.erpxt.base.model.ApiException
import com.talronor.erpxt.base.model.invoice.Invoice
import com.talronor.erpxt.base.model.invoice.InvoiceLine
import com.talronor.erpxt.base.model.numerator.NumeratorHelper
import com.talronor.erpxt.base.model.payment.PaymentTypeDefinition
import com.talronor.erpxt.base.ui.base.activities.EntitySyncActivity
import com.talronor.erpxt.base.ui.controls.OpDatePicker
import com.talronor.erpxt.base.ui.controls.OpEditText
import com.talronor.erpxt.mbr.ui.bookkeeping.sale.form.MbrSaleInvoice_EditActivity
import mbr.invoice.edit.InvoiceEditController
import java.math.BigDecimal
import java.util.Date
import retrofit2.Call

class InvoiceForm(parentFormView: EntitySyncActivity<*>) : InvoiceEditController<Invoice, InvoiceLine<Invoice>, AddUpdateInvoiceRespone>(
    parentFormView
) {
    /**
     * Stays null until loadExtraData runs, and getPaymentTypeDefinitions force-unwraps it, so that
     * load must come first.
     */
    private var paymentTypes: ArrayList<PaymentTypeDefinition>? = null
    /**
     * Starts empty, so every document date passes until loadData replaces the list.
     */
    private var closedPeriods: List<Date> = ArrayList()

    init {
        NumeratorHelper.putSchemasList(null)

        invoice = createNewInvoice()
    }

    @Throws(ApiException::class)
    override fun loadExtraData() {
        // Runs the base loader first, then keeps only the types whose isCreditCardPayment is
        // false. For example, three types with one card payment leave two.
        super.loadExtraData()
        val allPaymentTypes = DocumentController.getPaymentTypes()

        // A new list is built on each call, so repeated loads do not add duplicate entries.
        paymentTypes = ArrayList()
        val size = allPaymentTypes.size
        for (i in 0 until size) {
            val paymentType = allPaymentTypes[i]

            if (!paymentType.isCreditCardPayment)
                paymentTypes!!.add(paymentType)
        }
    }

    /**
     * NumberHelper converts the text and the entity applies it. The entity must be a non-null
     * Invoice, or the !! or the cast throws.
     */
    override fun setDiscount(discountStr: String) {
        (getEntity()!! as Invoice).changeDiscount(NumberHelper.toBigDecimal(discountStr))
    }

    override fun registerViewsIn(parentView: ViewGroup) {
        super.registerViewsIn(parentView)

        // The money field is checked only while its row is visible. A hidden row always returns
        // OK.
        bindViewSimple(parentView, MiscResIds.moneyInput, object : MoneyField(context, BigDecimal.ZERO) {
            override fun validate(view: DirtyBindable): ResultLevel {
                if (findViewById2(MiscResIds.moneyInputRow).visibility == View.VISIBLE) {
                    val moneyField = findViewById2(MiscResIds.moneyInput) as OpEditText
                    var resultLevel = super.validate(moneyField)
                    if (resultLevel !== ResultLevel.OK) {
                        // The error is set on the field itself. An empty field gets the
                        // required-field text, and any other failure gets the base message.
                        moneyField.error = getErrorMessage(null)
                    }
                    return resultLevel
                }

                return ResultLevel.OK
            }

            override fun getErrorMessage(caption: String?): String {
                val moneyField = findViewById2(MiscResIds.moneyInput) as OpEditText
                return if (moneyField.isEmpty) getString(StringRes.requiredField) else super.getErrorMessage(caption)
            }
        })

        bindViewSimple(parentView, MiscResIds.documentDatePicker, object : DateField(context, StringRes.documentDateCaption) {
            override fun validate(view: DirtyBindable): ResultLevel {
                val opDocumentDate = findViewById2(MiscResIds.documentDatePicker) as OpDatePicker
                val selectedDate = opDocumentDate.value
                // A date fails when its year and month match any closed period. With no closed
                // periods, every date passes.
                for (closedDate in closedPeriods) {
                    // Only calendar year and month are compared. For example, 15 March fails
                    // against a closed period dated 1 March of the same year.
                    if (DateUtils.getYear(
                            selectedDate
                        ) == DateUtils.getYear(
                            closedDate
                        ) && DateUtils.getMonth(
                            selectedDate
                        ) == DateUtils.getMonth(closedDate)
                    ) {
                        return ResultLevel.Error
                    }
                }
                return ResultLevel.OK
            }

            // A closed period is the only way this validator fails, so one fixed message covers
            // every error.
            override fun getErrorMessage(caption: String?): String = getString(StringRes.closedPeriodMessage)
        })
    }

    @Throws(ApiException::class)
    override fun loadData() {
        super.loadData()
        // The call runs synchronously and replaces the whole list, so later date checks use the
        // latest closed periods.
        closedPeriods = CallSyncExecutor.executeSync(BaseApplication.getSessionState().iwdClosingPeriodApi.closedPeriods)
    }


    /**
     * The base binding runs first. A payment type field then triggers onPaymentTypeSelected, and
     * the issue date field asks the host to refresh its payment type. The host must be an
     * MbrSaleInvoice_EditActivity, or the cast throws.
     */
    override fun bindField(fieldName: String, controlId: Int) {
        super.bindField(fieldName, controlId)
        if ("Payment.PaymentType" == fieldName) {
            onPaymentTypeSelected()
        } else if ("IssueDate" == fieldName) {
            (getHost() as MbrSaleInvoice_EditActivity).refreshPaymentType()
        }
    }

    override fun createNewInvoice(): Invoice {
        return Invoice()
    }

    protected override fun buildCreateCall(): Call<AddUpdateInvoiceRespone> {
        // Both call builders read the invoice property when they are called, so they send whatever
        // state it holds at that moment.
        return BaseApplication.getSessionState().invoiceApi.add(invoice)
    }

    override fun createDefaultInvoice(): Invoice {
        return Invoice()
    }

    public override fun getPaymentTypeDefinitions(): ArrayList<PaymentTypeDefinition> {
        return paymentTypes!!
    }

    override fun buildUpdateCall(): Call<AddUpdateInvoiceRespone> {
        return BaseApplication.getSessionState().invoiceApi.update(0, invoice)
    }

    @Throws(ApiException::class)
    override fun loadClonedInvoice(itemId: Int): Invoice {
        AppLog.logDebug("INVOICE loadCopyItemById: $itemId")
        val clonedInvoice = CallSyncExecutor.executeSync(
            BaseApplication.getSessionState().invoiceApi.copy(itemId)
        )
        // SalesDate is replaced with its truncated form before the copy is returned.
        clonedInvoice.SalesDate = clonedInvoice.truncatedSalesDate
        return clonedInvoice
    }

    @Throws(ApiException::class)
    override fun loadEditedInvoice(itemId: Int): Invoice {
        // The fetch is synchronous, and a failure surfaces as the declared ApiException.
        return CallSyncExecutor.executeSync(
            BaseApplication.getSessionState().invoiceApi.getById(itemId)
        )
    }
}

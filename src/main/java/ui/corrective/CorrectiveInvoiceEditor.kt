/*
 * Edits sale corrective invoices. It loads a document by id or builds one on the server from
 * another document, zeroes its line quantities, and sends it back through the corrective invoice
 * API with add or update. loadExtraData fills the non-card payment types, and loadData fills the
 * closed periods; later validation and payment selection read both. registerViewsIn attaches the
 * inner rules to the date, amount and reason fields, and a failing rule sets its message on the
 * field's error. getPaymentTypeDefinitions needs loadExtraData to have run first. The
 * closed-period rule accepts every date until loadData has filled its list.
 */
package ui.corrective

import app.activity.BaseApplication
import app.api.CallSyncExecutor
import app.binding.DocumentController
import app.binding.LocaleChecks
import app.generated.res.MiscResIds
import app.generated.res.StringRes
import app.support.ComparisonOp
import app.support.ResultLevel
import app.ui.contract.DirtyBindable
import app.util.DateUtils
import app.validation.MoneyField
import app.validation.ValidationRule
import com.talronor.erpxt.base.model.AddUpdateInvoiceRespone
import com.talronor.erpxt.base.model.ApiException
import com.talronor.erpxt.base.model.Entity
import com.talronor.erpxt.base.model.bank.BankAccount
import com.talronor.erpxt.base.model.invoice.CorrectiveInvoice
import com.talronor.erpxt.base.model.invoice.CorrectiveInvoiceLine
import com.talronor.erpxt.base.model.invoice.Invoice
import com.talronor.erpxt.base.model.payment.PaymentTypeDefinition
import com.talronor.erpxt.base.ui.controls.OpDatePicker
import com.talronor.erpxt.base.ui.controls.OpEditText
import com.talronor.erpxt.mbr.ui.bookkeeping.correct.MbrSaleCorrectiveInvoiceActivity
import mbr.invoice.edit.InvoiceEditController
import android.content.Context
import android.view.View
import android.view.ViewGroup
import java.math.BigDecimal
import java.util.ArrayList
import java.util.Date
import retrofit2.Call

class CorrectiveInvoiceEditor(parentFromView: MbrSaleCorrectiveInvoiceActivity?) : InvoiceEditController<CorrectiveInvoice, CorrectiveInvoiceLine<Invoice>, AddUpdateInvoiceRespone?>(parentFromView) {
    /**
     * Only the year and month of each entry matter. The list starts empty, so ClosedPeriodRule
     * passes any date until loadData replaces it.
     */
    private var closedPeriods: MutableList<Date> = ArrayList()
    /**
     * Stays null until loadExtraData runs. getPaymentTypeDefinitions asserts non-null, so calling
     * it earlier throws a NullPointerException.
     */
    private var paymentTypes: ArrayList<PaymentTypeDefinition?>? = null

    inner class CorrectionReasonRule(context: Context?) : ValidationRule(context) {
        override fun validate(view: DirtyBindable?): ResultLevel {
            var result: ResultLevel
            // Any non-empty reason passes. An empty one puts the required-reason message on the
            // reason field and fails.
            if (invoice.CorrectionReasonText.length > 0) {
                result = ResultLevel.OK
            } else {
                val editText: OpEditText = findView(MiscResIds.correctionReason) as OpEditText
                editText.error = getString(StringRes.correctionReasonRequired)
                result = ResultLevel.Error
            }
            return result
        }
    }

    // Fails when the picked issue date falls in the month of a closed period
    inner class ClosedPeriodRule(context: Context?, errorMsg: Int) : ValidationRule(context, errorMsg) {
        override fun validate(view: DirtyBindable?): ResultLevel {
            val issueDate = findView(MiscResIds.issueDate) as OpDatePicker
            val selectedDate = issueDate.value
            // For example, an entry dated the 1st of a month rejects an issue date on the 28th of
            // that month. It still accepts the 1st of the following month.
            val periods: Iterator<*> = closedPeriods.iterator()
            while (periods.hasNext()) {
                val closed = periods.next() as Date
                // Year and month are both compared, so any day of a closed month fails.
                if (DateUtils.getYear(selectedDate) == DateUtils.getYear(closed) && DateUtils.getMonth(selectedDate) == DateUtils.getMonth(closed)) {
                    return ResultLevel.Error
                }
            }
            return ResultLevel.OK
        }

        override fun getComparisonOp(): ComparisonOp =
            ComparisonOp.other
    }

    inner class IssueDateRule(context: Context?, errorMsg: Int) : ValidationRule(context, errorMsg) {
        override fun validate(view: DirtyBindable): ResultLevel {
            val invoice = invoice
            // An issue date equal to the original passes. Only a date strictly before the original
            // fails and marks the issue date field.
            return if (!invoice.IssueDate.before(invoice.OriginalIssueDate)) ResultLevel.OK else {
                val issueDate: OpEditText = findView(MiscResIds.issueDate) as OpEditText
                issueDate.error = getString(StringRes.issueDateBeforeOriginal)
                ResultLevel.Error
            }
        }
    }

    // The amount is only validated while its container is visible
    inner class RequiredFieldRule(context: Context, decimal: BigDecimal?) : MoneyField(context, decimal) {
        override fun validate(view: DirtyBindable?): ResultLevel {
            var result = ResultLevel.OK
            val amountContainer: View = findView(MiscResIds.amountContainer)
            // A hidden or gone container skips the money check and returns OK.
            if (amountContainer.visibility == View.VISIBLE) {
                val field: OpEditText = findView(MiscResIds.amount) as OpEditText
                // Delegates to MoneyField's check of the amount field. On any non-OK result, the
                // text from getErrorMessage is shown on the field.
                result = super.validate(field)
                if (result != ResultLevel.OK) {
                    field.error = getErrorMessage(null)
                }
            }
            return result
        }

        override fun getErrorMessage(caption: String?): String {
            val editText: OpEditText = findView(MiscResIds.amount) as OpEditText
            // An empty amount gets the required-field text. A filled but rejected amount falls
            // back to MoneyField's own message.
            return if (editText.isEmpty) getString(StringRes.requiredField) else super.getErrorMessage(caption)
        }
    }

    inner class SalesDateRule(context: Context?, errorMsg: Int) : ValidationRule(context, errorMsg) {
        override fun validate(view: DirtyBindable): ResultLevel {
            val invoice = invoice
            // Equal dates pass. Only a sales date strictly before the original sales date fails
            // and marks the sales date field.
            return if (!invoice.SalesDate.before(invoice.OriginalSalesDate)) ResultLevel.OK else {
                val editText: OpEditText = findView(MiscResIds.salesDate) as OpEditText
                editText.error = getString(StringRes.salesDateBeforeOriginal)
                ResultLevel.Error
            }
        }
    }

    @Throws(ApiException::class)
    protected override fun loadExtraData() {
        super.loadExtraData()
        // Totals are recomputed right after the base class's extra loading.
        editedInvoice.computeTotals()
        val all: List<PaymentTypeDefinition> = DocumentController.getPaymentTypes()
        // A fresh list replaces any earlier one on each load. Credit card payment types are
        // skipped, so they never reach getPaymentTypeDefinitions.
        paymentTypes = ArrayList()
        val count = all.size
        for (i in 0 until count) {
            val paymentType = all[i]
            if (!paymentType.isCreditCardPayment) {
                paymentTypes!!.add(paymentType)
            }
        }
    }

    protected override fun bindEntity(entity: Entity?) {
        super.bindEntity(entity)
        // The currency split payment total is recalculated only for a new invoice.
        if (editedInvoice.isNewItem) {
            editedInvoice.recalculateCurrencySplitPaymentTotal()
        }
    }

    override fun isPrintAllowed(): Boolean =
        true

    protected override fun acceptAccount(account: BankAccount?): Boolean {
        // The invoice's setBankAccount result decides whether the account is accepted.
        return editedInvoice.setBankAccount(account)
    }

    override fun registerViewsIn(parentView: ViewGroup?) {
        super.registerViewsIn(parentView)
        val context: Context = parentView!!.context
        // The correction reason rule is bound only under a German locale, so an empty reason is
        // not checked elsewhere.
        if (LocaleChecks.isGerman()) {
            bindViewSimple(parentView, MiscResIds.correctionReason, CorrectionReasonRule(context))
        }
        bindViewSimple(parentView, MiscResIds.salesDate, SalesDateRule(context, StringRes.salesDateBeforeOriginal))
        bindViewSimple(parentView, MiscResIds.issueDate, IssueDateRule(context, StringRes.issueDateBeforeOriginal))
        // The issue date field carries two rules, the not-before-original check and the
        // closed-month check.
        bindViewSimple(parentView, MiscResIds.issueDate, ClosedPeriodRule(context, StringRes.issueDateInClosedPeriod))
        bindViewSimple(parentView, MiscResIds.amount, RequiredFieldRule(context, BigDecimal.ZERO))
    }

    @Throws(ApiException::class)
    protected override fun loadData() {
        super.loadData()
        // Fetched after super.loadData completes. The result replaces the initial empty list that
        // ClosedPeriodRule reads.
        closedPeriods = CallSyncExecutor.executeSync(BaseApplication.getSessionState().iwdClosingPeriodApi.closedPeriods)
    }

    override fun bindField(fieldName: String, controlId: Int) {
        super.bindField(fieldName, controlId)
        // Binding the payment type also applies the current selection. Binding the issue date
        // resets the host's numbering selection, and that cast throws if the host is not a
        // MbrSaleCorrectiveInvoiceActivity.
        if (fieldName == "Payment.PaymentType") {
            onPaymentTypeSelected()
        } else if (fieldName == "IssueDate") {
            (host as MbrSaleCorrectiveInvoiceActivity).resetNumberingSelection()
        }
    }

    protected override fun createNewInvoice(): CorrectiveInvoice {
        return CorrectiveInvoice()
    }

    protected override fun createDefaultInvoice(): CorrectiveInvoice {
        return CorrectiveInvoice()
    }

    protected override fun loadClonedInvoice(itemId: Int): CorrectiveInvoice? {
        // Returns null for every id, so no cloned invoice is produced.
        return null
    }

    @Throws(ApiException::class)
    protected override fun loadEditedInvoice(itemId: Int): CorrectiveInvoice {
        val result = CallSyncExecutor.executeSync(BaseApplication.getSessionState().correctiveInvoiceApi.getById(itemId))
        // Line quantities are zeroed right after loading, both here and in loadCorrectedInvoice.
        result.zeroQuantityInAllLines()
        return result
    }

    @Throws(ApiException::class)
    protected override fun loadCorrectedInvoice(itemId: Int, fromCorrective: Boolean): CorrectiveInvoice? {
        // The server builds the corrective document from itemId, and fromCorrective is passed
        // through unchanged.
        val result = CallSyncExecutor.executeSync(BaseApplication.getSessionState().correctiveInvoiceApi.createCorrectiveDocumentFromDocument(itemId, fromCorrective))
        result.zeroQuantityInAllLines()
        return result
    }

    override fun getPaymentTypeDefinitions(): List<PaymentTypeDefinition?> =
        paymentTypes!!

    protected override fun buildUpdateCall(): Call<AddUpdateInvoiceRespone?> {
        return BaseApplication.getSessionState().correctiveInvoiceApi.update(0, invoice)
    }

    protected override fun buildCreateCall(): Call<AddUpdateInvoiceRespone?>? {
        // Both add and update send the current invoice, and add takes no id.
        return BaseApplication.getSessionState().correctiveInvoiceApi.add(invoice)
    }
}

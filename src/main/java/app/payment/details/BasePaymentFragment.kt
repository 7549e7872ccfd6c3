/*
 * Shows one payment passed in through the fragment arguments and lets the user mark its current
 * payment item as paid or reset it with a switch. onAttach reads the payment and keeps an
 * untouched copy of it, then initPaymentItem picks or creates the item that the switch writes to.
 * Flipping the switch changes that item locally, then runs RefreshPaymentAction in a dialog. That
 * action saves the payment, reloads it, renews the copy and rebuilds the item. Subclasses supply
 * paidSwitch and the layout, and use setupCopyButton and copyToClipboard, while read-only mode
 * hides the switch and every copy button.
 */
package app.payment.details

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import androidx.fragment.app.Fragment
import app.activity.BaseApplication
import app.api.CallSyncExecutor
import app.binding.BackgroundTask
import app.binding.ResourceUtils
import app.dialog2.DialogUtils
import app.generated.res.StringRes
import app.support.DecimalUtils
import app.ui.hideGone
import app.ui.setDefaultSafeClickListener
import dates.DateFormatter
import com.talronor.erpxt.base.model.ApiException
import com.talronor.erpxt.base.model.CurrencyInfo
import com.talronor.erpxt.base.model.enums.PaymentItemType
import com.talronor.erpxt.base.model.payment.Payment
import com.talronor.erpxt.base.model.payment.PaymentItem
import com.talronor.erpxt.base.ui.base.activities.OpBaseActivity
import com.talronor.erpxt.base.ui.controls.OpSwitch
import java.math.BigDecimal

abstract class BasePaymentFragment : Fragment() {
    /**
     * Copy taken in onAttach and after each reload; resetPayment rebuilds payment from it,
     * dropping local changes made since the last load.
     */
    private var originalPayment: Payment? = null
    private var currency: CurrencyInfo? = null
    lateinit var payment: Payment
    /**
     * The item the paid switch writes to, chosen by initPaymentItem and cleared by resetPayment
     * before being chosen again.
     */
    private var currentItem: PaymentItem? = null
    private var itemType: PaymentItemType? = null
    private var editOnBookkeeping: Boolean = false
    private var payAllMode: Boolean = false
    private var currentCurrency: CurrencyInfo? = null
    private var readOnly = false

    // Saves the payment on the server, then reloads it and rebuilds the current payment item
    private class RefreshPaymentAction(val fragment: BasePaymentFragment) : BackgroundTask() {
        @Throws(ApiException::class)
        override fun execute(): Boolean {
            // The update is sent before the read by Id, so the reloaded payment holds the saved
            // state, and the copy taken next makes later resets return to that state.
            CallSyncExecutor.executeSync(BaseApplication.getSessionState().paymentApi.update(0, fragment.payment))
            fragment.payment = CallSyncExecutor.executeSync(BaseApplication.getSessionState().paymentApi.getById(fragment.payment.Id))
            fragment.originalPayment = Payment(fragment.payment)
            fragment.initPaymentItem()
            return true
        }
    }

    /**
     * Checking pays the current item in full, with Difference in pay-all or bookkeeping mode and
     * Total otherwise; unchecking resets the payment. Both paths then save through
     * RefreshPaymentAction.
     */
    private fun bindPaidSwitch() {
        paidSwitch.isChecked = payment.isPaid
        paidSwitch.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                currentItem?.setPaid(
                    if (editOnBookkeeping || payAllMode) payment.Difference else payment.Total
                )
                payment.refreshPayment(currency)
            } else {
                // The listener is removed before rebinding, so setting isChecked back to
                // payment.isPaid does not fire this code again; this path returns without saving.
                if (payment.clearPaymentsIsProhibited().isNotEmpty()) {
                    // The reset is refused, so the switch goes back to the payment's paid state.
                    resetPayment(false)
                    paidSwitch.setOnCheckedChangeListener(null)
                    bindPaidSwitch()
                    return@setOnCheckedChangeListener
                }
                resetPayment(false)
            }
            // save on server
            (activity as OpBaseActivity).showDialog(RefreshPaymentAction(this@BasePaymentFragment))
        }
    }

    private fun resetPayment(fromPayAll: Boolean) {
        // A non-empty result names the receipt that blocks clearing; an empty one means clearing
        // is allowed.
        val prohibitedReceipt = payment.clearPaymentsIsProhibited()
        if (prohibitedReceipt.isNotEmpty()) {
            DialogUtils.showErrorCurrent(getCashRegisterMessage(prohibitedReceipt))
            // Only a call from pay-all forces the switch back on; the switch listener restores it
            // through bindPaidSwitch instead.
            if (fromPayAll) paidSwitch.isChecked = true
            return
        }

        currency = CurrencyInfo(currency)
        currentItem = null
        // Rebuilds from a copy of the snapshot, so the snapshot stays unchanged for later resets.
        payment = Payment(originalPayment)
        payment.resetPayments(currency)

        // The item is rebuilt first, then its Paid and AlreadyPaid are zeroed, totals are
        // recomputed and the payment is flagged dirty.
        initPaymentItem()
        currentItem?.setPaid(BigDecimal.ZERO)
        currentItem?.AlreadyPaid = BigDecimal.ZERO
        payment.refreshPayment(currency)
        payment.setDirty(true)
    }

    /**
     * An empty receipt yields an empty message; otherwise the receipt fills the placeholder of
     * CashRegisterApproved_1.
     */
    private fun getCashRegisterMessage(availableReceipt: String) =
        if (availableReceipt.isEmpty()) {
            ""
        } else {
            String.format(ResourceUtils.getResourceString(StringRes.CashRegisterApproved_1), availableReceipt)
        }

    /**
     * Reuses the last item, or adds one holding the amount already paid and a copy of
     * currentCurrency when there is none. The same payment object is returned.
     */
    private fun initPaymentItem(): Payment {
        payment.setEditOnBookkeepingDocument(editOnBookkeeping)
        val alreadyPaid: BigDecimal = payment.alreadyPaid()
        currentItem = payment.lastPaymentItem
        if (currentItem == null) {
            payment.addPaymentItem(alreadyPaid, CurrencyInfo(currentCurrency))
            currentItem = payment.lastPaymentItem
        }
        currency = currentItem?.Currency
        if (payAllMode || editOnBookkeeping) {
            // a new item is added unless the last one has nothing paid yet
            if (!DecimalUtils.isZero(currentItem?.Paid)) {
                payment.addPaymentItem(alreadyPaid, CurrencyInfo(currentCurrency))
                currentItem = payment.lastPaymentItem
            }
            // Whether the item is reused or new, it gets the current paid-so-far amount, its own
            // currency copy and itemType.
            currentItem?.AlreadyPaid = alreadyPaid
            currentItem?.Currency = CurrencyInfo(currentCurrency)
            currentItem?.setType(itemType)
        }
        // Runs on every call, so each reload also moves the operation date to the present time.
        currentItem?.OperationDate = DateFormatter().now()
        currentItem?.PaymentDefinitionType = payment.paymentTypeDefinitionType
        return payment
    }

    fun setupCopyButton(view: ImageButton, actionToDo: () -> Unit) {
        // In read-only mode the button is removed from the layout rather than disabled.
        if (readOnly) {
            view.hideGone()
        } else {
            view.setDefaultSafeClickListener { actionToDo() }
        }
    }

    abstract val paidSwitch: OpSwitch

    companion object {
        const val PAYMENT_ID = "payment_id"
        const val PAYMENT = "payment"
        const val READ_ONLY_MODE_EXTRA = "read_only"
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A missing PAYMENT argument makes this cast throw, because null cannot be cast to the
        // non-null Payment.
        payment = arguments?.getSerializable(PAYMENT) as Payment
        readOnly = arguments?.getBoolean(READ_ONLY_MODE_EXTRA, false) ?: false
        // The snapshot and currentCurrency are set before initPaymentItem, which reads
        // currentCurrency.
        originalPayment = Payment(payment)
        currentCurrency = payment.currentCurrencyInfo
        initPaymentItem()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The whole row around the switch is hidden, not only the switch.
        if (readOnly) {
            (paidSwitch.parent as View).hideGone()
        } else {
            bindPaidSwitch()
        }
    }

    fun copyToClipboard(valueToCopy: String) {
        (activity?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?)?.setPrimaryClip(ClipData.newPlainText("", valueToCopy))
        DialogUtils.showInfo(requireActivity(), getString(StringRes.CopiedToClipboard))
    }

    protected val accountNumber: String
        get() = if (payment.TaxOffice != null) {
            payment.TaxOffice.BankAccountNumber
        } else {
            payment.CustomerAccountNumber
        }

}

/*
 * Adapts one invoice with payment data to a checkable list row and fills the row's note with a
 * payment status. bindViewHolder stores the binding, sets this object as the model and resets the
 * row background. It then runs bindPaymentInfo, which picks the note text and style from the
 * remaining amount, the days to the deadline, and the exchange and cancellation flags. The other
 * overrides supply the title, the subtitle and the list behavior flags for the invoice.
 */
package app.documents

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import com.talronor.erpxt.mbr.app.MbrApp
import app.binding.ResourceUtils
import app.generated.res.ColorIds
import app.generated.res.DrawableIds
import app.generated.res.PluralIds
import app.generated.res.StringRes
import app.invoice.ui.InvoiceListSource
import app.support.DecimalUtils
import dates.DateFormatter
import app.util.math.NumberFormatter
import com.talronor.erpxt.base.model.invoice.CorrectiveInvoiceSummary
import com.talronor.erpxt.base.model.invoice.InvoiceBaseWithPayment
import app.ui.binding.CheckableItemBinding as TalmerenListItemBinding
import java.math.BigDecimal
import ui.recycler.BindingViewHolder
import ui.recycler.DataItemAdapter

class TalmeRenListItem(private val item: InvoiceBaseWithPayment) : DataItemAdapter<InvoiceBaseWithPayment, ViewDataBinding>(item), InvoiceListSource {

    /**
     * Set only in bindViewHolder, so bindPaymentInfo and the background helper fail if they are
     * called before a bind.
     */
    private lateinit var viewBinding: TalmerenListItemBinding

    /**
     * True when the flag is set or the item is a corrective summary.
     */
    private val isCorrective: Boolean
        get() = item.isCorrectiveDocument || item is CorrectiveInvoiceSummary

    private fun bindPaymentInfo(invoice: InvoiceBaseWithPayment) {
        // Nothing left to pay and no gross total: the payment info is hidden
        if (DecimalUtils.isZero(invoice.RemainingToPay ?: BigDecimal.ZERO) && DecimalUtils.isZero(invoice.CurrencyGrossTotal)) {
            viewBinding.noteText.visibility = View.GONE
            return
        }
        viewBinding.noteText.visibility = if (invoice.SentToTrustedExchange) View.GONE else View.VISIBLE

        // Corrective summaries count days to Deadline and other invoices to PaymentDeadline; a
        // negative result takes the overdue branch below.
        val daysToPayment = if (invoice is CorrectiveInvoiceSummary) {
            DateFormatter().daysUntil(invoice.Deadline)
        } else {
            DateFormatter().daysUntil(invoice.PaymentDeadline)
        }
        // A null RemainingToPay is replaced by zero in both checks, so it takes the same path as a
        // zero amount.
        if (DecimalUtils.isZero(invoice.RemainingToPay ?: BigDecimal.ZERO)) {
            if (isCorrective) {
                viewBinding.noteText.setText(StringRes.paidCorrectiveInfo)
            } else {
                viewBinding.noteText.setText(StringRes.paidInfo)
            }
            applyPaidStyle(viewBinding.noteText)
            viewBinding.noteText.visibility = View.VISIBLE
        } else if (daysToPayment < 0) {
            applyOverdueStyle(viewBinding.noteText)
            viewBinding.noteText.text = MbrApp.getAppContext().resources.getQuantityString(PluralIds.overdueDays, -daysToPayment, -daysToPayment)
            viewBinding.noteText.visibility = View.VISIBLE
        } else {
            // Zero to three days gets the due-soon style and four or more the not-due style; for
            // example, 5 gives the not-due style and the due-in-days plural with 5.
            if (daysToPayment <= 3) {
                applyDueSoonStyle(viewBinding.noteText)
            } else {
                applyNotDueStyle(viewBinding.noteText)
            }
            viewBinding.noteText.text = if (daysToPayment == 0) {
                ResourceUtils.getResourceString(StringRes.dueToday)
            } else {
                MbrApp.getAppContext().resources.getQuantityString(PluralIds.dueInDays, daysToPayment, daysToPayment)
            }
            viewBinding.noteText.visibility = View.VISIBLE
        }
        // This runs after every branch, so an invoice sent to the exchange always ends with a
        // hidden note, whatever text was set.
        if (invoice.SentToTrustedExchange) viewBinding.noteText.visibility = View.GONE

        // Cancellation runs last and replaces the text and style chosen above, without changing
        // visibility.
        if (invoice.isCancelled) {
            viewBinding.noteText.setTextColor(ResourceUtils.getColorValue(ColorIds.cancelledStatusText))
            viewBinding.noteText.text = ResourceUtils.getResourceString(StringRes.cancelledInfo)
            applyCancelledStyle(viewBinding.noteText)
        }
    }

    private fun applyOverdueStyle(noteText: TextView) {
        noteText.setTextColor(ResourceUtils.getColorValue(ColorIds.overdueStatusText))
        noteText.background = ResourceUtils.getDrawableById(DrawableIds.overdueStatusBackground)
    }

    private fun applyPaidStyle(noteText: TextView) {
        noteText.setTextColor(ResourceUtils.getColorValue(ColorIds.paidStatusText))
        noteText.background = ResourceUtils.getDrawableById(DrawableIds.paidStatusBackground)
    }

    private fun applyNotDueStyle(noteText: TextView) {
        noteText.setTextColor(ResourceUtils.getColorValue(ColorIds.notDueStatusText))
        noteText.background = ResourceUtils.getDrawableById(DrawableIds.notDueStatusBackground)
    }

    private fun applyDueSoonStyle(noteText: TextView) {
        noteText.setTextColor(ResourceUtils.getColorValue(ColorIds.dueSoonStatusText))
        noteText.background = ResourceUtils.getDrawableById(DrawableIds.dueSoonStatusBackground)
    }

    private fun applyCancelledStyle(noteText: TextView) {
        noteText.setTextColor(ResourceUtils.getColorValue(ColorIds.cancelledStatusText))
        noteText.background = ResourceUtils.getDrawableById(DrawableIds.cancelledStatusBackground)
    }

    private fun applyRootBackground() {
        viewBinding.root.background = ResourceUtils.getDrawableById(DrawableIds.listItemBackground)
    }

    override fun bindViewHolder(holder: BindingViewHolder<ViewDataBinding>) {
        // Throws if the holder carries another binding type.
        val viewDataBinding = holder.binding as TalmerenListItemBinding
        viewBinding = viewDataBinding
        viewDataBinding.setModel(this)
        // The row background is set on every bind, since a recycled row may still carry a previous
        // item's look.
        applyRootBackground()
        bindPaymentInfo(item)
    }

    override fun createItemView(viewGroup: ViewGroup): TalmerenListItemBinding {
        return TalmerenListItemBinding.inflate(getLayoutInflater(viewGroup), viewGroup, false)
    }

    override fun isSearchable(): Boolean {
        return item.hasCorrection()
    }

    override fun isFilterable(): Boolean {
        return false
    }

    /**
     * Reads the purchasing party name from data rather than from item.
     */
    override fun getTitle(): String {
        return data.PurchasingPartyName
    }

    override fun getSubtitle(): String {
        return NumberFormatter.format(item.CurrencyGrossTotal) + " " + item.CurrencyCode
    }

    /**
     * Rows sent to the exchange or cancelled are not refreshable.
     */
    override fun isRefreshable(): Boolean {
        return item.SentToTrustedExchange.not() && item.isCancelled.not()
    }

    override fun getEmptyMessage(): String {
        return data.fullNumber
    }
}

/*
 * Turns one VAT purchase-book record with payment data into a checkable list row and answers
 * list-source questions (title, subtitle, empty message, refresh and filter flags) from that same
 * record. On bind, the holder's binding is cast, given this item as its model and a background,
 * and then the payment badge is worked out. The badge is hidden for cancelled records, for records
 * that don't show payments, and for settled records with a zero gross total. Otherwise a style and
 * text are chosen from the outstanding difference and the days left to the deadline.
 */
package app.talmeren.list

import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import app.binding.ResourceUtils
import app.generated.res.ColorIds
import app.generated.res.DrawableIds
import app.generated.res.PluralIds
import app.generated.res.StringRes
import app.invoice.ui.InvoiceListSource
import app.support.DecimalUtils
import app.ui.binding.CheckableItemBinding
import app.ui.hideGone
import app.ui.show
import app.util.math.NumberFormatter
import com.talronor.erpxt.base.model.talmeren.VATPurchaseBookWithPayment
import dates.DateFormatter
import java.math.BigDecimal
import ui.recycler.BindingViewHolder
import ui.recycler.DataItemAdapter

class PurchaseBookPaymentItem(item: VATPurchaseBookWithPayment) :
    DataItemAdapter<VATPurchaseBookWithPayment, ViewDataBinding>(item), InvoiceListSource {

    /**
     * Set on every bind, so it points at the most recently bound holder; reading it before
     * bindViewHolder throws UninitializedPropertyAccessException.
     */
    private lateinit var viewBinding: CheckableItemBinding

    private val document: VATPurchaseBookWithPayment = item

    override fun isSearchable(): Boolean = false

    override fun getTitle(): String = data.getCaption()

    /**
     * The formatted gross total with " PLN" appended, e.g. a formatted "1 230,00" becomes "1
     * 230,00 PLN".
     */
    override fun getSubtitle(): String = String.format("%s PLN", NumberFormatter.format(data.GrossTotal))

    override fun getEmptyMessage(): String = data.fullNumber

    /**
     * Refreshable only while TrustedExchangeSentDate has not been set.
     */
    override fun isRefreshable(): Boolean = document.TrustedExchangeSentDate == null

    override fun isFilterable(): Boolean = data.hasSourceDocument()

    override fun bindViewHolder(holder: BindingViewHolder<ViewDataBinding>) {
        // The cast holds for holders built by createItemView, which inflates a
        // CheckableItemBinding; any other binding type throws ClassCastException here.
        viewBinding = holder.binding as CheckableItemBinding
        viewBinding.setModel(this)
        viewBinding.root.background = ResourceUtils.getDrawableById(DrawableIds.listItemBackground)
        bindPaymentInfo(document)
    }

    override fun createItemView(viewGroup: ViewGroup): CheckableItemBinding =
        CheckableItemBinding.inflate(getLayoutInflater(viewGroup), viewGroup, false)

    // Shows the payment status badge: settled, overdue, due today or due in some days.
    private fun bindPaymentInfo(document: VATPurchaseBookWithPayment) {
        if (document.IsCancelled()) {
            viewBinding.listItemPaymentInfo.hideGone()
            return
        }
        if (!document.showPayments()) {
            viewBinding.listItemPaymentInfo.hideGone()
            return
        }
        // A null Difference counts as zero, so a record with no difference value is shown as
        // settled.
        val difference = document.Difference ?: BigDecimal.ZERO
        val isSettled = DecimalUtils.isZero(difference)
        // Settled with a zero gross total leaves nothing worth a badge.
        if (isSettled && DecimalUtils.isZero(document.GrossTotal)) {
            viewBinding.listItemPaymentInfo.hideGone()
            return
        }
        val statusView = viewBinding.listItemPaymentInfo
        statusView.show()
        // Negative means the deadline is already past, zero means today.
        val daysUntilDeadline = DateFormatter().daysUntil(document.Deadline)
        if (isSettled) {
            styleSettled(statusView)
            viewBinding.listItemPaymentInfo.text = ResourceUtils.getResourceString(StringRes.paymentSettled)
            statusView.show()
            return
        }
        when {
            daysUntilDeadline < 0 -> {
                styleOverdue(statusView)
                // Flips the sign for display, e.g. -5 gives 5, passed both as the plural quantity
                // and as the format argument.
                val overdueDays = daysUntilDeadline * -1
                viewBinding.listItemPaymentInfo.text =
                    ResourceUtils.getPluralString(PluralIds.daysOverdue, overdueDays, overdueDays)
            }
            else -> {
                // 0 to 3 days gets the due-soon style and more than 3 the due-later style; 0 also
                // switches the text to the due-today string.
                if (daysUntilDeadline <= 3) styleDueSoon(statusView) else styleDueLater(statusView)
                viewBinding.listItemPaymentInfo.text =
                    if (daysUntilDeadline == 0) {
                        ResourceUtils.getResourceString(StringRes.paymentDueToday)
                    } else {
                        ResourceUtils.getPluralString(PluralIds.daysUntilDeadline, daysUntilDeadline, daysUntilDeadline)
                    }
            }
        }
        statusView.show()
    }

    /**
     * Each style helper sets both text color and background, so a recycled row never keeps part of
     * an earlier record's style.
     */
    private fun styleOverdue(statusView: TextView) {
        statusView.setTextColor(ResourceUtils.getColorValue(ColorIds.statusOverdueText))
        statusView.background = ResourceUtils.getDrawableById(DrawableIds.statusOverdueBackground)
    }

    private fun styleDueSoon(statusView: TextView) {
        statusView.setTextColor(ResourceUtils.getColorValue(ColorIds.statusDueSoonText))
        statusView.background = ResourceUtils.getDrawableById(DrawableIds.statusDueSoonBackground)
    }

    private fun styleSettled(statusView: TextView) {
        statusView.setTextColor(ResourceUtils.getColorValue(ColorIds.statusSettledText))
        statusView.background = ResourceUtils.getDrawableById(DrawableIds.statusSettledBackground)
    }

    private fun styleDueLater(statusView: TextView) {
        statusView.setTextColor(ResourceUtils.getColorValue(ColorIds.statusDueLaterText))
        statusView.background = ResourceUtils.getDrawableById(DrawableIds.statusDueLaterBackground)
    }
}

/*
 * Wraps one payment record as a list row. bindViewHolder inflates nothing itself. It hands this
 * item to the row binding, colours the amount badge by payment status, and hides the badge when
 * the total is zero or missing. The public getters build the row's texts and colour from the
 * record, from string resources and from whatever activity is current.
 */
package app.reports.payments

import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import app.activity.BaseApplication
import app.binding.ResourceUtils
import app.generated.res.DrawableIds
import app.generated.res.StringRes
import app.support2.PaymentStatusFormatter
import app.ui.makeInvisible
import app.ui.show
import app.util.math.NumberFormatter
import app.util.math.isZeroOrNull
import com.talronor.erpxt.base.model.MbrDashboardData
import com.talronor.erpxt.base.model.enums.MbrPaymentType
import app.ui.binding.SummaryItemBinding as PaymentListItemBinding
import ui.recycler.BindingViewHolder
import ui.recycler.DataItemAdapter

class PaymentItem2(data: MbrDashboardData) : DataItemAdapter<MbrDashboardData, ViewDataBinding>(data) {

    /**
     * Maps the numeric status to a badge background: 1 gives overdue, 2 gives due today, 3 gives
     * paid and 6 gives exemption. Any other code, such as 4 or 5, falls back to the upcoming
     * background.
     */
    private fun getPaymentStatusLabelRes(): Int {
        return when (data.paymentStatus) {
            1 -> DrawableIds.overdueStatusBackground
            2 -> DrawableIds.dueTodayStatusBackground
            3 -> DrawableIds.paidStatusBackground
            6 -> DrawableIds.exemptionStatusBackground
            else -> DrawableIds.upcomingStatusBackground
        }
    }

    /**
     * True unless isZeroOrNull reports the total as zero or null.
     */
    private fun hasNonZeroTotal() = data.total.isZeroOrNull().not()

    override fun bindViewHolder(holder: BindingViewHolder<ViewDataBinding>) {
        val binding = holder.binding as PaymentListItemBinding

        // Makes this item the binding's view model, so the layout's expressions can read the
        // public getters below.
        binding.setViewModel(this)

        binding.amountView.background = ResourceUtils.getDrawableById(getPaymentStatusLabelRes())
        // The background is set before this check, so a hidden badge still carries its status
        // colour when it is shown again.
        if (hasNonZeroTotal()) binding.amountView.show() else binding.amountView.makeInvisible()
    }

    override fun createItemView(viewGroup: ViewGroup): ViewDataBinding {
        return PaymentListItemBinding.inflate(getLayoutInflater(viewGroup), viewGroup, false)
    }

    fun getTotalText(): String {
        // Whatever NumberFormatter returns for the total, for example "120,00", gets " PLN"
        // appended, giving "120,00 PLN".
        return "%s PLN".format(NumberFormatter.format(data.total))
    }

    fun getTypeLabel(): String {
        // Payment types without a branch here get an empty label.
        return when (data.type) {
            MbrPaymentType.BRInvoice ->  ResourceUtils.getResourceString(StringRes.AccountingServices)
            MbrPaymentType.ZUS ->  ResourceUtils.getResourceString(StringRes.SocialContributions)
            MbrPaymentType.PIT ->  ResourceUtils.getResourceString(StringRes.PitTax)
            MbrPaymentType.VAT ->  ResourceUtils.getResourceString(StringRes.VatTax)
            else -> ""
        }
    }

    fun getStatusText(): String {
        // This reads resources from the activity that is current at call time, not from the row's
        // view, so an activity must be current when the binding evaluates this.
        val resources = BaseApplication.getCurrentActivity().resources
        return PaymentStatusFormatter.getStatusText(resources, data.paymentStatus, data.daysToDeadline)
    }

    fun getStatusColor(): Int {
        val activity = BaseApplication.getCurrentActivity()
        return PaymentStatusFormatter.getStatusColor(activity, data.paymentStatus)
    }

    fun isTaxReturn() = data.isTaxReturn
}

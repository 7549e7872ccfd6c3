/*
 * Binds a list of dashboard payment entries to recycler rows, one row per entry.
 * onCreateViewHolder inflates the row, stores the parent's context and resources in adapter fields
 * and wraps the looked-up views in a holder. onBindViewHolder fills name, amount, status text and
 * color, and decides by payment status whether the row opens the entry through the navigator.
 * BaseApplication.isBusy() switches the amount source, the status circle tint and whether
 * zero-amount rows stay clickable, and each bind resets the visibility of recycled rows' divider,
 * details button and prediction label.
 */
package dashboard

import android.content.Context
import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.activity.BaseApplication
import com.talronor.erpxt.base.model.MbrDashboardData
import com.talronor.erpxt.base.model.MbrPaymentStatus
import com.talronor.erpxt.base.model.enums.MbrPaymentType
import app.util.math.NumberFormatter
import app.util.math.isZeroOrNull
import app.resources4.ColorIds
import app.resources4.LayoutIds
import res.R
import app.resources4.ResourceIds
import app.support2.PaymentStatusFormatter
import app.ui.hideGone
import app.ui.makeInvisible
import app.ui.setDefaultSafeClickListener
import app.ui.show

class DashboardAdapter(dashboardDataList: List<MbrDashboardData>) :
    RecyclerView.Adapter<DashboardAdapter.DashboardViewHolder>() {

    private var dashboardData: List<MbrDashboardData> = dashboardDataList
    /**
     * Both lateinit fields are set in onCreateViewHolder, which runs before any bind that reads
     * them.
     */
    lateinit var context: Context
    lateinit var resources: Resources
    override fun getItemCount() = dashboardData.size

    override fun onBindViewHolder(holder: DashboardViewHolder, position: Int) {

        // Hide header divider
        if (position == dashboardData.size - 1) holder.mainHeaderDivider.makeInvisible()
        else holder.mainHeaderDivider.show()

        val taxData = dashboardData[position]
        // Types outside the four handled ones get an empty name.
        holder.taxExpenseName.text = when (taxData.getType()) {
            MbrPaymentType.BRInvoice -> holder.context.getString(ResourceIds.brInvoice)
            MbrPaymentType.PIT ->
                holder.context.getString(ResourceIds.pit)

            MbrPaymentType.VAT ->
                holder.context.getString(ResourceIds.vat)

            MbrPaymentType.ZUS ->
                holder.context.getString(ResourceIds.zus)

            else -> ""
        }

        // Busy mode shows total, otherwise defaultCurrencyTotal; either is formatted with a fixed
        // " PLN" suffix.
        val amount = if (BaseApplication.isBusy()) {
            taxData.total
        } else {
            taxData.defaultCurrencyTotal
        }

        holder.taxPaymentAmount.text = "%s PLN".format(NumberFormatter.format(amount))

        val daysToDeadline = taxData.getDaysToDeadline()
        val paymentStatusId = taxData.getPaymentStatus()
        val statusTextColor = PaymentStatusFormatter.getStatusColor(context, paymentStatusId)
        // In busy mode the circle starts gray; the non-zero branch below may recolor it with the
        // status color.
        if (BaseApplication.isBusy())
            holder.paymentStatusCircle.setColorFilter(
                ContextCompat.getColor(
                    context,
                    LayoutIds.inactiveStatus
                )
            )
        holder.paymentText.setTextColor(statusTextColor)
        holder.paymentText.text =
            PaymentStatusFormatter.getStatusText(resources, paymentStatusId, daysToDeadline)

        when (paymentStatusId) {
            // Replaces the formatted amount with the zero-value string and makes the row inert.
            MbrPaymentStatus.NO_DATA -> {
                holder.taxPaymentAmount.text = holder.context.getString(
                    ResourceIds.zeroValue
                )
                holder.paymentDetailsButton.makeInvisible()
                holder.paymentItem.setOnClickListener(null)
            }

            // Predictions show the estimation label but cannot be opened.
            MbrPaymentStatus.PREDICTION -> {
                holder.predictionLabel.show()
                holder.predictionLabel.text = context.getString(ResourceIds.estimation)
                holder.paymentDetailsButton.makeInvisible()
                holder.paymentItem.setOnClickListener(null)
            }

            else -> {
                // Shown first, then hidden again for zero amounts outside busy mode.
                holder.paymentDetailsButton.show()
                // Zero or null amounts drop the status text; in busy mode the row still opens the
                // entry.
                if (amount.isZeroOrNull()) {
                    holder.paymentText.text = ""
                    if (!BaseApplication.isBusy()) {
                        holder.paymentDetailsButton.makeInvisible()
                        holder.paymentItem.setOnClickListener(null)
                    } else {
                        holder.paymentItem.setDefaultSafeClickListener {
                            BaseApplication.getAppComponents().getNavigator().showDashboard(taxData)
                        }
                    }

                } else {
                    holder.paymentDetailsButton.show()

                    if (BaseApplication.isBusy())
                        holder.paymentStatusCircle.setColorFilter(statusTextColor)


                    holder.paymentItem.setDefaultSafeClickListener {
                        BaseApplication.getAppComponents()
                            .getNavigator()
                            .showDashboard(taxData)
                    }
                }
            }

        }

        // Runs after the status branches so a zero or null invoice total in busy mode always ends
        // gray with no status text.
        if (BaseApplication.isBusy() && taxData.getType() == MbrPaymentType.BRInvoice) {
            if (taxData.total.isZeroOrNull()) {
                holder.paymentStatusCircle.setColorFilter(
                    ContextCompat.getColor(
                        context,
                        LayoutIds.inactiveStatus
                    )
                )
                holder.paymentText.text = ""
            }
        }

        // Tax return text takes over the label even for predictions; the label is hidden only when
        // neither applies, clearing state left on recycled holders.
        if (taxData.isTaxReturn()) {
            holder.predictionLabel.show()
            holder.predictionLabel.text = context.getString(ResourceIds.taxReturn)
        } else if (taxData.getPaymentStatus() != MbrPaymentStatus.PREDICTION)
            holder.predictionLabel.hideGone()
    }

    /**
     * The layout is inflated with attachToRoot false, as RecyclerView attaches rows itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DashboardViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            ColorIds.taxPaymentItem, parent, false
        )
        context = parent.context
        resources = context.resources

        return DashboardViewHolder(context, view)
    }

    /**
     * Swaps the backing list without notifying, so callers must refresh the adapter for rows to
     * change.
     */
    fun updateData(list: List<MbrDashboardData>) {
        dashboardData = list
    }

    /**
     * Every lookup uses !!, so a layout missing any of these ids throws when the holder is
     * created.
     */
    class DashboardViewHolder(val context: Context, itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        val taxExpenseName: TextView = itemView.findViewById(R.id.tax_expense_name)!!
        val taxPaymentAmount: TextView = itemView.findViewById(R.id.tax_payment_amount)!!
        val paymentStatusCircle: ImageView = itemView.findViewById(R.id.payment_status_circle)!!
        val paymentText: TextView = itemView.findViewById(R.id.payment_text)!!
        val predictionLabel: TextView = itemView.findViewById(R.id.prediction_label)!!
        val paymentDetailsButton: ImageView = itemView.findViewById(R.id.tax_payment_details_button)!!
        val mainHeaderDivider: View = itemView.findViewById(R.id.main_header_divider)!!
        val paymentItem: View = itemView.findViewById(R.id.payment_item)!!
    }
}

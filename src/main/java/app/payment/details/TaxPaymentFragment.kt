/*
 * Shows the details of a PIT or VAT tax payment. The companion factory stores the payment, its
 * type as an integer and a read-only flag. onAttach turns the type and the payment's billing
 * period into a title, a deadline and period texts, then builds the TaxDetails model, which
 * onCreateView binds to the inflated layout. onViewCreated only reveals the switch section, when
 * the total is zero or null.
 */
package app.payment.details

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.generated.res.LayoutIds
import app.generated.res.StringRes
import app.session.AppState
import app.ui.binding.BaseSwitchBinding
import app.ui.show
import app.util.math.NumberFormatter.format as decimalFormat
import app.util.math.isZeroOrNull
import com.talronor.erpxt.base.model.enums.BillingPeriod
import com.talronor.erpxt.base.model.enums.MbrPaymentType
import com.talronor.erpxt.base.model.payment.Payment
import com.talronor.erpxt.base.ui.controls.OpSwitch
import forms.details.TaxDetails
import java.text.SimpleDateFormat

class TaxPaymentFragment : BasePaymentFragment() {

    private lateinit var binding: BaseSwitchBinding
    private lateinit var taxDetails: TaxDetails

    @SuppressLint("SimpleDateFormat")
    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Requires arguments to be set; the type defaults to 0 when the key is absent and is
        // decoded by MbrPaymentType.fromInteger.
        val paymentType = arguments?.getInt("payment_type", 0)!!

        // These defaults serve monthly and quarterly periods; a yearly period hides the period row
        // and leaves periodName empty.
        var periodVisibility = View.VISIBLE
        var periodName = ""

        activity?.let { activity ->
            activity.title = when (MbrPaymentType.fromInteger(paymentType)) {
                MbrPaymentType.PIT -> context.resources.getString(StringRes.PitPaymentTitle)
                MbrPaymentType.VAT -> context.resources.getString(StringRes.VatPaymentTitle)
                else -> ""
            }
        }

        // PIT takes precedence over the billing period; for other types a quarterly period picks
        // the quarterly text, and every other period picks the periodical one.
        val deadlineDescription = when {
            MbrPaymentType.fromInteger(paymentType) == MbrPaymentType.PIT -> getString(StringRes.tax_payment_pit_deadline_description)
            payment.IWDPaymentToDeclarationInfo.BillingPeriod == BillingPeriod.Quarter -> getString(StringRes.mbr_payment_item_quarterly_deadline_description)
            else -> getString(StringRes.mbr_payment_item_periodical_deadline_description)
        }

        val billingPeriodDescription: String
        // Example: a VAT payment billed quarterly gets the quarter description and label with the
        // row visible, while a yearly one gets the year description, an empty name and a GONE row.
        when (payment.IWDPaymentToDeclarationInfo.BillingPeriod) {
            BillingPeriod.Quarter -> {
                billingPeriodDescription = getString(StringRes.QuarterBillingPeriod)
                periodName = getString(StringRes.LabelQuarter)
            }
            BillingPeriod.Year -> {
                billingPeriodDescription = getString(StringRes.YearBillingPeriod)
                periodVisibility = View.GONE
            }
            else -> {
                billingPeriodDescription = getString(StringRes.MonthBillingPeriod)
                periodName = getString(StringRes.Month)
            }
        }

        // Fills the NIP string resource's placeholder with the company's NIP from the session
        // state.
        val payerNumberDescription = getString(StringRes.NipNumberDetails).format(
            AppState.companyInfo.Nip
        )
        val deadlineDate = SimpleDateFormat("yyyy-MM-dd").format(payment.Deadline)

        // The period number and year are turned into strings, the total is formatted, and the
        // deadline is rendered as yyyy-MM-dd.
        taxDetails = TaxDetails(
            deadlineDescription,
            accountNumber,
            payment.TaxOffice.name,
            decimalFormat(payment.Total),
            billingPeriodDescription,
            periodName,
            periodVisibility,
            payment.IWDPaymentToDeclarationInfo.PeriodNumber.toString(),
            payment.IWDPaymentToDeclarationInfo.Year.toString(),
            payerNumberDescription,
            payment.BookkeepingDescription,
            deadlineDate)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Setting the model here depends on onAttach having already built taxDetails.
        binding = DataBindingUtil.inflate<BaseSwitchBinding>(inflater, LayoutIds.tax_payment_fragment, container, false).apply {
            setViewModel(taxDetails)
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (payment.Total.isZeroOrNull())
            // The safe calls make this a no-op when switchBinding is null.
            binding.switchBinding?.root?.show()
    }

    /**
     * Supplies the base class with this layout's enableSwitch; it is valid only after
     * onCreateView.
     */
    override val paidSwitch: OpSwitch get() = binding.enableSwitch


    companion object TaxPaymentFragmentFactory {
        fun newInstance(paymentId: Int, paymentType: MbrPaymentType, payment: Payment, readOnly: Boolean): TaxPaymentFragment {
            val args = Bundle()
            args.putInt("payment_id", paymentId)
            // Stored as an integer via toInteger and decoded in onAttach with fromInteger.
            args.putInt("payment_type", MbrPaymentType.toInteger(paymentType))
            args.putSerializable("payment", payment)
            // True when the caller asks for read-only or when the total is zero or null.
            args.putSerializable("read_only", readOnly || payment.Total.isZeroOrNull())

            return TaxPaymentFragment().apply {
                arguments = args
            }
        }
    }
}

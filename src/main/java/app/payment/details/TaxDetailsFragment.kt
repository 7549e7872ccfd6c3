/*
 * Builds and shows the detail screen of a PIT or VAT payment. On attach, the fragment reads the
 * payment type from its arguments and combines it with the inherited payment and account number
 * into a TaxDetails model. onCreateView binds that model into the inflated layout, so onAttach
 * must run first. onViewCreated wires three copy buttons to the clipboard and reveals the toolbar
 * binding when the total is zero or null. newInstance packs the arguments the fragment later reads
 * back.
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
import app.ui.binding.ToolbarBaseBinding
import app.ui.show
import app.util.math.NumberFormatter.format as decimalFormat
import app.util.math.isZeroOrNull
import com.talronor.erpxt.base.model.enums.BillingPeriod
import com.talronor.erpxt.base.model.enums.MbrPaymentType
import com.talronor.erpxt.base.model.payment.Payment
import com.talronor.erpxt.base.ui.controls.OpSwitch
import forms.details.TaxDetails
import java.text.SimpleDateFormat

/**
 * Fragment that shows details of PIT/VAT payment.
 */
class TaxDetailsFragment : BasePaymentFragment() {

    /**
     * Filled in onAttach and read in onCreateView; because it is lateinit, reading it before
     * attach throws.
     */
    private lateinit var taxDetails: TaxDetails
    /**
     * Set in onCreateView; paidSwitch and the copy buttons reach their views through it, so they
     * work only after the view is created.
     */
    private lateinit var binding: ToolbarBaseBinding

    @SuppressLint("SimpleDateFormat")
    override fun onAttach(context: Context) {
        super.onAttach(context)

        // newInstance stores the type as an Int, and it is converted back here; a type that is
        // neither PIT nor VAT leaves the activity title empty.
        val type = requireArguments()
            .getInt("payment_type").let {
                MbrPaymentType.fromInteger(it)
            }

        activity?.run {
            title = when (type) {
                MbrPaymentType.PIT ->
                    context.resources.getString(StringRes.PitPaymentTitle)
                MbrPaymentType.VAT ->
                    context.resources.getString(StringRes.VatPaymentTitle)
                else -> ""
            }
        }

        // PIT always gets the PIT name, and every other type is treated as VAT; a VAT payment with
        // BillingPeriod.Quarter gets VatQuarterlyPaymentName, while any other VAT period gets
        // VatPaymentName.
        val formName =
            if (MbrPaymentType.fromInteger(requireArguments().getInt("payment_type"))
                == MbrPaymentType.PIT
            ) {
                getString(StringRes.PitPaymentName)
            } else {
                if (
                    payment.IWDPaymentToDeclarationInfo.BillingPeriod == BillingPeriod.Quarter
                ) {
                    getString(StringRes.VatQuarterlyPaymentName)
                } else {
                    getString(StringRes.VatPaymentName)
                }
            }

        val formTypeText: String
        val billingTypeText: String
        // visibility value passed to the layout
        val billingPeriodVisibility: Int

        when (
            payment.IWDPaymentToDeclarationInfo.BillingPeriod
        ) {
            BillingPeriod.Year -> {
                // A yearly period hides whatever the layout binds to billingPeriodVisibility, and
                // the billing label stays empty.
                billingPeriodVisibility = View.GONE
                formTypeText =
                    getString(StringRes.YearBillingPeriod)
                billingTypeText = ""
            }
            // A quarterly period keeps the billing section visible and labels the period number as
            // a quarter.
            BillingPeriod.Quarter -> {
                billingPeriodVisibility = View.VISIBLE
                formTypeText =
                    getString(StringRes.QuarterBillingPeriod)
                billingTypeText =
                    getString(StringRes.LabelQuarter)
            }
            else -> {
                // Any period other than Year or Quarter falls here and is shown as monthly.
                billingPeriodVisibility = View.VISIBLE
                formTypeText =
                    getString(StringRes.MonthBillingPeriod)
                billingTypeText =
                    getString(StringRes.Month)
            }
        }

        val nipText = getString(StringRes.NipNumberDetails)

        // nipText is used as the format pattern, with the company Nip from the app configuration
        // inserted into it.
        val nip = java.lang.String.format(
            nipText,
            AppState.configurationData.CompanyInfo.Nip
        )

        // The deadline is rendered as a four-digit year, month and day joined by hyphens, in the
        // device's default time zone.
        val deadlineDate = SimpleDateFormat(
            "yyyy-MM-dd"
        ).format(payment.Deadline)

        // The total goes through decimalFormat, the same formatting the refresh button's copy
        // uses, so the shown amount matches the copied text.
        taxDetails =
            TaxDetails(
                formType = formName,
                accountNumber = accountNumber,
                receiver = payment.TaxOffice.name,
                amount = decimalFormat(
                    payment.Total
                ),
                billingPeriod = formTypeText,
                billingPeriodLabel = billingTypeText,
                billingPeriodVisibility = billingPeriodVisibility,
                periodNumber =
                payment.IWDPaymentToDeclarationInfo.PeriodNumber.toString(),
                year = payment.IWDPaymentToDeclarationInfo.Year.toString(),
                typeAndIdNumber = nip,
                description = payment.BookkeepingDescription,
                deadline = deadlineDate
            )
    }

    /**
     * Create view with data binding.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding =
            DataBindingUtil.inflate(inflater, LayoutIds.tax_details_fragment, container, false)
        binding.setToolbarModel(taxDetails)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A zero or missing total reveals the toolbar binding's root; otherwise its visibility is
        // left as the layout defines it.
        if (payment.Total.isZeroOrNull()) {
            binding.toolbarBinding.root.show()
        }
        // Each button copies one field: backButton copies the customer account number,
        // forwardButton copies the bookkeeping description, and refreshButton copies the formatted
        // total.
        binding.run {
            setupCopyButton(
                backButton
            ) {
                copyToClipboard(
                    payment.CustomerAccountNumber
                )
            }
            setupCopyButton(
                forwardButton
            ) {
                copyToClipboard(
                    payment.BookkeepingDescription
                )
            }
            setupCopyButton(
                refreshButton
            ) {
                copyToClipboard(
                    decimalFormat(payment.Total)
                )
            }
        }
    }

    /**
     * Reads through binding, so accessing it before onCreateView throws.
     */
    override val paidSwitch: OpSwitch get() = binding.toolbarSwitch

    companion object {
        /**
         * Creates instance of TaxDetailsFragment.
         *
         * @param paymentId id of specified payment.
         * @param paymentType PIT or VAT
         * @param payment payment that contains payment info.
         * @param readOnly read-only flag; also set when the payment total is zero or missing.
         *
         * @return TaxDetailsFragment instance.
         */
        fun newInstance(
            paymentId: Int,
            paymentType: MbrPaymentType,
            payment: Payment,
            readOnly: Boolean
        ): TaxDetailsFragment {
            val bundle = Bundle().apply {
                putInt("payment_id", paymentId)
                putInt("payment_type", MbrPaymentType.toInteger(paymentType))
                putSerializable("payment", payment)
                // Stored with putSerializable as a Boolean. A zero or null total forces read-only;
                // for example, readOnly false with a Total of 0 stores true.
                putSerializable(
                    "read_only",
                    readOnly || payment.Total.isZeroOrNull()
                )
            }

            return TaxDetailsFragment().apply {
                arguments = bundle
            }
        }
    }
}

/*
 * Shows the details of a social contributions payment on top of the base payment fragment.
 * onAttach builds a SocialContributionsDetails model from the payment that the base class has
 * loaded, onCreateView binds that model, and onViewCreated wires the copy buttons. newInstance
 * packs the arguments the base class reads back.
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
import app.ui.binding.SwitchToolbarBinding
import app.ui.show
import app.util.math.NumberFormatter
import app.util.math.isZeroOrNull
import com.talronor.erpxt.base.model.payment.Payment
import com.talronor.erpxt.base.ui.controls.OpSwitch
import forms.details.SocialContributionsDetails
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class SocialContributionsFragment : BasePaymentFragment() {

    private lateinit var binding: SwitchToolbarBinding
    private lateinit var socialContributionsDetails: SocialContributionsDetails

    companion object Factory {
        fun newInstance(paymentId: Int, payment: Payment, readOnly: Boolean) =
                SocialContributionsFragment().apply {
                    arguments = Bundle().apply {
                        putInt(PAYMENT_ID, paymentId)
                        putSerializable(PAYMENT, payment)
                        // A zero or null total forces read-only mode, so the base class hides the
                        // paid switch and the copy buttons.
                        putSerializable(READ_ONLY_MODE_EXTRA, readOnly || payment.Total.isZeroOrNull())
                    }
                }
    }

    @SuppressLint("SimpleDateFormat")
    override fun onAttach(context: Context) {
        // Called first so payment is already read from the arguments before the lines below use
        // it.
        super.onAttach(context)

        activity?.title = getString(StringRes.SocialContributionsTitle)
        val payerNumber = String.format(getString(StringRes.NipNumberDetails), AppState.companyInfo.Nip)
        val deadline = SimpleDateFormat("yyyy-MM-dd").format(payment.Deadline)
        // PeriodNumber counts months from 1, so 3 becomes MONTH 2, March; the day is set to 1
        // first so a current date of the 31st cannot roll into the next month. The year stays the
        // current one.
        val calendar = Calendar.getInstance().apply {
            set(Calendar.DAY_OF_MONTH, 1)
            set(Calendar.MONTH, payment.IWDPaymentToDeclarationInfo.PeriodNumber - 1)
        }
        // "LLLL" gives the full standalone month name in the default locale, which is then
        // uppercased with root-locale rules.
        val paymentType = String.format(getString(StringRes.SocialContributionsDetailsPaymentType), SimpleDateFormat("LLLL").format(calendar.time)
                .uppercase(Locale.ROOT))
        val description = payment.BookkeepingDescription
        val amount = NumberFormatter.format(payment.Total)

        socialContributionsDetails = SocialContributionsDetails("", accountNumber, payerNumber, paymentType, deadline, description, amount)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, LayoutIds.social_contributions_fragment, container, false)
        val root: View = binding.root
        binding.setModel(socialContributionsDetails)
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A zero or null total shows the included bar.
        if (payment.Total.isZeroOrNull()) binding.includedBar.root.show()
        setupCopyButton(binding.firstImageButton) { copyToClipboard(payment.CustomerAccountNumber) }
        setupCopyButton(binding.firstImageButton) { copyToClipboard(payment.CustomerAccountNumber) }
        setupCopyButton(binding.secondImageButton) { copyToClipboard(payment.BookkeepingDescription) }
        setupCopyButton(binding.thirdImageButton) { copyToClipboard(NumberFormatter.format(payment.Total)) }
    }

    /**
     * Valid only after onCreateView has set binding; the base class first reads it in
     * onViewCreated, which runs after onCreateView.
     */
    override val paidSwitch: OpSwitch
        get() = binding.switchView
}

/*
 * Shows a tax office payment's details and lets the user open its attached documents. The
 * companion factory packs the payment, its document files and a read-only flag into the arguments.
 * onAttach reads them and builds the TaxOfficeDetails model, onCreateView binds that model to the
 * inflated layout, and onViewCreated adjusts sections and wires the clicks. Opening documents
 * first checks the storage permission: if it is already granted the documents open at once,
 * otherwise the result returns through onRequestPermissionsResult. A single file downloads
 * directly, while several are offered in a list dialog.
 */
package app.payment.details

import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import app.binding.FileOpener
import app.dialog2.DialogUtils
import app.generated.res.LayoutIds
import app.generated.res.StringRes
import app.ui.binding.ListFilterBinding
import app.ui.hide
import app.ui.setDefaultSafeClickListener
import app.ui.show
import app.util.math.NumberFormatter.format as decimalFormat
import app.util.math.isZeroOrNull
import com.talronor.erpxt.base.model.payment.Payment
import com.talronor.erpxt.base.permissions.Permission
import com.talronor.erpxt.base.ui.base.activities.OpBaseActivity
import com.talronor.erpxt.base.ui.controls.ListDialog
import com.talronor.erpxt.base.ui.controls.OpSwitch
import forms.details.TaxOfficeDetails
import java.text.SimpleDateFormat

class TaxOfficeFragment : BasePaymentFragment() {

    private lateinit var binding: ListFilterBinding
    /**
     * Maps each attachment's key, which is what gets passed to FileOpener, to the name shown in
     * the picker.
     */
    private lateinit var documentFiles: HashMap<Int, String>
    private lateinit var taxOfficeDetails: TaxOfficeDetails

    @SuppressLint("SimpleDateFormat")
    override fun onAttach(context: Context) {
        super.onAttach(context)

        activity?.title = context.resources.getString(StringRes.TaxOfficePaymentTitle)

        // Requires the document_files argument that newInstance stores; if it is absent, the cast
        // of null throws.
        @Suppress("UNCHECKED_CAST")
        documentFiles = arguments?.getSerializable("document_files") as HashMap<Int, String>

        // Built in onAttach so the model is ready before onCreateView binds it to the layout.
        val deadlineDate = SimpleDateFormat("yyyy-MM-dd").format(payment.Deadline)
        // The total is formatted here with NumberFormatter, so the layout shows that string rather
        // than the raw value.
        taxOfficeDetails = TaxOfficeDetails(
            payment.Customer.Name,
            accountNumber,
            payment.Description,
            payment.PaymentType,
            decimalFormat(payment.Total),
            deadlineDate
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, LayoutIds.tax_office_fragment, container, false)
        val view = binding.root
        // Depends on onAttach having built taxOfficeDetails, which holds because attach comes
        // before view creation.
        binding.setModel(taxOfficeDetails)
        return view
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // Only the first result is checked because the click handler requests a single permission.
        val permissionGranted = grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED
        val documentRequestCode = 0

        // 0 matches the request code used by the title click; any other code, or a denial, shows
        // the error dialog.
        if (requestCode == documentRequestCode && permissionGranted) {
            openDocuments()
        } else {
            DialogUtils.showErrorFormat(StringRes.edit_fragment_permission_dialog_title, getString(StringRes.tax_office_fragment_file_picker_permission_required))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A zero or missing total reveals the included bar; the factory also marks such payments
        // read-only.
        if (payment.Total.isZeroOrNull()) {
            binding.includedBar.root.show()
        }

        // The type is lowercased before comparing, so any casing of this literal swaps the footer
        // for the list layout.
        if (payment.PaymentType.lowercase() == "gotówka") {
            binding.footerLayout.hide()
            binding.listLayout.show()
        }

        // With no attachments the header is hidden and no click listener is set, so openDocuments
        // is only reached when at least one file exists.
        if (documentFiles.count() == 0) {
            binding.headerLayout.hide()
        } else {
            with(binding.titleView) {
                // Uses the plural title for two or more files and the singular one for exactly
                // one.
                text = if (documentFiles.count() > 1)
                    getString(StringRes.tax_office_fragment_all_attachment_title)
                else
                    getString(StringRes.tax_office_fragment_attachment_title)

                setDefaultSafeClickListener {
                    val storagePermission = Permission.storagePermissionName()
                    val requestCode = 0
                    when {
                        // If the permission is already granted, the documents open at once;
                        // otherwise the answer arrives in onRequestPermissionsResult.
                        ContextCompat.checkSelfPermission(requireContext(), storagePermission) == PackageManager.PERMISSION_GRANTED -> openDocuments()
                        else -> requestPermissions(arrayOf(storagePermission), requestCode)
                    }
                }
            }
        }

        // Each button copies a raw payment field; the total is copied via toString, not as the
        // formatted text shown in the model.
        setupCopyButton(binding.firstImageButton) { copyToClipboard(payment.Customer.BankAccountNumber) }
        setupCopyButton(binding.secondImageButton) { copyToClipboard(payment.BookkeepingDescription) }
        setupCopyButton(binding.thirdImageButton) { copyToClipboard(payment.Total.toString()) }
    }

    /**
     * Supplies the base class with this layout's switch; it is valid only after onCreateView has
     * set binding.
     */
    override val paidSwitch: OpSwitch get() = binding.switchView

    private fun openDocuments() {
        when{
            // Two or more files open the picker; otherwise the key of the only entry is
            // downloaded.
            documentFiles.size > 1 -> showDocumentPicker()
            else -> FileOpener.downloadAttachment(activity as OpBaseActivity, documentFiles.toList()[0].first)

        }
    }

    private fun showDocumentPicker() {
        // Names come from values(), and a click resolves its key from toList() of the same
        // unchanged HashMap; both iterate in the same order, so the position picks the matching
        // key.
        val picker = ListDialog(
            context,
            getString(StringRes.document_picker_dialog_title),
            documentFiles.values.toList()).apply{
            setOnDismissListener{ dialog:DialogInterface -> dialog.dismiss() }
            adapter.setSelectedIndex(-1)
            adapter.setOnItemClickListener { position: Int ->
                FileOpener.downloadAttachment(this@TaxOfficeFragment.activity as OpBaseActivity, documentFiles.toList()[position].first)
                this.dismiss()
            }
        }
        // The dialog is shown only while the host activity is not finishing.
        if (!activity?.isFinishing!!) {
            picker.show()
        }
    }

    companion object TaxOfficeFragmentFactory {
        fun newInstance(paymentId: Int, payment: Payment, documentFiles: HashMap<Int, String>, readOnly: Boolean): TaxOfficeFragment {
            val args = Bundle()
            args.putInt("payment_id", paymentId)
            args.putSerializable("payment", payment)
            args.putSerializable("document_files", documentFiles)
            // Stored as a serializable Boolean; for example, readOnly=false with a zero total
            // still yields true.
            args.putSerializable("read_only", readOnly || payment.Total.isZeroOrNull())

            return TaxOfficeFragment().apply {
                arguments = args
            }
        }
    }
}

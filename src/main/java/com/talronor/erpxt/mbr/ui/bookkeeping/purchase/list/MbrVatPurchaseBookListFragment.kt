/*
 * Shows a paged list of VAT purchase book entries from PurchaseBookListSource, with a date header
 * row inserted before each new issue day. New documents come from a camera scan, a file pick or
 * the KSeF import screen. A scanned or picked file path goes through OpOcrProcessDialog. An
 * accepted entry id then opens the OCR verify screen under request code 3006, and a null id
 * reloads the list. When created with a "PDFDocumentPath" argument, onCreate sets openPdfOnResume,
 * and that file is imported once after the first page loads.
 */
package com.talronor.erpxt.mbr.ui.bookkeeping.purchase.list

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.paging.insertSeparators
import app.activity.BaseApplication
import app.binding.ResourceUtils
import app.documentscan.ScanFileContract
import app.documentscan.DocumentScanContractInput
import app.dialog2.DialogUtils
import app.forms.ActionSheetBuilder
import app.forms.DateFormatter
import app.forms.OcrPromoHelper
import app.generated.res.DrawableIds
import app.generated.res.StringRes
import app.list.filter.FilterBag
import app.list.filter.ItemsRemovalAction
import app.list.filter.MainListFragment
import app.recycler.SelectableAdapter
import app.support.AbstractResultCallback
import app.talmeren.list.MbrPurchaseInvoiceBag
import app.talmeren.list.PurchaseBookListSource
import app.talmeren.list.PurchaseBookPaymentItem
import app.talmeren.list.PurchaseVatHeaderItem
import com.talronor.erpxt.base.model.talmeren.VATPurchaseBookWithPayment
import com.talronor.erpxt.base.ui.base.activities.OpBaseActivity
import com.talronor.erpxt.base.ui.lists.EmptyStateView
import com.talronor.erpxt.mbr.ui.bookkeeping.purchase.form.MbrVatPurchaseBookDetailsActivity
import com.talronor.erpxt.mbr.ui.bookkeeping.purchase.form.MbrVatPurchaseBook_OcrVerifyActivity
import com.talronor.erpxt.mbr.ui.ocr_scanner.MbrOcrScanActivity
import com.talronor.erpxt.mbr.ui.ksef.KSefPurchaseInvoiceImportActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import com.talronor.erpxt.base.common.dialogs.OpOcrProcessDialog
import retrofit2.Call
import response.ProductDeleteResponse
import ui.recycler.DataItemAdapter

class MbrVatPurchaseBookListFragment : MainListFragment<VATPurchaseBookWithPayment, DataItemAdapter<VATPurchaseBookWithPayment, ViewDataBinding>>()
{
    companion object
    {
        // The path is stored even when null, and onCreate checks only that the key exists, so a
        // null path still sets openPdfOnResume; importPdf then returns without opening a dialog.
        fun newInstance(pdfDocumentPath: String?): MbrVatPurchaseBookListFragment
        {
            val fragment = MbrVatPurchaseBookListFragment()
            val args = Bundle().apply {
                putString("PDFDocumentPath", pdfDocumentPath) }
            fragment.arguments = args
            return fragment
        }
    }
    private val viewModel: PurchaseBookListSource by viewModels()

    /**
     * The launcher is registered in a property initializer, so it exists before the fragment
     * starts. The callback gets the chosen file path, and a null result starts no import.
     */
    private val ocrLauncher = registerForActivityResult(ScanFileContract())
    {
        if (it != null) showPdfImportDialog(it)
    }
    /**
     * The file picker passes onlyPickFile true and immersiveMode false, and the camera passes the
     * reverse.
     */
    private fun launchOcrScan(onlyPickFile: Boolean, immersiveMode: Boolean)
    {
        ocrLauncher.launch(DocumentScanContractInput(MbrOcrScanActivity::class.java, onlyPickFile, immersiveMode))
    }
    private fun launchFilePicker()
    {
        launchOcrScan(true, false)
    }
    private fun launchCamera()
    {
        launchOcrScan(false, true)
    }
    /**
     * Formatted dates are compared, so entries that format to the same text share one header.
     * Example: before null with after set gives true, which puts a header above the first item;
     * after null at the list end gives false, so no trailing header is added.
     */
    private fun hasIssueDateChanged(before: PurchaseBookPaymentItem?, after: PurchaseBookPaymentItem?): Boolean
    {
        return after !=null && (before==null || DateFormatter.formatSmart(before.data.IssueDate) != DateFormatter.formatSmart(after.data.IssueDate))
    }
    private fun showPdfImportDialog(pdfDocumentPath: String)
    {
        val documentsToImport: MutableList<String> = ArrayList()
        documentsToImport.add(pdfDocumentPath)
        if (documentsToImport.isEmpty()) return
        OpOcrProcessDialog(requireContext(), documentsToImport, false, object : AbstractResultCallback<Int>()
        {
            override fun accepted(generatedEntryId: Int?)
            {
                // A null id means no entry is opened for verification, so the list is only
                // refreshed.
                if (generatedEntryId == null) reloadList() else openOcrVerify(generatedEntryId)
            }
        }).show()
    }
    private fun openOcrVerify(generatedEntryId: Int)
    {
        val intent = Intent(requireActivity(), MbrVatPurchaseBook_OcrVerifyActivity::class.java)
        putChangeExtras(intent)
        intent.putExtra("ID", generatedEntryId)
        // importPdf uses the same request code 3006.
        startActivityForResult(intent, 3006)
    }

    private var openPdfOnResume = false

    private fun importPdf(pdfDocumentPath: String?)
    {
        // The progress dialog is hidden before the path checks, so it also closes when there is
        // nothing to import.
        refreshProgressManager.hideProgressDialog()
        if (pdfDocumentPath == null) return
        if (pdfDocumentPath.isEmpty()) return

        val documentsToImport: MutableList<String> = ArrayList()
        documentsToImport.add(pdfDocumentPath)
        val dialog = OpOcrProcessDialog(requireActivity(), documentsToImport, false, object : AbstractResultCallback<Int>()
        {
            override fun accepted(generatedEntryId: Int?)
            {
                if (generatedEntryId != null)
                {
                    val intent = Intent(requireActivity(), MbrVatPurchaseBook_OcrVerifyActivity::class.java)
                    putChangeExtras(intent)
                    intent.putExtra("ID", generatedEntryId)
                    startActivityForResult(intent, 3006)
                }
                else reloadList()
            }
        })
        dialog.show()
    }

    private fun showAddMenu()
    {
        val menu=ActionSheetBuilder(requireContext(), StringRes.addDocument)
        menu.addItem(DrawableIds.cameraIcon, StringRes.scanDocument)
        {
            launchCamera()
        }
        menu.addItem(DrawableIds.fileIcon, StringRes.ksef_import_title)
        {
            startActivity(Intent(requireContext(), KSefPurchaseInvoiceImportActivity::class.java))
        }
        menu.addLastItem(DrawableIds.fileIcon, StringRes.pickFile)
        {
            launchFilePicker()
        }
        menu.show()
    }

    /**
     * The cast holds because createFilterState builds an MbrPurchaseInvoiceBag.
     */
    override fun getDefaultOrderBy(): String = (filterState as MbrPurchaseInvoiceBag).filterQuery

    override fun startEditItem(item: VATPurchaseBookWithPayment?)
    {
        // Documents with a KSeF number are shown only in the web application
        if (item?.KsefNumber?.isNotEmpty() == true)
        {
            // The resource string is formatted with the web host name, so the message tells the
            // user where to open the document.
            val label = String.format(ResourceUtils.getResourceString(StringRes.displayDocumentOnWebOnly), "web.accounts-portal.example")
            DialogUtils.showInfo(activity, label)
        }
        else super.startEditItem(item)
    }

    override fun startNewItemActivity()
    {
        // The callback ignores the limit flag and shows the add menu either way.
        OcrPromoHelper(requireActivity() as OpBaseActivity, false).checkLimit(true, object : AbstractResultCallback<Boolean>()
        {
            override fun accepted(lmitExceeded: Boolean)
            {
                showAddMenu()
            }
        })
    }

    private var loadJob: Job? = null

    override fun loadData(filter: String?, orderBy: String?, search: String?)
    {
        // Cancelling the previous job stops an older filter or search flow from submitting pages
        // into the adapter after a new load starts.
        loadJob?.cancel()
        loadJob = lifecycleScope.launch(Dispatchers.IO)
        {
            viewModel.loadList({ PurchaseBookPaymentItem(it) }, filter, orderBy, search)
                .map {
                    // The after!! is safe because hasIssueDateChanged is true only when after is
                    // non-null. Each header is built from the entry that follows it.
                    it.insertSeparators { before, after ->
                        if (hasIssueDateChanged(before, after)) PurchaseVatHeaderItem(after!!.data) else null
                    }
                }
                .collectLatest { submitData(it) }
        }
    }

    /**
     * The filter bag is keyed by the list activity's class simple name, and isLookupMode is passed
     * through.
     */
    override fun createFilterState(): FilterBag = MbrPurchaseInvoiceBag(MbrVatPurchaseBookListActivity::class.simpleName!!, isLookupMode)

    override fun afterPageLoaded()
    {
        super.afterPageLoaded()
        // The flag is cleared before importing, so later page loads or refreshes do not import the
        // same file again.
        if (openPdfOnResume)
        {
            openPdfOnResume = false
            importPdf(arguments?.getString("PDFDocumentPath"));
        }
    }

    override fun canEditList(): Boolean = true
    override fun showEmptySubtitle(listEmptyStateView: EmptyStateView?)
    {
        listEmptyStateView?.setTitle(StringRes.emptyListTitle)
        listEmptyStateView?.setSubtitle(StringRes.emptyListSubtitle)
        listEmptyStateView?.setImage(DrawableIds.emptyListImage)
    }
    override fun getAdapterForList() = SelectableAdapter<DataItemAdapter<VATPurchaseBookWithPayment, ViewDataBinding>, Nothing?>()

    override fun createDeleteHelper(): ItemsRemovalAction<VATPurchaseBookWithPayment> {
        return (object : ItemsRemovalAction<VATPurchaseBookWithPayment>()
        {
            override fun createRemoveCall(id: Int): Call<ProductDeleteResponse?> {
                return BaseApplication.getSessionState().accountingBookApi.deletePurchaseBook(id)
            }

            override fun isDeletable(listItem: VATPurchaseBookWithPayment): Boolean
            {
                // An entry can be deleted only if it is unbooked in both booking flags, has no
                // source document, and the list is not read-only.
                return !listItem.Booked && !listItem.KHBooked
                        && listItem.SourceDocumentId == null && !this@MbrVatPurchaseBookListFragment.isReadOnly
            }
        })
    }
    /**
     * This prefix excludes accounting office payments from every search query.
     */
    override fun getSearchPrefix(): String = "IsAccountingOfficePayment eq false"

    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)
        // Only the key's presence is checked here; the value is read later in afterPageLoaded.
        openPdfOnResume = arguments?.containsKey("PDFDocumentPath")?:false
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray)
    {
        // Only the first grant result is checked, and an empty result array counts as denied.
        val permissionOk=grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED
        if (requestCode == 1101)
        {
            if (permissionOk == false)
            {
                val error = ResourceUtils.getFormattedString(context, StringRes.permissionDenied, getString(StringRes.appName))
                showError(error)
            }
            else
            {
                // This launch uses the two-argument input with file picking only, unlike the
                // three-argument calls in launchOcrScan.
                ocrLauncher.launch(DocumentScanContractInput(MbrOcrScanActivity::class.java, true))
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun getEditActivityClass(item: VATPurchaseBookWithPayment?): Class<*>?
    {
        // Entries with a TrustedExchangeSentDate open the details screen. All other entries open
        // the OCR verify screen.
        return if (item?.TrustedExchangeSentDate != null) MbrVatPurchaseBookDetailsActivity::class.java
            else MbrVatPurchaseBook_OcrVerifyActivity::class.java
    }
}

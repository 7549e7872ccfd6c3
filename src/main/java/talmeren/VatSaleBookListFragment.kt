/*
 * Shows VAT sale book entries as a paged list, grouped under a header for each issue date. New
 * entries come from scanning or picking a document, which goes through the OCR process dialog. A
 * returned entry id opens the verify screen, and a null id reloads the list. A fragment built by
 * create carries a PDF path. onCreate notes that path and afterPageLoaded imports it once, after
 * the first page has loaded. The filter bag created in createFilterState also supplies the default
 * ordering, and the delete helper refuses booked entries, entries with a source document, and any
 * entry while the screen is read-only.
 */
package talmeren

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.paging.PagingData
import androidx.paging.insertSeparators
import app.activity.BaseApplication
import app.documentscan.ScanFileContract
import app.documentscan.DocumentScanContractInput
import app.forms.ActionSheetBuilder
import app.forms.DateFormatter
import app.forms.OcrPromoHelper
import app.generated.res.DrawableIds
import app.generated.res.StringRes
import app.binding.ResourceUtils
import app.list.filter.MainListFragment
import app.list.filter.FilterBag
import app.list.filter.ItemsRemovalAction
import app.recycler.SelectableAdapter
import app.support.AbstractResultCallback
import com.talronor.erpxt.base.model.talmeren.VATSaleBookWithPayment
import com.talronor.erpxt.base.ui.base.activities.OpBaseActivity
import com.talronor.erpxt.base.ui.bookkeping.TalmeRenListFilterActivity
import com.talronor.erpxt.base.ui.lists.EmptyStateView
import com.talronor.erpxt.mbr.ui.base.SoftInputAssistLifecycle
import com.talronor.erpxt.mbr.ui.bookkeeping.sale.form.MbrVatSaleBookDetailsActivity
import com.talronor.erpxt.mbr.ui.bookkeeping.sale.form.MbrVatSaleBook_OcrVerifyActivity
import com.talronor.erpxt.mbr.ui.ocr_scanner.MbrOcrScanActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import com.talronor.erpxt.base.common.dialogs.OpOcrProcessDialog
import retrofit2.Call
import response.ProductDeleteResponse
import ui.recycler.DataItemAdapter

class VatSaleBookListFragment : MainListFragment<VATSaleBookWithPayment, DataItemAdapter<VATSaleBookWithPayment, ViewDataBinding>>() {

    // Set when the fragment was opened with a PDF that still has to be processed
    private var hasPendingPdf = false

    /**
     * This is a property initializer, so registration happens while the fragment is being
     * constructed, before it starts, as the result API requires. A null path, such as from a
     * cancelled scan, is ignored; any other path goes to importPdf.
     */
    private val scanLauncher: ActivityResultLauncher<DocumentScanContractInput> =
        registerForActivityResult(ScanFileContract()) { path ->
            if (path != null) importPdf(path)
        }

    /**
     * Both add options open MbrOcrScanActivity through the contract. Picking a file runs
     * non-immersive, and the camera runs immersive.
     */
    private fun launchScanner(onlyPickFile: Boolean, immersiveMode: Boolean) {
        scanLauncher.launch(DocumentScanContractInput(MbrOcrScanActivity::class.java, onlyPickFile, immersiveMode))
    }

    private fun onPickFileClicked() {
        launchScanner(onlyPickFile = true, immersiveMode = false)
    }

    private fun onCameraClicked() {
        launchScanner(onlyPickFile = false, immersiveMode = true)
    }

    /**
     * Decides whether a header goes before next. At the end of the list next is null, so no
     * header. At the start previous is null, so there is always a header. Otherwise the dates are
     * compared after formatting with DateFormatter.formatSmart, so two IssueDate values that
     * format to the same text share one header.
     */
    private fun isIssueDateChanged(
        previous: TalmeRenItem?,
        next: TalmeRenItem?
    ): Boolean {
        if (next == null) return false
        if (previous == null) return true

        val previousDate = DateFormatter.formatSmart(previous.data.IssueDate)
            val nextDate = DateFormatter.formatSmart(next.data.IssueDate)
            return previousDate != nextDate
    }

    private val viewModel: TalmeRenPagingSource by viewModels()

    override fun showEmptySubtitle(emptyStateView: EmptyStateView?) {
        emptyStateView?.let {
            it.setTitle(StringRes.emptyListTitle)
            it.setSubtitle(StringRes.emptyListSubtitle)
            it.setImage(DrawableIds.emptyListImage)
        }
    }

    override fun canEditList(): Boolean = true

    override fun getEditActivityClass(item: VATSaleBookWithPayment?): Class<*> {
        // An entry with a TrustedExchangeSentDate or a source document opens the details screen.
        // Every other case opens the OCR verify screen, including a null item, where both checks
        // come out false.
        return if (item?.TrustedExchangeSentDate != null || item?.hasSourceDocument() == true) {
            MbrVatSaleBookDetailsActivity::class.java
        } else {
            MbrVatSaleBook_OcrVerifyActivity::class.java
        }
    }

    private var loadJob: Job? = null

    override fun loadData(searchText: String?, filter: String?, orderBy: String?) {
        // Cancelling the previous job stops its collection, so results for an older search, filter
        // or ordering cannot be submitted after a newer load starts.
        loadJob?.cancel()
        loadJob = lifecycleScope.launch(Dispatchers.IO) {
            viewModel.loadList({ entry: VATSaleBookWithPayment -> TalmeRenItem(entry) }, searchText, filter, orderBy)
                .map { pagingData: PagingData<TalmeRenItem> ->
                    // A header goes in front of each group of entries sharing an issue date
                    pagingData.insertSeparators { before: TalmeRenItem?, after: TalmeRenItem? ->
                        if (isIssueDateChanged(before, after)) {
                                // after is non-null here, because isIssueDateChanged returns false
                                // whenever next is null.
                                TalmeRenHeaderItem(after!!.data)
                            } else {
                                null
                            }
                    }
                }.collectLatest {
                    // collectLatest cancels a still-running submitData for older PagingData as
                    // soon as newer PagingData is emitted.
                    submitData(it)
                }
        }
    }

    /** The filter panel opens the book's filter screen on the stored filter; its result comes back as 3002. */
    override fun openFilterScreen() {
        val intent = Intent(requireActivity(), TalmeRenListFilterActivity::class.java)
        intent.putExtra("Filter", filterState.loadFilterData())
        // The book takes scanned documents, so its kinds include the OCR ones.
        intent.putExtra("FilterOCREnabled", true)
        startActivityForResult(intent, 3002)
    }

    override fun createFilterState(): FilterBag {
        return MbrVatSaleBookBag(this.screenTag,isLookupMode)
    }

    override fun startNewItemActivity() {
        val baseActivity = requireActivity() as OpBaseActivity
        val ocrPromoHelper = OcrPromoHelper(baseActivity,false);
        // The callback does not look at limitExceeded. It shows the add sheet whenever checkLimit
        // calls accepted.
        ocrPromoHelper.checkLimit(true,object : AbstractResultCallback<Boolean>() {
            override fun accepted(limitExceeded: Boolean) {
                showAddOptions()
            }

        });
    }

    /**
     * Uses request code 3006, the same as importPdfFromArguments, so both routes to the verify
     * screen return under one code. The change extras are added before the entry ID.
     */
    private fun openVerifyActivity(id: Int) {
        val intent = Intent(requireActivity(), MbrVatSaleBook_OcrVerifyActivity::class.java)
        putChangeExtras(intent)
        intent.putExtra("ID", id)
        startActivityForResult(intent, 3006)
    }

    private fun showAddOptions() {
        val builder = ActionSheetBuilder(requireContext(), StringRes.addEntrySheetTitle)
        builder.addPrimaryOption(DrawableIds.cameraIcon, StringRes.scanDocumentOption) { this.onCameraClicked() }
        builder.addSecondaryOption(DrawableIds.fileIcon, StringRes.pickFileOption) { this.onPickFileClicked() }
        builder.show()
    }

    /**
     * The cast holds because createFilterState returns an MbrVatSaleBookBag, and the bag's
     * filterQuery serves as the default ordering.
     */
    override fun getDefaultOrderBy(): String = (this.filterState as MbrVatSaleBookBag).filterQuery
    override fun getAdapterForList(): SelectableAdapter<DataItemAdapter<VATSaleBookWithPayment, ViewDataBinding>, *> = SelectableAdapter()

    override fun createDeleteHelper(): ItemsRemovalAction<VATSaleBookWithPayment> {
        return object : ItemsRemovalAction<VATSaleBookWithPayment>() {
            override fun createRemoveCall(ID: Int): Call<ProductDeleteResponse?> {
                return BaseApplication.getSessionState().accountingBookApi.deleteSaleBook(ID)
            }

            override fun isDeletable(listItem: VATSaleBookWithPayment): Boolean {
                // An entry can be deleted only when neither Booked nor KHBooked is set,
                // SourceDocumentId is null, and the screen is not read-only.
                return !listItem.Booked && !listItem.KHBooked && listItem.SourceDocumentId == null && !isReadOnly
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only the presence of the key is checked. create always stores the key, even for a null
        // path, so any fragment built by create sets the flag. importPdfFromArguments later drops
        // a null or empty path.
        hasPendingPdf = arguments?.containsKey("PDFDocumentPath") ?: false
        lifecycle.addObserver(SoftInputAssistLifecycle())
    }

    override fun afterPageLoaded() {
        super.afterPageLoaded()
        // The flag is cleared before importing, so later page loads such as refreshes or further
        // pages do not open the OCR dialog again.
        if (hasPendingPdf) {
            hasPendingPdf = false
            importPdfFromArguments(arguments?.getString("PDFDocumentPath"))
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // Only the first grant result is checked. An empty array, as with an interrupted request,
        // counts as denied.
        val permissionGranted =
            grantResults.isNotEmpty() && (grantResults[0] == PackageManager.PERMISSION_GRANTED)

        // For request 1101, a denial shows a formatted error message and a grant opens the scanner
        // in file-pick mode. All request codes still reach super afterwards.
        if (requestCode == 1101) {
            if (permissionGranted == false) {
                val message = ResourceUtils.getFormattedString(context, StringRes.permissionDeniedMessage, getString(StringRes.permissionMessageArg))
                showError(message)
            } else {
                scanLauncher.launch(DocumentScanContractInput(MbrOcrScanActivity::class.java, onlyPickFile = true))
            }
        }

        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    private fun importPdfFromArguments(pdfDocumentPath: String?) {
        // The progress dialog is hidden before the path checks, so it is cleared even when there
        // is nothing to import.
        refreshProgressManager.hideProgressDialog()
        pdfDocumentPath ?: return
        if (pdfDocumentPath.isEmpty()) return
        val paths = ArrayList<String>().apply {
            add(pdfDocumentPath)
        }
        // The dialog receives a list holding just this one path. A returned entry id opens the
        // verify screen the same way openVerifyActivity does, and null reloads the list.
        OpOcrProcessDialog(requireActivity(), paths, true, object : AbstractResultCallback<Int?>() {
            override fun accepted(generatedEntryId: Int?) {
                if (generatedEntryId != null) {
                    val intent = Intent(requireActivity(), MbrVatSaleBook_OcrVerifyActivity::class.java)
                    putChangeExtras(intent)
                    intent.putExtra("ID", generatedEntryId)
                    startActivityForResult(intent, 3006)
                } else {
                    reloadList()
                }
            }
        }).show()
    }

    private fun importPdf(pdfPath: String) {
        val paths = ArrayList<String>().apply {
            add(pdfPath)
        }
        if (paths.isEmpty()) return
        OpOcrProcessDialog(requireContext(), paths, true, object : AbstractResultCallback<Int?>() {
            override fun accepted(generatedEntryId: Int?) {
                handleGeneratedId(generatedEntryId)
            }
        }).show()
    }

    /**
     * A null id means there is no entry to verify, so the list is reloaded. Any id opens the
     * verify screen for that entry.
     */
    private fun handleGeneratedId(generatedEntryId: Int?) {
        if (generatedEntryId == null) {
            reloadList()
            return
        }
        openVerifyActivity(generatedEntryId)
    }

    companion object {
        /**
         * Builds the list with a document waiting to be imported. The path is stored under
         * PDFDocumentPath even when it is null.
         */
        fun create(pdfDocumentPath: String?): VatSaleBookListFragment {
            val fragment = VatSaleBookListFragment()

            val bundle = Bundle()
            bundle.putString("PDFDocumentPath", pdfDocumentPath)
            fragment.arguments = bundle

            return fragment
        }
    }
}

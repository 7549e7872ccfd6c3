/*
 * Shows a paged list of sale invoices with a header above each new issue date, and sends taps on
 * an invoice to the right form. loadData cancels any earlier load and asks the view model for
 * pages built with the given filter, order and search text. It then inserts date headers into each
 * page and hands the pages to the list. getDefaultOrderBy depends on createFilterState, which
 * builds an InvoiceFilterBag. Editing picks an activity from the invoice's corrective, confirmed
 * and cancelled flags, then starts it for a result.
 */
package app.documents

import android.content.Intent
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.paging.insertSeparators
import app.forms.DateFormatter
import app.forms.OcrPromoHelper
import app.generated.res.DrawableIds
import app.generated.res.StringRes
import app.invoice.ui.InvoiceHeaderItem
import app.list.filter.MainListFragment
import app.list.filter.FilterBag
import app.list.filter.ItemsRemovalAction
import app.logging.Logger
import app.recycler.SelectableAdapter
import app.support.AbstractResultCallback
import com.talronor.erpxt.base.model.invoice.InvoiceBaseWithPayment
import com.talronor.erpxt.base.ui.base.activities.OpBaseActivity
import com.talronor.erpxt.base.ui.lists.EmptyStateView
import com.talronor.erpxt.mbr.ui.bookkeeping.correct.MbrSaleCorrectiveInvoiceActivity
import com.talronor.erpxt.mbr.ui.bookkeeping.sale.form.MbrSaleInvoiceDetailsActivity
import com.talronor.erpxt.mbr.ui.bookkeeping.sale.form.MbrSaleInvoice_EditActivity
import com.talronor.erpxt.mbr.ui.bookkeeping.sale.list.MbrSaleInvoiceListActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import ui.recycler.DataItemAdapter

class MbrSaleInvoiceListFragment : MainListFragment<InvoiceBaseWithPayment, DataItemAdapter<InvoiceBaseWithPayment, ViewDataBinding>>() {
    private val viewModel: InvoiceSummaryLoader by viewModels()

    /**
     * The cast relies on createFilterState always returning InvoiceFilterBag.
     */
    override fun getDefaultOrderBy(): String = (filterState as InvoiceFilterBag).describeFilter()

    /**
     * The add screen opens only when the OCR helper calls accepted. The limitExceeded value it
     * passes is not read here.
     */
    override fun startNewItemActivity() {
        val activity = requireActivity() as OpBaseActivity
        val ocrHelper = OcrPromoHelper(activity, afterSaveMode = false)
        ocrHelper.checkLimit(
            needsCheck = false,
            object : AbstractResultCallback<Boolean>() {
                override fun accepted(limitExceeded: Boolean) {
                    startAddActivity()
                }
            },
        )
    }

    /**
     * Holds the running collection so that the next loadData can cancel it first. Without this,
     * two flows could submit pages to the same adapter.
     */
    private var loadJob: Job? = null

    override fun loadData(searchText: String?, filter: String?, orderBy: String?) {
        loadJob?.cancel()
        loadJob = lifecycleScope.launch(Dispatchers.Main) {
            // Each invoice is wrapped in a TalmeRenListItem. Separators compare each pair of
            // neighbours by their smart-formatted issue date. The first item (before is null)
            // always gets a header. An item whose formatted date equals the previous item's gets
            // none. The end of the list (after is null) gets none either.
            val flowBase = viewModel.loadList(
                createListItem = { TalmeRenListItem(it) },
                orderBy = orderBy,
                filter = filter,
                fts = searchText,
            )
                .map { pagingData ->
                    pagingData.insertSeparators { before, after ->
                        // Add a header only when the issue date changes.
                        if (differsByIssueDate(before, after)) {
                            // after is never null here, because differsByIssueDate is false when
                            // after is null. The header takes its data from the first item of the
                            // new date group.
                            InvoiceHeaderItem(after!!.data)
                        } else {
                            // Return no header if the issue date does not change
                            null
                        }
                    }
                }
            // collectLatest drops work on an older PagingData as soon as a newer one arrives.
            flowBase.collectLatest { submitData(it) }
        }
    }

    override fun createFilterState(): FilterBag = InvoiceFilterBag(MbrSaleInvoiceListActivity::class.qualifiedName!!, isLookupMode)

    override fun canEditList() = true

    override fun showEmptySubtitle(listEmptyStateView: EmptyStateView?) {
        listEmptyStateView?.setTitle(StringRes.emptyInvoicesTitle)
        listEmptyStateView?.setSubtitle(StringRes.emptyInvoicesSubtitle)
        listEmptyStateView?.setImage(DrawableIds.emptyInvoicesImage)
    }

    override fun getAdapterForList(): SelectableAdapter<DataItemAdapter<InvoiceBaseWithPayment, ViewDataBinding>, *> = SelectableAdapter()

    /**
     * Maps an id number back to the first selected item with that id, or to null if no selected
     * item matches.
     */
    override fun createDeleteHelper(): ItemsRemovalAction<InvoiceBaseWithPayment> = InvoiceDeleteAction { idNum ->
        getSelectedItems().firstOrNull {
            it.idNumber == idNum
        }
    }

    /**
     * Branch order matters. A corrective invoice that is confirmed opens details. A corrective one
     * that is not confirmed opens the corrective form, even when cancelled. Any other confirmed or
     * cancelled invoice opens details. A null item or a draft opens the edit form.
     */
    override fun getEditActivityClass(item: InvoiceBaseWithPayment?): Class<*> = when {
        item?.isCorrectiveDocument == true && item.isConfirmed -> MbrSaleInvoiceDetailsActivity::class.java
        item?.isCorrectiveDocument == true -> MbrSaleCorrectiveInvoiceActivity::class.java
        item?.isConfirmed == true || item?.isCancelled == true -> MbrSaleInvoiceDetailsActivity::class.java
        else -> MbrSaleInvoice_EditActivity::class.java
    }

    override fun startEditItem(item: InvoiceBaseWithPayment?) {
        if (item == null) {
            return
        }
        // A null item is ignored without logging or opening anything.
        Logger.log("onEditClick - id: ${item.idNumber}")
        val intent = Intent(requireActivity(), getEditActivityClass(item))
        putEditExtras(intent, item)
        intent.putExtra("ID", item.idNumber.toInt())
        // IsCorrection is true whenever CorrectedDocIdNum is set, whichever activity was chosen
        // above.
        intent.putExtra("IsCorrection", item.CorrectedDocIdNum != null)
        startActivityForResult(intent, 3006)
    }

    // Determine if two elements have different issue dates.
    private fun differsByIssueDate(
        before: TalmeRenListItem?,
        after: TalmeRenListItem?,
    ) = after != null &&
        (
            before == null ||
                DateFormatter.formatSmart(before.data.IssueDate) != DateFormatter.formatSmart(after.data.IssueDate)
            )
}

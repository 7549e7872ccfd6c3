/*
 * Lists payments paged from PaymentsDataSource, newest deadline first by default, with a date
 * header row before each group of payments. loadData cancels any earlier load, wraps each record
 * in a PaymentItem2 and inserts HeaderItem separators. It then submits every new page set to the
 * adapter, which carries a retry footer for load states. Items can't be created or selected, and
 * tapping one opens MbrPaymentDetailsActivity with the record attached.
 */
package app.reports.payments

import android.content.Intent
import android.os.Bundle
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.paging.PagingData
import androidx.paging.insertSeparators
import androidx.recyclerview.widget.RecyclerView
import app.forms.DateFormatter
import app.generated.res.DrawableIds
import app.generated.res.StringRes
import app.list.filter.MainListFragment
import app.list.filter.FilterBag
import app.recycler.RetryFooterAdapter
import app.recycler.SelectableAdapter
import com.talronor.erpxt.base.model.MbrDashboardData
import com.talronor.erpxt.base.ui.lists.EmptyStateView
import com.talronor.erpxt.mbr.ui.dashboard.taxes_and_fees.MbrPaymentDetailsActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.map
import ui.recycler.DataItemAdapter

class TaxesAndFeesFragment: MainListFragment<MbrDashboardData, DataItemAdapter<MbrDashboardData, ViewDataBinding>>() {

    private val viewModel: PaymentsDataSource by viewModels()

    /**
     * Holds the running load, so that a new query, order or filter can stop the old stream before
     * it submits stale pages.
     */
    private var loadJob: Job? = null

    override fun getDefaultOrderBy() = "Deadline desc"

    override fun initAddNewFab() = Unit

    private fun hasDeadlineChanged(
        before: PaymentItem2?,
        after: PaymentItem2?
    ): Boolean {
        // A header is needed only when a next item exists and it is either the first item or its
        // formatted deadline differs from the previous one. With before null and after due on any
        // day, this gives true. With after null at the list end, it gives false, which also keeps
        // after!! in loadData from failing. Two deadlines that format to the same text share one
        // header.
        return if (after != null && (before == null || DateFormatter.formatSmart(before.data.deadline) != DateFormatter.formatSmart(after.data.deadline)))
            true
        else
            false
    }

    override fun loadData(query: String?, orderBy: String?, filter: String?) {
        loadJob?.cancel()
        loadJob = lifecycleScope.launch(Dispatchers.Main) {
            // collectLatest drops work on an earlier PagingData as soon as a newer one arrives.
            viewModel.loadList({ PaymentItem2(it) }, query, orderBy, filter)
                .map{ pagingData: PagingData<PaymentItem2> ->
                    // a date header goes before each group of payments sharing a deadline
                    pagingData.insertSeparators{before, after ->
                        if (hasDeadlineChanged(before, after)) HeaderItem(after!!.data) else null
                    }
                }
                .collectLatest {
                    submitData(it)
                }
        }
    }

    override fun createFilterState(): FilterBag {
        // The filter state is built from this screen's tag and whether it runs in lookup mode.
        return TaxesAndFeesFilterBag(screenTag, isLookupMode)
    }

    override fun canCreateNewItem() = false

    override fun canEditList() = true

    override fun canSelectItems() = false

    override fun showEmptySubtitle(listEmptyStateView: EmptyStateView?) {
        listEmptyStateView?.setTitle(StringRes.emptyPaymentsTitle)
        listEmptyStateView?.setImage(DrawableIds.emptyPaymentsImage)
    }


    override fun getAdapterForList(): SelectableAdapter<DataItemAdapter<MbrDashboardData, ViewDataBinding>, *> {
        return SelectableAdapter()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Turns off selection at creation, in step with canSelectItems returning false.
        setSelectionEnabled(false)
    }

    override fun putEditExtras(intent: Intent, item: MbrDashboardData) {
        // The whole record travels under the "MbrPayment" key before the base class adds its
        // extras, which requires MbrDashboardData to be Parcelable or Serializable.
        intent.putExtra("MbrPayment", item)
        super.putEditExtras(intent, item)
    }

    override fun createRecyclerAdapter(adapter: SelectableAdapter<DataItemAdapter<MbrDashboardData, ViewDataBinding>, *>): RecyclerView.Adapter<*> {
        // The footer takes the same adapter, so its retry acts on this list's paging.
        return adapter.withLoadStateFooter(RetryFooterAdapter(adapter))
    }

    override fun getEditActivityClass(item: MbrDashboardData?): Class<*> {
        // Every item, whatever its type or status, opens the same details activity.
        return MbrPaymentDetailsActivity::class.java
    }

}

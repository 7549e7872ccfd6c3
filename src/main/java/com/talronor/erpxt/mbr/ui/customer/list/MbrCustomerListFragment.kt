/*
 * Shows a paged, searchable list of customers of one kind and opens an edit screen to add or
 * change them. The kind comes from the fragment arguments. The base list fragment builds a fixed
 * filter from getSearchPrefix and then calls loadData. loadData cancels any earlier load, collects
 * paging data from the view-model data source and submits it to the adapter. When search text is
 * present, the add-new controller is inserted as a header row. Add and change intents carry the
 * kind, and deletion goes through the session's customer API.
 */
package com.talronor.erpxt.mbr.ui.customer.list

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.activity.BaseApplication
import app.customer.list.CustomerFilterBag
import app.customer.list.CustomerListDataSource
import app.customer.list.CustomerSummaryItem
import app.support.FilterUtils
import app.forms.AddNewItem
import app.generated.res.DrawableIds
import app.generated.res.StringRes
import app.helpers.logMessage
import app.list.filter.MainListFragment
import app.list.filter.FilterBag
import app.list.filter.ItemsRemovalAction
import app.recycler.SelectableAdapter
import app.binding.LocaleChecks
import app.binding.RegionSettings
import com.talronor.erpxt.base.model.customer.CustomerSummary
import com.talronor.erpxt.base.model.enums.CustomerKind
import com.talronor.erpxt.base.ui.lists.EmptyStateView
import com.talronor.erpxt.mbr.ui.customer.details.MbrCustomer_EditActivity
import response.ProductDeleteResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import androidx.paging.TerminalSeparatorType
import androidx.paging.insertHeaderItem
import retrofit2.Call
import ui.recycler.DataItemAdapter

class MbrCustomerListFragment : MainListFragment<CustomerSummary, DataItemAdapter<CustomerSummary, ViewDataBinding>>() {

    private val dataSource: CustomerListDataSource by viewModels()

    private var loadJob: Job? = null

    companion object {

        /**
         * The kind is stored as an int argument, so it survives re-creation of the fragment and is
         * read back lazily by customerKind.
         */
        fun newInstance(customerKindFilter: Int): MbrCustomerListFragment {
            val fragment = MbrCustomerListFragment()
            val args = Bundle()
            args.putInt("CustomerKindFilter", customerKindFilter)
            fragment.setArguments(args)
            return fragment
        }
    }

    /**
     * This is the fallback when no argument is set; it gives PurchaserAndSupplier, for which
     * buildKindFilter adds no kind clause.
     */
    private val kindValue = CustomerKind.PurchaserAndSupplier.intValue
    private val customerKind: CustomerKind by lazy { CustomerKind.fromInteger(arguments?.getInt("CustomerKindFilter", kindValue) ?: kindValue) }

    /**
     * For a kind whose intValue is n and a filter "X", this returns combineFilters of the two-kind
     * clause and "X". For PurchaserAndSupplier it returns the filter unchanged, or "" when it is
     * null.
     */
    private fun buildKindFilter(filter: String?): String {
        // customers of kind 3 are always included next to the selected kind
        val kindFilter = if (customerKind != CustomerKind.PurchaserAndSupplier)
            "((CustomerKind eq '${customerKind.intValue}') or (CustomerKind eq '3'))" else ""
        return if (kindFilter.isEmpty()) filter ?: "" else FilterUtils.combineFilters(kindFilter, filter)
    }

    // passes the current search text to the new customer as NIP or as name
    private fun putNipOrName(intent: Intent) {
        // The text goes to Nip when the adapter holds items of view type 0, or when the text with
        // spaces removed is digits only (for example, "123 456" becomes "123456"). Otherwise it
        // goes to EditedItemName.
        if ((adapter.itemCount > 0 && adapter.hasViewType(0)) || TextUtils.isDigitsOnly(getCurrentFilter().replace(" ", ""))) {
            intent.putExtra("Nip", getCurrentFilter())
        } else {
            intent.putExtra("EditedItemName", getCurrentFilter())
        }
    }

    private fun buildStatusFilter(filter: String?): String {
        // In the Polish locale no status clause is added; elsewhere the clause excluding
        // CustomerStatus '10' is combined with the given filter.
        return if (LocaleChecks.isPolish()) {
            filter ?: ""
        } else {
            FilterUtils.combineFilters("(not (CustomerStatus eq '10'))", filter)
        }
    }

    override fun putAddExtras(intent: Intent) {
        intent.putExtra("CustomerKindFilter", customerKind.intValue)
        // The search text is forwarded only in selection mode; plain adds carry just the kind and
        // the base extras.
        if (isSelectionEnabled()) {
            putNipOrName(intent)
        }
        super.putAddExtras(intent)
    }

    override fun putChangeExtras(intent: Intent) {
        intent.putExtra("CustomerKindFilter", customerKind.intValue)
        super.putChangeExtras(intent)
    }

    override fun getDefaultOrderBy(): String {
            // Relies on createFilterState returning a CustomerFilterBag; any other FilterBag
            // would throw ClassCastException here.
            return (filterState as CustomerFilterBag).filterValue
        }

    override fun loadData(searchText: String?, filter: String?, orderBy: String?) {
        // Cancelling the previous job stops an older query from submitting stale pages after a new
        // search.
        loadJob?.cancel()
        loadJob = lifecycleScope.launch(Dispatchers.IO) {
            dataSource.loadList<DataItemAdapter<CustomerSummary, ViewDataBinding>>({ dataObject ->
                logMessage(screenTag + "::loadList")
                // The row binds only views its own createItemView built, so its binding type may stand as ViewDataBinding.
                CustomerSummaryItem(dataObject) as DataItemAdapter<CustomerSummary, ViewDataBinding>
            }, searchText, filter, orderBy)
                .map {
                    // with a search text, the add-new item is added to the loaded list
                    if (searchText.isNullOrEmpty()) {
                        it
                    } else {
                        // FULLY_COMPLETE waits until the start of the list has finished loading
                        // before the add-new header is shown.
                        it.insertHeaderItem(TerminalSeparatorType.FULLY_COMPLETE, listController)
                    }
                }
                .collectLatest {
                    // submitData suspends while a generation is shown; collectLatest cancels it
                    // when a newer PagingData arrives.
                    submitData(it)
                }
        }
    }

    override fun createFilterState(): FilterBag {
        return CustomerFilterBag(screenTag, customerKind)
    }

    override fun showEmptySubtitle(listEmptyStateView: EmptyStateView?) {
        listEmptyStateView?.apply {
            setTitle(StringRes.empty_list_title)
            setSubtitle(StringRes.empty_list_subtitle)
            setImage(DrawableIds.empty_list_image)
        }
    }

    override fun createListController(): AddNewItem<CustomerSummary> {
        // An empty CustomerSummary backs the add-new row, and tapping it calls onAddNewItem.
        return AddNewItem(CustomerSummary(), StringRes.add_new_item_title, StringRes.add_new_item_subtitle) { onAddNewItem() }
    }

    override fun getAdapterForList(): SelectableAdapter<DataItemAdapter<CustomerSummary, ViewDataBinding>, *> =
        SelectableAdapter()

    override fun createDeleteHelper(): ItemsRemovalAction<CustomerSummary> {
        return object : ItemsRemovalAction<CustomerSummary>() {
            /**
             * Only the call is built here; the removal action decides when to execute it for each
             * id.
             */
            override fun createRemoveCall(id: Int): Call<ProductDeleteResponse> {
                return BaseApplication.getSessionState().customerApi.delete(id)
            }

            override fun isDeletable(listItem: CustomerSummary): Boolean {
                // Every listed customer is offered for deletion.
                return true
            }
        }
    }

    override fun getSearchPrefix(): String {
        // With default currency code "EUR", this gives "CurrencyCode eq 'EUR'". Lookup mode then
        // adds "Anonimizated eq false", and the status and kind clauses wrap the result in that
        // order.
        val prefix = "CurrencyCode eq '" + RegionSettings.getDefaultCurrencyCode() + "'"
        return buildKindFilter(buildStatusFilter(if (isLookupMode) FilterUtils.combineFilters(prefix, "Anonimizated eq false") else prefix))
    }

    override fun getEditActivityClass(item: CustomerSummary?): Class<*> {
        // The same edit activity is used for any item, including null for a new customer.
        return MbrCustomer_EditActivity::class.java
    }

}

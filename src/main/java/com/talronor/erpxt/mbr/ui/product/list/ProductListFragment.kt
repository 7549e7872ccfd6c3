/*
 * Shows products in a paged, selectable list built on MainListFragment. newInstance stores the
 * purchase flag in the arguments. loadData asks ProductListRepository for paged data, wraps each
 * ProductSummary in a ProductListItem that shares one image cache, and submits the pages, with an
 * add-new header row when search text is given. ProductFilterBag supplies the default sort.
 * Deletes go through ProductRemover and edits open MbrProduct_EditActivity.
 */
package com.talronor.erpxt.mbr.ui.product.list

import android.content.Intent
import android.os.Bundle
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.paging.TerminalSeparatorType
import androidx.paging.insertHeaderItem
import ui.recycler.DataItemAdapter as BindingItem
import app.list.filter.FilterBag
import app.list.filter.ItemsRemovalAction
import app.forms.AddNewItem
import app.helpers.logMessage
import app.list.filter.MainListFragment
import app.product.list.ProductFilterBag
import app.product.list.ProductListItem
import app.product.list.ProductListRepository
import app.product.list.ProductRemover
import app.recycler.SelectableAdapter
import resources.R
import ui.thumbnail.ImageCache
import com.talronor.erpxt.base.model.product.ProductSummary
import com.talronor.erpxt.base.ui.lists.EmptyStateView
import com.talronor.erpxt.mbr.ui.product.details.MbrProduct_EditActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class ProductListFragment : MainListFragment<ProductSummary,BindingItem<ProductSummary,ViewDataBinding>>() {
    companion object {
        /**
         * The flag is stored in the arguments under the same key that purchaseItem reads back.
         */
        fun newInstance(purchaseItem: Boolean): ProductListFragment {
            val fragment = ProductListFragment()
            val bundle = Bundle()
            bundle.putBoolean("PurchaseItem",purchaseItem)
            fragment.arguments = bundle
            return fragment
        }
    }
    private val viewModel by viewModels<ProductListRepository>()
    /**
     * Gives false when there are no arguments or no key.
     */
    private val purchaseItem by lazy { arguments?.getBoolean("PurchaseItem") ?: false }
    /**
     * Built on first use inside the item mapping, then shared by every ProductListItem row.
     */
    private val imageCache by lazy { ImageCache(listView) }

    override fun getAdapterForList(): SelectableAdapter<BindingItem<ProductSummary,ViewDataBinding>,*> {
        return SelectableAdapter()
    }

    override fun createListController(): AddNewItem<ProductSummary> {
        return AddNewItem<ProductSummary>(ProductSummary(),
            R.string.pr_com_base_title, R.string.pr_com_group_items, ::onAddNewItem)
    }

    override fun putAddExtras(intent: Intent) {
        super.putAddExtras(intent)
        // The current filter text goes to the add screen as "EditedItemName" only in selection
        // mode.
        if (mainListActivity.isSelectionMode()) {
            intent.putExtra("EditedItemName",getCurrentFilter())
        }
    }

    private var loadJob: Job? = null

    override fun loadData(searchText: String?, orderBy: String?, filterValue: String?) {
        logMessage("ProductListFragment::loadData")
        // Cancels the previous load so only the newest query's pages are collected; without it,
        // two collectors could submit pages for different searches.
        loadJob?.cancel()
        loadJob = lifecycleScope.launch(Dispatchers.IO) {
            // Each ProductSummary becomes a ProductListItem, and the cast fits it to the adapter's
            // item type.
            viewModel.loadList<BindingItem<ProductSummary,ViewDataBinding>>({ src: ProductSummary -> ProductListItem(src,purchaseItem,imageCache) as BindingItem<ProductSummary,ViewDataBinding> },
                searchText,orderBy,filterValue).map { pagingData -> if (!searchText.isNullOrEmpty())
                    // With a search such as "bolt", listController (the AddNewItem row) is added
                    // as a header once loading is fully complete; null or "" leaves the pages
                    // unchanged.
                    pagingData.insertHeaderItem(TerminalSeparatorType.FULLY_COMPLETE,listController)
                else pagingData }
                .collectLatest { submitData(it)
                }
        }
    }

    /**
     * Expects filterState to be the ProductFilterBag from createFilterState; any other type throws
     * ClassCastException.
     */
    override fun getDefaultOrderBy(): String =
        (filterState as ProductFilterBag).getSortFilter()

    override fun createFilterState(): FilterBag {
        return ProductFilterBag(screenTag,isLookupMode)
    }

    override fun canEditList() = true

    override fun createDeleteHelper(): ItemsRemovalAction<ProductSummary> =
        ProductRemover()

    override fun getEditActivityClass(item: ProductSummary?): Class<*> {
        return MbrProduct_EditActivity::class.java
    }

    /**
     * Sets the empty view's title, subtitle and image; a null view is skipped.
     */
    override fun showEmptySubtitle(listEmptyStateView: EmptyStateView?) {
        listEmptyStateView?.let {
            it.setTitle(R.string.pr_com_empty_title_items)
            it.setSubtitle(R.string.pr_com_empty_info_items)
            it.setImage(R.drawable.ic_small_b)
        }
    }
}

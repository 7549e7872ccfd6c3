/*
 * Holds the saved invoice list filter as a DocumentsFilter, creating a fresh one when needed, and
 * describes it by the sort expression of its stored sort order.
 */
package app.documents

import app.list.filter.ListFilterBagBase
import java.io.Serializable

class InvoiceFilterBag(bagName: String, isLookupMode: Boolean): ListFilterBagBase<DocumentsFilter>(bagName, isLookupMode) {
    override fun defaultSettingsBagName(): String {
        return "";
    }

    override fun createFilterDataHolder(): DocumentsFilter {
        return DocumentsFilter()
    }

    /**
     * Loads the stored filter each call; the cast throws if the stored data is not a
     * DocumentsFilter.
     */
    fun describeFilter() : String {
        val loadFilterData = loadFilterData() as DocumentsFilter
        return loadFilterData.sortOrder.getSortExpression(true)
    }

    override fun loadFilterData(): Serializable {
        return super.loadFilterData() as DocumentsFilter
    }

}

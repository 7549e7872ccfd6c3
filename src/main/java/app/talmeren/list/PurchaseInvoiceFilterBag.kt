/*
 * Stores and reloads MbrPurchaseInvoiceFilterDataHolder instances through ListFilterBagBase and
 * exposes the saved sort order as a sort expression.
 */
package app.talmeren.list

import app.list.filter.ListFilterBagBase
import java.io.Serializable

class MbrPurchaseInvoiceBag(bagName: String, isLookupMode: Boolean) : ListFilterBagBase<MbrPurchaseInvoiceFilterDataHolder>(bagName, isLookupMode) {
    override fun defaultSettingsBagName(): String {
        return ""
    }

    override fun createFilterDataHolder(): MbrPurchaseInvoiceFilterDataHolder {
        return MbrPurchaseInvoiceFilterDataHolder()
    }

    /**
     * Reloads the stored holder on every read and returns its sort expression, passing false.
     */
    val filterQuery: String
        get() {
            val data = loadFilterData() as MbrPurchaseInvoiceFilterDataHolder
            return data.sortOrder.getSortExpression(false)
        }

    override fun loadFilterData(): Serializable {
        return super.loadFilterData() as MbrPurchaseInvoiceFilterDataHolder
    }
}

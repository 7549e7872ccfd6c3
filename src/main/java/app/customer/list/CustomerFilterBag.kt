/*
 * Keeps a customer list's filter state under a bag name, tied to one customer kind that every
 * holder it creates or loads carries.
 */
package app.customer.list

import app.list.filter.ListFilterBagBase
import com.talronor.erpxt.base.model.enums.CustomerKind
import java.io.Serializable

class CustomerFilterBag : ListFilterBagBase<MbrCustomerFilterDataHolder>, Serializable
{
    private val customerKindFilter: CustomerKind

    constructor(bagName: String, customerKindFilter: CustomerKind, isLookupMode: Boolean = false) : super(bagName, isLookupMode) {
        this.customerKindFilter = customerKindFilter
    }

    override fun defaultSettingsBagName(): String = ""

    override fun createFilterDataHolder(): MbrCustomerFilterDataHolder {
        return MbrCustomerFilterDataHolder(customerKindFilter.intValue, isLookupMode)
    }

    // Loads the stored holder on every read and returns its sort expression, e.g. NameDesc gives
    // "Name desc".
    val filterValue: String
        get() {
            val data = loadFilterData() as MbrCustomerFilterDataHolder
            return data.sortOrder.getSortExpression()
        }

    override fun loadFilterData(): Serializable {
        val data = super.loadFilterData() as MbrCustomerFilterDataHolder
        // Overwrites whatever kind was stored, so the bag reports its own kind even if saved data
        // held another.
        data.kindFilter = customerKindFilter.intValue
        return data
    }
}

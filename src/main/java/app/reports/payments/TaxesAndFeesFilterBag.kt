/*
 * Stores the taxes-and-fees filter settings under a named bag and creates the filter's data holder
 * for it.
 */
package app.reports.payments

import app.list.filter.ListFilterBagBase
import java.io.Serializable

class TaxesAndFeesFilterBag(bagName: String, isLookupMode: Boolean) : ListFilterBagBase<TaxesAndFeesFilterData>(bagName, isLookupMode) {


    protected override fun createFilterDataHolder(): TaxesAndFeesFilterData {
        return TaxesAndFeesFilterData()
    }

    override fun loadFilterData(): Serializable {
        // Casts whatever the base class loads, so stored data of any other type throws
        // ClassCastException here instead of reaching callers.
        return super.loadFilterData() as TaxesAndFeesFilterData
    }

    override fun defaultSettingsBagName(): String {
        return ""
    }
}

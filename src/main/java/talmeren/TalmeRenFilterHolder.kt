/*
 * Keeps the revenue-book filter state through ListFilterBagBase, creating TalmeRenFilterState
 * holders and turning their stored sort order into a query string.
 */
package talmeren

import app.list.filter.ListFilterBagBase
import java.io.Serializable

class MbrVatSaleBookBag(filterName: String, implicit: Boolean) :
    ListFilterBagBase<TalmeRenFilterState>(filterName, implicit) {

    override fun defaultSettingsBagName(): String = ""

    override fun createFilterDataHolder(): TalmeRenFilterState = TalmeRenFilterState()

    val filterQuery: String
        get() {
            val data = loadFilterData() as TalmeRenFilterState
            return data.sortOrder.getSortExpression(false)
        }

    /**
     * The cast fails here if the stored data has another type, so filterQuery's cast succeeds
     * whenever this returns.
     */
    override fun loadFilterData(): Serializable = super.loadFilterData() as TalmeRenFilterState
}

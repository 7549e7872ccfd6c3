package app.filter

import app.customer.list.SortOrder
import app.generated.res.MiscResIds

/** The radio buttons of the list sorting section, one per sort order. */
class SortHelper : RadioIdMapper<SortOrder>() {
    override fun buildSortMap(): Map<SortOrder, Int> = mapOf(
        SortOrder.NameAsc to MiscResIds.radioFirstOption,
        SortOrder.NameDesc to MiscResIds.radioSecondOption,
        SortOrder.DateAsc to MiscResIds.radioThirdOption,
        SortOrder.DateDesc to MiscResIds.radioFourthOption
    )
}

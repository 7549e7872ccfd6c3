package app.filter

import app.customer.list.SaleSortOrder
import app.generated.res.MiscResIds

/** The radio buttons of the document filters' sorting section, one per sale sort order. */
class RadioButtonRegistry : RadioIdMapper<SaleSortOrder>() {
    override fun buildSortMap(): Map<SaleSortOrder, Int> = mapOf(
        SaleSortOrder.NameAsc to MiscResIds.radioFirst,
        SaleSortOrder.NameDesc to MiscResIds.radioSecond,
        SaleSortOrder.DateAsc to MiscResIds.radioThird,
        SaleSortOrder.DateDesc to MiscResIds.radioFourth
    )
}

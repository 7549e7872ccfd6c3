/*
 * Maps sort values 1, 2 and 3 to the ids of the first, second and third sort option controls.
 */
package app.customer.list

import app.filter.RadioIdMapper
import app.generated.res.MiscResIds

class ResourceIdMap : RadioIdMapper<Int>()
{
    override fun buildSortMap(): Map<Int, Int> {
        return mapOf(1 to MiscResIds.firstSortOption,
                2 to MiscResIds.secondSortOption,
                3 to MiscResIds.thirdSortOption)
    }

}

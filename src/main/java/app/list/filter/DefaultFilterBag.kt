package app.list.filter

import app.data2.PrefixedPreferenceStore
import java.io.Serializable

/**
 * The filter of a list without a filter screen: only the search text, stored under the list's
 * screen tag.
 */
class DefaultFilterBag(private val bagName: String) : FilterBag {

    private fun settings() = PrefixedPreferenceStore(bagName)

    override fun closeFilter(tag: String) {}

    override fun clearFilter() {
        settings().removeValue("FilterFTS")
    }

    override fun saveFilterText(currentFilter: String) {
        settings().putString("FilterFTS", currentFilter)
    }

    override fun getFilterText(): String = settings().getString("FilterFTS", "") ?: ""

    override fun getFilterName(): String = ""

    override fun applyFilterValue(key: String, value: String): Boolean = true

    override fun getFilterValues(): LinkedHashMap<String, String> = LinkedHashMap()

    override fun loadFilterData(): Serializable = ""

    override fun saveFilterData(filterDataToSave: Serializable) {}
}

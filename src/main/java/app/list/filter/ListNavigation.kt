package app.list.filter

/** What the filter panel asks of its list: open the filter screen, or close one filter. */
interface ListNavigation {
    fun openFilterDialog()

    fun removeFilter(tag: String)
}

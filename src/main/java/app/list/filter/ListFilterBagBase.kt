/*
 * Stores one list's filter object and free-text search under "Filter" and "FilterFTS" in a
 * PrefixedPreferenceStore named after the bag, with "_lookupMode" appended in lookup mode.
 * loadFilterData falls back to defaultSettingsBagName when the bag holds no filter and returns a
 * fresh holder when nothing is stored. Once per user it may normalize a MonthRange period. The
 * other filter operations load that object, change it and write it back through saveFilterData,
 * which always targets this bag and then calls the afterSave hook.
 */
package app.list.filter

import app.activity.BaseApplication
import app.binding.ResourceUtils
import app.data2.PrefixedPreferenceStore
import app.dialog2.DialogUtils
import app.dialog2.MonthRange
import app.resources4.ResourceIds
import app.session.AppState
import app.support2.logDebug
import com.talronor.erpxt.base.model.DocumentsType
import java.io.Serializable

abstract class ListFilterBagBase<TFilterDataHolder : DocumentsFilter>(private val settingsBagName: String, protected val isLookupMode: Boolean) :
    FilterBag {

    protected abstract fun defaultSettingsBagName(): String

    protected abstract fun createFilterDataHolder(): TFilterDataHolder

    protected open fun documentsType(): DocumentsType {
        return DocumentsType.None
    }

    override fun closeFilter(tag: String) {
        // The stored object must be a DocumentsFilter, or the cast throws.
        val filterData = loadFilterData() as DocumentsFilter
        filterData.closeFilter(tag)
        logDebug("ListFilterBag::closeFilter:$tag")
        saveFilterData(filterData)
    }

    override fun clearFilter() {
        // Removes only the structured filter; the free-text value under "FilterFTS" is kept.
        val settings = createSettings()
        settings.removeValue("Filter")
    }

    override fun saveFilterText(currentFilter: String) {
        val settings = createSettings()
        settings.putString("FilterFTS", currentFilter)
    }

    override fun getFilterText(): String {
        val settings = createSettings()
        return settings.getString("FilterFTS", "") ?: ""
    }

    override fun getFilterName(): String {
        val filterData = loadFilterData() as DocumentsFilter
        return filterData.buildFilter(documentsType())
    }

    /**
     * Accepts every key and value without storing anything.
     */
    override fun applyFilterValue(key: String, value: String): Boolean {
        return true
    }

    override fun getFilterValues(): LinkedHashMap<String, String> {
        val filterData = loadFilterData() as DocumentsFilter
        return filterData.getFilterValues(
            documentsType(),
            BaseApplication.getAppContext().resources
        ) ?: LinkedHashMap<String, String>()
    }

    open fun usesPeriodFilter(): Boolean {
        return false
    }

    /**
     * The reset flag is written in both branches, so this runs at most once per user for the store
     * passed in. Skipped cases also set it, so a period kept during the deadline period is not
     * reset later. A reset is saved to this bag even when the filter came from the default bag.
     */
    private fun resetPeriodIfNeeded(filterDataLoaded: Serializable?, settings: PrefixedPreferenceStore, settingsBagName: String) {
        if (!AppState.isInDeadlinePeriod() && !settingsBagName.contains("Corrective") && filterDataLoaded is MonthRange) {
            filterDataLoaded.normalizeMonth()
            settings.putBoolean("FilterPeriodWasReset_" + AppState.getUserName(), true)
            logDebug("Reset period filter on list: $settingsBagName")

            saveFilterData(filterDataLoaded)

            if (filterDataLoaded.monthKey.contains("Month") && usesPeriodFilter()) {
                // The message depends on the month count: 0 gives the no-months text, and any
                // other value gives the months text.
                val message = if (filterDataLoaded.monthNumber == 0) ResourceUtils.getResourceString(ResourceIds.periodResetNoMonthsMessage)
                else ResourceUtils.getResourceString(ResourceIds.periodResetMonthsMessage)
                DialogUtils.showInfoCurrentWithDuration(message, DialogUtils.LONG_DELAY)
            }
        } else {
            settings.putBoolean("FilterPeriodWasReset_" + AppState.getUserName(), true)
        }
    }

    override fun loadFilterData(): Serializable {
        var currentSettingsBagName = getSettingsBagName()

        val settings = createSettings(currentSettingsBagName)
        val currentFilter = settings.getString("Filter", "")
        //jesli filter jest pusty to probuj startowego wypelniacza
        if (currentFilter.isNullOrEmpty()) {
            val defaultSettingsBagName = defaultSettingsBagName()
            if (defaultSettingsBagName.isNotEmpty()) currentSettingsBagName = defaultSettingsBagName
        }

        val defaultValue = createFilterDataHolder()
        val filterDataLoaded = createSettings(currentSettingsBagName).getObject("Filter", defaultValue)

        if (!BaseApplication.isBusy()) {
            // The flag is read from this bag's own store, even when the filter itself was read
            // from the default bag.
            val periodWasReset = settings.getBoolean("FilterPeriodWasReset_" + AppState.getUserName(), false)
            if (periodWasReset == false) {
                resetPeriodIfNeeded(filterDataLoaded, settings, currentSettingsBagName)
            }
        }

        return filterDataLoaded ?: defaultValue
    }

    /**
     * An empty argument means this bag's own name. For example, settingsBagName "Orders" in lookup
     * mode resolves to "Orders_lookupMode".
     */
    protected fun createSettings(currentSettingsBagName: String = ""): PrefixedPreferenceStore {
        val usedSettingsBagName = if (currentSettingsBagName.isEmpty()) getSettingsBagName() else currentSettingsBagName
        return PrefixedPreferenceStore(usedSettingsBagName)
    }

    protected open fun getSettingsBagName(): String {
        return if (isLookupMode) "${settingsBagName}_lookupMode" else settingsBagName
    }

    protected open fun afterSave() {}

    override fun saveFilterData(filterDataToSave: Serializable) {
        logDebug("ListFilterBag::" + getSettingsBagName() + " saveFilterData")
        val settings = createSettings()
        settings.putObject("Filter", filterDataToSave)
        afterSave()
    }
}

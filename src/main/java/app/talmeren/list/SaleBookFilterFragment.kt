/*
 * Filter dialog for a sale book list. onCreateView loads the stored TalmeRenFilterState, then
 * initViews binds the spinners and date pickers, fills their options, builds the month-period tabs
 * with extra "All" and "Today" entries, and shows the saved values. createFilterData reads the
 * controls back into that same state object and returns it. The state must be loaded before
 * initViews runs, and setupDateTabs must run before bindFilterValues.
 */
package app.talmeren.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import app.dialog2.DialogInputType
import app.filter.MonthPeriodFilter
import app.filter.RadioButtonRegistry
import app.generated.res.StringRes
import app.list.filter.ListFilterDialog
import app.ui.binding.DocumentFormBinding
import app.ui.hideGone
import com.talronor.erpxt.base.ui.controls.OpDatePicker
import com.talronor.erpxt.base.ui.controls.OpSpinnerOnEditText
import com.talronor.erpxt.erpxtutilslib.common.KeyAndValue
import talmeren.TalmeRenFilterState
import java.io.Serializable

class SaleBookFilterFragment : ListFilterDialog() {

    /**
     * Edited in place by onClearClick and createFilterData, and the latter returns this same
     * instance.
     */
    private lateinit var currentFilterData: TalmeRenFilterState

    private lateinit var viewBinding: DocumentFormBinding

    private lateinit var uxFilterKind: OpSpinnerOnEditText<KeyAndValue>
    private lateinit var uxDocumentsTabsFilter: OpSpinnerOnEditText<KeyAndValue>
    private lateinit var uxFilterDocumentStatusType: OpSpinnerOnEditText<KeyAndValue>
    private lateinit var uxDateFromFilter: OpDatePicker
    private lateinit var uxDateToFilter: OpDatePicker

    private lateinit var tab: MonthPeriodFilter
    private val sortMapper = RadioButtonRegistry()
    /**
     * Both stay -1 until setupDateTabs stores the ids returned by addCustomItem. bindFilterValues
     * and createFilterData compare the tab spinner against these ids.
     */
    private var allTabId: Int = -1
    private var todayTabId: Int = -1

    /**
     * Preselects the "All" tab, then passes the stored start and end dates to restoreRange.
     */
    private fun setupDateTabs() {
        tab = MonthPeriodFilter(
            uxDocumentsTabsFilter,
            uxDateFromFilter,
            uxDateToFilter,
            viewBinding.filterCustomPeriodDocumentDateLayout
        )
        allTabId = tab.addCustomItem(
            resources.getString(StringRes.bookmarkAll), "All"
        )
        todayTabId = tab.addCustomItem(
            resources.getString(StringRes.bookmarkToday), "Today"
        )
        tab.populateItems()
        uxDocumentsTabsFilter.setBindingKeyValue(allTabId)
        tab.restoreRange(currentFilterData.startDate, currentFilterData.endDate)
    }

    private fun bindFilterValues() {
        uxFilterKind.setBindingKeyValue(currentFilterData.kindFilter)
        uxFilterDocumentStatusType.setBindingKeyValue(currentFilterData.statusFilter)
        // Only the two custom keys are re-selected here. Any other monthKey leaves the tab spinner
        // as it is.
        if (currentFilterData.monthKey == "All") {
            uxDocumentsTabsFilter.setBindingKeyValue(allTabId)
        } else if (currentFilterData.monthKey == "Today") {
            uxDocumentsTabsFilter.setBindingKeyValue(todayTabId)
        }
    }

    /**
     * Resets the state through closeFilter(""). Only the spinners are re-bound afterwards.
     */
    private fun onClearClick(view: View?) {
        currentFilterData.closeFilter("")
        bindFilterValues()
    }

    private fun initViews() {
        // The casts throw at runtime if these views are not OpSpinnerOnEditText.
        uxFilterKind = viewBinding.countrySpinner as OpSpinnerOnEditText<KeyAndValue>
        uxDocumentsTabsFilter = viewBinding.bankSpinner as OpSpinnerOnEditText<KeyAndValue>
        uxFilterDocumentStatusType = viewBinding.typeSpinner as OpSpinnerOnEditText<KeyAndValue>
        uxDateFromFilter = viewBinding.salesFromDate
        uxDateToFilter = viewBinding.salesToDate
        // The kind layout is hidden, but uxFilterKind is still filled here and read back in
        // createFilterData.
        viewBinding.filterCustomPeriodDocumentDateLayout.hideGone()
        viewBinding.filterKindLayout.hideGone()
        viewBinding.filterGroup.hideGone()
        // Both option lists use integer keys, which createFilterData reads back through
        // bindingIntKey.
        uxFilterKind.setItems(
            MbrPurchaseInvoiceFilterDataHolder.getDocumentsKindOptions(resources),
            DialogInputType.IntegerKey
        )
        uxFilterDocumentStatusType.setItems(
            MbrPurchaseInvoiceFilterDataHolder.getPaymentStatusOptions(resources),
            DialogInputType.IntegerKey
        )
        // This order sets allTabId and todayTabId before bindFilterValues compares against them.
        setupDateTabs()
        bindFilterValues()
        // Checks only the child whose id matches the stored sort order's radio id and unchecks
        // every other RadioButton. Children that are not RadioButtons are skipped.
        val radioGroup = viewBinding.listSortingLayout2.sortRadioGroup
        var i = 0
        val count = radioGroup.childCount
        while (i < count) {
            val view = radioGroup.getChildAt(i)
            if (view is RadioButton) {
                view.isChecked = (view.id == sortMapper.radioIdFor(currentFilterData.sortOrder))
            }
            i++
        }
        viewBinding.addressBinding.clearButton.setOnClickListener { onClearClick(it) }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        viewBinding = DocumentFormBinding.inflate(layoutInflater)
        // The cast throws unless the bag holds a TalmeRenFilterState.
        currentFilterData = filterBag.loadFilterData() as TalmeRenFilterState
        initViews()
        return viewBinding.root
    }

    override fun getToolbarTitleResId(): Int = StringRes.saleBookFilterTitle

    override fun createFilterData(): Serializable {
        val checked = viewBinding.listSortingLayout2.sortRadioGroup.checkedRadioButtonId
        // The !! throws if the checked id has no mapping, for example -1 when no button is
        // checked.
        currentFilterData.sortOrder = sortMapper.valueFor(checked)!!
        currentFilterData.statusFilter = uxFilterDocumentStatusType.bindingIntKey
        currentFilterData.kindFilter = uxFilterKind.bindingIntKey
        currentFilterData.startDate = tab.getFromDate()
        currentFilterData.endDate = tab.getToDate()
        // The tab choice sets monthKey: the two custom ids give "All" or "Today", and any other id
        // gives tab.getPeriodKey(). The dates above are stored in every case.
        when (uxDocumentsTabsFilter.bindingIntKey) {
            allTabId -> currentFilterData.monthKey = "All"
            todayTabId -> currentFilterData.monthKey = "Today"
            else -> currentFilterData.monthKey = tab.getPeriodKey()
        }
        return currentFilterData
    }

    companion object
}

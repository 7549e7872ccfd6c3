/*
 * Shows a filter dialog for document lists. onCreateView loads the stored DocumentsFilter from the
 * bag, and initViews fills four spinners with options, builds the period spinner with its date
 * pickers, and pushes the stored values into every control. The period spinner is run by a
 * MonthPeriodFilter that gets two custom entries, All and Today, besides its own items.
 * createFilterData later reads each control back into the same DocumentsFilter instance and
 * returns it. It relies on onCreateView having run first, because the lateinit fields are set
 * there.
 */
package app.documents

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
import app.support.KeyValuePair
import app.ui.binding.DocumentFormBinding
import app.ui.hideGone
import com.talronor.erpxt.base.ui.controls.OpDatePicker
import com.talronor.erpxt.base.ui.controls.OpSpinnerOnEditText
import java.io.Serializable

class InvoiceFilterFragment : ListFilterDialog() {
    /**
     * The loaded filter object; createFilterData updates it in place.
     */
    private lateinit var currentFilterData: DocumentsFilter
    private lateinit var viewBinding: DocumentFormBinding

    private lateinit var uxFilterGroup: OpSpinnerOnEditText<KeyValuePair>
    private lateinit var uxFilterKind: OpSpinnerOnEditText<KeyValuePair>
    private lateinit var uxDocumentsTabsFilter: OpSpinnerOnEditText<KeyValuePair>
    private lateinit var uxFilterDocumentStatusType: OpSpinnerOnEditText<KeyValuePair>

    private lateinit var uxDateFromFilter: OpDatePicker
    private lateinit var uxDateToFilter: OpDatePicker
    /**
     * Links the period spinner to both date pickers and the details layout.
     */
    private lateinit var tab: MonthPeriodFilter

    private val sortOptions = RadioButtonRegistry()

    /**
     * Stays -1 until setupTabs stores the keys that MonthPeriodFilter returned for the custom
     * entries.
     */
    private var allTabId = -1
    private var todayTabId = -1

    private fun setupTabs() {
        tab = MonthPeriodFilter(uxDocumentsTabsFilter, uxDateFromFilter,
            uxDateToFilter, viewBinding.detailsLayout)
        allTabId = tab.addCustomItem(resources.getString(StringRes.commandBookmarkAll),
            "All").toInt()
        todayTabId= tab.addCustomItem(resources.getString(StringRes.commandBookmarkToday),
            "Today").toInt()
        tab.populateItems()
        // Selects All by default before restoreRange applies the stored dates.
        uxDocumentsTabsFilter.setBindingKeyValue(allTabId)
        tab.restoreRange(currentFilterData.startDate, currentFilterData.endDate)
    }

    /**
     * Must run after setupTabs, since before that both tab ids are still -1 and could not match a
     * real selection.
     */
    private fun bindFilterValues() {
        uxFilterGroup.setBindingKeyValue(currentFilterData.bankAccountFilter)
        uxFilterKind.setBindingKeyValue(currentFilterData.documentsKindFilter)
        uxFilterDocumentStatusType.setBindingKeyValue(currentFilterData.paymentStatusFilter)
        // Any other monthKey leaves the period selection as setupTabs and restoreRange set it.
        if (currentFilterData.monthKey == "All")
            uxDocumentsTabsFilter.setBindingKeyValue(allTabId)
        else if (currentFilterData.monthKey == "Today")
            uxDocumentsTabsFilter.setBindingKeyValue(todayTabId)
    }

    /**
     * Resets the filter object and then rebinds the spinners so they show the reset values; the
     * date pickers are not rebound here.
     */
    private fun resetFilter(@Suppress("UNUSED_PARAMETER") v: View) {
        currentFilterData.resetFilters("")
        bindFilterValues()
    }

    @Suppress("UNCHECKED_CAST")
    private fun initViews() {
        uxFilterGroup = viewBinding.currencySpinner as OpSpinnerOnEditText<KeyValuePair>
        uxFilterKind = viewBinding.countrySpinner as OpSpinnerOnEditText<KeyValuePair>
        uxDocumentsTabsFilter = viewBinding.bankSpinner as OpSpinnerOnEditText<KeyValuePair>
        uxFilterDocumentStatusType = viewBinding.typeSpinner as OpSpinnerOnEditText<KeyValuePair>

        uxDateFromFilter = viewBinding.startDatePicker
        uxDateToFilter = viewBinding.endDatePicker

        // The details layout starts hidden; it is passed to MonthPeriodFilter in setupTabs.
        viewBinding.detailsLayout.hideGone()

        uxFilterGroup.setItems(DocumentsFilter.bankAccountOptions(resources), DialogInputType.IntegerKey)
        uxFilterKind.setItems(DocumentsFilter.kindOptions(resources), DialogInputType.IntegerKey)
        uxFilterDocumentStatusType.setItems(DocumentsFilter.paymentStatusOptions(resources), DialogInputType.IntegerKey)

        setupTabs()
        bindFilterValues()

        val sortGroup = viewBinding.panelBinding.sortRadioGroup
        // Checks only the radio button whose id is registered for the stored sort order and
        // unchecks every other one.
        for (i in 0 until sortGroup.childCount) {
            val v = sortGroup.getChildAt(i)
            if (v is RadioButton) {
                v.isChecked = v.id == sortOptions.radioIdFor(currentFilterData.sortOrder)
            }
        }

        viewBinding.addressBinding.clearFiltersButton.setOnClickListener { v -> resetFilter(v) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewBinding = DocumentFormBinding.inflate(layoutInflater)
        // Loaded before initViews, which reads currentFilterData throughout.
        currentFilterData = filterBag.loadFilterData() as DocumentsFilter
        initViews()
        return viewBinding.root
    }

    override fun getToolbarTitleResId(): Int =
        StringRes.invoiceFilterTitle

    override fun createFilterData(): Serializable {
        val sortGroup = viewBinding.panelBinding.sortRadioGroup
        // Throws if no button is checked or the checked id has no registered sort value.
        val sortOrder = sortOptions.valueFor(sortGroup.checkedRadioButtonId)!!
        currentFilterData.sortOrder = sortOrder
        currentFilterData.paymentStatusFilter = uxFilterDocumentStatusType.bindingIntKey.toInt()
        currentFilterData.bankAccountFilter = uxFilterGroup.bindingIntKey.toInt()
        currentFilterData.documentsKindFilter = uxFilterKind.bindingIntKey.toInt()
        currentFilterData.startDate = tab.fromDate
        currentFilterData.endDate = tab.toDate
        // For example, if the user picks the All entry, bindingIntKey equals allTabId and monthKey
        // becomes "All". A month entry stores the key reported by tab.periodKey instead.
        when (uxDocumentsTabsFilter.bindingIntKey) {
            allTabId -> currentFilterData.monthKey = "All"
            todayTabId -> currentFilterData.monthKey = "Today"
            else -> currentFilterData.monthKey = tab.periodKey
        }
        return currentFilterData
    }

    companion object

}

/*
 * Builds the purchase-invoice filter form and moves values between its widgets and a filter
 * holder. onCreateView loads the holder from filterBag, then initViews fills the spinners, sets up
 * the period tabs, restores the saved values and checks the matching sort radio button.
 * createFilterData reads every widget back into the same holder. setupTabs must run before
 * restoreFilterState, because restoring compares the stored month key against tab ids that exist
 * only after the tabs are set up.
 */
package app.talmeren.list

import app.dialog2.DialogInputType
import app.filter.MonthPeriodFilter
import app.filter.RadioButtonRegistry
import app.generated.res.StringRes
import app.list.filter.ListFilterDialog
import app.support.KeyValuePair
import app.ui.binding.DocumentFormBinding
import app.ui.hideGone
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.core.view.children
import com.talronor.erpxt.base.ui.controls.OpDatePicker
import com.talronor.erpxt.base.ui.controls.OpSpinnerOnEditText
import java.io.Serializable

/**
 * Filter dialog for purchase invoices; it edits the held MbrPurchaseInvoiceFilterDataHolder in place
 * and returns it from createFilterData.
 */
class PurchaseInvoiceFilterFragment : ListFilterDialog() {
    /**
     * Assigned once in onCreateView; later reads and writes all go to this one object.
     */
    private lateinit var filterData: MbrPurchaseInvoiceFilterDataHolder
    private lateinit var binding: DocumentFormBinding

    private lateinit var filterGroupSpinner : OpSpinnerOnEditText<KeyValuePair>
    private lateinit var filterKindSpinner : OpSpinnerOnEditText<KeyValuePair>
    private lateinit var documentsTabsSpinner : OpSpinnerOnEditText<KeyValuePair>
    private lateinit var documentStatusSpinner : OpSpinnerOnEditText<KeyValuePair>

    private lateinit var dateFromPicker: OpDatePicker
    private lateinit var dateToPicker: OpDatePicker

    private lateinit var tabs : MonthPeriodFilter
    private val radioIdMapper = RadioButtonRegistry()

    /**
     * Both stay -1 until setupTabs stores the keys that addCustomItem returns; the tab spinner's
     * integer key is compared with them.
     */
    private var allTabId = -1
    private var todayTabId = -1

    override fun getToolbarTitleResId(): Int = StringRes.purchaseInvoiceFilterTitle

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DocumentFormBinding.inflate(layoutInflater)
        // The cast throws ClassCastException if the bag holds a different type.
        filterData = filterBag.loadFilterData() as MbrPurchaseInvoiceFilterDataHolder

        initViews()

        return binding.root
    }

    private fun initViews() {
        // These fields refer to form widgets that carry other names in the binding; all later code
        // uses only the field names.
        filterGroupSpinner = binding.currencySpinner
        filterKindSpinner = binding.countrySpinner
        documentsTabsSpinner = binding.bankSpinner
        documentStatusSpinner = binding.typeSpinner

        dateFromPicker = binding.salesFromDate
        dateToPicker = binding.salesToDate

        // The custom-period layout starts hidden and is also passed to MonthPeriodFilter in
        // setupTabs.
        binding.filterCustomPeriodDocumentDateLayout.hideGone()
        binding.filterKindLayout.hideGone()

        val filterGroupItems = MbrPurchaseInvoiceFilterDataHolder.getPaymentsFilterItems(resources)
        filterGroupSpinner.setItems(filterGroupItems, DialogInputType.IntegerKey)

        val filterKindItems = MbrPurchaseInvoiceFilterDataHolder.getDocumentsKindOptions(resources)
        filterKindSpinner.setItems(filterKindItems, DialogInputType.IntegerKey)

        val documentsStatusItems = MbrPurchaseInvoiceFilterDataHolder.getPaymentStatusOptions(resources)
        documentStatusSpinner.setItems(documentsStatusItems, DialogInputType.IntegerKey)

        setupTabs()

        restoreFilterState()

        // The button whose id equals radioIdFor(sortOrder) is checked and every other button is
        // unchecked, so at most one stays selected.
        binding.listSortingLayout2.sortRadioGroup.children.forEach {
            if (it is RadioButton) {
                it.isChecked = it.id == radioIdMapper.radioIdFor(filterData.sortOrder)
            }
        }

        binding.addressBinding.clearButton.setOnClickListener { clearFilter(it) }
    }

    private fun setupTabs() {
        tabs = MonthPeriodFilter(documentsTabsSpinner, dateFromPicker, dateToPicker, binding.filterCustomPeriodDocumentDateLayout)

        // Both custom items are added before populateItems; their keys "All" and "Today" are the
        // monthKey values matched in restoreFilterState and createFilterData.
        allTabId = tabs.addCustomItem(resources.getString(StringRes.commandBookmarkAll), "All").toInt()
        todayTabId = tabs.addCustomItem(resources.getString(StringRes.commandBookmarkToday), "Today").toInt()

        tabs.populateItems()
        // The tab selection defaults to All, then restoreRange applies the saved start and end
        // dates.
        documentsTabsSpinner.setBindingKeyValue(allTabId)

        tabs.restoreRange(filterData.startDate, filterData.endDate)
    }

    private fun restoreFilterState() {
        filterGroupSpinner.setBindingKeyValue(filterData.documentsGroupsFilter)
        filterKindSpinner.setBindingKeyValue(filterData.documentsKindFilter)
        documentStatusSpinner.setBindingKeyValue(filterData.documentsStatusFilter)

        // For any other monthKey, the spinner keeps the selection left by setupTabs and
        // restoreRange.
        if (filterData.monthKey == "All") {
            documentsTabsSpinner.setBindingKeyValue(allTabId)
        } else if (filterData.monthKey == "Today") {
            documentsTabsSpinner.setBindingKeyValue(todayTabId)
        }
    }

    override fun createFilterData() : Serializable {
        val sortOrderId = binding.listSortingLayout2.sortRadioGroup.checkedRadioButtonId
        // The !! throws if no button is checked or if the mapper has no value for the checked id.
        filterData.sortOrder = radioIdMapper.valueFor(sortOrderId)!!
        filterData.documentsStatusFilter = documentStatusSpinner.getBindingIntKey()
        filterData.documentsGroupsFilter = filterGroupSpinner.getBindingIntKey()
        filterData.documentsKindFilter = filterKindSpinner.getBindingIntKey()
        filterData.startDate = tabs.getFromDate()
        filterData.endDate = tabs.getToDate()

        val selectedTab = documentsTabsSpinner.getBindingIntKey()
        // If the spinner key equals allTabId, monthKey becomes "All"; for any key other than the
        // two custom ids, tabs supplies the period key.
        if (selectedTab == allTabId) {
            filterData.monthKey = "All"
        } else if (selectedTab == todayTabId) {
            filterData.monthKey = "Today"
        } else {
            filterData.monthKey = tabs.getPeriodKey()
        }

        return filterData
    }

    private fun clearFilter(view: View) {
        // The view argument is unused; after closeFilter resets the holder, only the three
        // spinners and the All or Today tab are re-applied.
        filterData.closeFilter("")
        restoreFilterState()
    }

    companion object
}

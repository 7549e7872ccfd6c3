/*
 * Dialog that edits a TaxesAndFeesFilterData with a status spinner, two date pickers and a sort
 * radio group. onCreateView binds the view fields and must do so before initViews, which loads the
 * stored filter, selects its status and hides the date fields unless the custom-period key is set.
 * A spinner listener keeps the date fields' visibility in step with the selection.
 * createFilterData writes the current widget values back into the same loaded object and returns
 * it.
 */
package app.reports.payments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.customer.list.SortOrder
import app.dialog2.DialogInputType
import app.filter.SortHelper
import app.generated.res.StringRes
import app.list.filter.ListFilterDialog
import app.support.KeyValuePair
import app.ui.binding.DatePickerBinding
import app.ui.hideGone
import app.ui.show
import com.talronor.erpxt.base.ui.controls.OpDatePicker
import com.talronor.erpxt.base.ui.controls.OpSpinnerOnEditText
import com.talronor.erpxt.base.ui.controls.OpTextInputLayout
import java.io.Serializable

class TaxesAndFeesFilterFragment : ListFilterDialog() {


    /**
     * Assigned in initViews from the bag; createFilterData fails if called before the view was
     * created.
     */
    private lateinit var filterData: TaxesAndFeesFilterData

    private lateinit var viewBinding: DatePickerBinding
    private lateinit var uxDocumentsGroupFilter: OpSpinnerOnEditText<KeyValuePair>

    private lateinit var uxDateFromGroupFilter: OpDatePicker
    private lateinit var uxDateToGroupFilter: OpDatePicker

    private lateinit var uxDateFromGroupFilterLabel: OpTextInputLayout
    private lateinit var uxDateToGroupFilterLabel: OpTextInputLayout


    companion object FragmentCompanion {
        /**
         * Shows the date fields, the end-date container included, only when the selected key
         * equals getFilterCount(); a null item hides them.
         */
        private fun updateCustomPeriodVisibility(fragment: TaxesAndFeesFilterFragment, pair: KeyValuePair?, position: Int) {

            if (pair?.keyAsInt() == TaxesAndFeesFilterData.getFilterCount()) {

                fragment.viewBinding.endDateContainer.show()
                fragment.uxDateFromGroupFilter.show()
                fragment.uxDateToGroupFilter.show()
                fragment.uxDateFromGroupFilterLabel.show()
                fragment.uxDateToGroupFilterLabel.show()
            } else {
                fragment.viewBinding.endDateContainer.hideGone()
                fragment.uxDateFromGroupFilter.hideGone()
                fragment.uxDateToGroupFilter.hideGone()
                fragment.uxDateFromGroupFilterLabel.hideGone()
                fragment.uxDateToGroupFilterLabel.hideGone()
            }
        }
    }

    private fun initViews() {
        // This local shadows the field, so later reads here use the loaded object directly.
        var filterData = filterBag.loadFilterData()

        this.filterData = (filterData as TaxesAndFeesFilterData)
        uxDocumentsGroupFilter.setItems(TaxesAndFeesFilterData.getFilterItems(this.resources), DialogInputType.IntegerKey)

        if (filterData.statusFilter != null) {

            if (filterData.statusFilter == TaxesAndFeesFilterData.getFilterCount()) {
                // A custom period with neither date set falls back to status 0 before it reaches
                // the spinner.
                if (filterData.fromDate == null && filterData.toDate == null) {
                    filterData.statusFilter = 0
                }
            }

            uxDocumentsGroupFilter.setBindingKeyValue(filterData.statusFilter)

            // Unlike the selection listener, this initial hiding leaves endDateContainer as laid
            // out.
            if (filterData.statusFilter != TaxesAndFeesFilterData.getFilterCount()) {
                //Hiding custom period fields
                uxDateFromGroupFilter.hideGone()
                uxDateToGroupFilter.hideGone()
                uxDateFromGroupFilterLabel.hideGone()
                uxDateToGroupFilterLabel.hideGone()
            }
        }

        uxDocumentsGroupFilter.setOnItemSelectedListener { item, position ->

            updateCustomPeriodVisibility(this, item, position)
        }

        if (filterData.fromDate != null)
            uxDateFromGroupFilter.setBindingValue(filterData.fromDate)
        if (filterData.toDate != null)
            uxDateToGroupFilter.setBindingValue(filterData.toDate)

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        viewBinding = DatePickerBinding.inflate(layoutInflater)

        uxDocumentsGroupFilter = viewBinding.typeSpinner as OpSpinnerOnEditText<KeyValuePair>
        uxDateFromGroupFilter = viewBinding.startDatePicker
        uxDateToGroupFilter = viewBinding.endDatePicker

        uxDateFromGroupFilterLabel = viewBinding.startDateLayout
        uxDateToGroupFilterLabel = viewBinding.endDateLayout

        // Must follow the assignments above, because initViews reads every lateinit view field.
        initViews()


        return viewBinding.root
    }

    override fun getToolbarTitleResId(): Int {
        return StringRes.taxesAndFeesFilterTitle
    }

    override fun createFilterData(): Serializable {

        val checkedRadioButtonId = viewBinding.includedBinding.optionGroup.checkedRadioButtonId
        val sortOrder = filterHelper.valueFor(checkedRadioButtonId)
        // A radio id that SortHelper does not map falls back to NameAsc.
        filterData.sortOrder = sortOrder ?: SortOrder.NameAsc

        // Overwrites the dates even when the date fields are hidden, so pickers that keep a value
        // carry it into the saved filter.
        filterData.statusFilter = uxDocumentsGroupFilter.getBindingIntKey()
        filterData.fromDate = uxDateFromGroupFilter.getValue()
        filterData.toDate = uxDateToGroupFilter.getValue()

        return filterData
    }

    /**
     * Initialized at construction, so it is ready before createFilterData can run.
     */
    private val filterHelper = SortHelper()
}

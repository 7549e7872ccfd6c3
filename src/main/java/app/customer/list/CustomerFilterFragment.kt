/*
 * Dialog that edits a customer list's status filter and sort order. onCreateView loads the holder
 * from filterBag. initViews then fills the status spinner, hides the payment-type spinner and
 * checks the radio button that matches the stored sort order. The header action button clears the
 * status filters in place and refreshes the spinner. createFilterData writes the spinner and radio
 * selections back into that same holder and returns it.
 */
package app.customer.list

import app.dialog2.DialogInputType
import app.filter.SortHelper
import app.generated.res.StringRes
import app.list.filter.ListFilterDialog
import app.support.KeyValuePair
import app.ui.binding.SpinnerFormBinding
import app.ui.hideGone
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import com.talronor.erpxt.base.ui.controls.OpSpinnerOnEditText
import java.io.Serializable

class CustomerFilterFragment : ListFilterDialog() {
    /**
     * Loaded in onCreateView; initViews and createFilterData both read and write it, so it must be
     * set before either runs.
     */
    private lateinit var currentFilterData: MbrCustomerFilterDataHolder
    private lateinit var viewBinding: SpinnerFormBinding

    private lateinit var uxStatusFilter: OpSpinnerOnEditText<KeyValuePair>
    private lateinit var uxPaymentTypeFilter: OpSpinnerOnEditText<KeyValuePair>

    private val sortMapper = SortHelper()

    private fun updateStatusFilter() {
        // Only a non-null status is pushed to the spinner; a null status leaves the spinner's
        // current selection as it is.
        if (null != currentFilterData.customerStatus)
            uxStatusFilter.setBindingKeyValue(currentFilterData.customerStatus)
    }

    private fun initViews() {
        uxStatusFilter = viewBinding.secondSpinner as OpSpinnerOnEditText<KeyValuePair>
        uxPaymentTypeFilter = viewBinding.firstSpinner as OpSpinnerOnEditText<KeyValuePair>

        statusFilterSetup()

        // Only the status filter is shown
        uxPaymentTypeFilter.hideGone()

        val sortGroup = viewBinding.detailsSection.optionGroup
        // Checks the radio button whose id SortHelper maps from the stored sort order and unchecks
        // every other one.
        for (i in 0 until sortGroup.childCount) {
            val child: View = sortGroup.getChildAt(i)
            if (child is RadioButton) {
                child.isChecked = child.id == sortMapper.radioIdFor(currentFilterData.sortOrder)
            }
        }

        viewBinding.headerSection.actionButton.setOnClickListener() { _ ->
            currentFilterData.closeFilter("")
            updateStatusFilter()
        }
    }

    private fun statusFilterSetup() {
        uxStatusFilter.setItems(MbrCustomerFilterDataHolder.getCustomerStatusOptions(resources),
                DialogInputType.IntegerKey)
        updateStatusFilter();
    }

    override fun getToolbarTitleResId(): Int {
        return StringRes.filterTitle
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        viewBinding = SpinnerFormBinding.inflate(layoutInflater)

        // Must come before initViews, which reads this holder to set up the spinner and radio
        // buttons.
        currentFilterData = filterBag.loadFilterData() as MbrCustomerFilterDataHolder
        initViews()

        return viewBinding.root
    }

    override fun createFilterData(): Serializable {
        val selItemLength = uxStatusFilter.stringItem.length
        // With no selected text the status falls back to 1 instead of the key read from the
        // spinner.
        val selStatusType = if (selItemLength > 0) uxStatusFilter.bindingIntKey else 1
        currentFilterData.customerStatus = selStatusType
        // Payment type is stored as 1, not -1, so getFilterValues looks it up; getStatusOptions
        // has no key 1, so no label results.
        currentFilterData.paymentType = 1

        val checkedButtonId = viewBinding.detailsSection.optionGroup.checkedRadioButtonId

        // The !! throws if valueFor returns null for the checked button id.
        currentFilterData.sortOrder = sortMapper.valueFor(checkedButtonId)!!
        return currentFilterData
    }

    companion object
}

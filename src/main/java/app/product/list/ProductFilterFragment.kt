/*
 * Dialog where the user picks a product sort order and a product kind from two radio groups,
 * backed by the ProductFilterData held in the filter bag. onCreateView inflates the binding and
 * then calls initViews, which loads the data and checks the radios that match its stored values.
 * currentFilterData and viewBinding are lateinit, so no other method may run before that. The
 * clear button resets only the kind radios. createFilterData reads the checked radios back into
 * the same data object and returns it.
 */
package app.product.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import app.customer.list.ResourceIdMap
import app.customer.list.SortOrder
import app.filter.SortHelper
import app.generated.res.StringRes
import app.list.filter.ListFilterDialog
import app.ui.binding.RadioFormBinding
import java.io.Serializable

class ProductFilterFragment : ListFilterDialog() {
    private val sortMapper = SortHelper()
    private val kindMapper = ResourceIdMap()
    private lateinit var currentFilterData: ProductFilterData
    private lateinit var viewBinding: RadioFormBinding

    override fun getToolbarTitleResId(): Int {
        return StringRes.productFilterTitle
    }

    private fun updateFilterRadios() {
        val group = viewBinding.radioGroup
        val count = group.childCount
        for(i in 0 until count) {
            val radio = group.getChildAt(i)
            if(radio is RadioButton) {
                // Checks only the radio whose id maps to the current kind and unchecks every other
                // radio, so clearing updates the group without rebuilding it.
                radio.isChecked = radio.id == kindMapper.radioIdFor(currentFilterData.productKind)
            }
        }
    }

    private fun onClearClicked(view: View) {
        // closeFilter ignores its argument and resets the kind to KIND_ALL; the sort order stays
        // as it is.
        currentFilterData.closeFilter("")
        updateFilterRadios()
    }

    private fun initViews() {
        // Must come before updateFilterRadios, which reads currentFilterData.
        currentFilterData = filterBag.loadFilterData() as ProductFilterData
        val group = viewBinding.footer.optionGroup
        val count = group.childCount
        for(i in 0 until count) {
            val radio = group.getChildAt(i)
            if(radio is RadioButton) {
                val id = radio.id
                radio.isChecked = id == sortMapper.radioIdFor(currentFilterData.sortOrder)
            }
        }

        updateFilterRadios()

        viewBinding.toolbar.actionButton.setOnClickListener(::onClearClicked)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates from the fragment's own layoutInflater rather than the inflater parameter, and
        // without the container.
        viewBinding = RadioFormBinding.inflate(layoutInflater)
        initViews()
        return viewBinding.root
    }

    override fun createFilterData(): Serializable {
        val id = viewBinding.footer.optionGroup.checkedRadioButtonId
        // With no checked radio or an unmapped id, this falls back to name ascending.
        currentFilterData.sortOrder = sortMapper.valueFor(id) ?: SortOrder.NameAsc
        val checkedRadioButtonId = viewBinding.radioGroup.checkedRadioButtonId
        // The fallback 1 equals KIND_ALL, so an unmapped selection clears the kind filter.
        currentFilterData.productKind = kindMapper.valueFor(checkedRadioButtonId) ?: 1
        return currentFilterData
    }

    companion object
}

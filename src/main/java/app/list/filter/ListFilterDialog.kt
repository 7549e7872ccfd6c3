/*
 * A base fragment for editing a list filter that saves the edited filter when the user presses
 * back. When its view is created, it asks the listener to set the toolbar title and registers a
 * back callback tied to the view lifecycle. On back, the callback saves createFilterData into
 * filterBag, notifies the listener that the filter was dismissed and removes itself. initFilterBag
 * must run before back is pressed, because filterBag is lateinit.
 */
package app.list.filter

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import app.base.BaseFragment
import app.support2.logDebug
import java.io.Serializable

abstract class ListFilterDialog : BaseFragment() {

    private var filterListener: FilterListener? = null
    protected lateinit var filterBag: FilterBag

    interface FilterListener {
        fun onFilterDismissed()
        fun setToolbarTitle(toolbarTitleResId: Int)
    }

    protected abstract fun getToolbarTitleResId(): Int

    open fun initFilterBag(filterBag: FilterBag) {
        this.filterBag = filterBag
    }

    fun setFilterListener(filterListener: FilterListener) {
        this.filterListener = filterListener
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        filterListener?.setToolbarTitle(getToolbarTitleResId())
        registerBackPressHandler()
    }

    protected abstract fun createFilterData(): Serializable

    private fun registerBackPressHandler() {
        // The callback consumes this back press and then disables and removes itself, so the save
        // runs only once and later presses reach other handlers.
        val onBackPressedCallback: OnBackPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                logDebug("ListFilterDialog::handleOnBackPressed:$tag")
                isEnabled = false
                filterBag.saveFilterData(createFilterData())
                filterListener?.onFilterDismissed()
                remove()
            }
        }

        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, onBackPressedCallback)
    }

    companion object
}

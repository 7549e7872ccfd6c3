/*
 * Shows payment type definitions as a read-only list: item selection, list editing and the add
 * button are all turned off, and items open PaymentTypeDetailsActivity. loadData cancels any
 * running load before starting a new one. It then streams results from the view model into the
 * adapter, and collectLatest abandons handling of an emission once a newer one arrives. A result
 * for request code 3006 reruns the background tasks.
 */
package app.ui.paymenttype

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.recycler.SelectableAdapter
import app.binding.ResourceUtils
import app.list.filter.MainListFragment
import resources.R
import com.talronor.erpxt.base.model.payment.PaymentTypeDefinition
import com.talronor.erpxt.mbr.ui.useraccount.paymentType.PaymentTypeDetailsActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class PaymentTypeListFragment : MainListFragment<PaymentTypeDefinition, PaymentTypeItem>() {

	val viewModel: ListViewModel by viewModels()

    override fun getSearchPrefix(): String
        = "Type ne 'CreditCard'"

	override fun getDefaultOrderBy(): String? = null

    override fun getEditActivityClass(item: PaymentTypeDefinition?): Class<*> {
        return PaymentTypeDetailsActivity::class.java
    }

	override fun setupList(
		recyclerView: RecyclerView,
		emptyState: View,
		dataAdapter: SelectableAdapter<PaymentTypeItem, *>
	) {
		super.setupList(recyclerView, emptyState, dataAdapter)
		// Padding is cleared after super.setupList, so it overrides whatever padding the base
		// setup applied.
		recyclerView.setPadding(0, 0, 0, 0)
		recyclerView.setBackgroundColor(ResourceUtils.getColorValue(R.color.list_background))
	}

	/**
	 * Left empty so that no add button is set up for this list.
	 */
	override fun initAddNewFab() {}

	override fun canEditList(): Boolean {
		return false
	}

    override fun getAdapterForList(): SelectableAdapter<PaymentTypeItem, *> {
        return SelectableAdapter()
    }

	private var loadJob: Job? = null

	override fun loadData(searchPrefix: String?, query: String?, urlParams: String?) {
		// Cancelling first means an older, slower query can never submit its results over a newer
		// one.
		loadJob?.cancel()
		loadJob = lifecycleScope.launch(Dispatchers.IO) {
			viewModel.loadList({ dataObject -> PaymentTypeItem(dataObject) }, searchPrefix, query, urlParams).collectLatest {
				submitData(it)
			}
		}
	}

	override fun canSelectItems(): Boolean {
		return false
	}

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only this request code triggers a reload; other results just pass through to the base
        // class.
        if (requestCode == 3006) {
            runBackgroundTasks(false)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSelectionEnabled(false)
    }
}

/*
 * Shows a list header row whose text is one payment's deadline, formatted by
 * DateFormatter.formatSmart; TaxesAndFeesFragment inserts one above each run of payments whose
 * formatted deadlines match.
 */
package app.reports.payments

import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import app.forms.DateFormatter
import com.talronor.erpxt.base.model.MbrDashboardData
import app.ui.binding.TextBinding as ListHeaderBinding
import ui.recycler.BindingViewHolder
import ui.recycler.DataItemAdapter

class HeaderItem(private val item : MbrDashboardData) : DataItemAdapter<MbrDashboardData, ViewDataBinding>(item) {

    private lateinit var viewBinding: ListHeaderBinding

    override fun bindViewHolder(holder: BindingViewHolder<ViewDataBinding>) {
        // The cast assumes this holder was built by createItemView below, which is what the fixed
        // view type 1 is meant to keep consistent.
        viewBinding = holder.binding as ListHeaderBinding
        viewBinding.value = DateFormatter.formatSmart(item.deadline)
    }

    override fun createItemView(viewGroup: ViewGroup): ListHeaderBinding {
        return ListHeaderBinding.inflate(getLayoutInflater(viewGroup), viewGroup, false)
    }

    override fun getItemViewType() = 1
}

/*
 * Renders a list header row that shows a purchase book entry's issue date, formatted by
 * DateFormatter.formatSmart, in a TextBinding layout.
 */
package app.talmeren.list

import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import app.forms.DateFormatter
import app.ui.binding.TextBinding as ListHeaderBinding
import ui.recycler.BindingViewHolder
import ui.recycler.DataItemAdapter
import com.talronor.erpxt.base.model.talmeren.VATPurchaseBookWithPayment

class PurchaseVatHeaderItem(private val item: VATPurchaseBookWithPayment) : DataItemAdapter<VATPurchaseBookWithPayment, ViewDataBinding>(
    item) {
    private lateinit var viewBinding: ListHeaderBinding
    public override fun bindViewHolder(holder: BindingViewHolder<ViewDataBinding>) {
        // The holder's binding must be the TextBinding made by createItemView, since it is cast
        // here; it is kept in viewBinding.
        viewBinding = holder.binding as ListHeaderBinding
        val value = item.IssueDate
        viewBinding.setValue(DateFormatter.formatSmart(value))
    }

    public override fun createItemView(viewGroup: ViewGroup): ListHeaderBinding {
        return ListHeaderBinding.inflate(getLayoutInflater(viewGroup), viewGroup, false)
    }

    /**
     * Always reports view type 1 for this item.
     */
    public override fun getItemViewType(): Int {
        return 1
    }
}

package app.invoice.ui

import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import app.forms.DateFormatter
import app.ui.binding.TextBinding as ListHeaderBinding
import com.talronor.erpxt.base.model.invoice.InvoiceBaseWithPayment
import ui.recycler.BindingViewHolder
import ui.recycler.DataItemAdapter

/**
 * Header row in the sale invoice list, showing the issue date of the group's first document.
 */
class InvoiceHeaderItem(private val item: InvoiceBaseWithPayment) :
    DataItemAdapter<InvoiceBaseWithPayment, ViewDataBinding>(item) {

    private lateinit var binding: ListHeaderBinding

    /**
     * View type 1 marks header rows, so bindViewHolder only receives holders built by createItemView.
     */
    override fun getItemViewType(): Int {
        return 1
    }

    override fun bindViewHolder(holder: BindingViewHolder<ViewDataBinding>) {
        binding = holder.binding as ListHeaderBinding
        binding.value = DateFormatter.formatSmart(item.IssueDate)
    }

    override fun createItemView(parent: ViewGroup): ListHeaderBinding {
        return ListHeaderBinding.inflate(getLayoutInflater(parent), parent, false)
    }
}

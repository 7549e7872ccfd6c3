/*
 * Shows a list header row with one sale-book entry's issue date. createItemView inflates the text
 * layout, and bindViewHolder casts the holder's binding to that layout and fills in its value.
 */
package talmeren

import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import com.talronor.erpxt.base.model.talmeren.VATSaleBookWithPayment
import app.ui.binding.TextBinding as ListHeaderBinding
import app.forms.DateFormatter
import ui.recycler.BindingViewHolder
import ui.recycler.DataItemAdapter

class TalmeRenHeaderItem(private val item: VATSaleBookWithPayment) :
    DataItemAdapter<VATSaleBookWithPayment, ViewDataBinding>(item) {

    private lateinit var binding: ListHeaderBinding

    override fun getItemViewType(): Int {
        // Every header row reports view type 1.
        return 1
    }

    override fun bindViewHolder(holder: BindingViewHolder<ViewDataBinding>) {
        binding = holder.binding as ListHeaderBinding
        // The date is formatted with DateFormatter.formatSmart and not a fixed pattern.
        binding.value = DateFormatter.formatSmart(item.IssueDate)
    }

    override fun createItemView(parent: ViewGroup): ListHeaderBinding {
        return ListHeaderBinding.inflate(getLayoutInflater(parent), parent, false)
    }
}

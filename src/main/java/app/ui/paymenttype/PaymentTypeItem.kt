/*
 * Wraps a PaymentTypeDefinition as a list item whose view is a single text label. createItemView
 * inflates the binding without attaching it to the parent, since the recycler attaches item views
 * itself. bindViewHolder then fills the label from the short display-name resource of the
 * definition's Type.
 */
package app.ui.paymenttype

import android.view.ViewGroup
import app.text.TextLocalizer
import app.binding.ResourceUtils
import app.ui.binding.SingleTextBinding2 as SingleTextBinding
import com.talronor.erpxt.base.model.payment.PaymentTypeDefinition
import ui.recycler.BindingViewHolder
import ui.recycler.DataItemAdapter

class PaymentTypeItem(data: PaymentTypeDefinition) :
    DataItemAdapter<PaymentTypeDefinition, SingleTextBinding>(data) {

    override fun bindViewHolder(holder: BindingViewHolder<SingleTextBinding>) {
        // The resource string passes through TextLocalizer.localize before it is shown.
        holder.binding.label.text =
            TextLocalizer.localize(ResourceUtils.getResourceString(data.Type.shortDisplayNameResource))
    }

    override fun createItemView(viewGroup: ViewGroup): SingleTextBinding {
        return SingleTextBinding.inflate(getLayoutInflater(viewGroup), viewGroup, false)
    }
}

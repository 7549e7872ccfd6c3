/*
 * Adds a list row holding a label and a button that runs a callback when tapped. The row is built
 * from the button-label binding, and its text comes from the two resource ids given to the
 * constructor. bindViewHolder keeps the root view it last bound, so callers can hide or show the
 * row later. Until the first bind, hide and show do nothing.
 */
package app.forms

import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import app.binding.ResourceUtils
import app.ui.hideGone
import app.ui.show
import com.talronor.erpxt.base.model.BusinessBase
import app.ui.binding.ButtonLabelBindingBase as AddNewLayoutBinding
import ui.recycler.BindingViewHolder
import ui.recycler.DataItemAdapter

class AddNewItem<T : BusinessBase>(
    data: T,
    private val labelRes: Int,
    buttonLabel: Int,
    private val onAddNewAction: () -> Unit
) : DataItemAdapter<T, ViewDataBinding>(data) {
    /**
     * This view type picks the button-label layout that createItemView inflates, and
     * bindViewHolder casts the holder binding to that layout.
     */
    override fun getItemViewType(): Int = 2
    private var itemView: View? = null
    private val buttonLabelRes: Int

    init {
        this.buttonLabelRes = buttonLabel
    }

    override fun bindViewHolder(holder: BindingViewHolder<ViewDataBinding>) {
        val binding = holder.binding as AddNewLayoutBinding
        binding.button.setOnClickListener { view: View? -> onAddNewAction.invoke() }
        binding.label.setText(ResourceUtils.getResourceString(labelRes))
        binding.button.setText(ResourceUtils.getResourceString(buttonLabelRes))
        // Only the root of the most recent bind is kept, so hide and show act on that view alone.
        itemView = holder.binding.getRoot()
    }

    override fun createItemView(parent: ViewGroup): AddNewLayoutBinding {
        val inflater = super.getLayoutInflater(parent)
        return AddNewLayoutBinding.inflate(inflater, parent, false)
    }

    fun hide() {
        if (itemView != null) {
            itemView!!.hideGone()
        }
    }

    fun show() {
        if (itemView != null) {
            itemView!!.show()
        }
    }
}

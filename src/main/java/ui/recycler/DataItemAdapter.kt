/*
 * Adapter for one business object whose binding comes from the subclass's createItemView.
 */
package ui.recycler

import android.view.ViewGroup

import androidx.viewbinding.ViewBinding

import com.talronor.erpxt.base.model.BusinessBase

import java.io.Serializable

abstract class DataItemAdapter<T : BusinessBase, VB: ViewBinding>(
    val data: T
) : BaseListAdapter<BindingViewHolder<VB>>(), Serializable {

    /**
     * Does nothing by default; subclasses override it to fill views.
     */
    override fun bindViewHolder(viewHolder: BindingViewHolder<VB>) {
    }

    abstract fun createItemView(viewGroup: ViewGroup) : VB

    override fun getItemCount() : Int {
        // A null idNumber gives a count of 0; otherwise the count is idNumber converted with
        // toInt().
        return data.idNumber?.toInt() ?: 0
    }

    override fun buildViewHolder(viewGroup: ViewGroup): BindingViewHolder<VB> {
        // The new holder's itemView is the root of the binding that createItemView returns.
        return BindingViewHolder(createItemView(viewGroup))
    }
}

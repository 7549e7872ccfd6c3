/*
 * Wraps a view binding as a RecyclerView holder whose item view is the binding root, plus an
 * optional checkbox.
 */
package ui.recycler

import android.widget.CheckBox

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

import app.resources4.StringIds

class BindingViewHolder<B : ViewBinding>(binding: B) : RecyclerView.ViewHolder(binding.root) {
    var binding: B = binding
        private set
    /**
     * Looked up once at construction; null when the item layout has no view with this id.
     */
    var checkBox: CheckBox? = itemView.findViewById(StringIds.itemCheckBox)
        private set
}

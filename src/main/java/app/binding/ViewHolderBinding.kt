/*
 * A RecyclerView holder built from a view binding; it keeps the binding for typed view access.
 */
package app.binding

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

open class ViewHolderBinding<B: ViewBinding>(viewBinding: B) : RecyclerView.ViewHolder(viewBinding.root) {
    val viewBinding: B = viewBinding
}

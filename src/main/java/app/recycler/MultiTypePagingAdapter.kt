/*
 * Paging adapter whose items each carry their own view type, bind logic and view holder factory,
 * so one list can mix layouts. Each callback takes the item at the given position and hands the
 * work to it. New holders are made by whichever loaded item first has the requested type.
 */
package app.recycler

import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import ui.recycler.BaseListAdapter

open class MultiTypePagingAdapter<T : BaseListAdapter<H>, H : RecyclerView.ViewHolder> : PagingDataAdapter<T, H>(ItemDiffCallback<T>()) {

	/**
	 * Both checks use equality, so an item whose data changed is diffed as a removal plus an
	 * insertion rather than an update.
	 */
	class ItemDiffCallback<T : BaseListAdapter<*>> : DiffUtil.ItemCallback<T>() {
		override fun areItemsTheSame(oldItem: T, newItem: T): Boolean {
			return oldItem == newItem
		}

		override fun areContentsTheSame(oldItem: T, newItem: T): Boolean {
			return oldItem == newItem
		}
	}

	private fun findItemByViewType(viewType: Int): T? {
		for (i in 0..<itemCount) {
			if (peek(i)!!.getItemViewType() == viewType) {
				return getItem(i)!!
			}
		}

		return null
	}

	override fun getItemViewType(position: Int) = getItem(position)!!.getItemViewType()

	override fun onBindViewHolder(holder: H, position: Int) {
		getItem(position)!!.bindViewHolder(holder)
	}

	override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): H {
		val item = findItemByViewType(viewType) ?: throw IllegalStateException(String.format("No item with type %d", viewType))
		return item.createViewHolder(viewGroup)
	}

	fun hasViewType(viewType: Int): Boolean {
		return findItemByViewType(viewType) != null
	}
}

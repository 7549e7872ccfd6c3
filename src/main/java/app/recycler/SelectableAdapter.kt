/*
 * Paging adapter that adds item clicks and long-press multi-selection on top of the
 * type-delegating adapter. Selection is kept as a list of adapter positions. While that list is
 * non-empty, every holder with a check box shows it and is styled as selected or dimmed. The
 * adapter does not notify itself of changes, so callers handle listener events by calling
 * toggleSelection or clearSelection and then rebinding.
 */
package app.recycler

import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import app.ui.hideGone
import app.ui.setSafeClickListener
import app.ui.show
import ui.recycler.BaseListAdapter
import ui.recycler.BindingViewHolder

class SelectableAdapter<T : BaseListAdapter<H>, H : BindingViewHolder<*>> : MultiTypePagingAdapter<T, H>() {

	private var clickListener: OnItemClickListener? = null
	private var selectionListener: OnSelectionListener? = null
	private var selectedPositions = mutableListOf<Int>()

	interface OnSelectionListener {
		fun onSelectionChanged(pos: Int)
	}

	interface OnItemClickListener {
		fun onItemClick(pos: Int)
	}

	override fun onBindViewHolder(holder: H, position: Int) {
		super.onBindViewHolder(holder, position)
		// The position is read when the click happens, not at bind time, so it stays correct after
		// items move without a rebind.
		holder.itemView.setSafeClickListener(100) {
			clickListener?.onItemClick(holder.absoluteAdapterPosition)
		}
		if (holder.checkBox != null) {
			holder.itemView.setOnLongClickListener {
				selectionListener?.onSelectionChanged(holder.absoluteAdapterPosition)
				true
			}
			// In selection mode, selected rows keep full scale and rise to elevation 8, while the
			// others shrink to 0.95 and fade to alpha 0.6.
			if (getSelectedCount() > 0) {
				val selected = selectedPositions.contains(holder.absoluteAdapterPosition)
				holder.checkBox?.isChecked = selected
				holder.checkBox?.show()
				holder.checkBox?.setOnClickListener {
					selectionListener!!.onSelectionChanged(holder.absoluteAdapterPosition)
				}
				if (selected) {
					with(holder.itemView) {
						scaleX = 1.0f
						scaleY = 1.0f
						alpha = 1.0f
						elevation = 8.0f
					}
				} else {
					with(holder.itemView) {
						scaleX = 0.95f
						scaleY = 0.95f
						alpha = 0.6f
						elevation = 1.0f
					}
				}
			} else {
				with(holder.itemView) {
					scaleX = 1.0f
					scaleY = 1.0f
					alpha = 1.0f
					elevation = 0.0f
				}
				holder.checkBox?.isChecked = false
				holder.checkBox?.hideGone()
			}
		}
	}

	fun setClickListener(listener: OnItemClickListener) {
		clickListener = listener
	}

	fun setSelectionListener(listener: OnSelectionListener) {
		selectionListener = listener
	}

	/**
	 * Only loaded items of view type 0 can be toggled. For example, with [2] selected, toggling 2
	 * returns 0, while toggling a type-1 row returns 1 unchanged.
	 */
	fun toggleSelection(position: Int): Int {
		if (getSelectableItem(position) == null)
			return getSelectedCount()
		if (selectedPositions.contains(position)) {
			selectedPositions.remove(position)
		} else {
			selectedPositions.add(position)
		}

		return getSelectedCount()
	}

	fun clearSelection() {
		selectedPositions.clear()
	}

	fun getSelectableItem(position: Int): T? {
		if (position >= itemCount)
			return null
		val item = getItem(position)
		return if (item != null && item.getItemViewType() == 0) item else null
	}

	/**
	 * Items come back in the order their positions were selected, not in list order.
	 */
	val selectedItems: List<T>
		get() {
			val items = mutableListOf<T>()
			for (i in selectedPositions) {
				items += getItem(i)!!
			}

			return items
		}

	fun getSelectedCount() = selectedPositions.size
	/**
	 * Returns the live list rather than a copy, so changing it changes the selection.
	 */
	fun getSelectedPositions() = selectedPositions
}

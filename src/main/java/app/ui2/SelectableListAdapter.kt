/*
 * A base RecyclerView adapter for a filterable list in which one item can show a selected icon.
 * The init block copies inputItems into filteredItems and adds the subclass's placeholder item if
 * the list is empty. It then copies the result into allItems, and filter rebuilds filteredItems
 * from that copy. Each row's type comes from the item's flags: empty placeholder, title-only
 * header, or selectable. Subclasses supply view ids, the placeholder and the header texts, and
 * create and bind the holders.
 */
package app.ui2

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.resources4.ColorIds
import app.resources4.StringIds
import java.util.Locale

abstract class SelectableListAdapter<TDataItem : ListItem>(
	protected val context: Context,
	private val inputItems: ArrayList<TDataItem>,
	private val selectedItemId: Int?,
	private val listener: (TDataItem) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

	companion object {
		@JvmStatic
		protected val TYPE_HEADER = 1
		@JvmStatic
		protected val TYPE_SELECTABLE = 2
		@JvmStatic
		protected val TYPE_EMPTY = 3
	}

	abstract val symbolViewId: Int
	abstract val descriptionViewId: Int
	protected abstract fun createEmptyItem(): TDataItem?
	protected abstract val headerTitle: String
	protected abstract val headerSubtitle: String

	/**
	 * A nonzero value replaces symbolViewId when ItemViewHolder looks up its symbol view.
	 */
	open val symbolViewIdOverride: Int
		get() = 0

	open val iconViewId: Int
		get() = StringIds.selectedIcon

	open val layoutId: Int
		get() = ColorIds.selectableListItem

	/** The layout of the placeholder row shown when there are no items. */
	open val emptyLayoutId: Int
		get() = ColorIds.emptyListItem

	private var filteredItems: ArrayList<TDataItem>? = null
	private var allItems: ArrayList<TDataItem>? = null
	private val filteredCount: Int
		get() = filteredItems?.size ?: 0

	private fun addEmptyItemIfNeeded() {
		// Only an empty list gets a placeholder. If createEmptyItem returns null, the list stays
		// empty and getItemCount is 0.
		if (filteredCount > 0) return

		val emptyItem = createEmptyItem()
		if (emptyItem != null) {
			filteredItems = ArrayList()
			filteredItems!!.add(emptyItem)
		}
	}

	override fun getItemCount(): Int {
		return filteredItems?.size ?: 0
	}

	override fun getItemViewType(position: Int): Int {
		if (filteredCount == 0) return TYPE_EMPTY
		val dataItem = filteredItems!![position]
		// A placeholder row uses the empty type even if it is also marked title-only.
		if (dataItem.isEmptyListItem) return TYPE_EMPTY
		return if (dataItem.isTitleOnly) TYPE_HEADER else TYPE_SELECTABLE
	}

	inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {

		private val icon: ImageView?
		private val symbol: TextView?
		private val description: TextView?

		init {
			// bind replaces this listener with one that passes the bound item to listener, so the
			// empty onClick applies only before binding.
			itemView.setOnClickListener(this)

			icon = itemView.findViewById(iconViewId)
			symbol = itemView.findViewById(if (symbolViewIdOverride == 0) symbolViewId else symbolViewIdOverride)
			description = itemView.findViewById(descriptionViewId)
		}

		override fun onClick(v: View) {}

		fun bind(position: Int) {

			val dataItems = filteredItems ?: return
			if (dataItems.isEmpty()) return

			val dataItem = dataItems[position]

			// Each item decides whether it matches selectedItemId, which may be null.
			val selected = dataItem.isSelected(selectedItemId)
			icon?.visibility = if (selected) View.VISIBLE else View.GONE
			symbol?.text = dataItem.symbol
			description?.text = dataItem.description
			itemView.setOnClickListener { listener.invoke(dataItem) }
		}
	}

	protected fun isEmptyType(currentItemType: Int) = currentItemType == TYPE_EMPTY

	protected fun bindEmptyViewHolder(viewHolder: RecyclerView.ViewHolder) {
		// This cast assumes the holder was created as an EmptyViewHolder for a TYPE_EMPTY row.
		val emptyHolder = viewHolder as SelectableListAdapter<TDataItem>.EmptyViewHolder
		emptyHolder.bind()
	}

	inner class EmptyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

		private val title: TextView? = itemView.findViewById(StringIds.emptyStateTitle)
		private val subtitle: TextView? = itemView.findViewById(StringIds.emptyStateSubtitle)
		private val icon: ImageView? = itemView.findViewById(StringIds.emptyStateIcon)

		fun bind() {
			title?.text = headerTitle
			subtitle?.text = headerSubtitle
			// Passing null clears any image left from an earlier bind.
			icon?.setImageIcon(null)
		}
	}

	fun filter(charText: String) {

		if (allItems == null) return

		// Items get the lowercased text, so their contains must compare case-insensitively for
		// matching to ignore case.
		val lowercaseFilter = charText.lowercase(Locale.getDefault())
		filteredItems?.clear()

		// An empty filter restores every item, including a placeholder added in init. A non-empty
		// filter that matches nothing leaves zero rows, because no placeholder is added here.
		if (lowercaseFilter.isEmpty()) {
			filteredItems?.addAll(allItems!!)
		} else {
			filteredItems = ArrayList(allItems!!.filter { it.contains(lowercaseFilter) })
		}
		// A full refresh is used because filtering can change any row.
		notifyDataSetChanged()
	}

	protected fun getStringOrEmpty(resId: Int?): String {
		// A null or 0 resource id gives an empty string instead of a resource lookup.
		return if (resId == null || resId == 0) "" else context.getString(resId)
	}

	/**
	 * Property initializers and init blocks run in declaration order, so both lists are null until
	 * this block fills them.
	 */
	init {
		filteredItems = ArrayList()
		filteredItems!!.addAll(inputItems)
		addEmptyItemIfNeeded()

		allItems = ArrayList()
		// allItems is copied after the placeholder is added, so clearing the filter brings the
		// placeholder back.
		allItems!!.addAll(filteredItems!!)
	}
}

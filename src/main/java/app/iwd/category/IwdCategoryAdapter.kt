/*
 * Supplies the category list's view IDs, header texts and layouts to SelectableListAdapter, and
 * builds its rows by view type. An empty view type gets the empty layout and an EmptyViewHolder.
 * Every other type gets the category item layout and an ItemViewHolder, with type 1 drawing the
 * symbol in bold and types above 1 indented. Binding follows the same split, so each holder is
 * bound by the path that created it.
 */
package app.iwd.category

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.resources4.ColorIds
import app.resources4.ResourceIds
import app.resources4.StringIds
import app.ui2.SelectableListAdapter
import resources.R
import com.talronor.erpxt.base.model.accounting_office.IwdCategory

/**
 * Adapter for displaying a list of [IwdCategory] items.
 * @param context The Context of the Activity displaying this list. Used for creating list item views.
 * @param filteredItems The list of categories to be displayed.
 * @param selectedItemId Id of the selected category.
 * @param listener Callback triggered after item selection.
 */
class IwdCategoryAdapter(
        context: Context,
        filteredItems: ArrayList<IwdCategory>,
        selectedItemId: Int?,
        listener: (IwdCategory) -> Unit
) : SelectableListAdapter<IwdCategory>(context, filteredItems, selectedItemId, listener) {

    override val symbolViewId: Int get() {
        return StringIds.symbol
    }

    override val descriptionViewId: Int get() = R.id.description

    override val headerTitle: String get() {
        return getStringOrEmpty(ResourceIds.categoryHeaderTitle)
    }

    override val headerSubtitle: String get() {
        return getStringOrEmpty(ResourceIds.categoryHeaderSubtitle)
    }

    fun getItemLayoutId(): Int {
        return ColorIds.categoryListItem
    }

    override val layoutId: Int get() {
        return StringIds.categoryListLayout
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val type = getItemViewType(position)
        if (isEmptyType(type)) {
            bindEmptyViewHolder(viewHolder)
        } else {
            (viewHolder as SelectableListAdapter<IwdCategory>.ItemViewHolder).bind(position)
        }
    }

    override fun onCreateViewHolder(parentView: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (isEmptyType(viewType)) {
            val itemView = LayoutInflater.from(context).inflate(emptyLayoutId, parentView, false)

            return EmptyViewHolder(itemView)
        }

        val itemView = LayoutInflater.from(context).inflate(getItemLayoutId(), parentView, false)

        if (viewType == 1) {
            // The safe call leaves the row unchanged when the layout has no symbol view.
            itemView.findViewById<TextView>(symbolViewId)?.let { it.setTypeface(it.typeface, Typeface.BOLD) }
        }

        // Nested levels are indented
        if (viewType > 1) {
            // For any type above 1, the item layout must contain this view, or the !! throws.
            val categoryLayout = itemView.findViewById<LinearLayout>(StringIds.categoryLayout)!!
            val params = categoryLayout.layoutParams as ViewGroup.MarginLayoutParams
            // The value 48 is in pixels, since setMargins takes pixel values. The top, right and
            // bottom margins are copied back unchanged, and assigning the params back applies the
            // new margin.
            params.setMargins(48, params.topMargin, params.rightMargin, params.bottomMargin)
            categoryLayout.layoutParams = params
        }

        return ItemViewHolder(itemView)
    }

    override fun createEmptyItem(): IwdCategory {
        val item = IwdCategory()
        // ID -1 keeps this placeholder apart from the real empty category, which
        // IwdCategoriesDataController creates with ID 0.
        item.Id = -1

        return item
    }
}

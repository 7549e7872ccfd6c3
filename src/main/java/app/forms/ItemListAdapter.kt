/*
 * Adapter that shows DrawerMenuItem entries as caption-and-icon rows in a RecyclerView.
 * onCreateViewHolder inflates the list item layout, and ItemViewHolder looks up both views once.
 * bind fills them and sets a click handler that reports the item to the registered listener.
 */
package app.forms

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.dialog2.DrawerMenuItem
import app.generated.res.LayoutIds
import app.generated.res.MiscResIds

class ItemListAdapter(private val items: List<DrawerMenuItem>) :
    RecyclerView.Adapter<ItemListAdapter.ItemViewHolder>() {
    private var onItemClickListener: ItemListDialog.OnItemSelectedListener? = null

    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val captionText: TextView
        private val iconImage: ImageView

        init {
            // The non-null assertions throw if the inflated list item layout has no caption or
            // icon view with these ids.
            captionText = itemView.findViewById<TextView>(MiscResIds.getCaption())!!
            iconImage = itemView.findViewById<ImageView>(MiscResIds.getIcon())!!
        }

        fun bind(item: DrawerMenuItem) {
            captionText.setText(item.title)
            // The icon comes from iconResId, while the caption uses title.
            iconImage.setImageResource(item.iconResId)
            // The listener field is read when the row is clicked, not when it is bound. So a
            // listener set after binding still gets clicks, and with none set a click does
            // nothing.
            itemView.setOnClickListener { view: View ->
                if (onItemClickListener != null) {
                    onItemClickListener!!.onItemSelected(item)
                }
            }
        }
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(LayoutIds.getListItem(), parent, false)
        return ItemViewHolder(view)
    }

    /**
     * Only one listener is kept; each call replaces the previous one.
     */
    fun setOnItemClickListener(onClickListener: ItemListDialog.OnItemSelectedListener) {
        onItemClickListener = onClickListener
    }
}

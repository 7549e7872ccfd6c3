/*
 * Adapts a list of drawer menu items to a list view with a single view type. It inflates a fresh
 * row per position showing an optional icon and the item's title. The list must be non-null and
 * hold no null items, since the constructor and getItem assert both.
 */
package app.menu2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.TextView
import app.dialog2.DrawerMenuItem
import app.resources4.StringIds

class MenuAdapter(
    private val context: Context,
    private val menuItemLayoutResourceId: Int,
    private var menuItems: java.util.ArrayList<DrawerMenuItem?>?) :
    ArrayAdapter<DrawerMenuItem?>(context, menuItemLayoutResourceId, menuItems!!) {

    /**
     * Reads the constructor's list directly, using the position as the item id.
     */
    override fun getItem(position: Int): DrawerMenuItem {
        return menuItems!![position]!!
    }

    override fun getCount(): Int {
        return menuItems!!.size
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getItemViewType(position: Int): Int {
        return 1
    }

    override fun getViewTypeCount(): Int {
        return 1
    }

    /**
     * Inflates a new row on every call without reusing convertView; the layout must contain
     * menuItemImage and menuItemText, or the !! throw.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(menuItemLayoutResourceId, parent, false)

        val menuItemImage = view.findViewById<ImageView>(StringIds.menuItemImage)!!
        val menuItemText = view.findViewById<TextView>(StringIds.menuItemText)!!

        val menuItem = getItem(position)

        // Only positive resource ids are drawn; INVISIBLE rather than GONE keeps the icon's space
        // in the row.
        if (menuItem.iconResId > 0) {
            menuItemImage.visibility = View.VISIBLE
            menuItemImage.setImageResource(menuItem.iconResId)
        } else {
            menuItemImage.visibility = View.INVISIBLE
        }

        menuItemText.text = menuItem.title

        return view
    }

}

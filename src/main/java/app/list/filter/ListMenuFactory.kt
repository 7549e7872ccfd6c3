package app.list.filter

import android.graphics.drawable.Drawable
import android.view.MenuItem
import app.binding.ResourceUtils
import app.list.menu.DeleteMenuItem
import app.menu.MenuItem2
import app.resources4.DrawableIds
import app.resources4.StringIds
import app.ui2.MenuActionItem
import com.talronor.erpxt.base.model.BusinessBase

/**
 * Builds the toolbar actions of a list: delete for the selected rows, and the one with a dynamic
 * icon that a subclass may give.
 */
open class ListMenuFactory<TEntity : BusinessBase>(val parentList: MainListFragment<TEntity, *>) {

    open fun getMenuItems(): List<MenuActionItem> = listOfNotNull(createDynamicIconMenuItem(),
        createMenuItem(StringIds.delete, DeleteMenuItem(this), DrawableIds.ic_delete_dark_24dp, MenuItem.SHOW_AS_ACTION_IF_ROOM,
            isHighlighted = true, canBeHidden = true, dynamicIcon = null))

    /** The action whose icon is drawn anew on every menu refresh; none by default. */
    open fun createDynamicIconMenuItem(): MenuActionItem? = null

    /** The icon for a drawable resource; resource id 0 gives no icon. */
    open fun createIcon(iconRes: Int): () -> Drawable? = {
        if (iconRes != 0) ResourceUtils.getDrawableById(iconRes) else null
    }

    /**
     * A toolbar action titled [titleRes]. Highlighted actions also show in selection mode; actions
     * that can be hidden also show in multi-selection.
     */
    fun createMenuItem(
        titleRes: Int,
        action: MenuItem2,
        iconRes: Int,
        showAsAction: Int,
        isHighlighted: Boolean,
        canBeHidden: Boolean,
        dynamicIcon: (() -> Drawable)?
    ): MenuActionItem = MenuActionItem(titleRes, iconRes, showAsAction, isHighlighted, canBeHidden, action, dynamicIcon)
}

package app.list.filter

import android.graphics.drawable.Drawable
import app.binding.ResourceUtils
import app.menu.MenuItem2
import app.ui2.MenuActionItem
import com.talronor.erpxt.base.model.BusinessBase

/**
 * Builds the toolbar actions of a list. The base list has none besides the one with a dynamic
 * icon that a subclass may give.
 */
open class ListMenuFactory<TEntity : BusinessBase>(val parentList: MainListFragment<TEntity, *>) {

    open fun getMenuItems(): List<MenuActionItem> = listOfNotNull(createDynamicIconMenuItem())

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

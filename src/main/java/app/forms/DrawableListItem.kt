/*
 * Supplies tinted menu icons for a list fragment's menu. The filter action's icon is computed in a
 * lambda: a badged layered icon while the list has a filter hint, and the plain filter icon
 * otherwise. Other icons come from createIcon's lambdas. The tint colour depends on whether the
 * list's appearance is inverted.
 */
package app.forms

import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.view.MenuItem
import app.binding.ResourceUtils.getColorValue
import app.binding.ResourceUtils.getDrawableById as getResourceDrawable
import app.dialog2.BadgeMenuHelper
import app.generated.res.ColorIds
import app.generated.res.DrawableIds
import app.generated.res.StringRes
import app.list.filter.ListMenuFactory
import app.list.filter.MainListFragment
import app.list.menu.RefreshMenuItem
import app.ui2.MenuActionItem
import com.talronor.erpxt.base.model.BusinessBase

class DrawableListItem<TEntity : BusinessBase>(parentList: MainListFragment<TEntity, *>): ListMenuFactory<TEntity> (parentList){

    /**
     * Tints the given drawable in place and returns the same instance, so callers can chain it.
     */
    private fun tintDrawable(drawable: Drawable): Drawable {
        if(parentList.getAppearance().isInverted()) {
            drawable.setTint(getColorValue(ColorIds.iconTintInverted))
        } else {
            drawable.setTint(getColorValue(ColorIds.iconTint))
        }
        return drawable
    }

    override fun createDynamicIconMenuItem(): MenuActionItem {
        return super.createMenuItem(StringRes.MenuFilter, RefreshMenuItem(this), DrawableIds.filter, MenuItem.SHOW_AS_ACTION_ALWAYS, isHighlighted = false, canBeHidden = false,
            { if (parentList.getFilterHint().isNotEmpty()) {
                val filterIcon = getResourceDrawable(DrawableIds.filterActive) as LayerDrawable
                tintDrawable(filterIcon)
                BadgeMenuHelper.applyBadge(filterIcon)
            } else {
                tintDrawable(getResourceDrawable(DrawableIds.filter))
            }
            }
        )
    }

    override fun createIcon(iconRes: Int): () -> Drawable? {
        return {
            // A resource id of 0 means no icon, so the lambda returns null instead of loading a
            // drawable.
            if (iconRes != 0) {
                tintDrawable(getResourceDrawable(iconRes))
            } else null }
    }
}

package app.dialog2

import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.view.MenuItem
import app.activity.BaseApplication

object BadgeMenuHelper {

    /**
     * Applies a DotBadgeDrawable to a LayerDrawable
     *
     * @param localLayerDrawable the LayerDrawable on which the badge will be applied
     *
     * @return the 'localLayer' with the appplied DotBadgeDrawable as the second layer
     */
    fun applyBadge(localLayerDrawable: LayerDrawable): LayerDrawable {
        var icon: DotBadgeDrawable? = null
        // Layer index 1 is the badge slot, so the icon needs at least two layers. A
        // DotBadgeDrawable already there is reused.
        val drawable: Drawable = localLayerDrawable.getDrawable(1)
        icon = if (drawable is DotBadgeDrawable) {
            drawable
        } else {
            DotBadgeDrawable(BaseApplication.getAppContext())
        }
        // Mutates the drawable before replacing the layer, so drawables sharing its state from the
        // same resource are not changed.
        localLayerDrawable.mutate()
        localLayerDrawable.setDrawable(1, icon)
        return localLayerDrawable
    }

    /**
     * Applies the DotBadgeDrawable into the MenuItem
     *
     * @param menuItem the MenuItem with LayerDrawable as ICON
     */
    fun getBadgedIcon(menuItem: MenuItem): LayerDrawable {
        // Throws if the menu item has no icon or its icon is not a LayerDrawable.
        val localLayerDrawable: LayerDrawable = menuItem.icon as LayerDrawable
        return applyBadge(localLayerDrawable)
    }

    /**
     * Applies icon with a counter badge.
     * Calls with counter = 0 do not change the icon.
     *
     * @param menuItem the MenuItem with LayerDrawable as ICON
     */
    fun setBadgeCount(menuItem: MenuItem, count: Int) {

        // A count of zero returns early and leaves any earlier badge and count in place. Negative
        // counts pass through.
        if (count == 0) return

        var icon: UnreadBadgeDrawable
        val localLayerDrawable = menuItem.icon as LayerDrawable
        val drawable = localLayerDrawable.getDrawable(1)
        // An existing UnreadBadgeDrawable has its count updated in place. Any other drawable in
        // slot 1 is replaced.
        icon = if (drawable is UnreadBadgeDrawable) {
            drawable
        } else {
            UnreadBadgeDrawable(BaseApplication.getAppContext())
        }
        icon.setCount(count)
        localLayerDrawable.mutate()
        localLayerDrawable.setDrawable(1, icon)
        // Assigns the icon again so the menu item uses the changed drawable.
        menuItem.icon = localLayerDrawable
    }
}

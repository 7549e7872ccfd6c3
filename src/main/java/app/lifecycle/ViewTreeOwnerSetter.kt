package app.lifecycle

import android.view.View

/**
 * Stores [owner] as a tag of this view.
 */
fun View.setViewTreeOwner(owner: SavedStateOwner) {
    // Readers of this tag must use the same ViewIds.resourceId key.
    setTag(ViewIds.resourceId, owner)
}

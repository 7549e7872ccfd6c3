package app.lifecycle

import android.view.View
import androidx.savedstate.SavedStateRegistryOwner

/**
 * Stores [owner] as a tag of this view.
 */
fun View.setViewTreeOwner(owner: SavedStateRegistryOwner) {
    // Readers of this tag must use the same ViewIds.resourceId key.
    setTag(ViewIds.resourceId, owner)
}

/*
 * Holds one cached thumbnail bitmap and whether its download is running.
 */
package app.ui.grid

import android.graphics.Bitmap

class ImageEntry {
    var bitmap: Bitmap? = null
    var active: Boolean = false
}

/*
 * Interface through which a finished Bitmap is handed to a listener.
 */
package app.imaging

import android.graphics.Bitmap

interface BitmapCallback {
    fun onBitmapReady(bitmap: Bitmap)
}

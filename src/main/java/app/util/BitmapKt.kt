/*
 * Returns a new, filtered copy of the bitmap rotated by the given degrees.
 */
package app.util

import android.graphics.Bitmap
import android.graphics.Matrix

fun Bitmap.rotate(angle: Int): Bitmap {
    val matrix = Matrix()
    matrix.postRotate(angle.toFloat())
    return Bitmap.createBitmap(this, 0, 0, width, height, matrix, true)
}

/*
 * Wraps a bitmap in a RoundedBitmapDrawable built with the application's resources. When no radius
 * is passed, the default is read from a dimension resource on each call. isCircular is set after
 * the radius, so the drawable is drawn as a circle.
 */
package app.ui.image

import android.graphics.Bitmap
import androidx.core.graphics.drawable.RoundedBitmapDrawable
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import app.activity.BaseApplication
import app.resources4.DimenIds

/**
 * Class responsible for the image decoration.
 */
class BlurHelper {
    companion object {
        fun createBlurDrawable(
            previewBitmap: Bitmap,
            radius: Float = BaseApplication.getAppContext()
                .resources.getDimension(DimenIds.previewCornerRadius)
        ): RoundedBitmapDrawable {
            val roundDrawable = RoundedBitmapDrawableFactory.create(
                BaseApplication.getAppContext().resources, previewBitmap
            )
            roundDrawable.cornerRadius = radius
            // Setting circular after cornerRadius makes the circle shape decide how the drawable
            // is drawn.
            roundDrawable.isCircular = true

            return roundDrawable
        }
    }
}

/*
 * Turns an optional logo bitmap into a drawable. A bitmap is wrapped in an anti-aliased circular
 * drawable built with the application's resources. A null bitmap gives the placeholder drawable
 * loaded through the given context.
 */
package app.ui.image

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import app.activity.BaseApplication
import app.resources4.DrawableIds

/**
 * Class responsible for the logotype
 */
class LogotypeHelper() {
    companion object {

        fun createLogotypeDrawable(logotypeBitmap: Bitmap?, context: Context): Drawable {
            // The context is used only for the placeholder. If getDrawable returns null for it,
            // the !! throws instead of returning a drawable.
            val drawable: Drawable =
                if (logotypeBitmap != null) {
                    val logotypeRoundDrawable = RoundedBitmapDrawableFactory.create(
                        BaseApplication.getAppContext().resources, logotypeBitmap
                    )
                    logotypeRoundDrawable.setAntiAlias(true)
                    logotypeRoundDrawable.isCircular = true

                    (logotypeRoundDrawable)
                } else {
                    (ContextCompat.getDrawable(context, DrawableIds.logotypePlaceholder)!!)
                }
            return drawable
        }
    }
}

/*
 * Converts between dp and pixels using the display density, reads single attributes from the
 * context's own theme, and loads drawables through AppCompat, wrapping them for DrawableCompat and
 * optionally tinting them. Each function stands alone and keeps no state.
 */
package app.ui.theme

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.util.TypedValue
import androidx.core.graphics.drawable.DrawableCompat
import androidx.appcompat.content.res.AppCompatResources

/**
 * Multiplies by the display density; for example, 16 dp at density 2.0 gives 32.0 px.
 */
fun dpToPx(
    resources: Resources,
    dp: Int,
): Float = dp * resources.displayMetrics.density

fun pxToDp(
    resources: Resources,
    px: Float,
): Float {
    // A zero density would make the division give infinity or NaN, so it is treated as 1.
    val density = resources.displayMetrics.density.takeIf { it != 0f } ?: 1f
    // This is the inverse of dpToPx; for example, 48 px at density 3.0 gives 16.0 dp.
    return px / density
}

fun resolveAttributeData(
    context: Context,
    attrResId: Int,
): Int {
    val typedValue = TypedValue()
    // References are followed to their final value. The Boolean result is not checked, so an
    // attribute that the theme lacks returns the TypedValue's initial data of 0.
    context.theme.resolveAttribute(attrResId, typedValue, true)
    return typedValue.data
}

fun resolveDimension(
    context: Context,
    attrRes: Int,
): Float {
    // Index 0 is the only requested attribute, and -1f comes back when the theme does not define
    // it. The finally block recycles the TypedArray even if reading throws.
    val ta = context.obtainStyledAttributes(intArrayOf(attrRes))
    return try {
        ta.getDimension(0, -1f)
    } finally {
        ta.recycle()
    }
}

fun resolveWrappedDrawable(
    context: Context,
    drawableRes: Int,
): Drawable {
    // A resource that cannot be loaded throws here instead of giving null, so callers always
    // receive a drawable.
    val origin = AppCompatResources.getDrawable(context, drawableRes)
        ?: throw IllegalStateException("Unable to resolve drawable")

    return DrawableCompat.wrap(origin)
}

fun tintDrawable(
    context: Context,
    drawable: Drawable,
    colorResId: Int,
): Drawable {
    // mutate() gives the wrapped drawable its own state, so the tint does not spread to other
    // drawables loaded from the same resource.
    val wrapped = DrawableCompat.wrap(drawable).mutate()
    val colorStateList =
        AppCompatResources.getColorStateList(context, colorResId)
    DrawableCompat.setTintList(wrapped, colorStateList)
    return wrapped
}

fun tintDrawableOrNull(
    context: Context,
    drawable: Drawable?,
    colorResId: Int,
): Drawable? =
    drawable?.let {
        // This runs only for a non-null drawable; null input returns null without loading the
        // color.
        tintDrawable(context, it, colorResId)
    }

/*
 * Resolves a theme attribute against an explicitly given theme instead of the context's own.
 * obtainThemedAttributes wraps the context in that theme and reads one attribute, which the public
 * functions read as a color or as a drawable resource before recycling the array.
 */
package app.ui.theme

import android.content.Context
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.content.res.AppCompatResources

private fun obtainThemedAttributes(
    attributeResId: Int,
    context: Context,
    themeId: Int,
): TypedArray {
    val themeWrapper = ContextThemeWrapper(context, themeId)
    return themeWrapper.obtainStyledAttributes(intArrayOf(attributeResId))
}

fun resolveColor(
    attributeResId: Int,
    context: Context,
    themeId: Int,
): Int =
    obtainThemedAttributes(attributeResId, context, themeId).let {
        // This returns -1 when the attribute is absent or not a color.
        val color = it.getColor(0, -1)
        it.recycle()
        color
    }

fun resolveDrawable(
    attributeResId: Int,
    context: Context,
    themeId: Int,
): Drawable {
    val attrs = obtainThemedAttributes(attributeResId, context, themeId)
    try {
        val drawableResId = attrs.getResourceId(0, -1)
        return AppCompatResources.getDrawable(context, drawableResId)
            ?: throw IllegalStateException("Unable to resolve drawable in current theme")
    } finally {
        // This runs on both the return and the throw path, so the TypedArray is always recycled.
        attrs.recycle()
    }
}

/*
 * Draws a filled, anti-aliased circle in the badge colour near the top-right of its bounds, sized
 * from the smaller side of those bounds; the badge helper places it as the second layer of a menu
 * icon.
 */
package app.dialog2

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.drawable.Drawable
import app.resources4.LayoutIds
import kotlin.math.min

/**
 * Rysuje na ikonie kółko (kropkę).
 */
class DotBadgeDrawable(context: Context) : Drawable() {
    private val paint: Paint = Paint()

    init {
        paint.color = context.resources.getColor(LayoutIds.badgeColor)
        paint.setAntiAlias(true)
        paint.style = Paint.Style.FILL
    }

    override fun draw(canvas: Canvas) {
        val bounds: Rect = getBounds()
        val width: Float = bounds.right.toFloat() - bounds.left
        val height: Float = bounds.bottom.toFloat() - bounds.top
        // With 48x48 bounds the radius is 12, the centre x is 48 - 12 + 6.2 = 42.2 and y is 12 -
        // 9.5 = 2.5; positions are measured from zero, not from bounds.left or bounds.top.
        val radius: Float = min(width, height) / 4f
        val center: Float = width - radius + 6.2f
        val top: Float = radius - 9.5f
        canvas.drawCircle(center, top, radius, paint)
    }

    override fun setAlpha(alpha: Int) {
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }

    override fun setTint(tint: Int) {
    }
}

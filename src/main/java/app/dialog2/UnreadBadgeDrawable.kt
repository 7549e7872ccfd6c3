package app.dialog2

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import app.resources4.DimenIds
import app.resources4.LayoutIds
import kotlin.math.min

/**
 * Rysuje na ikonie kółko z liczbą.
 */
class UnreadBadgeDrawable(context: Context) : Drawable() {

    /**
     * Only setCount turns this on, and only for a positive count; nothing here turns it off, so a
     * later count of zero or less keeps drawing the stored value.
     */
    private var visible = false

    private val textSize = context.resources.getDimension(DimenIds.badgeTextSize)
    private val circlePaint = Paint().apply {
        color = context.resources.getColor(LayoutIds.badgeColor)
        isAntiAlias = true
        style = Paint.Style.FILL
    }
    private val textPaint = Paint().apply {
        color = Color.WHITE
        typeface = Typeface.DEFAULT
        textSize = this@UnreadBadgeDrawable.textSize
        isAntiAlias = true
        textAlign = Paint.Align.CENTER
    }
    private val textBounds = Rect()

    private var count = 0

    /**
     * The count is always stored, but a redraw is requested only when it is positive.
     */
    fun setCount(newCount: Int) {
        this.count = newCount
        if (newCount > 0) {
            this.visible = true
            invalidateSelf()
        }
    }

    override fun draw(canvas: Canvas) {
        if (!visible) {
            return
        }

        val bounds = getBounds()
        val w = bounds.right.toFloat() - bounds.left
        val h = bounds.bottom.toFloat() - bounds.top
        // One digit gets a smaller circle than two or more. For 48x48 bounds the radius is 12 +
        // 2.5 = 14.5, or 12 + 4.5 = 16.5.
        val r = when {
            count < 10 -> min(w, h) / 4f + 2.5f
            else -> min(w, h) / 4f + 4.5f
        }
        // The centre sits to the right of and above the bounds. For w = 48 and r = 14.5, cx = 39.7
        // and cy = 5.0.
        val cx = w - r + 6.2f
        val cy = r - 9.5f

        canvas.drawCircle(cx, cy, r, circlePaint)

        // Counts from 100 upward are shown as "+99".
        val textToDraw = if (count < 100) count.toString() else "+99"
        textPaint.getTextBounds(textToDraw, 0, textToDraw.length, textBounds)
        var x = cx
        // Shifts the baseline down by half the text height, so the digits are centred vertically
        // on cy.
        var y = cy + (textBounds.bottom - textBounds.top) / 2f
        // Labels of two or more characters are moved one pixel left and one pixel up.
        if (textToDraw.isNotEmpty() && count >= 10) {
            x -= 1f
            y -= 1f
        }
        canvas.drawText(textToDraw, x, y, textPaint)
    }

    override fun setAlpha(alpha: Int) {
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int {
        return PixelFormat.OPAQUE
    }
}

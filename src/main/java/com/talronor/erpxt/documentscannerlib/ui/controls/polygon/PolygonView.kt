/*
 * Draws a closed four-sided outline with a round handle on each corner and lets a touch drag one
 * corner. setPoints copies the given points in, and the points getter hands out copies, so callers
 * never hold the live PointF objects. A down event picks the nearest corner within the touch
 * radius, a move clamps it to the area inside the padding, and an up or cancel releases it.
 */
package com.talronor.erpxt.documentscannerlib.ui.controls.polygon

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

/**
 * The four corners of a crop (keys 0..3: top-left, top-right, bottom-right, bottom-left) drawn as
 * a polygon over an image, each corner draggable. Points are in the image's pixels; the view is
 * larger than the image by [padding] on every side, so corners can be grabbed at the image's edge.
 */
class PolygonView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    View(context, attrs, defStyleAttr) {

    var padding = 0

    private val corners = HashMap<Int, PointF>()
    private var dragged = -1
    private val density = resources.displayMetrics.density
    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.rgb(0, 158, 227)
        strokeWidth = 2 * density
        style = Paint.Style.STROKE
    }
    private val handlePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.rgb(0, 158, 227)
        style = Paint.Style.FILL
    }

    val points: Map<Int, PointF>
        get() = corners.mapValues { PointF(it.value.x, it.value.y) }

    fun setPoints(points: Map<Int, PointF>) {
        corners.clear()
        points.forEach { (key, point) -> corners[key] = PointF(point.x, point.y) }
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Four entries are required, and a map with four keys other than 0..3 still stops at the
        // first missing key in the loop below.
        if (corners.size != 4) return
        val path = Path()
        for (i in 0..3) {
            val p = corners[i] ?: return
            if (i == 0) path.moveTo(p.x + padding, p.y + padding) else path.lineTo(p.x + padding, p.y + padding)
        }
        path.close()
        canvas.drawPath(path, linePaint)
        corners.values.forEach { canvas.drawCircle(it.x + padding, it.y + padding, 8 * density, handlePaint) }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val x = event.x - padding
        val y = event.y - padding
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // Only corners within 32 dp of the touch qualify, and the closest of them wins.
                // For example, corners 10 dp and 20 dp away pick the first. With none in range,
                // dragged is -1 and the down event is not consumed.
                dragged = corners.entries
                    .filter { Math.hypot((it.value.x - x).toDouble(), (it.value.y - y).toDouble()) <= 32 * density }
                    .minByOrNull { Math.hypot((it.value.x - x).toDouble(), (it.value.y - y).toDouble()) }?.key ?: -1
                return dragged != -1
            }
            MotionEvent.ACTION_MOVE -> {
                val corner = corners[dragged] ?: return false
                // The upper bound is the area inside the padding, floored at 0, because a view
                // narrower than twice the padding would otherwise give coerceIn an empty range,
                // which it rejects with an exception.
                corner.x = x.coerceIn(0f, (width - 2 * padding).toFloat().coerceAtLeast(0f))
                corner.y = y.coerceIn(0f, (height - 2 * padding).toFloat().coerceAtLeast(0f))
                invalidate()
                return true
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> dragged = -1
        }
        return super.onTouchEvent(event)
    }
}

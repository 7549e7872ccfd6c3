/*
 * Draws a vertical line of oval dots whose spacing is stretched to fill the view's height evenly.
 * On each layout, onLayout recomputes the gap and rebuilds the dot effect and the line path, which
 * onDraw then strokes.
 */
package com.talronor.erpxt.base.ui.controls

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PathDashPathEffect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import app.resources4.AppStyleables

class DottedShapedLineView : View {
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        context.run {
            val typedArray = theme.obtainStyledAttributes(attrs, AppStyleables.DottedShapedLineView, 0, 0)

            with (typedArray) {
                lineColor = getColor(AppStyleables.DottedShapedLineView_lineColor, 0xFF4A5DE2.toInt())
            }
            typedArray.recycle()
        }
    }

    private val paintLazy = lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            // The width is read when the paint is first used, during the first layout, so later
            // size changes do not alter the stroke.
            strokeWidth = width.toFloat()
            color = lineColor
        }
    }

    private val pathLazy = lazy {Path()}

    private val paint: Paint get() = paintLazy.value
    private val path: Path get() = pathLazy.value

    private var dashGap = 0f
    private var lineColor = -1

    private fun applyDashPath() {
        val dash = Path()
        // Each dot is an oval twice as long as the view is wide. ROTATE turns it along the
        // vertical line, and one dot plus one gap makes one advance step.
        dash.addOval(RectF(0f, 0f, (width * 2).toFloat(), width.toFloat()), Path.Direction.CW)

        paint.pathEffect = PathDashPathEffect(dash, (width * 2 + dashGap), 0f, PathDashPathEffect.Style.ROTATE)
        path.reset()
        path.moveTo(width.toFloat(), 0f)
        path.lineTo(width.toFloat(), height.toFloat())
    }

    private fun fitDashGap() {
        if (width == 0) return
        val requiredHeight = width * 2
        // E.g. width 4, gap 4, height 100: the step is 12, so 8 dots fit with 4 left over. The gap
        // grows by 0.5, and 8 steps of 12.5 fill the height exactly.
        val dashCount = height / (requiredHeight + dashGap).toInt()

        val remainingPart = height - (requiredHeight + dashGap) * dashCount

        if (remainingPart < requiredHeight) {
            dashGap += remainingPart / dashCount
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.run {
            drawPath(path, paint)
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // The gap is reset first so fitDashGap starts from the width and does not add to a gap
        // already stretched by an earlier layout.
        dashGap = width.toFloat()
        fitDashGap()
        applyDashPath()
    }
}

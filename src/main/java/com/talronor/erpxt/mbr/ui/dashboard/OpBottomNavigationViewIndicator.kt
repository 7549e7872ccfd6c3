/*
 * Draws a small indicator drawable under the checked item of an OpMainBottomNavigationView. The
 * constructor reads the target view id and the indicator background, which may be a drawable
 * resource or a color, from XML attributes and falls back to transparent. On attach, the view
 * finds the target through its parent, keeps that view's BottomNavigationMenuView child, copies
 * its elevation, registers itself with it and records which menu item is checked. After layout it
 * moves to that item. selectItem sizes the indicator from dimension resources and centres it
 * within the item, either by animating x or by setting the clip bounds and x directly. onDraw
 * always draws the drawable at the view's origin, so the indicator's position comes only from the
 * view's own x.
 */
package com.talronor.erpxt.mbr.ui.dashboard

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.MenuItem
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.size
import app.activity.AppLog
import app.generated.res.DimenIds
import app.generated.res.StyleableIds
import com.google.android.material.bottomnavigation.BottomNavigationMenuView

class OpBottomNavigationViewIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * Stays NO_ID when there are no attributes or the attribute is missing. In that case
     * onAttachedToWindow logs a message and leaves the indicator unattached.
     */
    private val targetId: Int
    private val indicatorDrawable: Drawable
    @SuppressLint("RestrictedApi")
    private var navigationView: BottomNavigationMenuView? = null
    private var selectedIndex: Int = 0
    /**
     * Starts as an empty Rect, so onDraw clips away everything until setIndicatorBounds assigns
     * real bounds.
     */
    private var bounds: Rect

    init {
        if (attrs == null) {
            targetId = NO_ID
            indicatorDrawable = ColorDrawable(Color.TRANSPARENT)
        } else {
            val a = context.obtainStyledAttributes(attrs, StyleableIds.bottomNavigationViewIndicator)
            targetId = a.getResourceId(StyleableIds.targetBottomNavigation, NO_ID)
            // A drawable reference is tried first. A plain color value has no resource id, so the
            // code falls through to getColor; for example, a hex color gives a ColorDrawable of
            // that color.
            val indicatorId = a.getResourceId(StyleableIds.indicatorBackground, NO_ID)
            indicatorDrawable = if (indicatorId != NO_ID) {
                ContextCompat.getDrawable(context, indicatorId) ?: ColorDrawable(Color.TRANSPARENT)
            } else {
                ColorDrawable(a.getColor(StyleableIds.indicatorBackground, Color.TRANSPARENT))
            }
            // The TypedArray must be recycled once every attribute has been read.
            a.recycle()
        }

        bounds = Rect()
    }

    private fun logMessage(message: String) {
        AppLog.logMessage(message)
    }

    @SuppressLint("RestrictedApi")
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        if (targetId == NO_ID) {
            logMessage("invalid target id $targetId, did you set the app:targetBottomNavigation attribute?")
            return
        }

        // The target is looked up from the parent, so it has to be a sibling of this view or sit
        // under the same parent.
        val parent = parent as? View
        if (parent == null) {
            logMessage("Impossible to find the view using ${getParent()}")
            return
        }

        val bottomNavigationView: OpMainBottomNavigationView? =
            parent.findViewById(targetId)
        if (bottomNavigationView == null) {
            logMessage("Invalid view $bottomNavigationView, the app:targetBottomNavigation has to be n OpBottomNavigationViewIndicator")
            return
        }

        // If several children are BottomNavigationMenuView, the last one wins. If there are none,
        // navigationView stays null and selectItem does nothing.
        for (i in 0 until bottomNavigationView.childCount) {
            val child = bottomNavigationView.getChildAt(i)
            if (child is BottomNavigationMenuView) {
                navigationView = child
            }
        }

        // Matching the bar's elevation, together with bringToFront below, keeps the indicator from
        // being hidden behind the bar.
        elevation = bottomNavigationView.elevation
        bottomNavigationView.setNavigationViewIndicator(this)

        // The last checked item wins. If none is checked, selectedIndex keeps its earlier value,
        // which is 0 at first.
        for (i in 0 until bottomNavigationView.menu.size) {
            val item: MenuItem = bottomNavigationView.menu.getItem(i)
            if (item.isChecked) {
                selectedIndex = i
            }
        }

        // Positioned after layout, once the menu items have their sizes
        post {
            // It jumps without animation because this is the initial placement.
            selectItem(selectedIndex, animate = false)
        }

        bringToFront()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Dropping the menu view means a later selectItem call leaves the position unchanged.
        navigationView = null
    }

    private fun selectItem(index: Int, animate: Boolean): AnimatorSet? {
        // The index is stored even when the range check below rejects it.
        selectedIndex = index

        navigationView?.apply {
            // An index outside the item range, for example 4 with four items, returns null and
            // does not move the indicator.
            if (childCount >= 1 && index < childCount) {
                val view: View = getChildAt(index)
                val contentSize = resources.getDimension(DimenIds.indicatorWidth)
                val indicatorHeight = resources.getDimension(DimenIds.indicatorHeight)
                // This centres the indicator in the item. For an item 270 px wide and an indicator
                // 90 px wide, padding is 90 and startX is left + 90.
                val padding = (view.width - contentSize) / 2
                val startX = view.left + padding
                val startY = view.top

                indicatorDrawable.setBounds(
                    0, 0, contentSize.toInt(),
                    indicatorHeight.toInt()
                )
                val newBounds = Rect(
                    0, 0, contentSize.toInt(),
                    indicatorHeight.toInt()
                )

                return if (animate) {
                    // Only x is animated here; the clip bounds are not updated in this branch.
                    animateTo(startX, startY.toFloat())
                } else {
                    setIndicatorBounds(
                        newBounds,
                        padding + index * (contentSize + 2 * padding)
                    )
                    null
                }
            }
        }

        return null
    }

    private fun animateTo(x: Float, y: Float): AnimatorSet {
        val animator = ObjectAnimator.ofFloat(this, "x", x)
        return AnimatorSet().apply { play(animator) }.also {
            it.start()
        }
    }

    private fun setIndicatorBounds(newBounds: Rect, newX: Float) {
        this.bounds = newBounds
        this.x = newX
        // postInvalidate schedules a redraw with the new clip.
        postInvalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Clipping to bounds limits drawing to the indicator's width and height.
        canvas.clipRect(bounds)
        indicatorDrawable.draw(canvas)
    }

}

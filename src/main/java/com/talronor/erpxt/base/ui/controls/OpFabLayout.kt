/*
 * Hosts a main floating button that opens and closes two menu containers over a dimming
 * background. The main button toggles the menu only after setMenuClickListeners has been called.
 * showFabMenu and closeFabMenu share the fabMenuOpen flag; they swap the button's icon and tint
 * and animate the containers up by dimension offsets and back to zero. Closing hides the
 * background at once, but the containers only when the slide-back animation ends.
 */
package com.talronor.erpxt.base.ui.controls

import android.animation.Animator
import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.floatingactionbutton.FloatingActionButton
import app.ui.binding2.FloatingButtonBinding
import app.activity.AppLog
import app.resources4.DimenIds
import app.resources4.DrawableIds
import app.resources4.LayoutIds
import app.binding.ResourceUtils
import kotlin.math.roundToInt

class OpFabLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CoordinatorLayout(context, attrs, defStyleAttr) {

    var fabEnabled = false
        set(value) {

            field = value
        }

    /**
     * The binding is inflated before the property initializers and init blocks below, which read
     * its views, so declaration order matters.
     */
    private val binding = FloatingButtonBinding.inflate(LayoutInflater.from(context), this)

    init {
        // Children are not clipped to the padding inset that is set just below.
        clipToPadding = false
        val padding = resources.getDimension(DimenIds.fabPadding).roundToInt()
        setPadding(padding, padding, padding, padding)
    }

    private var firstMenuLayout: LinearLayout = binding.leftContainer
    private var secondMenuLayout: LinearLayout = binding.rightContainer
    private var extraFab: FloatingActionButton? = null
    private var backgroundLayout: View = binding.divider
    private var addFab: FloatingActionButton = binding.floatingButton

    init {
        addFab.visibility = VISIBLE
        fabEnabled = true

        backgroundLayout.setOnClickListener {
            closeFabMenu()
        }
    }

    private var fabMenuOpen = false

    private fun toggleFabMenu() {
        if (!fabMenuOpen) {
            showFabMenu()
        } else {
            closeFabMenu()
        }
    }

    private fun showFabMenu() {
        AppLog.logDebug("showFABMenu")
        fabMenuOpen = true

        firstMenuLayout.visibility = VISIBLE
        secondMenuLayout.visibility = VISIBLE
        backgroundLayout.visibility = VISIBLE

        addFab.setImageDrawable(ResourceUtils.getDrawableById(DrawableIds.fabIconClose))
        addFab.backgroundTintList = ColorStateList.valueOf(ResourceUtils.getColorValue(LayoutIds.fabOpenTint))

        // A negative translationY moves each container up from its resting place. The two offsets
        // come from separate dimensions, so the containers can land at different heights.
        firstMenuLayout.animate().translationY(-resources.getDimension(DimenIds.fabMenuOffsetFirst))
        secondMenuLayout.animate().translationY(-resources.getDimension(DimenIds.fabMenuOffsetSecond))
    }

    fun closeFabMenu() {
        AppLog.logDebug("closeFABMenu")

        // Returning early keeps a second close, e.g. from a background click, from re-running the
        // animation.
        if (!fabMenuOpen)
            return

        fabMenuOpen = false

        backgroundLayout.visibility = GONE

        addFab.setImageDrawable(ResourceUtils.getDrawableById(DrawableIds.fabIconAdd))
        addFab.backgroundTintList = ColorStateList.valueOf(ResourceUtils.getColorValue(LayoutIds.fabCloseTint))

        firstMenuLayout.animate().translationY(0f)
        // A view reuses its animator, so this listener also stays attached for later show
        // animations. The fabMenuOpen check below stops those, and a reopen before this slide
        // ends, from hiding the containers.
        secondMenuLayout.animate().translationY(0f).setListener(
            object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animator: Animator) {}

                override fun onAnimationEnd(animator: Animator) {
                    if (!fabMenuOpen) {
                        firstMenuLayout.visibility = GONE
                        secondMenuLayout.visibility = GONE
                    }
                }

                override fun onAnimationCancel(animator: Animator) {}

                override fun onAnimationStart(animator: Animator) {}
            }
        )
    }

    fun setMenuClickListeners(onAdditionalClickListener: OnClickListener?, onClickListener: OnClickListener?) {
        firstMenuLayout.setOnClickListener(onClickListener)
        secondMenuLayout.setOnClickListener(onAdditionalClickListener)
        // The toggle is wired only here, and calling setOnClickListener afterwards replaces it.
        addFab.setOnClickListener {
            toggleFabMenu()
        }
    }

    /**
     * Clicks set on the layout itself go to the main button, overwriting any toggle listener.
     */
    override fun setOnClickListener(onClickListener: OnClickListener?) {
        addFab.setOnClickListener(onClickListener)
    }
}

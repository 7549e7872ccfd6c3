/*
 * An empty view whose height follows the top system window inset, so it takes up the space behind
 * the status bar.
 */
package com.talronor.erpxt.mbr.ui.statusbar

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.WindowInsets

class StatusBarView(context: Context?, attrs: AttributeSet?) : View(context, attrs) {

    private var statusBarHeight: Int = 0

    init {
        systemUiVisibility = SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
    }

    override fun onApplyWindowInsets(insets: WindowInsets): WindowInsets {
        statusBarHeight = insets.systemWindowInsetTop
        // The height is stored and the consumed insets are returned, so later inset handling sees
        // none. The stored value is applied on the next measure.
        return insets.consumeSystemWindowInsets()

    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Width follows the parent's spec. Height ignores its spec and stays 0 until insets have
        // been applied.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), statusBarHeight)

    }
}

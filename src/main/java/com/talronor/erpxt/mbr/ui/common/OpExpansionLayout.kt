/*
 * Variant of the expansion panel layout whose touch handling can be switched off and which lets
 * every key event pass through unhandled; scrolling starts disabled until
 * setScrollingEnabled(true) is called.
 */
package com.talronor.erpxt.mbr.ui.common

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.MotionEvent
import com.github.florent37.expansionpanel.ExpansionLayout

class OpExpansionLayout(context: Context?, attrs: AttributeSet?) : ExpansionLayout(context, attrs) {

    private var scrollingEnabled: Boolean = false

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        return when (scrollingEnabled) {
            true -> super.onInterceptTouchEvent(event)
            else -> false
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Refusing ACTION_DOWN while disabled keeps this view out of the whole gesture, while
        // later events of an already accepted gesture still reach the base class.
        return if (event.action == MotionEvent.ACTION_DOWN) {
            when (scrollingEnabled) {
                true -> super.onTouchEvent(event)
                else -> false
            }
        } else {
            super.onTouchEvent(event)
        }
    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent): Boolean {
        return false
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        return false
    }

    fun setScrollingEnabled(enabled: Boolean) {
        scrollingEnabled = enabled
    }
}

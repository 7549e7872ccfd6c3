/*
 * Scrolls the content to make up for changes in the view's height once initScrollListeners has
 * been called. A scroll listener sums the vertical movement made outside the idle state into
 * scrollDelta, which bounds how far the view scrolls back when it grows.
 */
package com.talronor.erpxt.base.ui.messenger.messages

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import java.util.concurrent.atomic.AtomicInteger
import kotlin.math.abs

class MessageRecyclerView(context: Context, attrs: AttributeSet) : RecyclerView(context, attrs) {

    fun initScrollListeners() {
        // Scrolls the content by the change of the view's bottom edge.
        addOnLayoutChangeListener { _: View?, _: Int, _: Int, _: Int, bottom: Int, _: Int,
                                    _: Int, _: Int, oldBottom: Int ->
            val yDiff: Int = oldBottom - bottom
            if (abs(yDiff) > 0) {
                post { applyScrollDelta(yDiff) }
            }
        }
        addOnScrollListener(object : OnScrollListener() {
            // The tracked state leaves IDLE for any reported state; otherwise it moves only from
            // DRAGGING to SETTLING, or from DRAGGING or SETTLING back to IDLE.
            private val scrollState = AtomicInteger(SCROLL_STATE_IDLE)
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                scrollState.compareAndSet(SCROLL_STATE_IDLE, newState)
                when (newState) {
                    RecyclerView.SCROLL_STATE_IDLE -> if (!scrollState.compareAndSet(SCROLL_STATE_SETTLING, newState)) {
                        scrollState.compareAndSet(SCROLL_STATE_DRAGGING, newState)
                    }
                    RecyclerView.SCROLL_STATE_DRAGGING -> scrollState.compareAndSet(SCROLL_STATE_IDLE, newState)
                    RecyclerView.SCROLL_STATE_SETTLING -> scrollState.compareAndSet(SCROLL_STATE_DRAGGING, newState)
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // scrollDelta is never reset, so it keeps the sum of every such dy.
                if (scrollState.get() != SCROLL_STATE_IDLE) {
                    scrollDelta.getAndAdd(dy)
                }
            }
        })
    }

    private fun applyScrollDelta(yDiff: Int) {
        // A positive yDiff is always applied in full. Example: growing by 50 gives yDiff -50, so
        // scrollDelta -120 scrolls by -50, while scrollDelta 30 scrolls by 30.
        if (yDiff > 0 || abs(scrollDelta.get()) >= abs(yDiff)) {
            scrollBy(0, yDiff)
        } else {
            scrollBy(0, scrollDelta.get())
        }
    }

    private val scrollDelta = AtomicInteger(0)
}

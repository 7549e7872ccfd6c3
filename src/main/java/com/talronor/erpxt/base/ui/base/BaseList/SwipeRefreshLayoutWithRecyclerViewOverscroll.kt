/*
 * Swipe-refresh container that only joins a nested scroll while its direct child can still scroll
 * further down.
 */
package com.talronor.erpxt.base.ui.base.BaseList

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

class SwipeRefreshLayoutWithRecyclerViewOverscroll(
    context: Context,
    attrs: AttributeSet,
) : SwipeRefreshLayout(context, attrs) {
    override fun onStartNestedScroll(
        child: View,
        target: View,
        nestedScrollAxes: Int,
    ): Boolean {
        // Direction 1 tests downward scrolling, so at the child's bottom edge this returns false
        // without consulting super.
        return child.canScrollVertically(1) &&
            super.onStartNestedScroll(child, target, nestedScrollAxes)
    }
}

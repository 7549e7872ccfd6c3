/*
 * Vertical LinearLayoutManager whose scrolling can be switched off at runtime through
 * setScrollEnabled; it starts enabled.
 */
package com.talronor.erpxt.base.ui.main_activity

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

class DashboardLayoutManager(context: Context) : LinearLayoutManager(context) {
    private var isScrollEnabled: Boolean

    fun setScrollEnabled(flag: Boolean) {
        isScrollEnabled = flag
    }

    init {
        isScrollEnabled = true;
    }

    // Scrolling is allowed only while enabled through setScrollEnabled.
    override fun canScrollVertically(): Boolean {
        // Both must hold, so enabling never allows scrolling the base manager refuses.
        return isScrollEnabled && super.canScrollVertically()
    }
}

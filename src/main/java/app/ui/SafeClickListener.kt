/*
 * Drops clicks that arrive within defaultInterval milliseconds of the last accepted one, measured
 * on the monotonic elapsedRealtime clock.
 */
package app.ui

import android.os.SystemClock
import android.view.View
import app.support2.logDebug

class SafeClickListener(
    private var defaultInterval:Int = 1000,
    private val onSafeClick: (View) -> Unit
) : View.OnClickListener {
    private var lastClickTime: Long = 0
    override fun onClick(v: View) {
        logDebug("SafeClickListener::onClick")
        if (SystemClock.elapsedRealtime() - lastClickTime < defaultInterval) {
            logDebug("SafeClickListener::defaultInterval not reached")
            return
        }
        // Only accepted clicks reset the timer, so rapid repeated taps cannot extend the blocked
        // period.
        lastClickTime = SystemClock.elapsedRealtime()
        onSafeClick.invoke(v)
    }
}

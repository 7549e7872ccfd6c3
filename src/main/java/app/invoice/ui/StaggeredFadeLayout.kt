package app.invoice.ui

import android.content.Context
import android.os.SystemClock
import android.util.AttributeSet
import android.widget.LinearLayout

/**
 * A row that fades in when shown; rows shown together start one after another, each a little later.
 */
open class StaggeredFadeLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    init {
        orientation = VERTICAL
    }

    fun fadeIn() {
        val now = SystemClock.uptimeMillis()
        // Rows created within one batch window share a counter, so each waits for the one before.
        if (now - batchStart > BATCH_WINDOW_MS) {
            batchStart = now
            batchIndex = 0
        }
        alpha = 0f
        animate().alpha(1f).setStartDelay(batchIndex++ * STAGGER_MS).setDuration(FADE_MS).start()
    }

    companion object {
        private const val FADE_MS = 150L
        private const val STAGGER_MS = 40L
        private const val BATCH_WINDOW_MS = 300L
        private var batchStart = 0L
        private var batchIndex = 0
    }
}

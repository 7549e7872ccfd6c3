package app.util.thread

import android.os.Handler
import android.os.Looper

/** Posts work onto the main thread's queue. */
object UiThread {
    private val handler by lazy { Handler(Looper.getMainLooper()) }

    @JvmStatic
    fun post(action: () -> Unit) {
        handler.post(action)
    }
}

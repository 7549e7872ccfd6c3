package app.coroutines.mainthread

import android.os.Build
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import java.lang.reflect.Method
import java.lang.reflect.Modifier

/**
 * A [CoroutineExceptionHandler] that hands uncaught coroutine exceptions to the thread's
 * uncaught exception pre-handler (looked up via reflection) on API levels below 28.
 */
class PreHandlerExceptionHandler :
    AbstractCoroutineContextElement(CoroutineExceptionHandler),
    CoroutineExceptionHandler {

    /**
     * `this` is a sentinel for "not looked up yet" and null means "looked up, not found".
     * Volatile, so other threads see the cached value. A race only repeats the lookup.
     */
    @Volatile
    private var _preHandler: Any? = this

    // Looks up Thread.getUncaughtExceptionPreHandler once and caches the result (null if unavailable).
    private fun findPreHandler(): Method? {
        _preHandler.let {
            if (it !== this) {
                return it as Method?
            }
        }

        var result: Method? = null
        try {
            // Only a public static method is kept, because it is invoked with a null receiver.
            Thread::class.java.getDeclaredMethod("getUncaughtExceptionPreHandler").takeIf {
                Modifier.isPublic(it.modifiers) && Modifier.isStatic(it.modifiers)
            }?.let {
                result = it
            }
        } catch (e: Throwable) {
        }
        _preHandler = result
        return result
    }

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // From API 28 this handler does nothing.
        if (Build.VERSION.SDK_INT < 28) {
            val preHandler = findPreHandler()
            val handler = preHandler?.invoke(null) as? Thread.UncaughtExceptionHandler
            handler?.uncaughtException(Thread.currentThread(), exception)
        }
    }
}

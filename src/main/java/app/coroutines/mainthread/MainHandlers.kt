/*
 * Builds Handler instances for a Looper, with asynchronous messages when asked, and exposes a
 * main-thread dispatcher built on one. On API 28 and up createHandler calls the static createAsync
 * factory by reflection. Below 28 it uses a hidden three-argument constructor, and falls back to a
 * plain Handler if that constructor is absent. mainDispatcher is null if building it throws.
 */
package app.coroutines.mainthread

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer

@Volatile
@Suppress("unused")
private var choreographer: Choreographer? = null

fun createHandler(looper: Looper, async: Boolean): Handler {
    if (!async) {
        return Handler(looper)
    }
    if (Build.VERSION.SDK_INT >= 28) {
        val method = Handler::class.java.getDeclaredMethod(
            "createAsync",
            Looper::class.java
        )
        return method.invoke(null, looper) as Handler
    }
    try {
        // Hidden constructor:
        //   Handler(Looper looper, Handler.Callback callback, boolean async)
        Handler::class.java.getDeclaredConstructor(
            Looper::class.java,
            Handler.Callback::class.java,
            java.lang.Boolean.TYPE
        ).apply {
            return newInstance(looper, null, true)
        }
    } catch (e: NoSuchMethodException) {
        return Handler(looper)
    }
}

@JvmField
val mainDispatcher: HandlerDispatcherBase? = runCatching {
    HandlerContext(createHandler(Looper.getMainLooper(), true))
}.getOrNull()

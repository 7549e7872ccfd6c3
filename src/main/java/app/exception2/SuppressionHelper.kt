/*
 * Puts two platform hooks behind open methods that subclasses can replace: attaching a suppressed
 * exception through reflection, and supplying Kotlin's default Random.
 */
package app.exception2

import kotlin.random.Random
import java.lang.reflect.Method

open class SuppressionHelper {

    open fun addSuppressed(cause: Throwable, exception: Throwable) {
        // Does nothing when the lookup found no matching method, because invoke is only reached
        // through the safe call.
        ThrowableMethods.addSuppressedMethod?.invoke(cause, exception)
    }

    open fun defaultPlatformRandom(): Random {
        return Random.Default
    }

    private object ThrowableMethods {
        @JvmField
        val addSuppressedMethod: Method?

        @JvmField
        val getSuppressedMethod: Method?

        init {
            // Runs once, on first access to this object; each lookup gives null instead of
            // throwing when nothing matches.
            val throwableMethods = Throwable::class.java.methods
            addSuppressedMethod = throwableMethods
                .firstOrNull { method ->
                    method.name == "addSuppressed" && method.parameterTypes.single() == Throwable::class.java
                }

            getSuppressedMethod = throwableMethods
                .firstOrNull { method ->
                    method.name == "getSuppressed"
                }
        }
    }
}

/*
 * Starts a coroutine through its dispatcher in a cancellable way. Any exception thrown while
 * creating, intercepting or dispatching it is passed to a completion continuation as a failure and
 * then rethrown to the caller.
 */
@file:OptIn(InternalCoroutinesApi::class)

package coroutine.start

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.internal.resumeCancellableWith

private fun Continuation<*>.resumeWithError(e: Throwable) {
    resumeWith(Result.failure(e))
    throw e // rethrown after being reported to the completion
}

/**
 * A throw from interception or dispatch goes to fatalCompletion rather than to this continuation.
 */
internal fun Continuation<Unit>.startCancellableUnit(fatalCompletion: Continuation<*>) {
    try {
        val c = intercepted()
        c.resumeCancellableWith(Result.success(Unit))
    } catch (e: Throwable) {
        fatalCompletion.resumeWithError(e)
    }
}

fun <R, T> (suspend R.() -> T).startCancellable(
    receiver: R,
    completion: Continuation<T>,
    onCancellation: ((cause: Throwable) -> Unit)? = null
) =
    try {
        // The coroutine is created without interception, and intercepted() wraps it so the resume
        // below goes through the context's dispatcher.
        val origin = createCoroutineUnintercepted(receiver, completion)
        val c = origin.intercepted()
        c.resumeCancellableWith(Result.success(Unit), onCancellation)
    } catch (e: Throwable) {
        completion.resumeWithError(e)
    }

/*
 * Starts coroutines on the current thread without dispatching. startUndispatched runs the lambda
 * under the completion's thread context and completes the coroutine itself when the lambda returns
 * or throws without suspending. runScoped and runScopedWithTimeout start the block with the
 * ScopeCoroutine as its completion and, for a result that is not a suspension, call
 * makeCompletingOnce. Waiting for children becomes COROUTINE_SUSPENDED, an exceptional state is
 * thrown, and any other state is unboxed and returned. The timeout variant differs only for a
 * TimeoutCancellationException raised by this same coroutine.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package coroutine.start

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.probeCoroutineCreated
import kotlinx.coroutines.COMPLETING_WAITING_CHILDREN
import kotlinx.coroutines.CompletedExceptionally
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.internal.ScopeCoroutine
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext
import kotlinx.coroutines.unboxState

@Suppress("UNCHECKED_CAST")
fun <R, T> (suspend R.() -> T).startUndispatched(
    receiver: R,
    completion: Continuation<T>
) {
    val c = probeCoroutineCreated(completion)
    val result = try {
        val context = completion.context
        // The context's thread elements are installed only for the synchronous part of the block,
        // and finally restores them even if it throws.
        val oldValue = updateThreadContext(context, null)
        try {
            startCoroutineUninterceptedOrReturn(receiver, c)
        } finally {
            restoreThreadContext(context, oldValue)
        }
    } catch (e: Throwable) {
        c.resumeWith(Result.failure(e))
        return
    }
    // When the block suspends, it resumes c itself later, so only an immediate value completes it
    // here.
    if (result !== COROUTINE_SUSPENDED) c.resumeWith(Result.success(result as T))
}

fun <T, R> ScopeCoroutine<T>.runScoped(
    receiver: R,
    block: suspend R.() -> T
): Any? {
    val result = try {
        block.startCoroutineUninterceptedOrReturn(receiver, this)
    } catch (e: Throwable) {
        // A throw becomes an exceptional result, so it goes through makeCompletingOnce like a
        // normal value and the job records the failure.
        CompletedExceptionally(e)
    }
    if (result === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
    val state = makeCompletingOnce(result)
    // Children are still running, so the caller sees a suspension and the scope completes later.
    return if (state === COMPLETING_WAITING_CHILDREN) {
        COROUTINE_SUSPENDED
    } else if (state is CompletedExceptionally) {
        throw state.cause
    } else {
        state.unboxState()
    }
}

fun <T, R> ScopeCoroutine<T>.runScopedWithTimeout(
    receiver: R,
    block: suspend R.() -> T
): Any? {
    val result = try {
        block.startCoroutineUninterceptedOrReturn(receiver, this)
    } catch (e: Throwable) {
        CompletedExceptionally(e)
    }
    if (result === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
    val state = makeCompletingOnce(result)

    return if (state === COMPLETING_WAITING_CHILDREN) {
        COROUTINE_SUSPENDED
    } else if (state is CompletedExceptionally) {
        val cause = state.cause
        // a timeout raised by this coroutine itself is not rethrown; the block's own result is returned
        if (cause is TimeoutCancellationException && cause.coroutine === this) {
            // If the block itself threw, its own exception wins over the timeout.
            if (result is CompletedExceptionally) {
                throw result.cause
            }
            result
        } else {
            throw cause
        }
    } else {
        state.unboxState()
    }
}

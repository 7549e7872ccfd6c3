/*
 * Turns a suspend function that takes a receiver into a continuation that can be started, without
 * dispatching it. It also unwraps interception for continuations that support it. A compiled
 * suspend lambda builds its own state machine through create. Any other function is wrapped in a
 * two-step state machine: the first resume runs the function, and the second passes on the value
 * it resumes with.
 */
package app.coroutines

import core.ResultKt
import core.Unit
import coroutines.Continuation
import coroutines.EmptyCoroutineContext
import function.transform.Function2
import kotlin.coroutines.jvm.internal.BaseContinuationImpl
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.coroutines.jvm.internal.RestrictedContinuationImpl
import kotlin.coroutines.jvm.internal.probeCoroutineCreated

internal fun <R, T> Function2<R, Continuation<T>, Any?>.createCoroutineUnintercepted(
    receiver: R,
    completion: Continuation<T>
): Continuation<Unit> {
    // Gives a debug probe the chance to wrap the completion, so everything below resumes the
    // probed continuation rather than the original.
    val probeCompletion = probeCoroutineCreated(completion)
    return when (this) {
        is BaseContinuationImpl -> `create`(receiver, probeCompletion) as Continuation<Unit>
        else -> {
            val context = probeCompletion.context
            // An empty context needs no interceptor, so the restricted base is used; any other
            // context goes to ContinuationImpl, which lets intercept find its dispatcher.
            if (context === EmptyCoroutineContext)
                object : RestrictedContinuationImpl(probeCompletion as Continuation<Any?>) {
                    // Step 0 means not started, 1 means the function has been called, and 2 means
                    // finished; any further resume throws.
                    private var label = 0

                    @Suppress("UNCHECKED_CAST")
                    override fun invokeSuspend(result: Any?): Any? =
                        when (label) {
                            0 -> {
                                label = 1
                                ResultKt.throwOnFailure(result)
                                // If the function returns the suspension marker, the coroutine
                                // waits and is later resumed with the real value, which lands in
                                // step 1.
                                this@createCoroutineUnintercepted.invoke(receiver, this as Continuation<T>)
                            }
                            1 -> {
                                label = 2
                                // Rethrows a failure the function resumed with, so it reaches the
                                // completion as an exception.
                                ResultKt.throwOnFailure(result)
                                result
                            }
                            else -> throw IllegalStateException("This coroutine had already completed")
                        }
                }
            else
                object : ContinuationImpl(probeCompletion as Continuation<Any?>, context) {
                    private var label = 0

                    @Suppress("UNCHECKED_CAST")
                    override fun invokeSuspend(result: Any?): Any? =
                        when (label) {
                            0 -> {
                                label = 1
                                ResultKt.throwOnFailure(result)
                                this@createCoroutineUnintercepted.invoke(receiver, this as Continuation<T>)
                            }
                            1 -> {
                                label = 2
                                ResultKt.throwOnFailure(result)
                                result
                            }
                            else -> throw IllegalStateException("This coroutine had already completed")
                        }
                }
        }
    }
}

/**
 * Only a ContinuationImpl can supply an intercepted form; any other continuation is returned
 * unchanged.
 */
internal fun <T> Continuation<T>.intercept(): Continuation<T> =
    (this as? ContinuationImpl)?.intercepted() ?: this

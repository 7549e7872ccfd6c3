/*
 * Public wrappers that forward to the internal coroutine helpers: building a coroutine that is not
 * yet intercepted, intercepting a continuation, and reading the suspension marker.
 */
package app.coroutines

import core.Unit
import coroutines.Continuation
import function.transform.Function2

fun <R, T> Function2<R, Continuation<T>, Any?>.createCoroutine(
    receiver: R,
    completion: Continuation<T>,
): Continuation<Unit> {
    return createCoroutineUnintercepted(receiver, completion)
}

fun <T> Continuation<T>.intercepted(): Continuation<T> {
    return intercept()
}

fun coroutineSuspended(): Any? {
    return CoroutineIntrinsics.getCoroutineSuspended()
}

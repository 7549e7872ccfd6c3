/*
 * Suspends until a Play services Task finishes and maps its outcome onto the coroutine: a result
 * resumes it with the value, an exception is thrown, and a cancelled task cancels it. A task that
 * is already complete is answered without suspending. The listener uses DirectExecutor, so it runs
 * on whichever thread completes the task.
 */
package task.await

import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import java.util.concurrent.CancellationException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine

suspend fun <T> Task<T>.await(): T {
    // With no token source, cancelling the awaiting coroutine does not cancel the task.
    return this.awaitCancellable(null)
}

private suspend fun <T> Task<T>.awaitCancellable(cts: CancellationTokenSource?): T {
    // This is the fast path: nothing is registered and the coroutine does not suspend.
    if (isComplete) {
        val e = exception
        return if (e == null) {
            if (isCanceled) {
                throw CancellationException("Task $this was cancelled normally.")
            } else {
                @Suppress("UNCHECKED_CAST")
                result as T
            }
        } else {
            throw e
        }
    }

    return suspendCancellableCoroutine { p: CancellableContinuation<T> ->
        addOnCompleteListener(DirectExecutor,
            OnCompleteListener { task ->
                val e = task.exception
                if (e == null) {
                    if (task.isCanceled) {
                        // Cancelling the continuation makes the suspended caller receive a
                        // CancellationException.
                        p.cancel()
                    } else {
                        @Suppress("UNCHECKED_CAST")
                        p.resume(task.result)
                    }
                } else {
                    p.resumeWithException(e)
                }
            })
        // The token is cancelled only when a source was passed and the awaiting coroutine is
        // cancelled.
        cts?.apply { p.invokeOnCancellation { cts.cancel() } }
    }
}

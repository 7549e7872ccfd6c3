/*
 * Creates a CompletableDeferred with an optional parent. The Result extension sends success to
 * complete and failure to completeExceptionally.
 */
package kotlinx.coroutines

@Suppress("FunctionName")
public fun <T> CompletableDeferred(parent: Job? = null): CompletableDeferred<T> =
        CompletableDeferredImpl(parent)

public fun <T> CompletableDeferred<T>.complete(result: Result<T>): Boolean =
        result.fold(
                onSuccess = { complete(it) },
                onFailure = { completeExceptionally(it) }
        )

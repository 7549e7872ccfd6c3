/*
 * A Deferred completed from outside. A value or a wrapped exception goes to makeCompleting, and
 * the Boolean result is passed back to the caller. The job starts active, and the constructor
 * links it to the parent when one is given.
 */
package kotlinx.coroutines

internal class CompletableDeferredImpl<T>(parent: Job?) : JobSupport(true), CompletableDeferred<T> {
    init { initParentJobInternal(parent) }

    @Suppress("UNCHECKED_CAST")
    override suspend fun await(): T = awaitInternal() as T

    @Suppress("UNCHECKED_CAST")
    override fun getCompleted(): T = getCompletedInternal() as T

    override fun complete(value: T): Boolean = makeCompleting(value)

    override fun completeExceptionally(exception: Throwable): Boolean =
        makeCompleting(CompletedExceptionally(exception))

    /**
     * Always true, since the result is supplied by complete or completeExceptionally.
     */
    override val isCompletable: Boolean get() = true
}
